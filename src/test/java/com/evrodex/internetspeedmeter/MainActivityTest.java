/*
 * Drives the main activity under Robolectric and checks which fragment the navigation host shows.
 * It starts on the home tab, then moves to data usage and then settings, where it also checks the
 * version text.
 */
package com.evrodex.internetspeedmeter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.evrodex.internetspeedmeter.ui.HomeFragment;
import com.evrodex.internetspeedmeter.ui.SettingsFragment;
import com.evrodex.internetspeedmeter.ui.data_usage_fragment.DataUsageFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * Returns the fragment that the navigation host's child manager marks as primary. If the
     * layout has no fragment under nav_host_fragment, the chained call throws a
     * NullPointerException instead of failing an assertion.
     */
    static Fragment shown(MainActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment)
                .getChildFragmentManager().getPrimaryNavigationFragment();
    }

    @Test
    public void startsOnHomeAndSwitchesTabs() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTrue(shown(activity) instanceof HomeFragment);
        BottomNavigationView nav = activity.findViewById(R.id.bottomNavigationView);
        nav.setSelectedItemId(R.id.navigation_data_usage);
        // The main looper is drained after each tab change so that queued navigation work runs
        // before the shown fragment is checked.
        ShadowLooper.idleMainLooper();
        assertTrue(shown(activity) instanceof DataUsageFragment);
        nav.setSelectedItemId(R.id.navigation_settings);
        ShadowLooper.idleMainLooper();
        assertTrue(shown(activity) instanceof SettingsFragment);
        // The expected version text is written out exactly, so this line must change whenever the
        // build's version name or code changes.
        assertEquals("5.6.8 (302)", ((TextView) activity.findViewById(R.id.value_version)).getText().toString());
    }
}
