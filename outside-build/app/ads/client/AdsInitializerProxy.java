/*
 * Binder proxy whose descriptor and int argument come from the caller; it adds nothing to
 * BinderProxyBase.
 */
package app.ads.client;

import android.os.IBinder;

import binder.BinderProxyBase;

public final class AdsInitializerProxy extends BinderProxyBase {
    public AdsInitializerProxy(IBinder iBinder, String str, int i) {
        super(iBinder, str, i);
    }
}
