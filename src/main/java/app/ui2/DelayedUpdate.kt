package app.ui2

import D3.BackNavigationEvent
import D3.DtcViewModel
import belvafen.sdprog.activities.ServiceModeActivity
import kotlinx.coroutines.delay

suspend fun ServiceModeActivity.delayedUpdate() {
    // If the calling coroutine is cancelled during this wait, the event is never posted.
    delay(100L)
    (viewModel.value as DtcViewModel).postEvent(BackNavigationEvent)

}
