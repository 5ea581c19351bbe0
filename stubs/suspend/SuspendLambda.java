package suspend;

import kotlin.coroutines.Continuation;

/**
 * Stand-in for kotlin.coroutines.jvm.internal.SuspendLambda / ContinuationImpl under a renamed
 * name: the base of the hand-expanded suspend lambdas and state machines; see s4.SuspendLambda.
 */
public abstract class SuspendLambda extends s4.SuspendLambda {
    public SuspendLambda(int arity, Continuation completion) {
        super(arity, completion);
    }

    public SuspendLambda(Continuation completion) {
        super(completion);
    }
}
