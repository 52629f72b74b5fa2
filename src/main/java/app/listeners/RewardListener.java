/*
 * Unlocks a feature on the activity when the ads SDK reports that the user earned a reward; the
 * RewardItem itself is not read. Mode 0 unlocks the lock-screen feature and every other mode
 * unlocks the no-internet feature, both with true as the second argument.
 */
package app.listeners;

import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.evrodex.internetspeedmeter.ui.NotificationSettingActivity;

public final class RewardListener implements OnUserEarnedRewardListener {
    public final int mode;
    public final NotificationSettingActivity activity;

    public RewardListener(NotificationSettingActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onUserEarnedReward(RewardItem reward) {
        switch (mode) {
            case 0:
                NotificationSettingActivity lockscreenActivity = this.activity;
                lockscreenActivity.unlockFeature(lockscreenActivity.LOCKSCREEN_FEATURE, true);
                break;
            default:
                NotificationSettingActivity noInternetActivity = this.activity;
                noInternetActivity.unlockFeature(noInternetActivity.NO_INTERNET_FEATURE, true);
        }
    }
}
