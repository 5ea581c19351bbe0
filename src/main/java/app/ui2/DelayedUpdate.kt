/*
 * Waits 100 milliseconds, then posts BackNavigationEvent to the activity's DtcViewModel.
 */
package app.ui2

import app.carinfo.BackNavigationEvent
import app.carinfo.DtcViewModel
import belvafen.sdprog.activities.ServiceModeActivity
import kotlinx.coroutines.delay

suspend fun ServiceModeActivity.delayedUpdate() {
    delay(100L)
    (viewModel.value as DtcViewModel).postEvent(BackNavigationEvent)

}
