/*
 * Adapts F_2 to MeasurementService, passing the binder, string and int to F_2's constructor
 * unchanged.
 */
package service;

import android.os.IBinder;

import com.google.android.gms.internal.measurement.F_2;

public final class MeasurementServiceProxy extends F_2 implements MeasurementService {
    public MeasurementServiceProxy(IBinder iBinder, String str, int i) {
        super(iBinder, str, i);
    }
}
