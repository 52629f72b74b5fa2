/*
 * Client-side binder proxy for IAdPreloader that sends onPreloaderReady to the remote object.
 */
package app.ads.client;

import android.os.IBinder;
import android.os.Parcel;

import com.google.android.gms.internal.ads.e6;
import com.google.android.gms.internal.ads.jb;

import binder.BinderProxyBase;

public final class AdPreloaderProxy extends BinderProxyBase implements AdPreloaderListener {
    public AdPreloaderProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.ads.internal.client.IAdPreloader", 2);
    }

    @Override // app.ads.client.AdPreloaderListener
    public final void onPreloaderReady(jb adPreloader) {
        // The parcel comes from obtainParcel, e6.e writes adPreloader into it, and transact sends
        // it under code 8. The receiving side must expect that code and that layout.
        Parcel parcelObtainParcel = obtainParcel();
        e6.e(parcelObtainParcel, adPreloader);
        transact(parcelObtainParcel, 8);
    }
}
