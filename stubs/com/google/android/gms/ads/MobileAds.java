// Stand-in for Google Mobile Ads (not rebuilt): only the members the app calls.
package com.google.android.gms.ads;

import android.content.Context;

public final class MobileAds {
    public static boolean initialized;

    public static void initialize(Context context) {
        initialized = true;
    }
}
