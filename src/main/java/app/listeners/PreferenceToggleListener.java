/*
 * Handles clicks on three settings controls, casting the stored activity and view to the concrete
 * types each index expects. Index 0 saves the floating widget's show switch under widget_show, and
 * index 1 saves its transparency checkbox under widget_transparency, both as "1" or "0". Any other
 * index opens a single-choice speed unit dialog on the notification settings screen with the
 * stored unit preselected. The pick is tracked in an IntRef, and SpeedUnitListener receives it
 * when OK is pressed.
 */
package app.listeners;

import com.evrodex.internetspeedmeter.R;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import com.evrodex.internetspeedmeter.language_change.LanguageChangeActivity;
import com.evrodex.internetspeedmeter.ui.FloatingWidgetSettingActivity;
import com.evrodex.internetspeedmeter.ui.NotificationSettingActivity;

import app.ads.SimpleDialogClickListener;
import androidx.appcompat.app.AlertDialog;

import java.util.Arrays;

import kotlin.jvm.internal.Ref;

public final class PreferenceToggleListener implements View.OnClickListener {
    public final int index;
    public final LanguageChangeActivity activity;
    public final TextView toggleView;

    public PreferenceToggleListener(LanguageChangeActivity languageChangeActivity, TextView textView, int index) {
        this.index = index;
        this.activity = languageChangeActivity;
        this.toggleView = textView;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        String off = "0";
        switch (this.index) {
            case 0: {
                // The field is typed LanguageChangeActivity, but indexes 0 and 1 need a
                // FloatingWidgetSettingActivity and the default case a
                // NotificationSettingActivity. The view must be a SwitchCompat for 0 and a
                // CheckBox for 1. A mismatched pair throws ClassCastException on click.
                FloatingWidgetSettingActivity floatingWidgetSettingActivity = (FloatingWidgetSettingActivity) this.activity;
                CompoundButton button = (SwitchCompat) this.toggleView;
                SharedPreferences sharedPreferences = floatingWidgetSettingActivity.preferences;
                SharedPreferences.Editor edit = sharedPreferences.edit();
                edit.putString("widget_show", button.isChecked() ? "1" : off);
                edit.apply();
                return;
            }
            case 1: {
                FloatingWidgetSettingActivity floatingWidgetSettingActivity = (FloatingWidgetSettingActivity) this.activity;
                CompoundButton button = (CheckBox) this.toggleView;
                SharedPreferences sharedPreferences = floatingWidgetSettingActivity.preferences;
                SharedPreferences.Editor edit = sharedPreferences.edit();
                edit.putString("widget_transparency", button.isChecked() ? "1" : off);
                edit.apply();
                return;
            }
            default: {
                String[] strArr = new String[2];
                NotificationSettingActivity notificationSettingActivity = (NotificationSettingActivity) this.activity;
                strArr[0] = notificationSettingActivity.getString(R.string.unit_bytes);
                strArr[1] = notificationSettingActivity.getString(R.string.unit_bits);
                AlertDialog.Builder builder = new AlertDialog.Builder(notificationSettingActivity);
                SharedPreferences sharedPreferences = notificationSettingActivity.sharedPreferences;
                // The stored unit is the key "bits" or "bytes", and bytes is the default when
                // nothing is saved. Any value other than "bits" is treated as bytes. The key is
                // turned into its localized label so it can be found in the dialog's label array.
                String units = sharedPreferences.getString("speed_units", "bytes");
                String selected = "bits".equals(units)
                        ? notificationSettingActivity.getString(R.string.unit_bits) : notificationSettingActivity.getString(R.string.unit_bytes);
                // The label's position in the two-item array becomes the preselected row: bytes
                // gives 0 and bits gives 1.
                int checkedIndex = Arrays.asList(strArr).indexOf(selected);
                // The IntRef starts at the preselected row, and IndexSelectListener overwrites it
                // on each tap. Pressing OK without tapping therefore hands SpeedUnitListener the
                // current unit's index.
                Ref.IntRef choice = new Ref.IntRef();
                choice.element = checkedIndex;
                String title = notificationSettingActivity.getString(R.string.speed_units_title);
                builder.setTitle(title);
                IndexSelectListener listener = new IndexSelectListener(choice, 0);
                builder.setSingleChoiceItems(strArr, checkedIndex, listener);
                builder.setPositiveButton(notificationSettingActivity.getString(R.string.ok), new SpeedUnitListener(choice, selected, strArr, notificationSettingActivity, this.toggleView));
                builder.setNegativeButton(notificationSettingActivity.getString(R.string.cancel), new SimpleDialogClickListener(1));
                builder.create().show();
                return;
            }
        }
    }
}
