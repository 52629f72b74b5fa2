/*
 * Makes the layout visible only once its ad loads; if loading fails, the layout keeps whatever
 * visibility it had.
 */
package app.ads;

import android.view.View;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdListener;

public final class ShowOnLoadListener extends AdListener {
    public final RelativeLayout layout;

    public ShowOnLoadListener(RelativeLayout relativeLayout) {
        this.layout = relativeLayout;
    }

    @Override
    public final void onAdLoaded() {
        this.layout.setVisibility(View.VISIBLE);
    }
}
