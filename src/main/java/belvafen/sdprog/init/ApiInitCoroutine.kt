/*
 * A suspend function value that makes the application's component fetch the decrypt key; the scope
 * is unused.
 */
package belvafen.sdprog.init

import belvafen.sdprog.SDPROGApplication
import kotlinx.coroutines.CoroutineScope

class ApiInitCoroutine(
    private val application: SDPROGApplication,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        application.appComponent.fetchDecryptKey()
    }
}
