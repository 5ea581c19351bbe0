package app.chart

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

internal suspend fun ModeSelectionFragment.checkService() {
    val dvm = viewModelC.value as app.carinfo.DeviceViewModel
    // service mode starts on the version check's answer (MultiActionLambda kind 12): a newer
    // database is fetched and imported first; when the host does not answer, the database found
    // here starts it.
    databasePresent = dvm.loadSettings() == true
    selectedMode = AppMode.SERVICE
    (viewModelD.value as app.carinfo.ServiceModeViewModel2).loadInitialData()
}

/** The service-mode check as the mode button launches it; completion is unused. */
class ServiceCheckCoroutine(fragment: ModeSelectionFragment, completion: Continuation<*>?) :
    Function2<CoroutineScope, Continuation<Unit>, Any?> by suspendLambda({ fragment.checkService() })
