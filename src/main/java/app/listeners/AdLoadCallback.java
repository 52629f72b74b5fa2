package app.listeners;

import com.google.android.gms.internal.ads.sd;
import com.evrodex.internetspeedmeter.ui.NotificationSettingActivity;

import adevents.AdLoadError;
import adloading.AdCallbackBase;

/**
 * Mode 0 wires the loaded ad to the lockscreen unlock, and any other mode to the no-internet
 * unlock. The mode value passes unchanged to RewardAdCallback and RewardListener.
 */
public final class AdLoadCallback extends AdCallbackBase {
    public final int mode;
    public final NotificationSettingActivity activity;
    public final NotificationSettingActivity otherActivity;

    public AdLoadCallback(NotificationSettingActivity rewardedActivity, NotificationSettingActivity centerActivity, int mode) {
        this.mode = mode;
        this.activity = rewardedActivity;
        this.otherActivity = centerActivity;
    }

    @Override
    public final void onAdLoaded(Object ads) {
        switch (mode) {
            case 0:
            {
                sd nativeAd = (sd) ads;
                NotificationSettingActivity activity = this.activity;
                int disabledValue = NotificationSettingActivity.DISABLED_VALUE;
                // Buttons are re-enabled on both load success and failure.
                activity.enableButtons();
                // The reward callback is assigned before nativeAd.b is called.
                nativeAd.c.n = new RewardAdCallback(activity, 0);
                // otherActivity goes to b. The listener always unlocks on activity.
                nativeAd.b(this.otherActivity, new RewardListener(activity, 0));
                return;
            }
            default:
            {
                sd nativeAd2 = (sd) ads;
                NotificationSettingActivity activity1 = this.activity;
                int disabledValue2 = NotificationSettingActivity.DISABLED_VALUE;
                activity1.enableButtons();
                nativeAd2.c.n = new RewardAdCallback(activity1, 1);
                nativeAd2.b(this.otherActivity, new RewardListener(activity1, 1));
                return;
            }
        }
    }

    /**
     * Ignores both mode and the error. It only re-enables the buttons.
     */
    @Override
    public final void onAdLoadFailed(AdLoadError adError) {
        switch (mode) {
            case 0:
            default:
            {
                NotificationSettingActivity activity = this.activity;
                int disabledValue = NotificationSettingActivity.DISABLED_VALUE;
                activity.enableButtons();
            }
        }
    }

}
