/*
 * Implements l9 with methods that do nothing: each void method returns at once without touching
 * its arguments, and G returns null for any string. The class has no fields, so calls share no
 * state and need no order.
 */
package app.ads.client;

import com.google.android.gms.internal.ads.g9;
import com.google.android.gms.internal.ads.l9;

public final class LiteAdsFrameListener extends l9 {
    @Override // com.google.android.gms.internal.ads.l9
    public final void A1(remote.RemoteObject remoteObject) {
    }

    /**
     * The method is synchronized on this instance even though its body is empty, so a call can
     * wait briefly if another thread holds the same lock.
     */
    @Override // com.google.android.gms.internal.ads.l9
    public final synchronized void F1(remote.RemoteObject remoteObject) {
    }

    /**
     * Returns null for any str, so callers must not use the result without a check.
     */
    @Override // com.google.android.gms.internal.ads.l9
    public final remote.RemoteObject G(String str) {
        return null;
    }

    @Override // com.google.android.gms.internal.ads.l9
    public final void H2(remote.RemoteObject remoteObject, String str) {
    }

    @Override // com.google.android.gms.internal.ads.l9
    public final void L0(remote.RemoteObjectHolder holder, int i) {
    }

    @Override // com.google.android.gms.internal.ads.l9
    public final void a() {
    }

    @Override // com.google.android.gms.internal.ads.l9
    public final void h1(g9 g) {
    }

    @Override // com.google.android.gms.internal.ads.l9
    public final void j1(remote.RemoteObject remoteObject) {
    }

    @Override // com.google.android.gms.internal.ads.l9
    public final void p2(remote.RemoteObject remoteObject) {
    }
}
