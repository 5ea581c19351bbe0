package J4;

import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;

/**
 * Stand-in for the R8-merged kotlinx.coroutines facade: q = launch (null context = none added),
 * c = MainScope, d = SupervisorJob. Each hands on to the real kotlinx.coroutines.
 */
public final class H_2 {
    private H_2() {
    }

    public static i0_2 q(CoroutineScope scope, CoroutineContext context, Function2 block, int defaultsMask) {
        return new i0_2(kotlinx.coroutines.BuildersKt.launch(scope,
                context == null ? EmptyCoroutineContext.INSTANCE : context, CoroutineStart.DEFAULT, block));
    }

    public static CoroutineScope c() {
        return kotlinx.coroutines.CoroutineScopeKt.MainScope();
    }

    public static y0_2 d() {
        return new y0_2(null);
    }
}
