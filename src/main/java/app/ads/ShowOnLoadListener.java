package app.ads;

import android.widget.RelativeLayout;

public final class ShowOnLoadListener extends i1.c_2 {
    public final RelativeLayout layout;

    public ShowOnLoadListener(RelativeLayout relativeLayout) {
        this.layout = relativeLayout;
    }

    @Override
    public final void h() {
        this.layout.setVisibility(0);
    }
}
