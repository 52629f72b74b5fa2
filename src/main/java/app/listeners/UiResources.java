/*
 * Static holders for a shared SpeedLiveData instance, which stays null until assigned, and two
 * color resource ids used as theme defaults.
 */
package app.listeners;

import com.evrodex.internetspeedmeter.R;

public final class UiResources {
    public static SpeedLiveData sharedModel;
    public static int themeColor = R.color.AppThemeColor;
    public static int themeLayout = R.color.splaceScreenColor;
}
