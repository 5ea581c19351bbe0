package J4;

import kotlin.coroutines.CoroutineContext;

/** Stand-in for the R8 name of kotlinx.coroutines.CoroutineScope: a = getCoroutineContext. */
public interface E_2 extends kotlinx.coroutines.CoroutineScope {
    CoroutineContext a();

    @Override
    default CoroutineContext getCoroutineContext() {
        return a();
    }
}
