/*
 * Routes clicks on the notification settings screen to the activity, with the index picking the
 * action. Index 0 closes the screen, and 1 and 2 open the unlock dialog for the lockscreen and
 * no-internet features. Indexes 3 to 8 handle three checkbox settings in pairs. Each action calls
 * back into the activity and keeps no state here.
 */
package app.listeners;

import android.view.View;
import android.widget.CompoundButton;

import com.evrodex.internetspeedmeter.ui.NotificationSettingActivity;

public final class NotificationSettingClickListener implements View.OnClickListener {
    public final int index;
    public final NotificationSettingActivity activity;

    public NotificationSettingClickListener(NotificationSettingActivity notificationSettingActivity, int index) {
        this.index = index;
        this.activity = notificationSettingActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int index = this.index;
        NotificationSettingActivity notificationSettingActivity = this.activity;
        switch (index) {
            case 0: {
                notificationSettingActivity.finish();
                return;
            }
            case 1:
                notificationSettingActivity.showFeatureDialog(notificationSettingActivity.LOCKSCREEN_FEATURE);
                return;
            case 2:
                notificationSettingActivity.showFeatureDialog(notificationSettingActivity.NO_INTERNET_FEATURE);
                return;
            case 3: {
                // Index 3 saves the wifi strength box as it stands, while index 4 flips that box
                // itself before saving. Indexes 5 and 6 pair up the same way for up-down speed,
                // and 7 and the default case for the tiny notification.
                notificationSettingActivity.saveWifiStrength();
                return;
            }
            case 4: {
                CompoundButton compoundButton = notificationSettingActivity.wifiStrengthCheckBox;
                compoundButton.setChecked(!compoundButton.isChecked());
                notificationSettingActivity.saveWifiStrength();
                return;
            }
            case 5: {
                notificationSettingActivity.saveUpDownSpeed();
                return;
            }
            case 6: {
                CompoundButton compoundButton = notificationSettingActivity.upDownSpeedCheckBox;
                compoundButton.setChecked(!compoundButton.isChecked());
                notificationSettingActivity.saveUpDownSpeed();
                return;
            }
            case 7: {
                notificationSettingActivity.saveTinyNotification();
                return;
            }
            // Reached for 8 and for any other index not listed above.
            default: {
                CompoundButton compoundButton = notificationSettingActivity.tinyNotificationCheckBox;
                compoundButton.setChecked(!compoundButton.isChecked());
                notificationSettingActivity.saveTinyNotification();
                return;
            }
        }
    }
}
