/*
 * Turns the asynchronous USB reads into a blocking call. The serial manager's thread appends bytes
 * to a shared buffer under lock and wakes sendCommand. sendCommand writes the command and then
 * waits on the same lock until the reply ends, an error text arrives, the deadline passes or the
 * link drops.
 */
package connections

import android.content.Context
import android.usbserial.driver.UsbSerialPort
import android.usbserial.util.SerialInputOutputManager
import app.diag.FileLogger
import device.bluetooth.ObdConnection
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/**
 * Link to a USB serial OBD adapter. SDPROGService opens serialPort (38400 8N1) and submits
 * ioManager to executor; the data it reads arrives through ioListener and is collected here until
 * the '>' prompt ends a reply.
 */
class UsbConnection(val context: Context, logger: FileLogger) : ObdConnection(logger) {
    var serialPort: UsbSerialPort? = null
    var ioManager: SerialInputOutputManager? = null
    val executor: ExecutorService = Executors.newSingleThreadExecutor()
    private val reply = StringBuilder()
    private val lock = Object()

    val ioListener = object : SerialInputOutputManager.Listener {
        override fun onNewData(data: ByteArray) {
            synchronized(lock) {
                reply.append(String(data, Charsets.US_ASCII))
                lock.notifyAll()
            }
        }

        override fun onRunError(e: Exception) {
            log("USB", "run error $e")
            connected = false
        }
    }

    override fun sendCommand(cmd: String): String? {
        val port = serialPort ?: return null
        synchronized(lock) {
            // Clearing before writing starts each reply empty, so leftovers from an earlier
            // command are not returned.
            reply.setLength(0)
        }
        try {
            port.write(cmd.toByteArray(Charsets.US_ASCII), 1000)
        } catch (e: Exception) {
            log("COMMAND", e.message)
            // Three write failures in a row call handleFailure, and a successful write resets the
            // count.
            if (++failureCount >= 3) {
                handleFailure()
            }
            return null
        }
        failureCount = 0
        // trim lets "0100\r" match. SEARCHING extends the deadline once, to 15 s from the moment
        // it is seen.
        var deadline = System.currentTimeMillis() + if (cmd.trim() == "0100") 10000L else 5000L
        var searching = false
        synchronized(lock) {
            while (true) {
                val text = reply.toString().uppercase()
                if (!searching && text.contains("SEARCHING")) {
                    searching = true
                    deadline = System.currentTimeMillis() + 15000L
                }
                if (text.endsWith(">") || text.contains("?") || text.contains("UNABLE TO CONNECT") || text.contains("ERROR")) {
                    // The test uses upper case, but the reply comes back in its own case with '>'
                    // removed.
                    return reply.toString().replace(">", "")
                }
                val wait = deadline - System.currentTimeMillis()
                // Stopping at wait <= 0 keeps lock.wait from being given 0, which would wait with
                // no limit.
                if (wait <= 0 || !connected) {
                    log("COMMAND", "timeout $cmd")
                    return null
                }
                lock.wait(wait)
            }
        }
    }

    override fun closeConnection() {
        // The reader stops before the port it reads is closed, and close errors are ignored.
        ioManager?.stop()
        ioManager = null
        try {
            serialPort?.close()
        } catch (e: Exception) {
        }
        super.closeConnection()
    }
}
