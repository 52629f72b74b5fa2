// Stand-in for Google Mobile Ads (not rebuilt): only the members the app calls.
package com.google.android.gms.ads;

public final class LoadAdError {
    public final String message;

    public LoadAdError(String message) {
        this.message = message;
    }
}
