package app.listener

import app.ble.connect.ObdConnectionManager

/**
 * Result of a service-mode BLE connect. counter is the flag BluetoothConnectJob waits on: -1
 * while pending, 1 once GATT is ready (StateRunnable), 0 when the scan or connect failed or the
 * link dropped, in which case the manager is disconnected too.
 */
class ConnectionListener(@JvmField val counter: IntArray, @JvmField val manager: ObdConnectionManager) {

    /** A scan (0) or connect (1) timeout reported by BleConnection; status is -1. */
    fun onConnectionStateChange(step: Int, status: Int) {
        counter[0] = 0
        manager.disconnect()
    }
}
