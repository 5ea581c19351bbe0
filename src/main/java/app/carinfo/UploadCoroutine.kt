package app.carinfo

import kotlin.coroutines.Continuation

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun ServiceModeViewModel2.UploadCoroutine() {
    // LoadModulesCoroutine runs on IO, and the caller waits for it.
    withContext(Dispatchers.IO) {
        (LoadModulesCoroutine(this@UploadCoroutine, null) as Function2<Any?, Any?, Any?>).invoke(this, null)
    }
}

/** The block that launches UploadCoroutine on a view model, in the form its callers build it. */
internal class UploadCoroutine(private val viewModel: ServiceModeViewModel2, completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = viewModel.UploadCoroutine()
}
