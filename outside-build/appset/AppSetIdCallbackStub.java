/*
 * Receives the remote service's reply to an app set ID request over Binder and completes the
 * PendingTask held by the TaskSource given at construction. The constructor registers the stub
 * under the callback interface descriptor. onTransact then reads an optional Status and an
 * optional AppSetInfoParcel from the parcel, in that order. It either sets the task's result or
 * its exception.
 */
package appset;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

import com.google.android.gms.common.api.Status;

import appsetid.AppSetIdInfo;
import appsetid.AppSetInfoParcel;
import gmsapi.ApiException;
import tasks.PendingTask;
import tasks.TaskSource;

public final class AppSetIdCallbackStub extends Binder implements IInterface {
    public final TaskSource callback;

    public AppSetIdCallbackStub(TaskSource taskSource) {
        this.callback = taskSource;
        attachInterface(this, "com.google.android.gms.appset.internal.IAppSetIdCallback");
    }

    @Override
    public final IBinder asBinder() {
        return this;
    }

    @Override
    public final boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        AppSetIdInfo info;
        // Codes above 16777215 are offered to Binder's own handling first. Codes at or below it
        // must carry this interface's descriptor, or enforceInterface throws.
        if (code > 16777215) {
            if (super.onTransact(code, data, reply, flags)) {
                return true;
            }
        } else {
            data.enforceInterface(getInterfaceDescriptor());
        }
        // Only code 1 carries a reply. Any other code returns false, telling Binder it was not
        // handled.
        if (code != 1) {
            return false;
        }
        Parcelable.Creator<Status> statusCreator = Status.CREATOR;
        int marker = ParcelHelper.marker;
        // Each object is preceded by an int flag: 0 means absent and yields null, otherwise the
        // object is unmarshalled with its CREATOR. The Status must be read before the info parcel
        // because that is their order in the data.
        Status status = data.readInt() == 0 ? null : statusCreator.createFromParcel(data);
        Parcelable.Creator<AppSetInfoParcel> infoCreator = AppSetInfoParcel.CREATOR;
        AppSetInfoParcel infoParcel = data.readInt() == 0 ? null : infoCreator.createFromParcel(data);
        if (infoParcel != null) {
            info = new AppSetIdInfo(infoParcel.id, infoParcel.scope);
        } else {
            info = null;
        }
        PendingTask task = this.callback.task;
        int statusCode = status.n;
        // A status n of 0 or less completes the task with info, which is null if no info parcel
        // was sent. A positive value fails the task with an ApiException wrapping the status.
        if (statusCode <= 0) {
            task.setResult(info);
            return true;
        }
        task.setException(new ApiException(status));
        return true;
    }
}
