/*
 * Shows an interstitial as soon as it loads, using the stored context as the activity. A failed
 * load is dropped with no retry.
 */
package app.ads;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

public final class InterstitialLoadCallback extends InterstitialAdLoadCallback {
    public final Context context;

    public InterstitialLoadCallback(Context context) {
        this.context = context;
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError adError) {
    }

    @Override
    public final void onAdLoaded(InterstitialAd interstitialAd) {
        // The context must be an Activity, or this cast throws ClassCastException.
        interstitialAd.show((Activity) this.context);
    }
}
