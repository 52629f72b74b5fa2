/*
 * Settings manager that keeps no settings. Its setters return without effect, and its getters give
 * fixed defaults: an empty version, volume 1.0, an empty list and not muted. The only field holds
 * the listener passed to setInitListener. initialize does no setup; it logs that the settings
 * manager was not created and posts a RunnableTask built from this manager to AdsGlobals.handler.
 * The settings field is the only state that task could find on the manager, so it must be set
 * before initialize for the task to see it.
 */
package app.ads.client;

import com.google.android.gms.internal.ads.jb;
import com.google.android.gms.internal.ads.va;

import java.util.Collections;
import java.util.List;

import adsutil.AdsGlobals;
import adsutil.Logger;
import tasks.RunnableTask;

public final class LiteSettingsManager extends SettingsManagerBase {
    /**
     * Set only by setInitListener and null until then; a later call replaces it.
     */
    public va settings;

    @Override // app.ads.client.SettingsManagerBase
    public final void registerRemote(remote.RemoteObject remoteObject, String str) {
    }

    @Override // app.ads.client.SettingsManagerBase
    public final void setPlugin(String str) {
    }

    @Override // app.ads.client.SettingsManagerBase
    public final void setMuted(boolean muted) {
    }

    @Override // app.ads.client.SettingsManagerBase
    public final void attachRemote(remote.RemoteObject remoteObject, String str) {
    }

    @Override // app.ads.client.SettingsManagerBase
    public final void setIdentifier(String str) {
    }

    @Override // app.ads.client.SettingsManagerBase
    public final String getVersion() {
        // Returns an empty string rather than null, so callers can use it without a null check.
        return "";
    }

    @Override // app.ads.client.SettingsManagerBase
    public final float getVolume() {
        // Reports full volume, 1.0f, whatever setVolume was given, because setVolume stores
        // nothing.
        return 1.0f;
    }

    @Override // app.ads.client.SettingsManagerBase
    public final void reset() {
    }

    @Override // app.ads.client.SettingsManagerBase
    public final List getEntries() {
        // Collections.EMPTY_LIST is shared and immutable, so adding to the returned list throws
        // UnsupportedOperationException.
        return Collections.EMPTY_LIST;
    }

    @Override // app.ads.client.SettingsManagerBase
    public final void setPreloader(jb preloader) {
    }

    @Override // app.ads.client.SettingsManagerBase
    public final void initialize() {
        Logger.error("The initialization is not processed because MobileAdsSettingsManager is not created successfully.");
        // The error is logged before the task is posted. The task gets this manager, so it can
        // reach whatever setInitListener stored.
        AdsGlobals.handler.post(new RunnableTask(23, this));
    }

    @Override // app.ads.client.SettingsManagerBase
    public final void setInitListener(va initListener) {
        this.settings = initListener;
    }

    @Override // app.ads.client.SettingsManagerBase
    public final void setVolume(float f) {
    }

    @Override // app.ads.client.SettingsManagerBase
    public final void setUpdateListener(SettingsUpdateListener listener) {
    }

    @Override // app.ads.client.SettingsManagerBase
    public final void setSize(SizeParcel size) {
    }

    @Override // app.ads.client.SettingsManagerBase
    public final void addTag(String str) {
    }

    @Override // app.ads.client.SettingsManagerBase
    public final void setEnabled(boolean enabled) {
    }

    @Override // app.ads.client.SettingsManagerBase
    public final boolean isMuted() {
        return false;
    }
}
