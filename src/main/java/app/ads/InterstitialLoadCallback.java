package app.ads;

import android.app.Activity;
import android.content.Context;

import i1.k_2;

public final class InterstitialLoadCallback extends C1.b_2 {
    public final Context context;

    public InterstitialLoadCallback(Context context) {
        this.context = context;
    }

    @Override
    public final void b(k_2 adError) {
    }

    @Override
    public final void d(Object obj) {
        t1.a_2 interstitialAd = (t1.a_2) obj;
        interstitialAd.b((Activity) this.context);
    }
}
