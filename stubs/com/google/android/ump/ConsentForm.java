// Stand-in for the User Messaging Platform (not rebuilt): only the members the app calls.
package com.google.android.ump;

public final class ConsentForm {
    public interface OnConsentFormDismissedListener {
        void onConsentFormDismissed(FormError error);
    }
}
