package device.bluetooth

import android.bluetooth.BluetoothSocket
import android.os.Handler
import android.os.Looper
import app.diag.FileLogger
import java.io.InputStream
import java.io.OutputStream

/**
 * The link to the OBD adapter that SDPROGService talks through. Subclasses move the bytes
 * (classic Bluetooth, BLE, Wi-Fi, USB) in sendCommand(String), which sends the text as given and
 * returns the raw reply up to the prompt, or null. sendCommand(flag, headerSize, command) adds the
 * terminating "\r", turns the reply into "\n"-separated lines and, for OBD requests, cuts the
 * headerSize characters of ECU header (and PCI) that ATH1 puts before each hex line.
 */
abstract class ObdConnection(@JvmField val logger: FileLogger) {
    @JvmField
    var connected = false
    @JvmField
    var inputStream: InputStream? = null
    @JvmField
    var outputStream: OutputStream? = null
    @JvmField
    var socket: BluetoothSocket? = null
    @JvmField
    val handler = Handler(Looper.getMainLooper())
    @JvmField
    var failureCount = 0

    abstract fun sendCommand(cmd: String): String?

    /** flag is 0 from every caller. Returns null when not connected or when nothing came back. */
    fun sendCommand(flag: Int, headerSize: Int, command: String): String? {
        if (!connected) {
            return null
        }
        val raw = sendCommand(command + "\r") ?: return null
        log("SEND", command)
        val lines = raw.replace(">", "").split('\r', '\n').map { it.trim() }.filter { it.isNotEmpty() }
        val isObdRequest = !command.trim().uppercase().startsWith("AT")
        val reply = lines.joinToString("\n") { line ->
            val hex = line.replace(" ", "")
            // Only lines of hex data carry a header; adapter texts such as NO DATA stay whole.
            if (isObdRequest && hex.length > headerSize && hex.all { Character.digit(it, 16) >= 0 }) {
                hex.substring(headerSize)
            } else {
                line
            }
        }
        log("RECEIVE", reply)
        return reply
    }

    /** Whether the link is still usable; checked by the service about once a second. */
    open fun isAlive(): Boolean = connected

    open fun close() {
        closeConnection()
    }

    open fun closeConnection() {
        connected = false
        try {
            inputStream?.close()
            outputStream?.close()
            socket?.close()
        } catch (e: Exception) {
            log("CLOSE", e.message)
        }
        inputStream = null
        outputStream = null
        socket = null
    }

    /** Called after three writes in a row failed: the link is given up. */
    fun handleFailure() {
        log("COMMAND", "write failed 3 times")
        closeConnection()
    }

    fun log(tag: String, message: String?) {
        logger.log(tag, message)
    }
}
