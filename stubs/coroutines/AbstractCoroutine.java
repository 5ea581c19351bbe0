/*
 * Adds a start overload that unwraps SessionManager to its CoroutineStart.
 */
package coroutines;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;

/** Stand-in for kotlinx.coroutines.AbstractCoroutine under a renamed package; start also takes SessionManager. */
public abstract class AbstractCoroutine<T> extends kotlinx.coroutines.AbstractCoroutine<T> {
    public AbstractCoroutine(CoroutineContext parentContext, boolean initParentJob, boolean active) {
        super(parentContext, initParentJob, active);
    }

    public final void start(SessionManager start, Object receiver, Function2 block) {
        start(start.start, receiver, block);
    }
}
