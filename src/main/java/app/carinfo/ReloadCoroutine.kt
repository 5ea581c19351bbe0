package app.carinfo

import kotlin.coroutines.Continuation

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun ServiceModeViewModel2.ReloadCoroutine() {
    // LoadCarsJob runs on IO, and the caller suspends until it completes.
    withContext(Dispatchers.IO) {
        (LoadCarsJob(this@ReloadCoroutine, null) as Function2<Any?, Any?, Any?>).invoke(this, null)
    }
}

/** The block that launches ReloadCoroutine on a view model, in the form its callers build it. */
internal class ReloadCoroutine(private val viewModel: ServiceModeViewModel2, completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = viewModel.ReloadCoroutine()
}
