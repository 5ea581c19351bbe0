package device.bluetooth

/**
 * Posted by BleConnection and GattCallback. Kind 0: the 20 s connect timeout; kind 1: the 15 s
 * scan timeout; kind 2: posted 500 ms after service discovery, when the adapter is ready. The
 * outcome goes to the connection's onConnectionResult.
 */
class ConnectTimeout(val connection: BleConnection, val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            2 -> {
                connection.connected = true
                connection.log("BLE", "ready")
                connection.onConnectionResult?.invoke(true)
            }
            1 -> {
                connection.stopScan()
                if (!connection.connected && connection.gatt == null) {
                    connection.log("BLE", "scan timeout")
                    connection.onConnectionResult?.invoke(false)
                }
            }
            else -> {
                if (!connection.connected) {
                    connection.log("BLE", "connect timeout")
                    connection.closeConnection()
                    connection.onConnectionResult?.invoke(false)
                }
            }
        }
    }
}
