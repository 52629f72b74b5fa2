/*
 * Forwards full-screen ad open and close events to a held object in mode 2 and ignores them in
 * every other mode. Each mode-2 event casts the stored target to Sr, asserts the main thread, logs
 * a debug line and makes one call on that object's o field cast to ob: p on open and b on close.
 */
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

public final class RewardAdCallback extends AdCallback {
    /**
     * The activity constructor takes mode from its caller, while the adapter constructor always
     * sets 2, the only mode these callbacks act on.
     */
    public final int mode;
    public final Object target;

    public RewardAdCallback(NotificationSettingActivity activity, int mode) {
        this.mode = mode;
        this.target = activity;
    }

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
                // A RemoteException from the call is logged and swallowed, so the callback still
                // returns normally.
                try {
                    ((ob) sr.o).p();
                } catch (RemoteException e) {
                    Logger.error("#007 Could not call remote method.", e);
                }
                return;
            }
            // Modes other than 2 leave the open event unhandled.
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

    // onAdReward, modes 0 and 1, is in src/main/java/app/listeners/RewardAdCallback.java.

}
