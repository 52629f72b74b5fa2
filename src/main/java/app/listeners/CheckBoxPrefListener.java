/*
 * Saves a checkbox's state to the floating widget settings' shared preferences when it is clicked.
 * The index picks the key: 0 writes widget_remove_bg, and any other value writes
 * widget_up_down_speed.
 */
package app.listeners;

import android.content.SharedPreferences;
import android.view.View;

import androidx.appcompat.widget.AppCompatCheckBox;

import com.evrodex.internetspeedmeter.ui.FloatingWidgetSettingActivity;

public final class CheckBoxPrefListener implements View.OnClickListener {
    public final int index;
    public final FloatingWidgetSettingActivity activity;
    public final AppCompatCheckBox checkBox;

    public CheckBoxPrefListener(FloatingWidgetSettingActivity floatingWidgetSettingActivity, AppCompatCheckBox appCompatCheckBox, int index) {
        this.index = index;
        this.activity = floatingWidgetSettingActivity;
        this.checkBox = appCompatCheckBox;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.index) {
            case 0: {
                // The value is stored as the string "1" when checked and "0" otherwise, not as a
                // boolean. Code reading these keys must use getString, since getBoolean would fail
                // on a string entry.
                SharedPreferences sharedPreferences = this.activity.preferences;
                SharedPreferences.Editor edit = sharedPreferences.edit();
                if (this.checkBox.isChecked()) {
                    edit.putString("widget_remove_bg", "1");
                } else {
                    edit.putString("widget_remove_bg", "0");
                }
                // apply updates the in-memory preferences at once and writes to disk in the
                // background, so the click handler does not block on storage.
                edit.apply();
                return;
            }
            default: {
                SharedPreferences sharedPreferences = this.activity.preferences;
                SharedPreferences.Editor edit = sharedPreferences.edit();
                if (this.checkBox.isChecked()) {
                    edit.putString("widget_up_down_speed", "1");
                } else {
                    edit.putString("widget_up_down_speed", "0");
                }
                edit.apply();
                return;
            }
        }
    }
}
