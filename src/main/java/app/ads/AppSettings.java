/*
 * The static fields hold mutable defaults shared across the process. recordAppOpen creates the
 * shared AdManager on first use and loads the stored open count into it.
 */
package app.ads;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

/**
 * Display labels and the language code used by the app, and the lookup
 * that records how often the app was opened.
 */
public final class AppSettings {

    public static boolean networkConnected = false;
    public static String wifiLabel = "WiFi";
    public static String mobileLabel = "Mobile";
    public static String ethernetLabel = "Ethernet";
    public static String todayLabel = "Today";
    public static String thisMonthLabel = "This Month";
    public static String totalLabel = "Total";
    public static String speedLabel = "Speed";
    public static String mobileDataLabel = "Mobile data";
    public static String wifiDataLabel = "WiFi data";
    public static String todayTotalLabel = "Today total";
    public static String thisMonthTotalLabel = "This month total";
    public static String languageCode = "en";

    public AdManager recordAppOpen(Context context) {
        AdManager adManager = AdManager.instance;
        if (adManager == null) {
            // Double-checked locking on this settings object: the second read inside the lock
            // stops two threads from each creating an AdManager, and the volatile
            // AdManager.instance makes the fully set object visible to other threads.
            synchronized (this) {
                adManager = AdManager.instance;
                if (adManager == null) {
                    adManager = new AdManager();
                    adManager.adsEnabled = true;
                    adManager.personalizedAds = true;
                    AdManager.instance = adManager;
                }
            }
        }

        SharedPreferences sharedPreferences =
                context.getSharedPreferences("DataUsage", Context.MODE_PRIVATE);

        // The count is stored as a string; a missing key gives "0", and a value that is not an
        // integer makes parseInt throw NumberFormatException. The stored count is only read here,
        // never changed.
        String appOpenTimes = sharedPreferences.getString("app_open_times", "0");

        adManager.appOpenTimes = Integer.parseInt(appOpenTimes);

        Log.i("noOfTimesAppOpened", String.valueOf(adManager.appOpenTimes));
        return adManager;
    }

}
