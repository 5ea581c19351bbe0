/*
 * Opens a Bluetooth link of the requested type and reports the result through state actions posted
 * on the main thread. The new connection is stored on the shared manager. Classic Bluetooth
 * connects straight to the given device. BLE starts a scan and polls a flag that the connection
 * listener sets. The manager's running field ends up true only on success, and the starter reads
 * it after execute returns.
 */
package app.ble.connect

import android.bluetooth.BluetoothDevice
import app.api.ConnectionType
import app.ble.BaseConnection
import app.ble.BleConnection
import app.ble.RfcommConnection
import app.listener.ConnectionListener
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

internal class BluetoothConnectJob(
    private val onStateChanged: (Any?) -> Unit,
    private val connectionState: ObdConnectionManager,
    private val connectionType: ConnectionType,
    private val device: BluetoothDevice?
) {
    
    suspend fun execute() {
        // Waits half a second before any connection object is created.
        delay(500)
        
        // Initialize
        val bluetoothConnection: BaseConnection? = when (connectionType) {
            ConnectionType.BLUETOOTH -> RfcommConnection(connectionState.appContext, connectionState.logManager)
            ConnectionType.BLE -> BleConnection(connectionState.appContext, connectionState.logManager)
            else -> null
        }
        // The session is replaced even when it is null for other connection types, and running is
        // cleared so a success from an earlier attempt does not carry over.
        connectionState.linkSession = bluetoothConnection
        connectionState.running = false // Reset

        if (connectionType == ConnectionType.BLUETOOTH) {
            if (device != null) {
                try {
                    // The nullable cast yields null rather than throwing when no connection was
                    // built.
                    val rfcomm = bluetoothConnection as RfcommConnection?
                    if (rfcomm != null && rfcomm.connectRfcommDevice(device)) {
                        connectionState.running = true
                        MainScope().launch {
                            ConnectedStateAction(onStateChanged, null).invokeSuspend(Unit)
                        }
                        return
                    }
                    // Failed connect
                    MainScope().launch { ErrorStateRetryAction(onStateChanged, null).invokeSuspend(Unit) }
                    // A failed connect reports a retryable error and then stops the RFCOMM
                    // connection.
                    rfcomm?.stopAll()
                } catch (e: Exception) {
                    MainScope().launch { ErrorStateRetryAction(onStateChanged, null).invokeSuspend(Unit) }
                }
            } else {
                // With no device there is nothing to connect to, so this reports a failure instead
                // of a retry.
                MainScope().launch { ErrorStateFailAction(onStateChanged, null).invokeSuspend(Unit) }
            }
        } else if (connectionType == ConnectionType.BLE) {
            // -1 while pending, 1 once connected
            val flag = intArrayOf(-1)
            val ble = bluetoothConnection as BleConnection?
            ble?.connectionListener = ConnectionListener(flag, connectionState)
            ble?.scanLeDevice(true)
            
            // The budget is 10000 ms in 5 ms steps, so the flag is checked at most 2000 times, and
            // the loop exits as soon as the listener moves it off -1.
            var timer = 10000
            val sleepInterval = 5
            while (flag[0] == -1 && timer > 0) {
                delay(sleepInterval.toLong())
                timer -= sleepInterval
            }
            
            // Any value other than 1 counts as failure, including -1 left over when the timer runs
            // out.
            val success = flag[0] == 1
            connectionState.running = success
            if (success) {
                MainScope().launch { ConnectedStateUpdateAction(onStateChanged, null).invokeSuspend(Unit) }
            } else {
                MainScope().launch { ErrorStateSyncAction(onStateChanged, null).invokeSuspend(Unit) }
                ble?.stopAll()
            }
        }
    }
}
