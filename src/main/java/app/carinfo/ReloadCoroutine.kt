package app.carinfo

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun ServiceModeViewModel2.ReloadCoroutine() {
    // LoadCarsJob runs on IO, and the caller suspends until it completes.
    withContext(Dispatchers.IO) {
        LoadCarsJob()
    }
}
