/*
 * Runs the database import on the IO dispatcher and wraps that run as a launchable suspend block.
 * loadLog builds a DatabaseImportCoroutine from its arguments and invokes it with the current
 * scope and a null continuation. LoadLogCoroutine hands loadLog to suspendLambda.
 */
package app.chart

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun ModeSelectionFragment.loadLog(append: Boolean, file: File?, rowId: Int, mode: AppMode?) {
    // withContext moves the import off the caller's thread and suspends until the block returns.
    withContext(Dispatchers.IO) {
        (DatabaseImportCoroutine(this@loadLog, append, file, rowId, mode, null) as Function2<Any?, Any?, Any?>).invoke(this, null)
    }
}

/** The database import as the download callback launches it; completion is unused. */
class LoadLogCoroutine(
    fragment: ModeSelectionFragment, append: Boolean, file: File?, rowId: Int, mode: AppMode?, completion: Continuation<*>?
) : Function2<CoroutineScope, Continuation<Unit>, Any?> by suspendLambda({ fragment.loadLog(append, file, rowId, mode) })
