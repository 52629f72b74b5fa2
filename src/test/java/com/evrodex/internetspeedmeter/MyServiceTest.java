/*
 * Runs the metering service under Robolectric with faked traffic counters and checks what a
 * one-second tick produces. It checks the notification title, the day and month totals in the
 * "DataUsage" preferences, and the daily and monthly rows in the Room history. Each tick test
 * seeds preferences, sets the counters to zero, and starts the service. It then moves the counters
 * and advances the main looper one second, so the tick sees the difference from the starting
 * reading. The other tests cover stopping the service and the boot receiver.
 */
package com.evrodex.internetspeedmeter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import app.datausage.LoadMonthWords;
import app.datausage.Word;

import com.evrodex.internetspeedmeter.room.WordRoomDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowTrafficStats;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class MyServiceTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * This is the same preferences file the service reads its settings from and writes its totals
     * to, which is why the assertions read totals here.
     */
    private final SharedPreferences prefs = app.getSharedPreferences("DataUsage", Context.MODE_PRIVATE);

    private String notificationTitle() {
        NotificationManager manager = app.getSystemService(NotificationManager.class);
        // Reads the notification the service posted under its own id. Its title carries the speed
        // text the tests compare.
        Notification notification = shadowOf(manager).getNotification(MyService.notificationId);
        return notification.extras.getString(Notification.EXTRA_TITLE);
    }

    /**
     * LoadMonthWords is given 0 for daily rows and 1 for monthly rows, as the assertions below use
     * it. invoke returns an untyped result, hence the unchecked cast.
     */
    @SuppressWarnings("unchecked")
    private List<Word> rows(int isMonth) {
        return (List<Word>) new LoadMonthWords(isMonth).invoke(
                WordRoomDatabase.getDatabase(app).getOpenHelper().getReadableDatabase());
    }

    private MyService startTicking() {
        // The service is created and started with flags 0 and start id 1. The looper is drained so
        // work queued by the start runs while the counters are still at their starting values.
        MyService service = Robolectric.buildService(MyService.class).create().startCommand(0, 1).get();
        ShadowLooper.idleMainLooper();
        return service;
    }

    /**
     * The mobile and total counters get the same values, so all the traffic counts as mobile.
     * Advancing the clock one second lets a tick compare the new counters with the previous
     * reading.
     */
    private void traffic(int received, int sent) {
        ShadowTrafficStats.setMobileRxBytes(received);
        ShadowTrafficStats.setMobileTxBytes(sent);
        ShadowTrafficStats.setTotalRxBytes(received);
        ShadowTrafficStats.setTotalTxBytes(sent);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
    }

    @Test
    public void tickShowsSpeedAndKeepsTodaysAndThisMonthsTotals() {
        // Storing today's day and month keys makes the stored totals count as current, so the tick
        // adds to them. The new-day test shows the opposite case.
        prefs.edit().putString("mobile", "1.00 KB").putString("monthlyMobile", "10.00 KB")
                .putString("usage_day", new SimpleDateFormat("d MMM yyyy", Locale.ENGLISH).format(new Date()))
                .putString("usage_month", new SimpleDateFormat("MMM yyyy", Locale.ENGLISH).format(new Date())).commit();
        traffic(0, 0);
        startTicking();
        // In one second, 2048 bytes are received and 1024 sent, which gives 3072 B/s and a title
        // of 3.00 KB/s. The 3.00 KB is added to both totals: 1.00 + 3.00 = 4.00 KB today and 10.00
        // + 3.00 = 13.00 KB this month, both in preferences and in the newest rows.
        traffic(2048, 1024);
        assertEquals("3.00 KB/s", notificationTitle());
        assertEquals("4.00 KB", prefs.getString("mobile", ""));
        assertEquals("13.00 KB", prefs.getString("monthlyMobile", ""));
        assertEquals("4.00 KB", rows(0).get(0).mobile);
        assertEquals("13.00 KB", rows(1).get(0).mobile);

        // With bits and a split up/down display, each direction is shown in kilobits with a
        // divisor of 1000. Down is (4096 − 2048) × 8 = 16384 bits, shown as 16.38 Kbps. Up is
        // (2048 − 1024) × 8 = 8192 bits, shown as 8.19 Kbps.
        prefs.edit().putString("speed_units", "bits").putString("up_down_speed", "1").commit();
        traffic(4096, 2048);
        assertEquals("↓ 16.38 Kbps  ↑ 8.19 Kbps", notificationTitle());
    }

    @Test
    public void aNewDayStartsFromZeroInANewRow() {
        // A stored day that is not today makes the tick drop the old 5.00 MB. Today's total
        // restarts from the 1024 bytes just counted, and the newest daily row carries today's
        // date.
        prefs.edit().putString("mobile", "5.00 MB").putString("usage_day", "1 Jan 2000").commit();
        traffic(0, 0);
        startTicking();
        traffic(1024, 0);
        assertEquals("1.00 KB", prefs.getString("mobile", ""));
        assertEquals(new SimpleDateFormat("d MMM yyyy", Locale.ENGLISH).format(new Date()), rows(0).get(0).date);
    }

    @Test
    public void tinyNotificationShowsOnlyTheSpeed() {
        // With tiny_notification set to "1", the title holds only the speed (1024 bytes in one
        // second gives 1.00 KB/s) and the notification has no body text.
        prefs.edit().putString("tiny_notification", "1").commit();
        traffic(0, 0);
        startTicking();
        traffic(1024, 0);
        Notification notification = shadowOf(app.getSystemService(NotificationManager.class)).getNotification(MyService.notificationId);
        assertEquals("1.00 KB/s", notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals(null, notification.extras.getCharSequence(Notification.EXTRA_TEXT));
    }

    @Test
    public void stopMonitoringEndsTheTicks() {
        traffic(0, 0);
        MyService service = startTicking();
        // Stopping must clear the running flag in the ServiceState preferences and stop the
        // service itself. The default of true makes a missing key fail the check.
        service.stopMonitoring();
        assertFalse(app.getSharedPreferences("ServiceState", Context.MODE_PRIVATE).getBoolean("isServiceRunning", true));
        assertTrue(shadowOf(service).isStoppedBySelf());
    }

    @Test
    public void bootStartsTheService() {
        // The receiver is called directly with a boot intent. Robolectric records the service it
        // starts rather than running it.
        new MyReceiver().onReceive(app, new Intent(Intent.ACTION_BOOT_COMPLETED));
        assertEquals(MyService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
    }
}
