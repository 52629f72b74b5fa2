/*
 * Abstract Binder base for the service side, with zero as its transaction code base.
 */
package app.ipc;

import android.os.Binder;
import android.os.IInterface;

public abstract class RemoteStub extends Binder implements RemoteService, IInterface {
    public static final int transactionBase = 0;
}
