/*
 * Persists a notification setting to the activity's shared preferences whenever its button changes
 * state. The kind picks the key: 0 is no_internet_notification, 1 is network_info_notification,
 * and any other value is lockscreen_notification. Each value is stored as the string "1" for
 * checked or "0" for unchecked, and written with apply.
 */
package app.listeners;

import android.content.SharedPreferences;
import android.widget.CompoundButton;

import com.evrodex.internetspeedmeter.ui.NotificationSettingActivity;

public final class NotificationCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final int kind;
    public final NotificationSettingActivity activity;

    public NotificationCheckListener(NotificationSettingActivity notificationSettingActivity, int kind) {
        this.kind = kind;
        this.activity = notificationSettingActivity;
    }

    @Override // android.widget.CompoundButton.OnCheckedChangeListener
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        // isChecked is the new state the button reports. A setChecked call from code that changes
        // the state fires this listener too, so restoring the UI from saved values also rewrites
        // them.
        int kind = this.kind;
        NotificationSettingActivity notificationSettingActivity = this.activity;
        switch (kind) {
            case 0: {
                SharedPreferences sharedPreferences = notificationSettingActivity.sharedPreferences;
                SharedPreferences.Editor edit = sharedPreferences.edit();
                if (isChecked) {
                    edit.putString("no_internet_notification", "1");
                } else {
                    edit.putString("no_internet_notification", "0");
                }
                edit.apply();
                return;
            }
            case 1: {
                SharedPreferences sharedPreferences = notificationSettingActivity.sharedPreferences;
                SharedPreferences.Editor edit = sharedPreferences.edit();
                if (isChecked) {
                    edit.putString("network_info_notification", "1");
                } else {
                    edit.putString("network_info_notification", "0");
                }
                edit.apply();
                return;
            }
            // Every kind other than 0 or 1, including negative values, writes the lockscreen key.
            default: {
                SharedPreferences sharedPreferences = notificationSettingActivity.sharedPreferences;
                SharedPreferences.Editor edit = sharedPreferences.edit();
                if (isChecked) {
                    edit.putString("lockscreen_notification", "1");
                } else {
                    edit.putString("lockscreen_notification", "0");
                }
                edit.apply();
                return;
            }
        }
    }
}
