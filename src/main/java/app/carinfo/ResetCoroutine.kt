package app.carinfo

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun ServiceModeViewModel2.ResetCoroutine() {
    // loadState receives null on the caller's context, before the IO work starts.
    loadState.f(null)
    withContext(Dispatchers.IO) {
        VersionChecker()
    }
}
