package app.carinfo

import kotlin.coroutines.Continuation

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun ServiceModeViewModel2.RefreshCoroutine() {
    // DtcResetCoroutine runs on IO while the caller suspends until it finishes.
    withContext(Dispatchers.IO) {
        (DtcResetCoroutine(this@RefreshCoroutine, null) as Function2<Any?, Any?, Any?>).invoke(this, null)
    }
}

/** The block that launches RefreshCoroutine on a view model, in the form its callers build it. */
internal class RefreshCoroutine(private val viewModel: ServiceModeViewModel2, completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = viewModel.RefreshCoroutine()
}
