/*
 * Runs the adapter link over a plain TCP socket. open connects and hands the socket's streams to
 * the inherited inputStream and outputStream. sendCommand writes a command and then polls those
 * streams with short reads until a reply ends or the deadline passes. isAlive and closeConnection
 * add the socket's own state to the base class's.
 */
package connections

import android.content.Context
import app.diag.FileLogger
import device.bluetooth.ObdConnection
import java.net.InetSocketAddress
import java.net.Socket
import java.net.SocketTimeoutException

/**
 * TCP link to a Wi-Fi OBD adapter at host:port (the "settings" prefs ip and port). Replies are
 * read until the '>' prompt, or until "?", UNABLE TO CONNECT or ERROR arrives; the wait is 5 s,
 * 10 s for 0100, and 15 s once the adapter reports SEARCHING.
 */
class WifiConnection(val context: Context, logger: FileLogger) : ObdConnection(logger) {
    var host = ""
    var port = 0
    var tcpSocket: Socket? = null

    fun open(): Boolean {
        // Any earlier socket is closed first, so calling open again replaces the link.
        closeConnection()
        return try {
            val tcp = Socket()
            tcp.connect(InetSocketAddress(host, port), 5000)
            // The 100 ms read timeout makes each read return regularly, so the loop in sendCommand
            // can recheck its deadline instead of blocking.
            tcp.soTimeout = 100
            tcpSocket = tcp
            inputStream = tcp.getInputStream()
            outputStream = tcp.getOutputStream()
            log("INIT", "Wi-Fi connected $host:$port")
            true
        } catch (e: Exception) {
            log("INIT", "Wi-Fi error $e")
            closeConnection()
            false
        }
    }

    override fun sendCommand(cmd: String): String? {
        val output = outputStream ?: return null
        val input = inputStream ?: return null
        try {
            output.write(cmd.toByteArray(Charsets.US_ASCII))
            output.flush()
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
        val reply = StringBuilder()
        val buffer = ByteArray(4096)
        var deadline = System.currentTimeMillis() + if (cmd.trim() == "0100") 10000L else 5000L
        var searching = false
        while (System.currentTimeMillis() < deadline) {
            val count = try {
                input.read(buffer)
            } catch (e: SocketTimeoutException) {
                // A read timeout is normal waiting here and counts as zero bytes read.
                0
            } catch (e: Exception) {
                log("COMMAND", e.message)
                closeConnection()
                return null
            }
            // -1 means the adapter closed the stream. The link is closed and the loop ends in the
            // timeout path, returning null.
            if (count < 0) {
                closeConnection()
                break
            }
            reply.append(String(buffer, 0, count, Charsets.US_ASCII))
            val text = reply.toString().uppercase()
            if (!searching && text.contains("SEARCHING")) {
                searching = true
                deadline = System.currentTimeMillis() + 15000L
            }
            if (text.endsWith(">") || text.contains("?") || text.contains("UNABLE TO CONNECT") || text.contains("ERROR")) {
                return reply.toString().replace(">", "")
            }
        }
        log("COMMAND", "timeout $cmd")
        return null
    }

    override fun isAlive(): Boolean {
        val tcp = tcpSocket
        // This needs the connected flag and a socket that is still connected and not closed. A
        // missing or closed socket gives false.
        return connected && tcp != null && tcp.isConnected && !tcp.isClosed
    }

    override fun closeConnection() {
        super.closeConnection()
        try {
            tcpSocket?.close()
        } catch (e: Exception) {
        }
        tcpSocket = null
    }
}
