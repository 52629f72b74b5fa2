package app.ads;

import W1.S_2;

import android.util.Log;

import e1.s_2;

/**
 * Handles the result of the consent form and then hands off to the callback.
 */
public final class ConsentFormHandler {
    public final S_2 consentInformation;
    public final s_2 consentCallback;

    public ConsentFormHandler(S_2 consentInformation,
                       s_2 consentCallback) {
        this.consentInformation = consentInformation;
        this.consentCallback = consentCallback;
    }

    /**
     * Logs the form error, if any, then continues through the callback.
     */
    public final void handleConsentResult(N2.a_2 formError) {
        if (formError != null) {
            Log.w("Consent Form Error", String.format("%s: %s", new Object[]{Integer.valueOf(formError.b), formError.a}));
        }
        if (this.consentInformation.a()) {
            this.consentCallback.d();
        }
        this.consentCallback.o();
    }
}
