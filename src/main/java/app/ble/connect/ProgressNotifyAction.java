/*
 * Reports progress to the manager's progressListener as (device, position, total), and skips the
 * call when no listener is set. The position is index + 1, and the total is the size of deviceList
 * read when the action runs, or 0 if the list is null. invoke runs a create copy's body straight
 * away.
 */
package app.ble.connect;

import kotlinx.coroutines.CoroutineScope;
import app.collections.Unit;
import kotlin.coroutines.Continuation;
import s4.SuspendLambda;
import serviceMode.model.DBModule;
import app.diagnostic.callback.Function2;
import app.diagnostic.callback.Function3;

import java.util.List;

/**
 * Reports the current device with its 1-based position and the size of the device list.
 */
public final class ProgressNotifyAction extends SuspendLambda implements Function2 {

    public final ObdConnectionManager manager;
    public final DBModule      device;
    /**
     * The 0-based index from the restart loop in ConnectionLoop.
     */
    public final int                 index;

    public ProgressNotifyAction(ObdConnectionManager manager, DBModule device, int index,
                                Continuation continuation) {
        super(2, continuation);
        this.manager = manager;
        this.device      = device;
        this.index       = index;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        m4.a_2.d(obj);

        kotlin.jvm.functions.Function3 listener = this.manager.progressListener;
        if (listener != null) {
            // For example, the first of 3 devices arrives with index 0 and is reported as (device,
            // 1, 3).
            Integer indexBoxed = new Integer(this.index + 1);
            List<?> deviceList = this.manager.deviceList;
            // deviceList is read now, not when the action was built, so a list replaced in the
            // meantime changes the total.
            Integer sizeBoxed = new Integer(deviceList != null ? deviceList.size() : 0);
            listener.invoke(this.device, indexBoxed, sizeBoxed);
        }

        return Unit.INSTANCE;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new ProgressNotifyAction(this.manager, this.device, this.index, continuation);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Object p_1 = p1;
        Object p_2 = p2;
        ProgressNotifyAction action = (ProgressNotifyAction) this.create((CoroutineScope) p_1, (Continuation) p_2);
        Object result = Unit.INSTANCE;
        action.invokeSuspend(result);
        return Unit.INSTANCE;
    }
}
