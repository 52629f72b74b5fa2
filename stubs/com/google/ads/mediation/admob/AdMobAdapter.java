// Stand-in for Google Mobile Ads (not rebuilt): the key under which AdRequest keeps AdMob's extras.
package com.google.ads.mediation.admob;

public final class AdMobAdapter {
}
