package app.listeners;

import android.content.DialogInterface;

import com.evrodex.internetspeedmeter.ui.NotificationSettingActivity;
import com.evrodex.internetspeedmeter.ui.app_data_usage.DataUsageStats;

import refs.IntRef;

public final class IndexSelectListener implements DialogInterface.OnClickListener {
    public final int index;
    public final IntRef holder;

    public IndexSelectListener(IntRef intRef, int index) {
        this.index = index;
        this.holder = intRef;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int which) {
        IntRef intRef;
        switch (this.index) {
            case 0: {
                int disabled = NotificationSettingActivity.DISABLED_VALUE;
                intRef = this.holder;
                break;
            }
            default: {
                int zero = DataUsageStats.ZERO;
                intRef = this.holder;
                break;
            }
        }
        intRef.value = which;
    }
}
