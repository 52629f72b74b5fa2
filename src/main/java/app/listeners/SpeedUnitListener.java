package app.listeners;

import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.widget.TextView;

import com.evrodex.internetspeedmeter.R;
import com.evrodex.internetspeedmeter.ui.NotificationSettingActivity;

import runtime.Checks;
import runtime.UnitSelection;

/**
 * Handles a pick in the speed-unit dialog. The entry comes from selection.index, not from the
 * which argument.
 */
public final class SpeedUnitListener implements DialogInterface.OnClickListener {
    public final String[] entries;
    public final NotificationSettingActivity activity;
    public final TextView summary;
    public final UnitSelection selection;
    public final String unit;

    public SpeedUnitListener(UnitSelection selection, String unit, String[] entries, NotificationSettingActivity activity, TextView summary) {
        this.selection = selection;
        this.unit = unit;
        this.entries = entries;
        this.activity = activity;
        this.summary = summary;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        int disabledValue = NotificationSettingActivity.DISABLED_VALUE;
        UnitSelection unitSelection = this.selection;
        // -1 means no entry was picked in the dialog
        if (unitSelection.index != -1) {
            String currentUnit = this.unit;
            // Re-picking the unit already shown writes nothing and leaves the summary unchanged.
            if (!Checks.areEqual(currentUnit, this.entries[unitSelection.index])) {
                // Only the entry equal to R.string.unit_bits is stored as "bits". Every other
                // entry is stored as "bytes".
                String defaultSpeedUnit = Checks.areEqual(this.entries[unitSelection.index], this.activity.getString(R.string.unit_bits)) ? "bits" : "bytes";
                NotificationSettingActivity settingActivity = this.activity;
                SharedPreferences sharedPreferences = settingActivity.sharedPreferences;
                Checks.checkNotNull(sharedPreferences);
                SharedPreferences.Editor editor = sharedPreferences.edit();
                editor.putString("speed_units", defaultSpeedUnit);
                // apply() updates the in-memory preferences at once and writes to disk in the
                // background.
                editor.apply();
                TextView textView2 = this.summary;
                String text = this.entries[unitSelection.index];
                textView2.setText(text);
            }
        }
    }
}
