/*
 * Saves the item chosen in a widget size or theme list dialog and shows its label in the setting's
 * text view. The which argument indexes the same options array the dialog displayed. Index 0 turns
 * the label into a theme key through SettingsFragment.toThemeKey and stores it under widget_theme.
 * Any other index maps the label to a size key stored under widget_size.
 */
package app.listeners;

import com.evrodex.internetspeedmeter.R;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.widget.TextView;

import com.evrodex.internetspeedmeter.ui.FloatingWidgetSettingActivity;
import com.evrodex.internetspeedmeter.ui.SettingsFragment;


public final class OptionSelectListener implements DialogInterface.OnClickListener {
    public final int index;
    public final FloatingWidgetSettingActivity activity;
    public final TextView valueView;
    public final String[] options;

    public OptionSelectListener(int index, TextView textView, FloatingWidgetSettingActivity floatingWidgetSettingActivity, String[] strArr) {
        this.index = index;
        this.activity = floatingWidgetSettingActivity;
        this.valueView = textView;
        this.options = strArr;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int which) {
        String str;
        switch (this.index) {
            case 0: {
                FloatingWidgetSettingActivity floatingWidgetSettingActivity = this.activity;
                SharedPreferences sharedPreferences = floatingWidgetSettingActivity.preferences;
                SharedPreferences.Editor edit = sharedPreferences.edit();
                String[] strArr = this.options;
                edit.putString("widget_theme", SettingsFragment.toThemeKey(floatingWidgetSettingActivity, strArr[which]));
                edit.apply();
                str = strArr[which];
                this.valueView.setText(str);
                return;
            }
            default: {
                FloatingWidgetSettingActivity floatingWidgetSettingActivity = this.activity;
                SharedPreferences sharedPreferences = floatingWidgetSettingActivity.preferences;
                SharedPreferences.Editor edit = sharedPreferences.edit();
                String[] strArr = this.options;
                // Labels are matched case-insensitively against the localized size strings, so the
                // stored key does not depend on the language. For example, picking the label equal
                // to R.string.large stores "large". A label matching none of the four strings, the
                // medium one included, stores "medium".
                String selected = strArr[which];
                edit.putString("widget_size",
                        selected.equalsIgnoreCase(floatingWidgetSettingActivity.getString(R.string.extraSmall)) ? "esmall"
                        : selected.equalsIgnoreCase(floatingWidgetSettingActivity.getString(R.string.small)) ? "small"
                        : selected.equalsIgnoreCase(floatingWidgetSettingActivity.getString(R.string.large)) ? "large"
                        : selected.equalsIgnoreCase(floatingWidgetSettingActivity.getString(R.string.extraLarge)) ? "elarge" : "medium");
                edit.apply();
                // The text view shows the localized label the user picked, not the stored key.
                str = strArr[which];
                this.valueView.setText(str);
                return;
            }
        }
    }
}
