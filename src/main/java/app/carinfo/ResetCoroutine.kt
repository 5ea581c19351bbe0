package app.carinfo

import kotlin.coroutines.Continuation

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun ServiceModeViewModel2.ResetCoroutine() {
    // loadState receives null on the caller's context, before the IO work starts.
    loadState.f(null)
    withContext(Dispatchers.IO) {
        (VersionChecker(this@ResetCoroutine, null) as Function2<Any?, Any?, Any?>).invoke(this, null)
    }
}

/** The block that launches ResetCoroutine on a view model, in the form its callers build it. */
internal class ResetCoroutine(private val viewModel: ServiceModeViewModel2, completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = viewModel.ResetCoroutine()
}
