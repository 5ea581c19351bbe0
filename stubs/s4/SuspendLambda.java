package s4;

import kotlin.coroutines.Continuation;

/**
 * Stand-in for kotlin.coroutines.jvm.internal.SuspendLambda under a renamed package: the base of
 * the hand-expanded suspend lambdas (create, invokeSuspend); kotlinx.coroutines starts them as real ones.
 */
public abstract class SuspendLambda extends kotlin.coroutines.jvm.internal.SuspendLambda {
    public SuspendLambda(int arity) {
        super(arity);
    }

    public SuspendLambda(int arity, Continuation completion) {
        super(arity, completion);
    }

    /** State-machine form: a continuation of a suspend function, not a lambda. */
    public SuspendLambda(Continuation completion) {
        super(1, completion);
    }
}
