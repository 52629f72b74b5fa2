package app.listeners;

import android.os.RemoteException;
import android.widget.Toast;

import com.google.ads.mediation.AbstractAdViewAdapter;
import com.google.android.gms.internal.ads.Sr;
import com.google.android.gms.internal.ads.ob;
import com.evrodex.internetspeedmeter.R;
import com.evrodex.internetspeedmeter.ui.NotificationSettingActivity;

import adevents.AdCallback;
import adevents.AdFailure;
import logging.Logger;
import mediation.AdRequestHolder;
import threads.ThreadUtils;

/**
 * Modes 0 and 1 hold a NotificationSettingActivity and only handle rewards. Mode 2 holds an
 * AdRequestHolder and only forwards open and close events.
 */
public final class RewardAdCallback extends AdCallback {
    public final int mode;
    public final Object target;

    public RewardAdCallback(NotificationSettingActivity activity, int mode) {
        this.mode = mode;
        this.target = activity;
    }

    /**
     * Always mode 2. The target must be castable to Sr, or onAdOpened and onAdClosed throw
     * ClassCastException.
     */
    public RewardAdCallback(AbstractAdViewAdapter abstractAdViewAdapter, AdRequestHolder adRequestHolder) {
        mode = 2;
        this.target = adRequestHolder;
    }

    @Override
    public void onAdOpened() {
        switch (mode) {
            case 2:
            {
                Sr sr = (Sr) this.target;
                ThreadUtils.assertMainThread("#008 Must be called on the main UI thread.");
                Logger.debug("Adapter called onAdOpened.");
                // A RemoteException is logged and swallowed, so the ad event still returns
                // normally.
                try {
                    ((ob) sr.o).p();
                } catch (RemoteException e) {
                    Logger.error("#007 Could not call remote method.", e);
                }
                return;
            }
            default:
                return;
        }
    }

    @Override
    public void onAdClosed() {
        switch (mode) {
            case 2:
            {
                Sr sr = (Sr) this.target;
                ThreadUtils.assertMainThread("#008 Must be called on the main UI thread.");
                Logger.debug("Adapter called onAdClosed.");
                // Same pattern as onAdOpened, but it forwards through b() instead of p().
                try {
                    ((ob) sr.o).b();
                } catch (RemoteException e) {
                    Logger.error("#007 Could not call remote method.", e);
                }
                return;
            }
            default:
                return;
        }
    }

    @Override
    public void onAdReward(AdFailure rewardItem) {
        switch (mode) {
            case 0:
            {
                NotificationSettingActivity lockscreenActivity = (NotificationSettingActivity) this.target;
                // Passes false here, while RewardListener passes true for the same feature.
                lockscreenActivity.unlockFeature(lockscreenActivity.LOCKSCREEN_FEATURE, false);
                Toast.makeText(lockscreenActivity.getApplicationContext(), "You are the lucky one! feature unlocked.", Toast.LENGTH_SHORT).show();
                return;
            }
            // Same as mode 0, but for the no-internet feature and with a string-resource toast.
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
