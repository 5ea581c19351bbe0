package app.carinfo

import kotlin.coroutines.Continuation

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun ServiceModeViewModel2.SyncCoroutine() {
    // LoadDriverEnginesJob runs on IO, and the caller resumes only afterwards.
    withContext(Dispatchers.IO) {
        (LoadDriverEnginesJob(this@SyncCoroutine, null) as Function2<Any?, Any?, Any?>).invoke(this, null)
    }
}

/** The block that launches SyncCoroutine on a view model, in the form its callers build it. */
internal class SyncCoroutine(private val viewModel: ServiceModeViewModel2, completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = viewModel.SyncCoroutine()
}
