/*
 * Reports ERROR with a null payload to the manager's resultCallback, which is read when the action
 * runs and skipped when null. ConnectionLoop schedules this after a DPF queue reply while the
 * scanner is connected and hasError is set. invoke runs a create copy's body at once.
 */
package app.ble.connect;

import kotlinx.coroutines.CoroutineScope;
import app.collections.Unit;
import kotlin.coroutines.Continuation;
import s4.SuspendLambda;
import app.diagnostic.callback.Function2;

/**
 * Calls the resultCallback with ERROR and a null payload.
 */
public final class ErrorCallbackAction extends SuspendLambda implements Function2 {

    /**
     * This is the same manager the scheduling loop uses, so the callback seen is whichever one is
     * set at run time.
     */
    public final ObdConnectionManager manager;

    public ErrorCallbackAction(ObdConnectionManager manager, Continuation continuation) {
        super(2, continuation);
        this.manager = manager;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        m4.a_2.d(obj);

        kotlin.jvm.functions.Function2 callback = this.manager.resultCallback;
        if (callback != null) {
           callback.invoke(ConnectionResultCode.ERROR, null);
        }

        return Unit.INSTANCE;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new ErrorCallbackAction(this.manager, continuation);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Object p_1 = p1;
        Object p_2 = p2;
        ErrorCallbackAction action = (ErrorCallbackAction) this.create((CoroutineScope) p_1, (Continuation) p_2);
        Object result = Unit.INSTANCE;
        action.invokeSuspend(result);
        return Unit.INSTANCE;
    }
}
