/*
 * Saves the speed unit picked in a dialog when its button is pressed, reading the chosen index
 * from a shared IntRef at click time. When the pick differs from the current unit, it stores a
 * fixed token under speed_units in the activity's preferences and shows the chosen entry's label
 * in the summary view; otherwise nothing changes.
 */
package app.listeners;

import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.widget.TextView;

import com.evrodex.internetspeedmeter.R;
import com.evrodex.internetspeedmeter.ui.NotificationSettingActivity;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

/**
 * Handles a pick in the speed-unit dialog. The entry comes from selection.element, not from the
 * which argument.
 */
public final class SpeedUnitListener implements DialogInterface.OnClickListener {
    public final String[] entries;
    public final NotificationSettingActivity activity;
    public final TextView summary;
    /**
     * Because an IntRef is shared, a change made to element after construction is seen when the
     * click happens.
     */
    public final Ref.IntRef selection;
    /**
     * unit is compared against the entry labels, not the stored bits or bytes token, so it must
     * hold a label for an unchanged pick to be skipped.
     */
    public final String unit;

    public SpeedUnitListener(Ref.IntRef selection, String unit, String[] entries, NotificationSettingActivity activity, TextView summary) {
        this.selection = selection;
        this.unit = unit;
        this.entries = entries;
        this.activity = activity;
        this.summary = summary;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        Ref.IntRef unitSelection = this.selection;
        // -1 means no entry was picked in the dialog
        if (unitSelection.element != -1) {
            // Any element other than -1 must be a valid index into entries, or the lookups below
            // throw ArrayIndexOutOfBoundsException.
            String currentUnit = this.unit;
            if (!Intrinsics.areEqual(currentUnit, this.entries[unitSelection.element])) {
                // Only an entry equal to the unit_bits string maps to bits; every other entry is
                // stored as bytes. For example, if element is 1 and entries[1] equals that string,
                // bits is stored and entries[1] becomes the summary text.
                String defaultSpeedUnit = Intrinsics.areEqual(this.entries[unitSelection.element], this.activity.getString(R.string.unit_bits)) ? "bits" : "bytes";
                NotificationSettingActivity settingActivity = this.activity;
                SharedPreferences sharedPreferences = settingActivity.sharedPreferences;
                // sharedPreferences must be set on the activity before the click, or checkNotNull
                // throws.
                Intrinsics.checkNotNull(sharedPreferences);
                SharedPreferences.Editor editor = sharedPreferences.edit();
                editor.putString("speed_units", defaultSpeedUnit);
                editor.apply();
                TextView textView2 = this.summary;
                String text = this.entries[unitSelection.element];
                textView2.setText(text);
            }
        }
    }
}
