/*
 * Forwards ad lifecycle callbacks from AdListenerBase to a c_2 listener held in a final field.
 * Close, open, click, impression and load each map to one c_2 method, and a paid event passes on
 * only the value read from its AdValueParcel. Left-application, completed and failed-to-load are
 * dropped. Each forward copies the field to a local and skips the call when it is null, so a null
 * listener makes the adapter do nothing.
 */
package app.ads.client;

import i1.c_2;

public final class AdListenerAdapter extends AdListenerBase {
    /**
     * May be null; every forwarding method checks it before calling.
     */
    public final c_2 listener;

    public AdListenerAdapter(c_2 adListener) {
        this.listener = adListener;
    }

    @Override // app.ads.client.AdListenerBase
    public final void onAdClosed() {
        c_2 adListener = this.listener;
        if (adListener != null) {
            adListener.x();
        }
    }

    @Override // app.ads.client.AdListenerBase
    public final void onAdOpened() {
        c_2 adListener = this.listener;
        if (adListener != null) {
            adListener.h();
        }
    }

    @Override // app.ads.client.AdListenerBase
    public final void onAdLeftApplication() {
    }

    @Override // app.ads.client.AdListenerBase
    public final void onAdClicked() {
        c_2 adListener = this.listener;
        if (adListener != null) {
            adListener.e();
        }
    }

    @Override // app.ads.client.AdListenerBase
    public final void onAdImpression() {
        c_2 adListener = this.listener;
        if (adListener != null) {
            adListener.j();
        }
    }

    @Override // app.ads.client.AdListenerBase
    public final void onAdLoaded() {
        c_2 adListener = this.listener;
        if (adListener != null) {
            adListener.a();
        }
    }

    @Override // app.ads.client.AdListenerBase
    public final void onAdCompleted() {
    }

    /**
     * Needs a non-null adValue whenever the listener is set, because getValue() is called on it
     * before forwarding.
     */
    @Override // app.ads.client.AdListenerBase
    public final void onPaidEvent(AdValueParcel adValue) {
        c_2 adListener = this.listener;
        if (adListener != null) {
            adListener.c(adValue.getValue());
        }
    }

    /**
     * errorCode is not passed on, so c_2 hears of no load failure through this adapter.
     */
    @Override // app.ads.client.AdListenerBase
    public final void onAdFailedToLoad(int errorCode) {
    }
}
