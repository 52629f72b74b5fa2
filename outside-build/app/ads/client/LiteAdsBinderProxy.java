/*
 * Bare binder proxy that takes its descriptor and int from the caller and exposes only IInterface.
 */
package app.ads.client;

import android.os.IBinder;
import android.os.IInterface;
import binder.BinderProxyBase;

public final class LiteAdsBinderProxy extends BinderProxyBase implements IInterface {
    public LiteAdsBinderProxy(IBinder iBinder, String str, int i) {
        super(iBinder, str, i);
    }
}
