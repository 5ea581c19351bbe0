/*
 * Reports SUCCESS to the manager's resultCallback together with the scanner's responses list, and
 * skips the call when no callback is set. ConnectionLoop schedules one of these per pendingList
 * entry. invoke runs the body of a create copy at once.
 */
package app.ble.connect;

import kotlinx.coroutines.CoroutineScope;
import app.collections.Unit;
import kotlin.coroutines.Continuation;
import s4.SuspendLambda;
import app.diagnostic.callback.Function2;

/**
 * Calls the resultCallback with SUCCESS and the scanner's response list.
 */
public final class SuccessListCallbackAction extends SuspendLambda implements Function2 {

    public final ObdConnectionManager manager;

    public SuccessListCallbackAction(ObdConnectionManager manager, Continuation continuation) {
        super(2, continuation);
        this.manager = manager;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        m4.a_2.d(obj);

        ObdConnectionManager manager = this.manager;
        kotlin.jvm.functions.Function2 callback = manager.resultCallback;
        if (callback != null) {
           // This passes the responses list object as it is when the action runs, not a snapshot
           // taken at scheduling time, so callbacks for several entries may receive the same list.
           callback.invoke(ConnectionResultCode.SUCCESS, manager.scanner.responses);
        }

        return Unit.INSTANCE;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new SuccessListCallbackAction(this.manager, continuation);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Object p_1 = p1;
        Object p_2 = p2;
        SuccessListCallbackAction action = (SuccessListCallbackAction) this.create((CoroutineScope) p_1, (Continuation) p_2);
        Object result = Unit.INSTANCE;
        action.invokeSuspend(result);
        return Unit.INSTANCE;
    }
}
