package app.chart

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

internal suspend fun ModeSelectionFragment.checkConnection() {
    val dvm = viewModelC.value as app.carinfo.DeviceViewModel
    // OBD mode starts on the version check's answer (MultiActionLambda kind 12): a newer
    // database is fetched and imported first; when the host does not answer, the database found
    // here starts it.
    databasePresent = dvm.loadSettings() == true
    selectedMode = AppMode.OBD
    (viewModelD.value as app.carinfo.ServiceModeViewModel2).loadInitialData()
}

/** A suspend block as the Java callers hand it to launch (a Function2 of scope and continuation). */
@Suppress("UNCHECKED_CAST")
internal fun suspendLambda(block: suspend CoroutineScope.() -> Unit) =
    block as Function2<CoroutineScope, Continuation<Unit>, Any?>

/** The OBD-mode check as the mode button launches it; completion is unused. */
class ConnectionCheckCoroutine(fragment: ModeSelectionFragment, completion: Continuation<*>?) :
    Function2<CoroutineScope, Continuation<Unit>, Any?> by suspendLambda({ fragment.checkConnection() })
