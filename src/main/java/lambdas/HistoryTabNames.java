/*
 * Sets each history tab's title from the owning fragment's strings: position 0 gets the daily
 * string and every other position the monthly one.
 */
package lambdas;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.evrodex.internetspeedmeter.R;
import com.evrodex.internetspeedmeter.ui.data_usage_fragment.DataUsageFragment;

/** Kind 6 names the history tabs: Daily, then Monthly. */
public final class HistoryTabNames implements TabLayoutMediator.TabConfigurationStrategy {
    public final int kind;
    public final Object owner;

    public HistoryTabNames(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public void onConfigureTab(TabLayout.Tab tab, int position) {
        // owner must be a DataUsageFragment, or this cast throws ClassCastException when the first
        // tab is configured.
        DataUsageFragment fragment = (DataUsageFragment) owner;
        tab.setText(fragment.getString(position == 0 ? R.string.daily : R.string.monthly));
    }
}
