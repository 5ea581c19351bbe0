/*
 * Client-side proxy for a second remote measurement interface with two calls: registerSource (code
 * 2) and registerTrigger (code 3). Both write a handler, path, flag and a second handler, in that
 * order, into the parcel from B() and pass it to A. Each returns the binder from the reply as an
 * IResultCallback after recycling the reply.
 */
package app.measurement.ipc;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.internal.measurement.F_2;

import service.IContextWrapper;
import service.IResultCallback;

import parcels.ParcelUtils;

public final class MeasurementServiceProxyV2 extends F_2 {
    public final IResultCallback registerSource(IContextWrapper handler, String path, int flag, IContextWrapper handler2) throws RemoteException {
        Parcel p = B();
        ParcelUtils.writeStrongInterface(p, handler);
        p.writeString(path);
        p.writeInt(flag);
        // handler2 follows the flag, so the remote side reads four values in this order.
        ParcelUtils.writeStrongInterface(p, handler2);
        Parcel r = A(p, 2);
        IResultCallback result = IContextWrapper.asInterface(r.readStrongBinder());
        r.recycle();
        return result;
    }

    public final IResultCallback registerTrigger(IContextWrapper handler, String path, int flag, IContextWrapper handler2) throws RemoteException {
        Parcel p = B();
        ParcelUtils.writeStrongInterface(p, handler);
        p.writeString(path);
        p.writeInt(flag);
        ParcelUtils.writeStrongInterface(p, handler2);
        Parcel r = A(p, 3);
        IResultCallback result = IContextWrapper.asInterface(r.readStrongBinder());
        r.recycle();
        return result;
    }

    public MeasurementServiceProxyV2(IBinder binder, String method, int version) {
        super(binder, method, version);
    }
}
