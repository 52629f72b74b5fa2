/*
 * Dialog click handler that closes the DataUsageStats screen it was built with. Both the mode 0
 * branch and the default branch call finish on the stored activity, so neither the chosen mode nor
 * the clicked button index changes the outcome.
 */
package ui.usage;

import android.app.Activity;
import android.content.DialogInterface;

import com.evrodex.internetspeedmeter.ui.app_data_usage.DataUsageStats;

public final class ActivityFinishClickListener implements DialogInterface.OnClickListener {
    public final Activity activity;
    public final int mode;

    public ActivityFinishClickListener(DataUsageStats dataUsageStats, int i) {
        this.mode = i;
        this.activity = dataUsageStats;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialog, int i) {
        switch (this.mode) {
            case 0:
                int defaultMode = DataUsageStats.DEFAULT_MODE;
                this.activity.finish();
                return;
            default:
                int defaultMode2 = DataUsageStats.DEFAULT_MODE;
                this.activity.finish();
                return;
        }
    }
}
