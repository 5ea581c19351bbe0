package app.carinfo

import kotlin.coroutines.Continuation

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun ServiceModeViewModel2.ProbeCoroutine() {
    // LoadModuleGroupsCoroutine runs on IO before this function returns.
    withContext(Dispatchers.IO) {
        (LoadModuleGroupsCoroutine(this@ProbeCoroutine, null) as Function2<Any?, Any?, Any?>).invoke(this, null)
    }
}

/** The block that launches ProbeCoroutine on a view model, in the form its callers build it. */
internal class ProbeCoroutine(private val viewModel: ServiceModeViewModel2, completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = viewModel.ProbeCoroutine()
}
