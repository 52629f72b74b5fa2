/*
 * Opens a list dialog for a floating widget setting when its row is clicked. Index 0 shows the
 * widget size choices, and any other index shows the theme choices. Either way the options array
 * becomes the dialog's items. The pick is handled by an OptionSelectListener built from the same
 * text view, activity and array, so it can save the choice and update the displayed value.
 */
package app.listeners;

import com.evrodex.internetspeedmeter.R;
import android.view.View;
import android.widget.TextView;

import com.evrodex.internetspeedmeter.ui.FloatingWidgetSettingActivity;

import androidx.appcompat.app.AlertDialog;

public final class OptionPickerListener implements View.OnClickListener {
    public final int index;
    public final FloatingWidgetSettingActivity activity;
    public final String[] options;
    public final TextView valueView;

    public OptionPickerListener(int index, TextView textView, FloatingWidgetSettingActivity floatingWidgetSettingActivity, String[] strArr) {
        this.index = index;
        this.activity = floatingWidgetSettingActivity;
        this.options = strArr;
        this.valueView = textView;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        TextView textView = this.valueView;
        String[] strArr = this.options;
        FloatingWidgetSettingActivity floatingWidgetSettingActivity = this.activity;
        switch (this.index) {
            case 0: {
                AlertDialog.Builder builder = new AlertDialog.Builder(floatingWidgetSettingActivity);
                String title = floatingWidgetSettingActivity.getString(R.string.widget_size_title);
                builder.setTitle(title);
                // Back closes the dialog without calling the item listener, so nothing is saved.
                builder.setCancelable(true);
                // The index is swapped when handing off. The size dialog uses OptionSelectListener
                // index 1, which writes widget_size, and the theme dialog below uses index 0,
                // which writes widget_theme.
                OptionSelectListener listener = new OptionSelectListener(1, textView, floatingWidgetSettingActivity, strArr);
                builder.setItems(strArr, listener);
                builder.show();
                return;
            }
            default: {
                AlertDialog.Builder builder = new AlertDialog.Builder(floatingWidgetSettingActivity);
                String title = floatingWidgetSettingActivity.getString(R.string.widget_theme_title);
                builder.setTitle(title);
                builder.setCancelable(true);
                OptionSelectListener listener = new OptionSelectListener(0, textView, floatingWidgetSettingActivity, strArr);
                builder.setItems(strArr, listener);
                builder.show();
                return;
            }
        }
    }
}
