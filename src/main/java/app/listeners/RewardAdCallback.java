/*
 * Unlocks a feature on a NotificationSettingActivity and shows a toast when onAdReward is called.
 * Mode 0 unlocks the lock-screen feature, mode 1 the no-internet feature, and any other mode does
 * nothing. Both unlocks pass false as the second argument, unlike RewardListener, which passes
 * true for the same features.
 */
package app.listeners;

import android.widget.Toast;

import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.evrodex.internetspeedmeter.R;
import com.evrodex.internetspeedmeter.ui.NotificationSettingActivity;

/**
 * Modes 0 and 1 hold a NotificationSettingActivity and only handle rewards; the ad adapter's mode
 * stands in outside-build/app/listeners/RewardAdCallback.java.
 */
public final class RewardAdCallback extends FullScreenContentCallback {
    public final int mode;
    /**
     * Only the activity constructor sets target, so both branches cast it back to
     * NotificationSettingActivity.
     */
    public final Object target;

    public RewardAdCallback(NotificationSettingActivity activity, int mode) {
        this.mode = mode;
        this.target = activity;
    }

    public void onAdReward(RewardItem rewardItem) {
        switch (mode) {
            case 0:
            {
                NotificationSettingActivity lockscreenActivity = (NotificationSettingActivity) this.target;
                lockscreenActivity.unlockFeature(lockscreenActivity.LOCKSCREEN_FEATURE, false);
                // Mode 0 shows a fixed English message, while mode 1 reads feature_unlocked from
                // resources, so only mode 1 follows the app's language.
                Toast.makeText(lockscreenActivity.getApplicationContext(), "You are the lucky one! feature unlocked.", Toast.LENGTH_SHORT).show();
                return;
            }
            case 1:
            {
                NotificationSettingActivity noInternetActivity = (NotificationSettingActivity) this.target;
                noInternetActivity.unlockFeature(noInternetActivity.NO_INTERNET_FEATURE, false);
                Toast.makeText(noInternetActivity.getApplicationContext(), noInternetActivity.getString(R.string.feature_unlocked), Toast.LENGTH_SHORT).show();
                return;
            }
            default:
                return;
        }
    }

}
