package app.chart

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

internal suspend fun ModeSelectionFragment.checkService() {
    val dvm = viewModelC.value as app.carinfo.DeviceViewModel
    // when settings load, service mode starts at once. Otherwise SERVICE is remembered as the mode
    // and initial data is loaded.
    if (dvm.loadSettings() == true) {
        startServiceMode()
    } else {
        selectedMode = AppMode.SERVICE
        (viewModelD.value as app.carinfo.ServiceModeViewModel2).loadInitialData()
    }
}

/** The service-mode check as the mode button launches it; completion is unused. */
class ServiceCheckCoroutine(fragment: ModeSelectionFragment, completion: Continuation<*>?) :
    Function2<CoroutineScope, Continuation<Unit>, Any?> by suspendLambda({ fragment.checkService() })
