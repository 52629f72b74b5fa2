/*
 * A Robolectric test used as a launcher: it starts one activity and runs the app's service through
 * three simulated seconds. It prints the visible texts, then draws the window into a PNG.
 */
package com.evrodex.internetspeedmeter;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;

/**
 * The README's start: launches an activity of the manifest (-Dactivity=..., MainActivity by
 * default), lets the service tick, prints the texts on screen and saves target/screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {
    @Test
    public void start() throws Exception {
        String name = System.getProperty("activity", "MainActivity");
        // A name that does not start with "com." is read relative to the app package, so
        // -Dactivity=ui.X loads com.evrodex.internetspeedmeter.ui.X; asSubclass throws if the
        // class is not an Activity.
        Class<? extends Activity> type = Class.forName(name.startsWith("com.") ? name : "com.evrodex.internetspeedmeter." + name)
                .asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(type).setup().get();
        // The service that the activity asked for runs here and ticks for three seconds.
        Robolectric.buildService(MyService.class).create().startCommand(0, 1);
        // Advances the paused main looper by three seconds, running each task the service and
        // activity scheduled in that span.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        View root = activity.getWindow().getDecorView();
        print(root);
        // EXACTLY specs force the window to the bitmap's size, so the drawing fills the image.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        root.draw(new android.graphics.Canvas(bitmap));
        // The target directory must already exist, or opening the stream throws
        // FileNotFoundException.
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("saved target/screen.png");
    }

    /**
     * Walks the tree depth-first in child order; a view that is not VISIBLE is skipped along with
     * all of its children.
     */
    private static void print(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
