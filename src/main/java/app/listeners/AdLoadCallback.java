/*
 * Reacts to the outcome of loading a rewarded ad. On success it re-enables the activity's buttons,
 * attaches a full-screen content callback and shows the ad with a reward listener; on failure it
 * only re-enables the buttons. A mode of 0 is handed to both the callback and the listener, and
 * any other value is handed on as 1, so the two objects always get the same mode.
 */
package app.listeners;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.evrodex.internetspeedmeter.ui.NotificationSettingActivity;

public final class AdLoadCallback extends RewardedAdLoadCallback {
    public final int mode;
    public final NotificationSettingActivity activity;
    public final NotificationSettingActivity otherActivity;

    public AdLoadCallback(NotificationSettingActivity rewardedActivity, NotificationSettingActivity centerActivity, int mode) {
        this.mode = mode;
        this.activity = rewardedActivity;
        this.otherActivity = centerActivity;
    }

    @Override
    public final void onAdLoaded(RewardedAd ads) {
        switch (mode) {
            case 0:
            {
                NotificationSettingActivity activity = this.activity;
                activity.enableButtons();
                // The reward callback is assigned before ads.show is called.
                ads.setFullScreenContentCallback(new RewardAdCallback(activity, 0));
                // otherActivity goes to show. The listener always unlocks on activity.
                ads.show(this.otherActivity, new RewardListener(activity, 0));
                return;
            }
            // Any mode other than 0, not just 1, lands here and is passed on as 1.
            default:
            {
                NotificationSettingActivity activity1 = this.activity;
                activity1.enableButtons();
                ads.setFullScreenContentCallback(new RewardAdCallback(activity1, 1));
                ads.show(this.otherActivity, new RewardListener(activity1, 1));
                return;
            }
        }
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError adError) {
        switch (mode) {
            case 0:
            // Both labels share one body, so a failed load re-enables the buttons whatever the
            // mode is.
            default:
            {
                NotificationSettingActivity activity = this.activity;
                activity.enableButtons();
            }
        }
    }

}
