/*
 * Client-side binder proxy that sends onAppEvent calls to the IAppEventListener on the other end.
 */
package app.ads.client;

import android.os.IBinder;
import android.os.Parcel;

import binder.BinderProxyBase;

public final class AppEventListenerProxy extends BinderProxyBase implements AppEventListener {
    public AppEventListenerProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.ads.internal.client.IAppEventListener", 2);
    }

    @Override // app.ads.client.AppEventListener
    public final void onAppEvent(String name, String info) {
        // name is written before info, and the call is sent under code 1. The receiver reads the
        // two strings in that order, so swapping the writes would swap the values.
        Parcel parcelObtainParcel = obtainParcel();
        parcelObtainParcel.writeString(name);
        parcelObtainParcel.writeString(info);
        transact(parcelObtainParcel, 1);
    }
}
