/*
 * Runs a classic Bluetooth RFCOMM serial link. connectRfcommDevice tries four socket-creation
 * methods in turn and keeps the first whose connect succeeds, storing the socket and streams in
 * the base class. exchange writes a command, then polls the input stream and collects ASCII text
 * until a '>' prompt, a '?', an error phrase, or timeoutTask closing the connection and clearing
 * reading. Three write failures in a row trigger stopAll.
 */
package app.ble

import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothSocket
import android.content.Context
import app.diag.FileLogger
import java.io.IOException
import java.lang.reflect.Method
import java.nio.charset.StandardCharsets
import java.util.Locale
import java.util.UUID

class RfcommConnection(context: Context, logManagerInst: FileLogger) :
    BaseConnection(logManagerInst) {

    val responseBuffer = StringBuilder()
    /**
     * Controls the read loop in exchange. It is set true before each read and cleared only by
     * timeoutTask.
     */
    var reading = true
    /**
     * Counts write failures in a row; a successful write resets it to zero.
     */
    var errorCount = 0

    init {
        connected = false
    }

    // Read timeout: pending posts are dropped, the socket is closed and the read loop stops.
    val timeoutTask = Runnable {
        handler.removeCallbacksAndMessages(null)
        log("COMMAND", "Read timeout")
        connected = false
        close()
        reading = false
    }

    override fun exchange(cmd: String): String? {
        val handler = this.handler
        val data = cmd.toByteArray()
        try {
            outputStream?.write(data, 0, data.size)
        } catch (e: Exception) {
            e.printStackTrace()
            // Because the count resets after every good write, only three consecutive failures
            // trigger the reset. Each failed write returns null.
            if (++errorCount >= 3) { // Hard reset
                handler.removeCallbacksAndMessages(null)
                log("COMMAND", "Read timeout")
                connected = false
                stopAll()
            }
            return null
        }
        errorCount = 0

        responseBuffer.setLength(0)
        reading = true
        try {
            // Process response
            if (cmd.compareTo("0100") != 0) {
                // Normal commands
                handler.postDelayed(timeoutTask, 5000)
            } else { // 0100: protocol query
                handler.postDelayed(timeoutTask, 10000)
            }
            // Each pass reads at most the bytes currently available. When nothing is available,
            // the loop repeats at once, so a silent device is ended only by timeoutTask.
            val buff = ByteArray(4096)
            var assessSearch = 0
            while (reading) {
                var c = 0
                for (i in buff.indices) {
                    buff.set(i, 0x00)
                }
                if (inputStream != null) {
                    c = inputStream!!.available()
                }
                if (inputStream != null) {
                    inputStream!!.read(buff, 0, c)
                }
                if (c == 0) {
                    continue
                }
                val v = String(buff, 0, c, StandardCharsets.US_ASCII)
                if (v.isNotEmpty()) {
                    responseBuffer.append(v)
                }
                // Sometimes the first search attempt may fail and at least more response time
                if (assessSearch == 0 && responseBuffer.toString().contains("SEARCHING")) {
                    assessSearch = 1
                    handler.removeCallbacksAndMessages(null)
                    handler.postDelayed(timeoutTask, 15000)
                }
                val r = responseBuffer.toString().uppercase(Locale.getDefault())
                // '>' and '?' are matched on the raw text and the error phrases
                // case-insensitively. For example, "41 00 BE\r>" ends with '>' and stops the loop.
                if (responseBuffer.toString().endsWith(
                        ">"
                    ) || responseBuffer.toString().contains("?")
                    || r.contains("UNABLE TO CONNECT") || r.contains("ERROR")
                ) {
                    handler.removeCallbacksAndMessages(null)
                    break
                }
            }
        } catch (e: NullPointerException) {
            log("COMMAND", e.message)
            return null
        } catch (e: IOException) {
            log("COMMAND", e.message)
            return null
        }

        // When the timeout ends the loop, the partial text is still returned rather than null.
        // Every '>' is removed from the result.
        return responseBuffer.toString().replace(
            ">",
            ""
        )
    }

    fun connectRfcommDevice(device: BluetoothDevice): Boolean {
        logManager.log("INIT", "BT ${device.name} --> Method 1")
        val deviceUUIDs = device.uuids
        // Uses the first UUID the device reports, or the fixed UUID below when the device returns
        // none.
        val conventionalSPP =
            if (deviceUUIDs != null) deviceUUIDs[0].uuid else UUID.fromString("00001101-0000-1000-8000-00805F9B34FB")
        connected = false
        // Tries, in order: a secure socket, an insecure socket, then the hidden createRfcommSocket
        // and createInsecureRfcommSocket methods on channel 1 via reflection. The first one that
        // connects wins.
        for (i in 1..4) {
            try {
                when (i) {
                    1 -> {
                        socket = device.createRfcommSocketToServiceRecord(conventionalSPP)
                    }
                    2 -> {
                        socket = device.createInsecureRfcommSocketToServiceRecord(
                            conventionalSPP
                        )
                    }
                    3 -> {
                        val m: Method =
                            device.javaClass.getMethod("createRfcommSocket", Integer.TYPE)
                        socket = m.invoke(device, 1) as BluetoothSocket
                    }
                    4 -> {
                        val m: Method =
                            device.javaClass.getMethod(
                                "createInsecureRfcommSocket",
                                Integer.TYPE
                            )
                        socket = m.invoke(device, 1) as BluetoothSocket
                    }
                }
                if (socket != null) {
                    socket!!.connect()
                    inputStream = socket!!.inputStream
                    outputStream = socket!!.outputStream
                }
            } catch (e: Exception) {
                // A failed attempt closes and clears the socket and both streams so the next
                // method starts clean.
                try {
                    socket?.close()
                    socket = null
                    inputStream = null
                    outputStream = null
                } catch (e2: IOException) {
                    e2.printStackTrace()
                }
                logManager.log("[INIT ERROR]", "TRY AGAIN WITH method ${i + 1}\n$e")
                continue
            }
            logManager.log("INIT", "Method $i connected")
            connected = true
            break
        }
        // When all four methods fail, stopAll runs and false is returned.
        if (!connected) {
            logManager.log("[INIT ERROR]", "closeConnection")
            stopAll()
        }
        if (connected) {
            return true
        }
        logManager.log("INIT", "failed")
        return false
    }
}
