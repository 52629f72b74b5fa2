package app.ads;

import com.evrodex.internetspeedmeter.R;
import android.content.Context;
import android.os.Bundle;
import android.widget.RelativeLayout;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.interstitial.InterstitialAd;

/**
 * Shows banner and interstitial ads and holds the number of times the app was opened.
 */
public final class AdManager {

    public static volatile AdManager instance;

    public boolean adsEnabled;
    public boolean personalizedAds;
    public int appOpenTimes;
    public static final AppSettings settings = new AppSettings();

    /** Ads that are enabled require consent. */
    public boolean getRequiresConsent() {
        return adsEnabled;
    }

    /** Adds a banner ad view to the layout. No-op if ads are disabled. */
    public void showBanner(Context context, RelativeLayout layout) {
        if (!adsEnabled) return;

        AdView adView = new AdView(context);
        adView.setAdSize(AdSize.BANNER);

        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        adView.setLayoutParams(layoutParams);
        adView.setAdUnitId(context.getString(R.string.banner_ad_unit_id));
        layout.addView(adView);

        AdRequest adRequest = buildAdRequest();
        adView.loadAd(adRequest);

        // The listener makes the layout visible
        adView.setAdListener(new ShowOnLoadListener(layout));
    }

    /** Loads an interstitial ad and shows it from the load callback. No-op if ads are disabled. */
    public void showInterstitial(Context context) {
        if (!adsEnabled) return;

        String adFsPopup = context.getString(R.string.interstitial_ad_unit_id);
        InterstitialAd.load(context, adFsPopup, buildAdRequest(), new InterstitialLoadCallback(context));
    }

    public AdRequest buildAdRequest() {
        AdRequest.Builder builder = new AdRequest.Builder();

        // Requests non-personalized ads unless personalized ads are allowed
        if (!personalizedAds) {
            Bundle extras = new Bundle();
            extras.putString("npa", "1");
            builder.addNetworkExtrasBundle(AdMobAdapter.class, extras);
        }

        return builder.build();
    }
}
