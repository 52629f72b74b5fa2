/*
 * Tests the floating speed widget from both ends, through the shared "DataUsage" preferences. One
 * side is the settings activity writing its choices and the path taken when overlay permission is
 * refused. The other is MyService building, dragging, restoring, resetting and removing the
 * overlay as those preferences change. Values are strings such as "1", "0", "large", "dark", "-1"
 * and "x,y".
 */
package com.evrodex.internetspeedmeter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SwitchCompat;

import com.evrodex.internetspeedmeter.ui.FloatingWidgetSettingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class FloatingWidgetTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * The same preferences file the app reads, so a test can set values before the service starts
     * and check what the screens saved.
     */
    private final SharedPreferences prefs = app.getSharedPreferences("DataUsage", Context.MODE_PRIVATE);

    /**
     * Clicks an item of the last still-showing AlertDialog in shown order, then runs the main
     * looper so the choice is applied; if none is showing, dialog stays null and this throws.
     */
    private static void pick(int item) {
        AlertDialog dialog = null;
        for (android.app.Dialog shown : ShadowDialog.getShownDialogs()) {
            if (shown instanceof AlertDialog && shown.isShowing()) {
                dialog = (AlertDialog) shown;
            }
        }
        shadowOf(dialog.getListView()).performItemClick(item);
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void settingsScreenStoresEachChoice() {
        // Overlay permission is granted up front, so the switch can turn on without the permission
        // dialog.
        ShadowSettings.setCanDrawOverlays(true);
        FloatingWidgetSettingActivity activity = Robolectric.buildActivity(FloatingWidgetSettingActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        ((SwitchCompat) activity.findViewById(R.id.switchWidget)).performClick();
        activity.findViewById(R.id.rlTransparentWidget).performClick();
        activity.findViewById(R.id.rlWidgetRemoveBg).performClick();
        activity.findViewById(R.id.rlWidgetUpDownSpeed).performClick();
        activity.findViewById(R.id.ll_widget_size).performClick();
        // Item 3 of the size list is expected to store "large", and item 1 of the theme list
        // "dark".
        pick(3);
        activity.findViewById(R.id.ll_widget_theme).performClick();
        pick(1);
        // The reset button runs last, yet every other key keeps its chosen value; only
        // widget_position is expected back at "-1".
        activity.findViewById(R.id.btnResetWidgetSettings).performClick();
        assertEquals("1", prefs.getString("widget_show", ""));
        assertEquals("1", prefs.getString("widget_transparency", ""));
        assertEquals("1", prefs.getString("widget_remove_bg", ""));
        assertEquals("1", prefs.getString("widget_up_down_speed", ""));
        assertEquals("large", prefs.getString("widget_size", ""));
        assertEquals("dark", prefs.getString("widget_theme", ""));
        assertEquals(activity.getString(R.string.dark_theme), ((TextView) activity.findViewById(R.id.tv_widget_theme)).getText().toString());
        assertEquals("-1", prefs.getString("widget_position", ""));
    }

    @Test
    public void aRefusedOverlayPermissionTurnsTheSwitchOff() {
        // Without overlay permission, the activity is expected to show a dialog during setup; the
        // loop keeps the last AlertDialog shown.
        ShadowSettings.setCanDrawOverlays(false);
        FloatingWidgetSettingActivity activity = Robolectric.buildActivity(FloatingWidgetSettingActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        AlertDialog permission = null;
        for (android.app.Dialog shown : ShadowDialog.getShownDialogs()) {
            if (shown instanceof AlertDialog) {
                permission = (AlertDialog) shown;
            }
        }
        permission.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        ((SwitchCompat) activity.findViewById(R.id.switchWidget)).setChecked(true);
        // The steps above have started the overlay permission screen for a result; cancelling it
        // while permission is still refused must turn the switch off, store "0" and show the
        // permission toast.
        org.robolectric.shadows.ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals("android.settings.action.MANAGE_OVERLAY_PERMISSION", request.intent.getAction());
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_CANCELED, null);
        assertFalse(((SwitchCompat) activity.findViewById(R.id.switchWidget)).isChecked());
        assertEquals("0", prefs.getString("widget_show", ""));
        assertEquals(activity.getString(R.string.permission_not_given), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theServiceShowsTheOverlayAsThePrefsSay() {
        ShadowSettings.setCanDrawOverlays(true);
        prefs.edit().putString("widget_show", "1").putString("widget_size", "large").putString("widget_theme", "dark").commit();
        ServiceController<MyService> controller = Robolectric.buildService(MyService.class).create().startCommand(0, 1);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        MyService service = controller.get();
        assertNotNull(service.overlayView);
        TextView speed = service.overlayView.findViewById(R.id.widgetDownload);
        // Size "large" is expected to give a 14 sp download text, which is 14 times the scaled
        // density in pixels.
        assertEquals(14f * app.getResources().getDisplayMetrics().scaledDensity, speed.getTextSize(), 0.01f);
        assertEquals(app.getColor(R.color.theme_dark_layout), ((ColorDrawable) service.widgetContainer.getBackground()).getColor());

        long now = SystemClock.uptimeMillis();
        // Dragging from (0, 0) to (50, 60) moves the widget from its default spot (0, 200) to (50,
        // 260), which is saved as "50,260".
        service.overlayView.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 0, 0, 0));
        service.overlayView.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, 50, 60, 0));
        assertEquals("50,260", prefs.getString("widget_position", ""));

        controller.destroy();
        // Destroying the service is expected to clear overlayView, and a new service is expected
        // to reopen the widget at the saved position.
        assertNull(service.overlayView);
        MyService restarted = Robolectric.buildService(MyService.class).create().startCommand(0, 1).get();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        WindowManager.LayoutParams params = (WindowManager.LayoutParams) restarted.overlayView.getLayoutParams();
        assertEquals(50, params.x);
        assertEquals(260, params.y);

        prefs.edit().putString("widget_position", "-1").commit();
        // One more second of ticks lets the running service see "-1" and move the same params
        // object back to the default (0, 200).
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(0, params.x);
        assertEquals(200, params.y);

        prefs.edit().putString("widget_show", "0").commit();
        // widget_show "0" is expected to remove the overlay within one second of looper time.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertNull(restarted.overlayView);
    }
}
