/*
 * Runs ApiInitCoroutine through withContext with the context held in P_2.c, suspending the caller
 * until the key fetch finishes there.
 */
package belvafen.sdprog.init

import J4.P_2
import belvafen.sdprog.SDPROGApplication
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext

class ApiInitDispatcher(
    private val application: SDPROGApplication,
) : suspend (CoroutineScope) -> Unit {

    // Runs the API manager initialization on another dispatcher
    override suspend fun invoke(scope: CoroutineScope) {
        val dispatcher = P_2.c
        val coroutine = ApiInitCoroutine(application)

        withContext(dispatcher, coroutine)
    }

}
