/*
 * Drives the DataUsageStats screen under Robolectric with network statistics faked in memory.
 * StatsManager answers each summary query from a static map of buckets, and Stats hands those
 * buckets out one at a time. A test sets each app's usage by filling that map and by installing
 * packages whose uids match. The tests cover an empty list, two apps across mobile and Wi-Fi, the
 * dialog shown without usage access, and a reload after returning from the usage access settings.
 */
package com.evrodex.internetspeedmeter;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AppOpsManager;
import android.app.usage.NetworkStats;
import android.app.usage.NetworkStatsManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.IInterface;
import android.os.Process;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.evrodex.internetspeedmeter.ui.app_data_usage.DataUsageStats;
import com.google.android.material.progressindicator.LinearProgressIndicator;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowServiceManager;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = {DataUsageStatsTest.StatsManager.class, DataUsageStatsTest.Stats.class})
public class DataUsageStatsTest {
    /** NetworkStatsManager's summaries: network type to buckets of {uid, received, sent}. */
    @Implements(NetworkStatsManager.class)
    public static class StatsManager {
        /**
         * Static, so it outlives a single test, and a test that depends on its contents clears it
         * first. Each long[] is {uid, received bytes, sent bytes}.
         */
        static final Map<Integer, List<long[]>> summaries = new HashMap<>();

        @Implementation
        protected NetworkStats querySummary(int networkType, String subscriberId, long startTime, long endTime) {
            // Each query gets its own copy of the list, so a later query such as the one after the
            // switch button sees the same buckets again; a network type with no entry yields no
            // buckets.
            NetworkStats stats = Shadow.newInstanceOf(NetworkStats.class);
            ((Stats) Shadow.extract(stats)).buckets = new ArrayDeque<>(summaries.getOrDefault(networkType, new ArrayList<>()));
            return stats;
        }
    }

    @Implements(NetworkStats.class)
    public static class Stats {
        /**
         * Set only by the shadowed querySummary.
         */
        ArrayDeque<long[]> buckets;

        @Implementation
        protected boolean hasNextBucket() {
            return !buckets.isEmpty();
        }

        @Implementation
        protected boolean getNextBucket(NetworkStats.Bucket bucket) {
            // Takes the head bucket; callers must check hasNextBucket first, because poll on an
            // empty deque returns null and the next line then fails.
            long[] next = buckets.poll();
            // Bucket has only getters, so its private fields are written by reflection.
            ReflectionHelpers.setField(bucket, "mUid", (int) next[0]);
            ReflectionHelpers.setField(bucket, "mRxBytes", next[1]);
            ReflectionHelpers.setField(bucket, "mTxBytes", next[2]);
            return true;
        }

        @Implementation
        protected void close() {
        }
    }

    // Registers a do-nothing binder under the network stats service name so that creating
    // NetworkStatsManager finds one; the summary queries are answered by the shadows above and
    // never reach it.
    @Before
    @SuppressWarnings("unchecked")
    public void publishTheStatsService() throws Exception {
        Class<? extends IInterface> service = (Class<? extends IInterface>) Class.forName("android.net.INetworkStatsService");
        ShadowServiceManager.addBinderService(Context.NETWORK_STATS_SERVICE, service, ReflectionHelpers.createNullProxy(service));
    }

    // Installs a package with the given uid and label and maps the uid back to that package, so
    // code that starts from a bucket's uid can reach the app's label.
    private static void install(int uid, String packageName, String label) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        info.applicationInfo.uid = uid;
        info.applicationInfo.nonLocalizedLabel = label;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setPackagesForUid(uid, packageName);
    }

    // Polls up to 300 times, sleeping 10 ms and then running the main looper, until the progress
    // bar is hidden and the list shows exactly rows children. On timeout it returns quietly and
    // the assertions that follow report the failure.
    private static void waitFor(DataUsageStats activity, int rows) throws InterruptedException {
        RecyclerView list = activity.findViewById(R.id.recycler_view_statistics);
        for (int i = 0; i < 300 && (activity.findViewById(R.id.linear_layout_progress_bar).getVisibility() == View.VISIBLE
                || list.getChildCount() != rows); i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void listsEachAppsUsageOrShowsTheEmptyText() throws Exception {
        AppOpsManager appOps = RuntimeEnvironment.getApplication().getSystemService(AppOpsManager.class);
        // Granting the usage stats app op lets the activity load the list instead of asking for
        // access.
        shadowOf(appOps).setMode(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(),
                RuntimeEnvironment.getApplication().getPackageName(), AppOpsManager.MODE_ALLOWED);
        StatsManager.summaries.clear();
        DataUsageStats activity = Robolectric.buildActivity(DataUsageStats.class).setup().get();
        // With the map empty, the activity loads no rows and is expected to show its error text.
        waitFor(activity, 0);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.text_view_error).getVisibility());

        install(10050, "com.example.one", "One");
        install(10051, "com.example.two", "Two");
        StatsManager.summaries.put(ConnectivityManager.TYPE_MOBILE, List.of(new long[]{10050, 512, 512}));
        StatsManager.summaries.put(ConnectivityManager.TYPE_WIFI, List.of(new long[]{10051, 2048, 1024}));
        // Clicking the switch button makes the activity query again, now with both apps present.
        activity.findViewById(R.id.button_switch_statistics).performClick();
        waitFor(activity, 2);
        RecyclerView list = activity.findViewById(R.id.recycler_view_statistics);
        View one = list.getChildAt(0);
        View two = list.getChildAt(1);
        assertEquals("One", text(one, R.id.tv_app_name));
        // One used 512 + 512 = 1024 bytes on mobile, shown as 1.00 KB, and nothing on Wi-Fi.
        assertEquals("1.00 KB", text(one, R.id.tv_mobile_data));
        assertEquals("0.00 B", text(one, R.id.tv_wifi_data));
        assertEquals("Total: 1.00 KB", text(one, R.id.tv_total_data));
        // Progress is each app's share of all apps' total: 1024 of 1024 + 3072 = 4096 bytes is 25,
        // and Two's 3072 bytes is 75.
        assertEquals(25, ((LinearProgressIndicator) one.findViewById(R.id.pb_data_usage)).getProgress());
        assertEquals("Two", text(two, R.id.tv_app_name));
        assertEquals("3.00 KB", text(two, R.id.tv_wifi_data));
        assertEquals(75, ((LinearProgressIndicator) two.findViewById(R.id.pb_data_usage)).getProgress());
        assertEquals(View.GONE, activity.findViewById(R.id.text_view_error).getVisibility());
    }

    @Test
    public void withoutUsageAccessTheDialogAsksForIt() {
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(AppOpsManager.class)).setMode(AppOpsManager.OPSTR_GET_USAGE_STATS,
                Process.myUid(), RuntimeEnvironment.getApplication().getPackageName(), AppOpsManager.MODE_ERRORED);
        DataUsageStats activity = Robolectric.buildActivity(DataUsageStats.class).setup().get();
        // With the app op errored, the activity is expected to open the access dialog during
        // setup.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(activity.getString(R.string.usage_access_request_dialog_title),
                ((TextView) dialog.findViewById(androidx.appcompat.R.id.alertTitle)).getText().toString());
        // No activity answers the usage access settings intent in this test, and clicking the
        // positive button is expected to leave the activity finishing.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(true, activity.isFinishing());
    }

    @Test
    public void comingBackFromTheSettingsWithAccessLoadsTheList() throws Exception {
        AppOpsManager appOps = RuntimeEnvironment.getApplication().getSystemService(AppOpsManager.class);
        String packageName = RuntimeEnvironment.getApplication().getPackageName();
        shadowOf(appOps).setMode(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), packageName, AppOpsManager.MODE_ERRORED);
        // Registering a settings screen for this exact intent, with its package: data URI, lets
        // the positive button start it for a result.
        Intent settings = new Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS, Uri.fromParts("package", packageName, null));
        ResolveInfo settingsScreen = new ResolveInfo();
        settingsScreen.activityInfo = new ActivityInfo();
        settingsScreen.activityInfo.packageName = "com.android.settings";
        settingsScreen.activityInfo.name = "UsageAccessSettings";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(settings, settingsScreen);
        DataUsageStats activity = Robolectric.buildActivity(DataUsageStats.class).setup().get();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();

        // The user grants the access and comes back with the back key, so the settings screen answers "cancelled".
        shadowOf(appOps).setMode(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), packageName, AppOpsManager.MODE_ALLOWED);
        install(10052, "com.example.three", "Three");
        StatsManager.summaries.clear();
        StatsManager.summaries.put(ConnectivityManager.TYPE_MOBILE, List.of(new long[]{10052, 100, 100}));
        // Delivering RESULT_CANCELED still yields a loaded list, so the activity is expected to
        // check the app op again instead of trusting the result code.
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
        waitFor(activity, 1);
        RecyclerView list = activity.findViewById(R.id.recycler_view_statistics);
        assertEquals(1, list.getChildCount());
        assertEquals("Three", text(list.getChildAt(0), R.id.tv_app_name));
    }
}
