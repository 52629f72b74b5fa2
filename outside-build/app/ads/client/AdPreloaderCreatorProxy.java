/*
 * Binder client proxy fixed to the IAdPreloaderCreator descriptor; it adds no methods to
 * BinderProxyBase.
 */
package app.ads.client;

import android.os.IBinder;

import binder.BinderProxyBase;

public final class AdPreloaderCreatorProxy extends BinderProxyBase {
    public AdPreloaderCreatorProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.ads.internal.client.IAdPreloaderCreator", 2);
    }
}
