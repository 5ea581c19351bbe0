package app.carinfo

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun ServiceModeViewModel2.ClearCoroutine() {
    // LoadItemsJob runs on IO, keeping this work off the caller's thread.
    withContext(Dispatchers.IO) {
        LoadItemsJob()
    }
}
