package app.carinfo

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun ServiceModeViewModel2.SyncCoroutine() {
    // LoadDriverEnginesJob runs on IO, and the caller resumes only afterwards.
    withContext(Dispatchers.IO) {
        LoadDriverEnginesJob()
    }
}
