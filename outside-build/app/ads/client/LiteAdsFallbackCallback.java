/*
 * Loader handed out by LiteAdsService.createLoader that never loads. Every request logs the Google
 * Play services error and posts a task built from this callback. Its getters report no adapter, no
 * response id and no load in progress.
 */
package app.ads.client;

import adsutil.AdsGlobals;
import adsutil.Logger;
import tasks.RunnableTask;

public final class LiteAdsFallbackCallback extends LiteAdsCallbackBase {
    /**
     * The LiteAdsService passed in by createLoader.
     */
    public final LiteAdsService service;

    public LiteAdsFallbackCallback(LiteAdsService liteAdsService) {
        this.service = liteAdsService;
    }

    @Override // app.ads.client.LiteAdsCallbackBase
    public final void handleUnavailable(AdRequestInfo adRequest, int i) {
        Logger.error("This app is using a lightweight version of the Google Mobile Ads SDK that requires the latest Google Play services to be installed, but Google Play services is either missing or out of date.");
        AdsGlobals.handler.post(new RunnableTask(21, this));
    }

    @Override // app.ads.client.LiteAdsCallbackBase
    public final String getAdapterName() {
        return null;
    }

    @Override // app.ads.client.LiteAdsCallbackBase
    public final String getResponseId() {
        return null;
    }

    @Override // app.ads.client.LiteAdsCallbackBase
    public final boolean isLoading() {
        return false;
    }

    @Override // app.ads.client.LiteAdsCallbackBase
    public final void onRequest(AdRequestInfo adRequest) {
        // Every request goes straight to handleUnavailable with 1, so loading never starts and
        // isLoading stays false.
        handleUnavailable(adRequest, 1);
    }
}
