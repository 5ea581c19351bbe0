/*
 * Client-side proxy for a remote measurement service. Each method writes its arguments in a fixed
 * order into the parcel from B() and passes it to A with its own code: 2, 4, 7 or 8. It then turns
 * the binder read from the reply into an IResultCallback and recycles the reply. The order and
 * types of the writes form the call's layout, so the remote side must read them back the same way.
 */
package app.measurement.ipc;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.internal.measurement.F_2;

import service.IContextWrapper;
import service.IResultCallback;

import parcels.ParcelUtils;

public final class MeasurementServiceProxy extends F_2 {
    public final IResultCallback getAppInstanceId(IContextWrapper handler, String path, int flag) throws RemoteException {
        Parcel p = B();
        // The handler goes first, as a binder, followed by path and flag.
        ParcelUtils.writeStrongInterface(p, handler);
        p.writeString(path);
        p.writeInt(flag);
        Parcel r = A(p, 2);
        IResultCallback result = IContextWrapper.asInterface(r.readStrongBinder());
        // The reply is recycled only after the binder has been read out of it.
        r.recycle();
        return result;
    }

    public final IResultCallback registerWebSource(IContextWrapper handler, String path, int flag, IContextWrapper handler2) throws RemoteException {
        Parcel p = B();
        ParcelUtils.writeStrongInterface(p, handler);
        p.writeString(path);
        p.writeInt(flag);
        ParcelUtils.writeStrongInterface(p, handler2);
        Parcel r = A(p, 8);
        IResultCallback result = IContextWrapper.asInterface(r.readStrongBinder());
        r.recycle();
        return result;
    }

    public final IResultCallback getVersion(IContextWrapper handler, String path, int flag) throws RemoteException {
        Parcel p = B();
        ParcelUtils.writeStrongInterface(p, handler);
        p.writeString(path);
        p.writeInt(flag);
        Parcel r = A(p, 4);
        IResultCallback result = IContextWrapper.asInterface(r.readStrongBinder());
        r.recycle();
        return result;
    }

    public final IResultCallback insertRecord(IContextWrapper handler, String path, boolean flag, long timestamp) throws RemoteException {
        Parcel p = B();
        ParcelUtils.writeStrongInterface(p, handler);
        p.writeString(path);
        // The flag travels as an int: 1 for true, 0 for false.
        p.writeInt(flag ? 1 : 0);
        p.writeLong(timestamp);
        Parcel r = A(p, 7);
        IResultCallback result = IContextWrapper.asInterface(r.readStrongBinder());
        r.recycle();
        return result;
    }

    public MeasurementServiceProxy(IBinder binder, String method, int version) {
        super(binder, method, version);
    }
}
