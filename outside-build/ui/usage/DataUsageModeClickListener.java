/*
 * Click handler for the data usage screen that either closes it or opens a picker for the stats
 * time range. Mode 0 finishes the activity. Any other mode builds a single-choice dialog over six
 * fixed range labels with the current selectedDateFilter marked, and wires OK and Cancel buttons
 * to it. The index passes from the list listener to the OK listener through one shared l_2 object.
 */
package ui.usage;

import h.b_2;

import J1.y_2;

import app.ads.SimpleDialogClickListener;
import app.listeners.IndexSelectListener;
import app.listeners.SettingsClickListener;

import X2.j;

import android.view.View;

import com.evrodex.internetspeedmeter.R;
import com.evrodex.internetspeedmeter.ui.app_data_usage.DataUsageStats;

import l3.h_2;
import l3.l_2;

public final class DataUsageModeClickListener implements View.OnClickListener {
    public final DataUsageStats activity;
    public final int mode;

    public DataUsageModeClickListener(DataUsageStats dataUsageStats, int i) {
        this.mode = i;
        this.activity = dataUsageStats;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View v) {
        int mode = this.mode;
        DataUsageStats dataUsageStats = this.activity;
        switch (mode) {
            case 0:
                int defaultMode = DataUsageStats.DEFAULT_MODE;
                dataUsageStats.finish();
                return;
            default:
                int defaultMode2 = DataUsageStats.DEFAULT_MODE;
                // The order of this array fixes what each index means; the same array also goes to
                // SettingsClickListener, so the index held in state maps back to a label through
                // it.
                String[] strArr = {dataUsageStats.getString(R.string.sixty_days_time_range), dataUsageStats.getString(R.string.thirty_days_time_range), dataUsageStats.getString(R.string.seven_days_time_range), dataUsageStats.getString(R.string.overall_use_of_your_device), dataUsageStats.getString(R.string.today), dataUsageStats.getString(R.string.yesterday)};
                y_2 alertBuilder = new y_2(dataUsageStats);
                String str = dataUsageStats.selectedDateFilter;
                // selectedDateFilter must be set on the activity before this dialog opens; when it
                // is null, the name goes to h_2.h and the method throws.
                if (str == null) {
                    h_2.h("selectedDateFilter");
                    throw null;
                }
                int iIndexOf = j.T(strArr, str);
                // state.n starts at the current filter's position from j.T, and this same state
                // instance is handed to both IndexSelectListener and SettingsClickListener.
                l_2 state = new l_2();
                state.n = iIndexOf;
                String title = dataUsageStats.getString(R.string.data_range_for_stats);
                // single-choice list, preselected with the current filter
                b_2 params = (b_2) alertBuilder.p;
                params.d = title;
                CharSequence[] items = (CharSequence[]) strArr;
                IndexSelectListener indexSelectListener = new IndexSelectListener(state, 1);
                params.m = items;
                params.o = indexSelectListener;
                params.q = iIndexOf;
                params.p = true;
                alertBuilder.e(dataUsageStats.getString(R.string.ok), new SettingsClickListener(state, dataUsageStats, strArr, 2));
                alertBuilder.b(dataUsageStats.getString(R.string.cancel), new SimpleDialogClickListener(3));
                alertBuilder.a().show();
                return;
        }
    }
}
