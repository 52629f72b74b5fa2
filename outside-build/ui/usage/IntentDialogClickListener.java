/*
 * Dialog click handler that passes a prepared Intent to the resultLauncher of DataUsageStats
 * through its J method. The button index given to onClick is ignored, so every button wired to
 * this handler launches the same intent.
 */
package ui.usage;

import android.content.DialogInterface;
import android.content.Intent;

import com.evrodex.internetspeedmeter.ui.app_data_usage.DataUsageStats;

public final class IntentDialogClickListener implements DialogInterface.OnClickListener {
    public final DataUsageStats activity;
    public final Intent intent;

    public IntentDialogClickListener(DataUsageStats dataUsageStats, Intent intent) {
        this.activity = dataUsageStats;
        this.intent = intent;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialog, int i) {
        Intent intent = this.intent;
        this.activity.resultLauncher.J(intent);
    }
}
