/*
 * Handles two buttons on the floating widget settings screen. Index 0 overwrites the saved widget
 * position with the string "-1" and applies it in the background. Any other index finishes the
 * activity.
 */
package app.listeners;

import android.content.SharedPreferences;
import android.view.View;

import com.evrodex.internetspeedmeter.ui.FloatingWidgetSettingActivity;

public final class WidgetResetListener implements View.OnClickListener {
    public final int index;
    public final FloatingWidgetSettingActivity activity;

    public WidgetResetListener(FloatingWidgetSettingActivity floatingWidgetSettingActivity, int index) {
        this.index = index;
        this.activity = floatingWidgetSettingActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.index) {
            case 0: {
                SharedPreferences sharedPreferences = this.activity.preferences;
                SharedPreferences.Editor edit = sharedPreferences.edit();
                // The position is stored as a string like the other widget settings, so it is
                // reset by writing "-1" rather than by removing the key.
                edit.putString("widget_position", "-1");
                edit.apply();
                return;
            }
            default: {
                this.activity.finish();
                return;
            }
        }
    }
}
