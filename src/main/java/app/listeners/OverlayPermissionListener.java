/*
 * Handles the two buttons of a dialog about drawing over other apps. Index 0 opens the system
 * overlay permission page for this app through the activity's activity result launcher, so the
 * activity is called back when the user returns. Any other index closes the settings screen.
 */
package app.listeners;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.evrodex.internetspeedmeter.ui.FloatingWidgetSettingActivity;

public final class OverlayPermissionListener implements DialogInterface.OnClickListener {
    public final int index;
    public final FloatingWidgetSettingActivity activity;

    public OverlayPermissionListener(FloatingWidgetSettingActivity floatingWidgetSettingActivity, int index) {
        this.index = index;
        this.activity = floatingWidgetSettingActivity;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int which) {
        switch (this.index) {
            case 0: {
                // A package URI scopes the settings page to this app, so the user lands on its own
                // toggle rather than the full list of apps.
                Uri fromParts = Uri.fromParts("package", this.activity.getPackageName(), null);
                Intent intent = new Intent("android.settings.action.MANAGE_OVERLAY_PERMISSION", fromParts);
                this.activity.activityLauncher.launch(intent);
                return;
            }
            default: {
                this.activity.finish();
                return;
            }
        }
    }
}
