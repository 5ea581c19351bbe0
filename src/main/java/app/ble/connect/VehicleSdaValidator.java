/*
 * Decides which failure code to report for a connection, based on the scanner type and the linked
 * car. On a CanUdsProtocol scanner whose linked DBCar does not have module type "opel", it reports
 * ERROR_NO_SDA3; every other case reports plain ERROR. Both reports go to the session's
 * errorCallback, carry null as the second argument, and are skipped when that callback is null.
 */
package app.ble.connect;

import app.collections.ResultUtil;
import app.collections.Unit;
import app.diagnostic.callback.Callback;
import app.obd.CanUdsProtocol;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.CoroutineScope;
import kotlin.jvm.internal.Intrinsics;
import serviceMode.model.DBCar;
import suspending.ContinuationImpl;

public final class VehicleSdaValidator extends ContinuationImpl implements Callback {
    public final ObdConnectionManager session;

    public VehicleSdaValidator(final ObdConnectionManager session, Continuation continuation) {
        super(2, continuation);
        this.session = session;
    }

    @Override
    public final Object accept(Object coroutineScope, Object continuation) {
        VehicleSdaValidator validator = (VehicleSdaValidator) create((CoroutineScope) coroutineScope, (Continuation) continuation);
        Unit unit = Unit.instance;
        validator.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new VehicleSdaValidator(this.session, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultUtil.throwOnFailure(obj);
        ObdConnectionManager owner;
        // On a CAN UDS connection, any car other than "opel" is reported as missing SDA3
        if (this.session.scanner instanceof CanUdsProtocol) {
            DBCar car = this.session.linkProcessor;
            // A missing car gives a null module type, which areEqual treats as unequal to "opel",
            // so it also yields ERROR_NO_SDA3.
            String moduleType = car != null ? car.moduleType : null;
            owner = this.session;
            if (!Intrinsics.areEqual(moduleType, "opel")) {
                // Clearing car makes the ERROR_NO_SDA3 report carry null rather than the car.
                car = null;
                kotlin.jvm.functions.Function2 callback = owner.errorCallback;
                if (callback != null) {
                    callback.invoke(ConnectionResultCode.ERROR_NO_SDA3, car);
                }

                return Unit.instance;
            }
        }

        // Reached for scanners other than CanUdsProtocol, and for "opel" cars on CanUdsProtocol
        // alike.
        owner = this.session;
        kotlin.jvm.functions.Function2 callback = owner.errorCallback;
        if (callback != null) {
            callback.invoke(ConnectionResultCode.ERROR, (Object) null);
        }

        return Unit.instance;
    }
}
