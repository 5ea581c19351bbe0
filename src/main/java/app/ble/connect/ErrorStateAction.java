/*
 * Pushes ConnectionState.ERROR into a captured Function1. invoke builds a copy through create and
 * runs its invokeSuspend at once, then returns Unit.
 */
package app.ble.connect;

import kotlinx.coroutines.CoroutineScope;
import app.collections.Unit;
import kotlin.coroutines.Continuation;
import s4.SuspendLambda;
import kotlin.jvm.functions.Function1;
import app.diagnostic.callback.Function2;

/**
 * Sets the connection state to ERROR.
 */
public final class ErrorStateAction extends SuspendLambda implements Function2 {

    /**
     * This is used without a null check, so it must be non-null. create carries the same Function1
     * into every copy.
     */
    public final Function1 stateHolder;

    public ErrorStateAction(Function1 stateHolder, Continuation continuation) {
        super(2, continuation);
        this.stateHolder = stateHolder;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        m4.a_2.d(obj);
        this.stateHolder.invoke(ConnectionState.ERROR);
        return Unit.INSTANCE;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new ErrorStateAction(this.stateHolder, continuation);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Object p_1 = p1;
        Object p_2 = p2;
        // Fails with ClassCastException unless p1 is a CoroutineScope and p2 a Continuation.
        ErrorStateAction action = (ErrorStateAction) this.create((CoroutineScope) p_1, (Continuation) p_2);
        Object result = Unit.INSTANCE;
        action.invokeSuspend(result);
        return Unit.INSTANCE;
    }
}
