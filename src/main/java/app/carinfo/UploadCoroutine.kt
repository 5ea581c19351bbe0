package app.carinfo

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun ServiceModeViewModel2.UploadCoroutine() {
    // LoadModulesCoroutine runs on IO, and the caller waits for it.
    withContext(Dispatchers.IO) {
        LoadModulesCoroutine()
    }
}
