/*
 * Receiving side of the IOnPaidEventListener binder interface, plus a helper that turns an IBinder
 * into a PaidEventListener. asInterface returns the local object when the binder lives in this
 * process and otherwise wraps it in PaidEventBinderProxy. Incoming calls reach A3, which handles
 * codes 1 and 2 and reports any other code as unhandled. onPaidEvent itself is empty.
 */
package app.ads.client;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

import com.google.android.gms.internal.ads.d6;
import com.google.android.gms.internal.ads.e6;

public final class PaidEventListenerStub extends d6 implements PaidEventListener {
    @Override // app.ads.client.PaidEventListener
    public final void onPaidEvent(PaidEvent adValue) {
    }

    public static PaidEventListener asInterface(IBinder iBinder) {
        // A null binder maps to a null listener, not a proxy.
        if (iBinder == null) {
            return null;
        }
        IInterface iInterfaceQueryLocalInterface = iBinder.queryLocalInterface("com.google.android.gms.ads.internal.client.IOnPaidEventListener");
        // queryLocalInterface finds a same-process object registered under this descriptor. If
        // there is none, or it is not a PaidEventListener, calls go through a new
        // PaidEventBinderProxy.
        return iInterfaceQueryLocalInterface instanceof PaidEventListener ? (PaidEventListener) iInterfaceQueryLocalInterface : new PaidEventBinderProxy(iBinder);
    }

    @Override
    public final boolean b() {
        return true;
    }

    public PaidEventListenerStub() {
        super("com.google.android.gms.ads.internal.client.IOnPaidEventListener");
    }

    @Override // com.google.android.gms.internal.ads.d6
    public final boolean A3(int code, Parcel data, Parcel reply) {
        // Codes other than 1 and 2 return false, which Binder treats as an unknown transaction.
        if (code != 1) {
            if (code != 2) {
                return false;
            }
            // Code 2 reads nothing from data; it replies with a no-exception marker followed by
            // the int 1.
            reply.writeNoException();
            ClassLoader classLoader = e6.a;
            reply.writeInt(1);
            return true;
        }
        // the paid event is read but not dispatched
        PaidEvent paidEvent = (PaidEvent) e6.a(data, PaidEvent.CREATOR);
        e6.b(data);
        reply.writeNoException();
        return true;
    }
}
