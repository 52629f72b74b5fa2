/*
 * Exercises the app's screens end to end under Robolectric, through views, dialogs, started
 * intents and stored preferences. Totals are seeded in the "DataUsage" preferences before an
 * activity is built, since the screens and widgets show them right away. A service tick is driven
 * by starting the service, setting the faked traffic counters and advancing the main looper one
 * second. Dialogs are reached through Robolectric's record of the latest one shown, and started
 * activities and services are popped from the application's shadow one at a time. The history test
 * also reads the Room database directly.
 */
package com.evrodex.internetspeedmeter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProviderInfo;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SwitchCompat;

import app.datausage.LoadMonthWords;
import app.datausage.Word;
import app.listeners.UiResources;

import com.evrodex.internetspeedmeter.room.WordRoomDatabase;
import com.evrodex.internetspeedmeter.ui.NotificationSettingActivity;
import com.evrodex.internetspeedmeter.widgets.HorizontalWidgetProvider;
import com.evrodex.internetspeedmeter.widgets.SquareDailyWidgetProvider;
import com.evrodex.internetspeedmeter.widgets.SquareMonthlyWidgetProvider;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAppWidgetManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowTrafficStats;

import java.util.List;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * These are the preferences the service and screens read and write, so the tests seed and
     * check values here.
     */
    private final SharedPreferences prefs = app.getSharedPreferences("DataUsage", Context.MODE_PRIVATE);

    /**
     * Looks up a text view by its view tag, since the home views are found by their binding_N
     * tags. A tag that is not present gives null, and the getText call then throws a
     * NullPointerException.
     */
    private static String text(android.app.Activity activity, View root, String tag) {
        return ((TextView) root.findViewWithTag(tag)).getText().toString();
    }

    /**
     * Robolectric keeps the most recently shown dialog. The cast expects the AndroidX AlertDialog,
     * so a platform dialog would throw ClassCastException.
     */
    private static AlertDialog latestDialog() {
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    @Test
    public void homeShowsStoredTotalsAndItsSwitchStopsTheService() {
        // The expected daily sum is 1 + 2 = 3.00 MB and the monthly sum is 10 + 20 = 30.00 MB. The
        // tagged views must show these along with the mobile and wifi parts.
        prefs.edit().putString("mobile", "1.00 MB").putString("wifi", "2.00 MB")
                .putString("monthlyMobile", "10.00 MB").putString("monthlyWifi", "20.00 MB").commit();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        View root = activity.getWindow().getDecorView();
        assertEquals("Total: 3.00 MB", text(activity, root, "binding_3"));
        assertEquals("1.00 MB", text(activity, root, "binding_4"));
        assertEquals("2.00 MB", text(activity, root, "binding_5"));
        assertEquals("Total: 30.00 MB", text(activity, root, "binding_7"));
        // Draining the looper lets posted ad callbacks run. Afterwards the ad container is
        // expected to be visible with exactly one child.
        ShadowLooper.idleMainLooper();
        RelativeLayout ad = activity.findViewById(R.id.adMobView);
        assertEquals(View.VISIBLE, ad.getVisibility());
        assertEquals(1, ad.getChildCount());

        // A tick of the running service shows the new speed and totals.
        Robolectric.buildService(MyService.class).create().startCommand(0, 1);
        ShadowLooper.idleMainLooper();
        // 1048576 bytes in one second shows as 1.00 MB/s. Today's mobile total rises from 1.00 to
        // 2.00 MB and the month total from 30 to 31 MB, and the views update without the activity
        // being rebuilt.
        ShadowTrafficStats.setMobileRxBytes(1048576);
        ShadowTrafficStats.setTotalRxBytes(1048576);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals("Speed: 1.00 MB/s", text(activity, root, "binding_1"));
        assertEquals("2.00 MB", text(activity, root, "binding_4"));
        assertEquals("Total: 31.00 MB", text(activity, root, "binding_7"));

        // The switch starts checked while monitoring is on. Unchecking it must stop the service
        // and checking it again must start it.
        SwitchCompat meter = activity.findViewById(R.id.switchHomeWidget);
        assertTrue(meter.isChecked());
        meter.setChecked(false);
        assertEquals(MyService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
        // Clearing the recorded starts makes sure the next check sees the start caused by
        // re-checking the switch, not any start recorded earlier.
        shadowOf(app).clearStartedServices();
        meter.setChecked(true);
        assertEquals(MyService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
    }

    @SuppressWarnings("unchecked")
    @Test
    public void historyRowsRoundTripAndTheResetClearsThem() {
        WordRoomDatabase database = WordRoomDatabase.getDatabase(app);
        // The two rows for 2 Dec share the id 20261202, and the later 3.00 MB row is the one read
        // back. The daily query therefore sees 2 rows, with 2 Dec first and 1 Dec second. The
        // 202612 row has kind 1 and belongs to the monthly list.
        database.getWordDao().insert(new Word(20261201, 0, "1 Dec 2026", "1.00 MB", "2.00 MB"));
        database.getWordDao().insert(new Word(20261202, 0, "2 Dec 2026", "1.00 MB", "1.00 MB"));
        database.getWordDao().insert(new Word(20261202, 0, "2 Dec 2026", "3.00 MB", "1.00 MB"));
        database.getWordDao().insert(new Word(202612, 1, "Dec 2026", "4.00 MB", "3.00 MB"));
        List<Word> daily = (List<Word>) new LoadMonthWords(0).invoke(database.getOpenHelper().getReadableDatabase());
        assertEquals(2, daily.size());
        assertEquals("3.00 MB", daily.get(0).mobile);
        assertEquals("1 Dec 2026", daily.get(1).date);

        // A stored total and a running service give the reset something to clear.
        prefs.edit().putString("mobile", "1.00 MB").commit();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        Robolectric.buildService(MyService.class).create().startCommand(0, 1);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        ((BottomNavigationView) activity.findViewById(R.id.bottomNavigationView)).setSelectedItemId(R.id.navigation_settings);
        ShadowLooper.idleMainLooper();
        // The categories row opens a confirmation dialog, and its positive button starts the
        // reset.
        activity.findViewById(R.id.categories_settings_view).performClick();
        latestDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        // The loop allows for the delete finishing away from the main thread. It polls up to 50
        // rounds, yielding and draining the looper, and stops early once the monthly rows are
        // gone.
        for (int i = 0; i < 50 && !((List<Word>) new LoadMonthWords(1).invoke(database.getOpenHelper().getReadableDatabase())).isEmpty(); i++) {
            Thread.yield();
            ShadowLooper.idleMainLooper();
        }
        // The reset stores a plain "0", not a formatted size, as today's mobile total.
        assertEquals("0", prefs.getString("mobile", ""));
        assertTrue(((List<Word>) new LoadMonthWords(1).invoke(database.getOpenHelper().getReadableDatabase())).isEmpty());

        // The next tick, with no traffic, shows the zeroed totals on the Home tab
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        ((BottomNavigationView) activity.findViewById(R.id.bottomNavigationView)).setSelectedItemId(R.id.navigation_home);
        ShadowLooper.idleMainLooper();
        // After the tick, the stored "0" comes back formatted as 0.00 B.
        assertEquals("Total: 0.00 B", text(activity, activity.getWindow().getDecorView(), "binding_3"));
    }

    @Test
    public void pickingAThemeStoresItsKeyAndRecreatesInIt() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((BottomNavigationView) activity.findViewById(R.id.bottomNavigationView)).setSelectedItemId(R.id.navigation_settings);
        ShadowLooper.idleMainLooper();
        activity.findViewById(R.id.theme_settings_view).performClick();
        ListView items = latestDialog().getListView();
        // Item 1 of the theme list is expected to store the key "dark".
        shadowOf(items).performItemClick(1);
        ShadowLooper.idleMainLooper();
        assertEquals("dark", prefs.getString("theme_color", ""));
        // A fresh activity applies the stored key on start. The check reads the static
        // UiResources.themeColor, which keeps its value across activities in this test process.
        MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(R.color.theme_dark, UiResources.themeColor);
        assertNotNull(again);
    }

    @Test
    public void settingsRowsFireTheirIntents() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((BottomNavigationView) activity.findViewById(R.id.bottomNavigationView)).setSelectedItemId(R.id.navigation_settings);
        ShadowLooper.idleMainLooper();
        // Pops every activity already started, so each check below sees only the intent its own
        // click caused.
        while (shadowOf(activity).getNextStartedActivity() != null) { }
        activity.findViewById(R.id.item_review).performClick();
        assertEquals(Intent.ACTION_VIEW, shadowOf(activity).getNextStartedActivity().getAction());
        // Opening the review link also marks the rating as done.
        assertEquals("1", prefs.getString("app_rating_done", ""));
        activity.findViewById(R.id.item_share).performClick();
        // The share row's intent arrives wrapped, with the inner intent under EXTRA_INTENT
        // carrying the tell-your-friend message.
        Intent share = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(activity.getString(R.string.tell_your_friend_message), share.getStringExtra(Intent.EXTRA_TEXT));
        activity.findViewById(R.id.privacy_settings_view).performClick();
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(activity).getNextStartedActivity().getAction());
    }

    @Test
    public void notificationSettingsKeepTheirPrefsAndUnlockWithTheReward() {
        // Each setting on this screen is expected to be stored in the "DataUsage" preferences as
        // soon as it is changed.
        NotificationSettingActivity activity = Robolectric.buildActivity(NotificationSettingActivity.class).setup().get();
        activity.findViewById(R.id.WifiStrengthRelativeLayout).performClick();
        assertEquals("1", prefs.getString("wifi_strength", ""));
        // Turning on wifi strength stores "1", while the lockscreen option stays behind its lock.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.locked_layout_lockscreen).getVisibility());

        activity.findViewById(R.id.speedUnitsLinearLayout).performClick();
        AlertDialog units = latestDialog();
        // Item 1 of the units list, once confirmed, must store "bits" and update the label beside
        // the row.
        shadowOf(units.getListView()).performItemClick(1);
        units.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("bits", prefs.getString("speed_units", ""));
        assertEquals(activity.getString(R.string.unit_bits), ((TextView) activity.findViewById(R.id.selectedUnitsTextView)).getText().toString());

        activity.findViewById(R.id.primary_button).performClick();
        // Confirming the reward dialog stores the lockscreen unlock flag and reveals its switch.
        latestDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("1", prefs.getString("unlock_lockscreen_notification", ""));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.LockscreenNotificationSwitch).getVisibility());

        NotificationSettingActivity reopened = Robolectric.buildActivity(NotificationSettingActivity.class).setup().get();
        // A new instance must read wifi_strength back and show the box checked.
        assertTrue(((android.widget.CheckBox) reopened.findViewById(R.id.WifiStrengthCheckBox)).isChecked());
    }

    @Test
    public void widgetsShowTheTotalsAndOpenTheApp() {
        prefs.edit().putString("mobile", "1.00 MB").putString("wifi", "2.00 MB")
                .putString("monthlyMobile", "10.00 MB").putString("monthlyWifi", "20.00 MB").commit();
        ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(app));
        Class<?>[] providers = {HorizontalWidgetProvider.class, SquareDailyWidgetProvider.class, SquareMonthlyWidgetProvider.class};
        // These are parallel arrays. The horizontal widget shows the bare daily sum of 3.00 MB,
        // while the square daily and monthly widgets add their labels to 3.00 MB and 30.00 MB.
        String[] totals = {"3.00 MB", "Today total: 3.00 MB", "This month total: 30.00 MB"};
        for (int i = 0; i < providers.length; i++) {
            AppWidgetProviderInfo info = new AppWidgetProviderInfo();
            info.provider = new ComponentName(app, providers[i]);
            // The horizontal provider has its own layout, and both square providers share
            // widget_layout.
            info.initialLayout = i == 0 ? R.layout.widget_horizontal : R.layout.widget_layout;
            // The raw Class cast satisfies createWidget's provider type.
            int id = widgets.createWidget((Class) providers[i], info.initialLayout);
            View view = widgets.getViewFor(id);
            assertEquals(totals[i], ((TextView) view.findViewById(R.id.txtTotal)).getText().toString());
            view.findViewById(R.id.widget).performClick();
            // Clicking a widget's root must launch MainActivity. Each check pops one started
            // activity, so every pass tests that widget's own launch.
            assertEquals(MainActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void theFourthStartAsksForARatingAndRecordsIt() {
        // With three opens already recorded, this start is the fourth, and it is expected to show
        // the rating dialog at once.
        prefs.edit().putString("app_open_times", "3").commit();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        AlertDialog rating = latestDialog();
        assertEquals(activity.getString(R.string.app_rating_ok_btn), rating.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        rating.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("1", prefs.getString("app_rating_done", ""));
        Intent store = shadowOf(activity).getNextStartedActivity();
        // Accepting records app_rating_done as "1" and opens the market_url string as the intent's
        // data.
        assertEquals(activity.getString(R.string.market_url), store.getDataString());
    }

    @Test
    public void aDeniedNotificationPermissionShowsTheRationale() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // On start the activity is expected to request POST_NOTIFICATIONS.
        assertEquals(Manifest.permission.POST_NOTIFICATIONS,
                shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
        // The denial is passed back by hand with the activity's own request code. It must show the
        // permission_required dialog.
        activity.onRequestPermissionsResult(activity.getRequestCode(), new String[]{Manifest.permission.POST_NOTIFICATIONS},
                new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals(activity.getString(R.string.permission_required),
                ((TextView) latestDialog().findViewById(androidx.appcompat.R.id.alertTitle)).getText().toString());
        boolean batteryRequest = false;
        // Drains every started activity. At least one of them must be the request to ignore
        // battery optimizations.
        for (Intent next; (next = shadowOf(activity).getNextStartedActivity()) != null; ) {
            batteryRequest |= android.provider.Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS.equals(next.getAction());
        }
        assertTrue(batteryRequest);
    }
}
