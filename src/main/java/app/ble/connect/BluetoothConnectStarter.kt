/*
 * Starts a connection attempt. It saves the callback on the manager, posts a search state to the
 * main thread and runs the connect job on the IO dispatcher. Only if the job left running set does
 * it store a new manager job built with a ConnectionLoop.
 */
package app.ble.connect

import android.bluetooth.BluetoothDevice
import app.api.ConnectionType
import J4.H_2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class BluetoothConnectStarter(
    private val onStateChanged: (Any?) -> Unit,
    private val connectionState: ObdConnectionManager,
    private val connectionType: ConnectionType,
    private val device: BluetoothDevice?
) {
    suspend fun start() {
        connectionState.stateHolder = onStateChanged

        // Dispatchers.Main
        MainScope().launch { SearchStateAction(onStateChanged, null).invokeSuspend(Unit) }

        // Job Execution in Dispatchers.IO
        withContext(Dispatchers.IO) {
            val job = BluetoothConnectJob(onStateChanged, connectionState, connectionType, device)
            // withContext suspends until execute finishes, so the running check below sees the
            // job's final result.
            job.execute()
        }
        
        // Start Manager
        if (connectionState.running) {
            connectionState.job = H_2.q(connectionState, null, ConnectionLoop(connectionState, null), 3)
        }
    }
}
