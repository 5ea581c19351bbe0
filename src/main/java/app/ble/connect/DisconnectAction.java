/*
 * Reports DISCONNECTED through the manager's stateHolder. The holder is read when the action runs,
 * not when it is built, and the action does nothing if the holder is null. invoke runs the body of
 * a create copy at once.
 */
package app.ble.connect;

import kotlinx.coroutines.CoroutineScope;
import app.collections.Unit;
import kotlin.coroutines.Continuation;
import s4.SuspendLambda;
import kotlin.jvm.functions.Function1;
import app.diagnostic.callback.Function2;

/**
 * Sets the connection state to DISCONNECTED.
 */
public final class DisconnectAction extends SuspendLambda implements Function2 {

    /**
     * disconnect builds this action before it clears running and closes the session.
     */
    public final ObdConnectionManager manager;

    public DisconnectAction(ObdConnectionManager manager, Continuation continuation) {
        super(2, continuation);
        this.manager = manager;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        m4.a_2.d(obj);
        Function1 ch = this.manager.stateHolder;
        if (ch != null) {
            ch.invoke(ConnectionState.DISCONNECTED);
        }

        return Unit.INSTANCE;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new DisconnectAction(this.manager, continuation);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Object p_1 = p1;
        Object p_2 = p2;
        // p1 must be a CoroutineScope, or the cast throws.
        DisconnectAction action = (DisconnectAction)this.create((CoroutineScope) p_1, (Continuation) p_2);
        Object result = Unit.INSTANCE;
        action.invokeSuspend(result);
        return Unit.INSTANCE;
    }
}
