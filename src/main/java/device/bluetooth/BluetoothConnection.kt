/*
 * Talks to an OBD adapter over a classic Bluetooth RFCOMM socket. connect tries up to four ways of
 * opening the socket and keeps the streams of the first that connects. sendCommand then writes a
 * command and polls the input stream until the reply ends with the prompt or shows an error text.
 * It also stops when timeoutRunnable, posted on the inherited handler, closes the link and clears
 * running. The read loop and the timeout share running and responseBuffer.
 */
package device.bluetooth

import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothSocket
import android.content.Context
import app.diag.FileLogger
import java.io.IOException
import java.util.Locale
import java.util.UUID

class BluetoothConnection(context: Context, logger: FileLogger) : ObdConnection(logger) {
    val responseBuffer: StringBuilder = StringBuilder()
    /**
     * Cleared only by timeoutRunnable; the read loop returns as soon as it sees it false.
     */
    var running = true
    // On a read timeout the link is closed and the read loop stops.
    val timeoutRunnable = Runnable { close(); running = false }

    init {
        connected = false
    }

    /**
     * Returns the reply with every '>' removed, or null when the write fails or a stream throws.
     */
    override fun sendCommand(cmd: String): String? {
        var sending  = cmd.toByteArray()
        try {
            outputStream?.write(sending, 0, sending.size)
        } catch (e1: Exception) {
            e1.printStackTrace()
            // failureCount counts consecutive write failures; the third in a row calls
            // handleFailure, and any successful write resets it to zero.
            if (++failureCount >= 3) {
                handleFailure()
            }

            return null
        }

        failureCount = 0
        responseBuffer.setLength(0)
        running = true
        try {
            // The default timeout is 5 s; the command "0100" gets 10 s.
            if (cmd.compareTo("0100") != 0) {
                handler.postDelayed(this.timeoutRunnable, 5000L)
            } else {
                handler.postDelayed(this.timeoutRunnable, 10000L)
            }
        } catch (e2: NullPointerException) {
            log("COMMAND", e2.message)
            return null
        } catch (e2: IOException) {
            log("COMMAND", e2.message)
            return null
        }

        var searching = false
        val buffer = ByteArray(4096)

        while (true) {
            if (running) {
                try {
                    buffer.fill(0)
                    // With nothing available, zero bytes are read and the loop spins without
                    // sleeping until data arrives or running is cleared.
                    val available = this.inputStream?.available() ?: 0
                    this.inputStream?.read(buffer, 0, available)
                    if (available == 0) {
                        continue
                    }

                    // Only the bytes just read are decoded as US-ASCII and appended, so a reply
                    // that arrives in pieces is built up across passes.
                    var sizeP = String(buffer, 0, available, Charsets.US_ASCII)
                    if (sizeP.isNotEmpty()) {
                        responseBuffer.append(sizeP)
                    }

                    if (!searching) {
                        sizeP = responseBuffer.toString()
                        // The first time the buffer contains "SEARCHING", every pending post on
                        // the handler is cleared and the timeout is rearmed at 15 s; the searching
                        // flag keeps this from repeating.
                        if (sizeP.contains("SEARCHING", false)) {
                            searching = true
                            handler.removeCallbacksAndMessages(null)
                            handler.postDelayed(this.timeoutRunnable, 15000L)
                        }
                    }

                    // Keep reading until the prompt or an error reply arrives
                    sizeP = responseBuffer.toString().uppercase(Locale.getDefault())
                    // A reply counts as finished when it ends with '>', contains '?', or contains
                    // "UNABLE TO CONNECT" or "ERROR" in any letter case. For example, "41 00 BE 1F
                    // A8 13\r\r>" stops here and is returned as "41 00 BE 1F A8 13\r\r".
                    if (!responseBuffer.toString().endsWith(">")) {
                        sizeP = responseBuffer.toString()
                        if (!sizeP.contains("?", false)) {
                            sizeP = responseBuffer.toString().uppercase(Locale.getDefault())
                            if (!sizeP.contains("UNABLE TO CONNECT", false)) {
                                sizeP = responseBuffer.toString().uppercase(Locale.getDefault())
                                if (!sizeP.contains("ERROR", false)) {
                                    continue
                                }
                            }
                        }
                    }

                    // Removing all handler posts cancels the pending timeout, so it cannot close
                    // the link after a complete reply.
                    handler.removeCallbacksAndMessages(null)
                } catch (e2: NullPointerException) {
                    log("COMMAND", e2.message)
                    return null
                } catch (e2: IOException) {
                    log("COMMAND", e2.message)
                    return null
                }
            }

            // Reached either after a complete reply or once a timeout has cleared running, in
            // which case the socket is already closed and the partial text is returned.
            return responseBuffer.toString().replace(">", "")
        }
    }

    fun connect(mBluetoothDevice: BluetoothDevice): Boolean {
        logger.write("INIT", "BT " + mBluetoothDevice.name + " --> Method 1")
        val uuids = mBluetoothDevice.uuids
        // This is the standard Serial Port Profile UUID, used only when the device reports no
        // UUIDs; otherwise the first reported UUID is taken.
        var MY_UUID = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB")
        if (uuids != null) {
            MY_UUID = uuids[0].uuid
        }

        connected = false

        // Try up to four ways of opening the RFCOMM socket
        var count = 1
        // Attempts run in order: secure and then insecure sockets on the service UUID, then secure
        // and then insecure sockets on RFCOMM channel 1 via reflection. count reaches 5 when all
        // four fail.
        while(count <= 4) {
            try {
               socket = when (count) {
                    1 -> mBluetoothDevice.createRfcommSocketToServiceRecord(MY_UUID)
                    2 -> mBluetoothDevice.createInsecureRfcommSocketToServiceRecord(MY_UUID)
                    3 -> {
                        val scket = (mBluetoothDevice.javaClass.getMethod("createRfcommSocket", *arrayOf<Class<*>>(Int::class.javaPrimitiveType!!)).invoke(mBluetoothDevice, Integer.valueOf(1))) as BluetoothSocket
                        scket
                    }
                    else -> {
                        val scket = (mBluetoothDevice.javaClass.getMethod("createInsecureRfcommSocket", *arrayOf<Class<*>>(Int::class.javaPrimitiveType!!)).invoke(mBluetoothDevice, Integer.valueOf(1))) as BluetoothSocket
                        scket
                    }
                }

                if (socket != null) {
                    socket!!.connect(); //connect to the device
                    inputStream = socket!!.inputStream; //gets the input stream for reading data from the device
                    outputStream = socket!!.outputStream; //gets the output stream for sending data to the device
                }
            } catch (e1: Exception) {
                // A failed attempt drops the socket and both streams, so a later sendCommand
                // cannot use half-opened state.
                try {
                    if (socket != null) {
                        socket!!.close()
                    }
                    socket = null
                    inputStream = null
                    outputStream = null
                } catch (e2: IOException) {
                    e2.printStackTrace()
                }

                ++count
                logger.write("[INIT ERROR]", "TRY AGAIN WITH method $count\n$e1")
                continue
            }

            logger.write("INIT", "Method $count connected")
            connected = true
            break
        }

        // After four failures the inherited closeConnection runs before false is returned.
        if (!connected) {
            logger.write("[INIT ERROR]", "closeConnection")
            closeConnection()
        }

        if (connected) {
            return true
        } else {
            logger.write("INIT", "failed")
            return false
        }
    }
}
