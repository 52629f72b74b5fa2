package app.ads;

import android.content.Context;
import android.os.Bundle;
import android.widget.RelativeLayout;

/**
 * Shows banner and interstitial ads and holds the number of times the app was opened.
 */
public final class AdManager {

    public static volatile AdManager instance;

    public boolean adsEnabled;
    public boolean personalizedAds;
    public int appOpenTimes;
    public static final AppSettings settings = new AppSettings();

    /** Adds a banner ad view to the layout. No-op if ads are disabled. */
    public void showBanner(Context context, RelativeLayout layout) {
        if (!adsEnabled) return;

        i1.h_2 adView = new i1.h_2(context);
        adView.setAdSize(i1.g_2.h);

        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        adView.setLayoutParams(layoutParams);
        adView.setAdUnitId(context.getString(2131820578));
        layout.addView(adView);

        i1.f adRequest = buildAdRequest();
        adView.a(adRequest);

        // The listener makes the layout visible
        adView.setAdListener(new ShowOnLoadListener(layout));
    }

    /** Loads an interstitial ad and shows it from the load callback. No-op if ads are disabled. */
    public void showInterstitial(Context context) {
        if (!adsEnabled) return;

        String adFsPopup = context.getString(2131820652);
        t1.a_2.a(context, adFsPopup, buildAdRequest(), new InterstitialLoadCallback(context));
    }

    public i1.f buildAdRequest() {
        A0.f builder = new A0.f(25);

        // Requests non-personalized ads unless personalized ads are allowed
        if (!personalizedAds) {
            Bundle extras = new Bundle();
            extras.putString("npa", "1");
            builder.q(u1.i.class, extras);
        }

        return new i1.f(builder);
    }
}
