package consent;

import android.app.Activity;
import android.content.Context;

import app.ads.AdManager;
import app.ads.ConsentFormHandler;

import com.google.android.gms.ads.MobileAds;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.ConsentRequestParameters;
import com.google.android.ump.UserMessagingPlatform;

/** Asks the User Messaging Platform for consent and shows its form when it is required. */
public final class ConsentGatherer {
    public Context context;
    public Activity activity;
    public ConsentInformation consentInformation;

    public void gatherConsent() {
        consentInformation = UserMessagingPlatform.getConsentInformation(context);
        ConsentFormHandler handler = new ConsentFormHandler(consentInformation, this);
        consentInformation.requestConsentInfoUpdate(activity, new ConsentRequestParameters.Builder().build(),
                () -> UserMessagingPlatform.loadAndShowConsentFormIfRequired(activity, handler::handleConsentResult),
                handler::handleConsentResult);
    }

    /** Ads may be requested: start the ads SDK. */
    public void initializeAds() {
        MobileAds.initialize(context);
    }

    /** Personalised ads follow the consent that was given. */
    public void onConsentGathered() {
        AdManager.settings.recordAppOpen(context).personalizedAds = consentInformation.canRequestAds();
    }
}
