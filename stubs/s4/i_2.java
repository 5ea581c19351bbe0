/*
 * Subclasses supply g and k; create, invokeSuspend are final.
 */
package s4;

import kotlin.coroutines.Continuation;

/** Stand-in for the R8 name of SuspendLambda: g = create, k = invokeSuspend. */
public abstract class i_2 extends SuspendLambda {
    public i_2(int arity, Continuation completion) {
        super(arity, completion);
    }

    public abstract Continuation g(Object value, Continuation completion);

    public abstract Object k(Object result);

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return g(value, completion);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        return k(result);
    }
}
