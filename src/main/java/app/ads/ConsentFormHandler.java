package app.ads;

import android.util.Log;

import com.google.android.ump.ConsentInformation;
import com.google.android.ump.FormError;

import consent.ConsentGatherer;

/**
 * Handles the result of the consent form and then hands off to the callback.
 */
public final class ConsentFormHandler {
    public final ConsentInformation consentInformation;
    public final ConsentGatherer consentCallback;

    public ConsentFormHandler(ConsentInformation consentInformation,
                       ConsentGatherer consentCallback) {
        this.consentInformation = consentInformation;
        this.consentCallback = consentCallback;
    }

    /**
     * Logs the form error, if any, then continues through the callback.
     */
    public final void handleConsentResult(FormError formError) {
        if (formError != null) {
            Log.w("Consent Form Error", String.format("%s: %s", new Object[]{Integer.valueOf(formError.getErrorCode()), formError.getMessage()}));
        }
        if (this.consentInformation.canRequestAds()) {
            this.consentCallback.initializeAds();
        }
        this.consentCallback.onConsentGathered();
    }
}
