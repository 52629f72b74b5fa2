/*
 * Handles the confirm button of a dialog offering to unlock a notification feature. It disables
 * the activity's buttons and records an app open through AdManager's shared settings, which
 * returns an AdManager. When that manager has ads disabled, the feature is unlocked at once;
 * otherwise a rewarded ad is loaded with an AdLoadCallback tagged for the feature. Index 0 targets
 * the lockscreen feature with callback tag 0, and any other index targets the no-internet feature
 * with tag 1.
 */
package app.listeners;

import com.evrodex.internetspeedmeter.R;
import android.content.DialogInterface;

import com.google.android.gms.ads.rewarded.RewardedAd;
import com.evrodex.internetspeedmeter.ui.NotificationSettingActivity;

import app.ads.AdManager;
import app.ads.AppSettings;

public final class NotificationDialogListener implements DialogInterface.OnClickListener {
    public final int index;
    public final NotificationSettingActivity activity;

    public NotificationDialogListener(NotificationSettingActivity notificationSettingActivity, int index) {
        this.index = index;
        this.activity = notificationSettingActivity;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int which) {
        int index = this.index;
        AppSettings appSettings = AdManager.settings;
        NotificationSettingActivity notificationSettingActivity = this.activity;
        switch (index) {
            case 0: {
                notificationSettingActivity.disableButtons();
                AdManager adManager = appSettings.recordAppOpen(notificationSettingActivity);
                // The adsEnabled flag of the AdManager returned just now decides the path, so an
                // unlock without an ad happens only when ads are off.
                if (!adManager.adsEnabled) {
                    notificationSettingActivity.unlockFeature(notificationSettingActivity.LOCKSCREEN_FEATURE, true);
                } else {
                    RewardedAd.load(notificationSettingActivity, notificationSettingActivity.getString(R.string.rewarded_ad_unit_id), adManager.buildAdRequest(), new AdLoadCallback(notificationSettingActivity, notificationSettingActivity, 0));
                }
                // The dialog closes right away on both paths. With ads on, the unlock result
                // arrives later through the callback, which receives the activity in both of its
                // first two arguments.
                dialogInterface.dismiss();
                return;
            }
            default: {
                notificationSettingActivity.disableButtons();
                AdManager adManager = appSettings.recordAppOpen(notificationSettingActivity);
                if (!adManager.adsEnabled) {
                    notificationSettingActivity.unlockFeature(notificationSettingActivity.NO_INTERNET_FEATURE, true);
                } else {
                    RewardedAd.load(notificationSettingActivity, notificationSettingActivity.getString(R.string.rewarded_ad_unit_id), adManager.buildAdRequest(), new AdLoadCallback(notificationSettingActivity, notificationSettingActivity, 1));
                }
                dialogInterface.dismiss();
                return;
            }
        }
    }
}
