/*
 * launch and async ignore defaultsMask and always use CoroutineStart.DEFAULT.
 */
package coroutines;

import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Deferred;
import kotlinx.coroutines.Job;

/**
 * Stand-in for kotlinx.coroutines BuildersKt / CoroutineScopeKt under readable names: launch and
 * async (null context = none added), scope = CoroutineScope(context), newScope/createScope = MainScope.
 */
public class Coroutines {
    protected Coroutines() {
    }

    private static CoroutineContext orEmpty(CoroutineContext context) {
        return context == null ? EmptyCoroutineContext.INSTANCE : context;
    }

    public static Job launch(CoroutineScope scope, CoroutineContext context, Function2 block, int defaultsMask) {
        return kotlinx.coroutines.BuildersKt.launch(scope, orEmpty(context), CoroutineStart.DEFAULT, block);
    }

    public static Job launch$default(CoroutineScope scope, CoroutineContext context, Function2 block, int defaultsMask) {
        return launch(scope, context, block, defaultsMask);
    }

    public static Deferred async(CoroutineScope scope, CoroutineContext context, Function2 block, int defaultsMask) {
        return kotlinx.coroutines.BuildersKt.async(scope, orEmpty(context), CoroutineStart.DEFAULT, block);
    }

    public static CoroutineScope scope(CoroutineContext context) {
        return kotlinx.coroutines.CoroutineScopeKt.CoroutineScope(context);
    }

    public static CoroutineScope newScope() {
        return kotlinx.coroutines.CoroutineScopeKt.MainScope();
    }

    public static CoroutineScope createScope() {
        return newScope();
    }

    public static CoroutineScope getGlobalScope() {
        return kotlinx.coroutines.GlobalScope.INSTANCE;
    }

    /** Context of a new coroutine: the scope's context plus the given one. */
    public static CoroutineContext combineContexts(CoroutineContext scopeContext, CoroutineContext context, boolean isNewCoroutine) {
        // isNewCoroutine is ignored and no dispatcher is added, unlike kotlinx's
        // newCoroutineContext, which adds Dispatchers.Default when the result has none.
        return scopeContext.plus(context);
    }
}
