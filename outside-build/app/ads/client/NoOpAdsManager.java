/*
 * Ad manager that loads nothing and shows nothing. Control calls such as pause, resume, show,
 * refresh and destroy return at once, and every query returns null, false or a new empty Bundle.
 * Besides attachClientCallback, loadAd is the only method with an effect: it logs the Play
 * services error, posts a RunnableTask built from this manager to AdsGlobals.handler, and returns
 * false. The callback field is written by attachClientCallback, but getClientCallback still
 * returns null, so the stored value can be reached only through the field itself.
 */
package app.ads.client;

import android.os.Bundle;

import com.google.android.gms.internal.ads.I6;
import com.google.android.gms.internal.ads.Zc;
import com.google.android.gms.internal.ads.m8;
import adsutil.AdsGlobals;
import adsutil.Logger;
import tasks.RunnableTask;

public final class NoOpAdsManager extends AdsManagerBase {
    /**
     * Public, and written only by attachClientCallback; a later attach overwrites the earlier
     * value.
     */
    public AdsClientCallback callback;

    @Override // app.ads.client.AdsManagerBase
    public final String getAdUnitId() {
        // Returns null, so callers must not assume an ad unit id is set.
        return null;
    }

    @Override // app.ads.client.AdsManagerBase
    public final void destroy() {
    }

    @Override // app.ads.client.AdsManagerBase
    public final void setAppEventListener(AppEventListener listener) {
    }

    /**
     * pause and resume keep no state, so unmatched calls in either order have no effect.
     */
    @Override // app.ads.client.AdsManagerBase
    public final void pause() {
    }

    @Override // app.ads.client.AdsManagerBase
    public final void applySettings(ManagerSettings settings) {
    }

    @Override // app.ads.client.AdsManagerBase
    public final void resume() {
    }

    @Override // app.ads.client.AdsManagerBase
    public final void show() {
    }

    @Override // app.ads.client.AdsManagerBase
    public final void setExtraListener(I6 listener) {
    }

    @Override // app.ads.client.AdsManagerBase
    public final void setAdConfig(AdManagerConfig config) {
    }

    @Override // app.ads.client.AdsManagerBase
    public final void stopLoading() {
    }

    @Override // app.ads.client.AdsManagerBase
    public final void setMediaHandler(m8 m) {
    }

    @Override // app.ads.client.AdsManagerBase
    public final void setPaidEventListener(PaidEventListener listener) {
    }

    @Override // app.ads.client.AdsManagerBase
    public final void recordImpression() {
    }

    @Override // app.ads.client.AdsManagerBase
    public final boolean isReady() {
        return false;
    }

    @Override // app.ads.client.AdsManagerBase
    public final void refresh() {
    }

    @Override // app.ads.client.AdsManagerBase
    public final boolean loadAd(AdRequestInfo adRequest) {
        // adRequest is ignored, and the posted task gets this manager. The false return reaches
        // the caller within this call, whenever the handler runs the task.
        Logger.error("This app is using a lightweight version of the Google Mobile Ads SDK that requires the latest Google Play services to be installed, but Google Play services is either missing or out of date.");
        AdsGlobals.handler.post(new RunnableTask(22, this));
        return false;
    }

    @Override // app.ads.client.AdsManagerBase
    public final boolean isLoadInProgress() {
        // Stays false before, during and after loadAd, since loadAd sets no in-progress flag.
        return false;
    }

    @Override // app.ads.client.AdsManagerBase
    public final boolean isShowing() {
        return false;
    }

    @Override // app.ads.client.AdsManagerBase
    public final void setManualImpressions(boolean enabled) {
    }

    @Override // app.ads.client.AdsManagerBase
    public final AdsClientCallback getClientCallback() {
        // Returns null even after attachClientCallback has stored a callback, so a caller reading
        // the callback back through this getter gets nothing.
        return null;
    }

    @Override // app.ads.client.AdsManagerBase
    public final void resetState() {
    }

    @Override // app.ads.client.AdsManagerBase
    public final void attachCallbackInterface(AdsCallbackInterface callbackInterface) {
    }

    @Override // app.ads.client.AdsManagerBase
    public final AdsErrorInfo getErrorInfo() {
        return null;
    }

    @Override // app.ads.client.AdsManagerBase
    public final void cancel() {
    }

    @Override // app.ads.client.AdsManagerBase
    public final void attachRemoteObject(remote.RemoteObject remoteObject) {
    }

    @Override // app.ads.client.AdsManagerBase
    public final void setErrorInfo(AdsErrorInfo errorInfo) {
    }

    @Override // app.ads.client.AdsManagerBase
    public final AppEventListener getAppEventListener() {
        return null;
    }

    @Override // app.ads.client.AdsManagerBase
    public final void attachClientCallback(AdsClientCallback n) {
        this.callback = n;
    }

    @Override // app.ads.client.AdsManagerBase
    public final Bundle getExtras() {
        // A new empty Bundle is built on each call, so changes to one are not seen by later calls.
        return new Bundle();
    }

    @Override // app.ads.client.AdsManagerBase
    public final void start() {
    }

    @Override // app.ads.client.AdsManagerBase
    public final AdResponseData getResponseData() {
        return null;
    }

    @Override // app.ads.client.AdsManagerBase
    public final AdStatusInfo getStatus() {
        return null;
    }

    @Override // app.ads.client.AdsManagerBase
    public final remote.RemoteObject getRemoteObject() {
        return null;
    }

    @Override // app.ads.client.AdsManagerBase
    public final void setContentHandler(Zc zc) {
    }

    @Override // app.ads.client.AdsManagerBase
    public final void setImmersive(boolean enabled) {
    }

    @Override // app.ads.client.AdsManagerBase
    public final void clear() {
    }

    @Override // app.ads.client.AdsManagerBase
    public final void setEventCallback(AdsEventCallback eventCallback) {
    }

    @Override // app.ads.client.AdsManagerBase
    public final String getMediationName() {
        return null;
    }

    @Override // app.ads.client.AdsManagerBase
    public final void setRewardCallback(AdsRewardCallback rewardCallback) {
    }

    @Override // app.ads.client.AdsManagerBase
    public final void loadAdWithOptions(AdRequestInfo adRequest, AdsLoadOptions options) {
    }

    @Override // app.ads.client.AdsManagerBase
    public final String getResponseTag() {
        return null;
    }
}
