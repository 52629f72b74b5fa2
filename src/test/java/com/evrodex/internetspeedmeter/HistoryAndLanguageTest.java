/*
 * Checks the usage history tabs and the language picker through MainActivity under Robolectric.
 * The history test writes rows straight into the Room database and reads them back from the
 * pager's lists. The language tests pick an entry in the settings dialog, then check the saved
 * language_code, the locale of a new activity and the static RtlLayout.direction.
 */
package com.evrodex.internetspeedmeter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import app.datausage.Word;

import com.evrodex.internetspeedmeter.room.WordRoomDatabase;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import ui.language.RtlLayout;

@RunWith(RobolectricTestRunner.class)
public class HistoryAndLanguageTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final SharedPreferences prefs = app.getSharedPreferences("DataUsage", Context.MODE_PRIVATE);

    /**
     * Builds a fresh MainActivity and selects a bottom navigation item, then runs the main looper
     * so that tab's content is in place.
     */
    private static MainActivity openTab(int tab) {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((BottomNavigationView) activity.findViewById(R.id.bottomNavigationView)).setSelectedItemId(tab);
        ShadowLooper.idleMainLooper();
        return activity;
    }

    /** The list of the shown history page, once Room has delivered its rows. */
    private static RecyclerView shownList(MainActivity activity, int rows) throws InterruptedException {
        ViewPager2 pager = activity.findViewById(R.id.historyViewPager);
        RecyclerView list = null;
        // ViewPager2 keeps its pages in an inner RecyclerView, its child 0, and the current page's
        // first child is the list. Polls up to 200 times at 10 ms until that list has rows
        // children; on timeout it returns null or a list with another count.
        for (int i = 0; i < 200 && (list == null || list.getChildCount() != rows); i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
            RecyclerView.ViewHolder page = ((RecyclerView) pager.getChildAt(0)).findViewHolderForAdapterPosition(pager.getCurrentItem());
            list = page == null ? null : (RecyclerView) ((ViewGroup) page.itemView).getChildAt(0);
        }
        return list;
    }

    private static String text(RecyclerView list, int row, int id) {
        return ((TextView) list.getChildAt(row).findViewById(id)).getText().toString();
    }

    @Test
    public void historyListsDailyAndMonthlyRowsNewestFirst() throws Exception {
        Calendar today = Calendar.getInstance();
        SimpleDateFormat day = new SimpleDateFormat("d MMM yyyy", Locale.ENGLISH);
        SimpleDateFormat month = new SimpleDateFormat("MMM yyyy", Locale.ENGLISH);
        SimpleDateFormat dayId = new SimpleDateFormat("yyyyMMdd", Locale.ENGLISH);
        SimpleDateFormat monthId = new SimpleDateFormat("yyyyMM", Locale.ENGLISH);
        WordRoomDatabase database = WordRoomDatabase.getDatabase(app);
        // Daily rows for two days ago, yesterday and today, keyed by yyyyMMdd with flag 0; the
        // first size is back MB, so today's is 0.00 MB and the oldest 2.00 MB.
        for (int back = 2; back >= 0; back--) {
            Calendar date = (Calendar) today.clone();
            date.add(Calendar.DAY_OF_MONTH, -back);
            database.getWordDao().insert(new Word(Integer.parseInt(dayId.format(date.getTime())), 0,
                    day.format(date.getTime()), back + ".00 MB", "1.00 MB"));
        }
        // Monthly rows for last month and this month, keyed by yyyyMM with flag 1; the second size
        // is back GB.
        for (int back = 1; back >= 0; back--) {
            Calendar date = (Calendar) today.clone();
            date.add(Calendar.MONTH, -back);
            database.getWordDao().insert(new Word(Integer.parseInt(monthId.format(date.getTime())), 1,
                    month.format(date.getTime()), "1.00 GB", back + ".00 GB"));
        }
        MainActivity activity = openTab(R.id.navigation_data_usage);
        RecyclerView daily = shownList(activity, 3);
        // Rows come newest first: row 0 is today, titled with the full month name in the default
        // locale.
        assertEquals("Today - " + new SimpleDateFormat("d MMMM yyyy", Locale.getDefault()).format(today.getTime()),
                text(daily, 0, R.id.primaryText));
        assertEquals("0.00 MB", text(daily, 0, R.id.secondaryText));
        // Row 2 is two days ago: 2.00 MB + 1.00 MB gives a total of 3.00 MB.
        assertEquals("Total: 3.00 MB", text(daily, 2, R.id.summaryText));

        ((TabLayout) activity.findViewById(R.id.historyTabLayout)).getTabAt(1).select();
        RecyclerView monthly = shownList(activity, 2);
        assertEquals("This Month - " + new SimpleDateFormat("MMMM yyyy", Locale.getDefault()).format(today.getTime()),
                text(monthly, 0, R.id.primaryText));
        // Row 1 is last month: 1.00 GB + 1.00 GB gives 2.00 GB.
        assertEquals("Total: 2.00 GB", text(monthly, 1, R.id.summaryText));
    }

    /**
     * Opens the language dialog and clicks each item whose label, with U+200E marks removed,
     * equals name; if no label matches, nothing is clicked.
     */
    private static void pickLanguage(MainActivity activity, String name) {
        activity.findViewById(R.id.language_settings_view).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        android.widget.ListView items = dialog.getListView();
        for (int i = 0; i < items.getCount(); i++) {
            if (items.getItemAtPosition(i).toString().replace("\u200e", "").equals(name)) {
                shadowOf(items).performItemClick(i);
            }
        }
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void pickingSpanishRunsTheAppInSpanish() {
        pickLanguage(openTab(R.id.navigation_settings), "Español");
        // The choice is stored as a language code under language_code in the "DataUsage"
        // preferences.
        assertEquals("es", prefs.getString("language_code", ""));
        MainActivity recreated = Robolectric.buildActivity(MainActivity.class).setup().get();
        // A new activity is expected to take its locale from the saved code, and Spanish leaves
        // direction at 0.
        assertEquals("es", recreated.getResources().getConfiguration().getLocales().get(0).getLanguage());
        assertEquals(0, RtlLayout.direction);
    }

    @Test
    public void arabicLaysOutRightToLeftAndASecondChoiceHolds() {
        pickLanguage(openTab(R.id.navigation_settings), "عربي");
        assertEquals("ar", prefs.getString("language_code", ""));
        MainActivity restarted = openTab(R.id.navigation_settings);
        // Starting an activity with Arabic saved is expected to set the static direction to 1 and
        // lay the window out right to left.
        assertEquals(1, RtlLayout.direction);
        assertEquals(View.LAYOUT_DIRECTION_RTL, restarted.getWindow().getDecorView().getLayoutDirection());
        // Clears earlier recorded starts, so the check below sees only what the second pick
        // causes.
        shadowOf(app).clearNextStartedActivities();
        pickLanguage(restarted, "Español");
        assertEquals("es", prefs.getString("language_code", ""));
        // Only the Spanish switcher restarts the app; the Arabic one no longer acts
        assertNotNull(shadowOf(app).getNextStartedActivity());
        assertNull(shadowOf(app).getNextStartedActivity());
        // RtlLayout.direction is static and outlives this test, so "en" is saved and an activity
        // is started once more, which is expected to set it again.
        prefs.edit().putString("language_code", "en").commit();
        Robolectric.buildActivity(MainActivity.class).setup();
    }
}
