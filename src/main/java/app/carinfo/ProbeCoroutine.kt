package app.carinfo

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun ServiceModeViewModel2.ProbeCoroutine() {
    // LoadModuleGroupsCoroutine runs on IO before this function returns.
    withContext(Dispatchers.IO) {
        LoadModuleGroupsCoroutine()
    }
}
