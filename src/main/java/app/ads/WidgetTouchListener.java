/*
 * Drags a floating overlay with the finger and, on release, chooses which of the service's two
 * views is shown. ACTION_DOWN records the window position, the finger position and the time. Each
 * ACTION_MOVE shifts the window by the finger's offset, updates the layout and saves the position.
 * ACTION_UP weighs how far the window moved and how long the touch lasted. Any other action
 * returns false, so it is not consumed.
 */
package app.ads;

import android.content.SharedPreferences;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewManager;
import android.view.WindowManager;

import com.evrodex.internetspeedmeter.MyService;

public final class WidgetTouchListener implements View.OnTouchListener {
    public int downX;
    public int downY;
    public long downTime;
    /**
     * Raw screen coordinates keep the offset steady while the view itself moves under the finger.
     */
    public float touchX;
    public float touchY;
    public final WindowManager.LayoutParams params;
    public final MyService service;

    public WidgetTouchListener(WindowManager.LayoutParams layoutParams, MyService myService) {
        this.params = layoutParams;
        this.service = myService;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        WindowManager.LayoutParams layoutParams = this.params;
        int action = motionEvent.getAction();
        MyService myService = this.service;
        if (action == MotionEvent.ACTION_DOWN) {
            this.downX = layoutParams.x;
            this.downY = layoutParams.y;
            this.touchX = motionEvent.getRawX();
            this.touchY = motionEvent.getRawY();
            this.downTime = System.currentTimeMillis();
            return true;
        } else if (action == MotionEvent.ACTION_UP) {
            double powX = Math.pow((double) layoutParams.x - this.downX, 2.0d);
            double powY = Math.pow((double) layoutParams.y - this.downY, 2.0d);
            // Distance is measured on the window position, not the finger. For example, moving
            // from (0,0) to (6,8) gives 10, which counts as a drag.
            float distance = (float) Math.sqrt(powY + powX);
            // A short tap without moving switches to the collapsed view
            if (distance >= 10.0f || System.currentTimeMillis() - this.downTime >= 200) {
                View container = myService.widgetContainer;
                container.setVisibility(View.VISIBLE);
                View collapsed = myService.collapsedView;
                collapsed.setVisibility(View.GONE);
            } else {
                View container = myService.widgetContainer;
                container.setVisibility(View.GONE);
                View collapsed = myService.collapsedView;
                collapsed.setVisibility(View.VISIBLE);
            }
            if (view != null) {
                view.performClick();
            }
            return true;
        } else if (action != MotionEvent.ACTION_MOVE) {
            return false;
        } else {
            // Example: window x 100 and finger 300 at down, finger now at 340, so x becomes 100 +
            // 40 = 140.
            layoutParams.x = ((int) (motionEvent.getRawX() - this.touchX)) + this.downX;
            layoutParams.y = ((int) (motionEvent.getRawY() - this.touchY)) + this.downY;
            ViewManager windowManager = myService.windowManager;
            View overlay = myService.overlayView;
            windowManager.updateViewLayout(overlay, layoutParams);

            SharedPreferences sharedPreferences = myService.prefs;
            SharedPreferences.Editor edit = sharedPreferences.edit();
            // The position is saved as "x,y" on every move event, using apply so the write does
            // not block the touch handling.
            edit.putString("widget_position", layoutParams.x + "," + layoutParams.y);
            edit.apply();
            return true;
        }
    }
}
