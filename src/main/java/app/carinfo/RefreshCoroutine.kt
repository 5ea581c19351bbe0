package app.carinfo

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun ServiceModeViewModel2.RefreshCoroutine() {
    // DtcResetCoroutine runs on IO while the caller suspends until it finishes.
    withContext(Dispatchers.IO) {
        DtcResetCoroutine()
    }
}
