package app.carinfo

import kotlin.coroutines.Continuation

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun ServiceModeViewModel2.ClearCoroutine() {
    // LoadItemsJob runs on IO, keeping this work off the caller's thread.
    withContext(Dispatchers.IO) {
        (LoadItemsJob(this@ClearCoroutine, null) as Function2<Any?, Any?, Any?>).invoke(this, null)
    }
}

/** The block that launches ClearCoroutine on a view model, in the form its callers build it. */
internal class ClearCoroutine(private val viewModel: ServiceModeViewModel2, completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = viewModel.ClearCoroutine()
}
