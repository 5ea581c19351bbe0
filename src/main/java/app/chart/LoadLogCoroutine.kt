package app.chart

import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun ModeSelectionFragment.loadLog(append: Boolean, file: File?, rowId: Int, mode: AppMode) {
    // the import runs on the IO dispatcher, and the caller is suspended until it finishes.
    withContext(Dispatchers.IO) {
        importDatabase(this@loadLog, append, file, rowId, mode)
    }
}
