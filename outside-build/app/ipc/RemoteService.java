/*
 * Marker interface that the binder proxy and stub types both implement.
 */
package app.ipc;

import android.os.IInterface;

public interface RemoteService extends IInterface {
}
