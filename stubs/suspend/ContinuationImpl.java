package suspend;

import kotlin.coroutines.Continuation;

/**
 * Stand-in for kotlin.coroutines.jvm.internal.SuspendLambda / ContinuationImpl under a renamed
 * name: the base of the hand-expanded suspend lambdas and state machines; see s4.SuspendLambda.
 */
public abstract class ContinuationImpl extends s4.SuspendLambda {
    public ContinuationImpl(int arity, Continuation completion) {
        super(arity, completion);
    }

    public ContinuationImpl(Continuation completion) {
        super(completion);
    }
}
