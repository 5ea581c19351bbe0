/*
 * Runs an Android service that talks to a vehicle diagnostic adapter over Bluetooth, BLE, Wi-Fi or
 * USB serial, sending text commands and parsing the hex replies. Its Runnable body, run, first
 * opens the link and sets up the adapter with AT commands. It then tries protocol numbers until a
 * supported-PID bitmask comes back, and gathers the VIN, protocol name, monitor bytes and voltage.
 * After that it loops: clearing codes on request, reading trouble codes and the freeze frame in
 * code mode, or reading each active parameter through calculateValue. Results and state changes go
 * to every listener held by binderInstance, and most control flags are plain fields that the loop
 * shares with callers through that binder.
 */
package belvafen.sdprog.manager

import android.app.Service
import android.bluetooth.BluetoothDevice
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.res.Configuration
import android.hardware.usb.UsbManager
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import android.text.TextUtils
import android.usbserial.driver.UsbSerialPort
import android.usbserial.util.SerialInputOutputManager
import android.util.Log
import android.view.WindowManager
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import callbacks.ServiceListener
import device.bluetooth.BleConnection
import device.bluetooth.BluetoothConnection
import device.bluetooth.ObdConnection
import connections.UsbConnection
import connections.WifiConnection
import dagger.hilt.android.internal.managers.ServiceComponentManager
import dagger.hilt.internal.GeneratedComponentManager
import di.ServiceComponentImpl
import events.EventLog
import belvafen.sdprog.R
import belvafen.sdprog.views.Gauge
import java.io.IOException
import java.util.Locale
import java.util.StringTokenizer
import app.diag.FileLogger
import logging.LogEvent
import app.model.CarInfo
import app.model.DtcCode
import app.model.Monitor
import app.model.OBDParameter
import app.api.ConnectionState
import app.api.ConnectionType
import app.api.DtcState
import service.SDPROGServiceInjector
import app.api.ServiceCommandBinder
import app.api.ServiceReceiver

/**
 * Acts at once as the bound service, as the body of the connection thread (run) and as the Hilt
 * component holder that injectDependencies uses to obtain the FileLogger.
 */
class SDPROGService : Service(), Runnable, GeneratedComponentManager<Any> {

    companion object {
        @JvmField
        val DEFAULT_VALUE = 0

        /**
         * Blocks the calling thread; an interrupt is swallowed, so the caller simply continues
         * early and the thread's interrupt status is not restored.
         */
        @JvmStatic
        fun sleep(ms: Int) {
            try {
                Thread.sleep(ms.toLong())
            } catch (e: InterruptedException) {
            }
        }

        /** Oxygen sensor voltage (first data byte / 200). */
        @JvmStatic
        fun parseO2Voltage(header: String, response: String?): Float {
            // For a reply "4114A0..", data is "A0" = 160, and 160 / 200 gives 0.8; Int.MAX_VALUE
            // is the shared "no value" sentinel that calculateValue later turns into "-".
            val data = extractData(1, header, response)
            if (TextUtils.isEmpty(data)) {
                return Int.MAX_VALUE.toFloat()
            }
            return data!!.toInt(16) / 200.0f
        }

        /** Short term fuel trim of an oxygen sensor (second data byte), FF means not used. */
        @JvmStatic
        fun parseFuelTrim(header: String, response: String?): Int {
            // Two bytes are taken so the second one can be read; for "5A90" the trim byte is 0x90
            // = 144, and (144 - 128) * 100 / 128 gives 12 in integer arithmetic.
            val data = extractData(2, header, response) ?: return Int.MAX_VALUE
            val second = data.substring(2)
            if (!TextUtils.isEmpty(second)) {
                val upper = second.uppercase(Locale.getDefault())
                // The comparison is made on the upper-cased copy, so "ff" and "FF" are both
                // treated as the unused marker and return the sentinel.
                if (upper.compareTo("FF") != 0) {
                    return (second.toInt(16) - 128) * 100 / 128
                }
            }
            return Int.MAX_VALUE
        }

        @JvmStatic
        fun parsePercent(bytes: Int, header: String, response: String?): Int {
            // Integer percent of full scale over the requested number of bytes: one byte "80" =
            // 128 gives 128 * 100 / 255 = 50, rounded down by integer division.
            val data = extractData(bytes, header, response)
            if (TextUtils.isEmpty(data)) {
                return Int.MAX_VALUE
            }
            return data!!.toInt(16) * 100 / 255
        }

        /** Returns the given number of data bytes that follow the header in the response. */
        @JvmStatic
        fun extractData(bytes: Int, header: String, response: String?): String? {
            // The response must not be null, because the !! throws before the search; all callers
            // either check for null first or catch exceptions around the call.
            if (!response!!.contains(header)) {
                return null
            }
            // The header is always four characters ("41" plus a two-digit PID, or "42"/"49"
            // forms), so the data starts right after it: in "410C1AF8" with header "410C" and 2
            // bytes, start is 4 and the result is "1AF8".
            val start = response.indexOf(header) + 4
            // A reply shorter than header plus bytes * 2 characters throws
            // StringIndexOutOfBoundsException here instead of returning null.
            return response.substring(start, bytes * 2 + start)
        }

        @JvmStatic
        fun stripPrefix(text: String, prefix: String): String {
            var result = text
            val index = result.indexOf(prefix)
            if (index != -1) {
                result = result.substring(prefix.length + index)
            }
            return result
        }
    }

    /**
     * Protocol number read from the "settings" preferences at the start of run; 0 means the whole
     * candidate list is tried instead of one fixed protocol.
     */
    var protocol = 0
    var isRunning = false
    /**
     * Only cleared by disconnect in the shown code.
     */
    var thread: Thread? = null
    var connection: ObdConnection? = null
    /**
     * Set by run after the connection object is built, which makes the next loop pass open the
     * link and search for a protocol.
     */
    var needsReconnect = false
    /**
     * Passed to every sendCommand call; the protocol search sets it to 5 for protocols 6 and 8, 10
     * for 7 and 9 and 6 for every other number.
     */
    var headerSize = 0
    /**
     * Time of the last full trouble-code read; readDtcIfDue waits 12 seconds after it before
     * reading again.
     */
    var lastDtcReadTime: Long = 0
    /**
     * Set from outside the loop to request a code clear; run handles it on its next pass and
     * resets it once "04" has been sent.
     */
    var clearDtcRequested = false
    /**
     * Stays true for three seconds after a clear, blocking both code reads and the per-parameter
     * loop until the main-thread handler resets it.
     */
    var dtcCleared = false
    /**
     * Chooses between the trouble-code branch and the live-parameter branch of the run loop.
     */
    var dtcMode = false
    var isPaused = false
    /**
     * These flags are set only by readSupportedPids when the matching bit appears in a bitmask and
     * are cleared by disconnect; the 20/40/60 ones decide which further bitmasks are requested
     * during the protocol search.
     */
    var pid01Supported = false
    var pid1CSupported = false
    var pids20Supported = false
    var pids40Supported = false
    var pids60Supported = false
    /**
     * PID of the parameter shown in the floating gauge; after each read, a parameter whose pid
     * equals this string is pushed to gauge.
     */
    var gaugePid: String? = null
    /**
     * One-shot request: the live branch sends "AT CV" with calibrationVoltage and then clears it.
     */
    var calibrateVoltage = false
    /**
     * Parameters the vehicle reported as supported, in the order they were found until
     * buildPidLists sorts them by pid; it can also hold "*" companion entries and the "99" entry.
     */
    var supportedParams: ArrayList<OBDParameter>? = null
    @JvmField
    var gauge: Gauge? = null
    /**
     * Loaded from R.array.protocols in onCreate and indexed by protocol number only for the log
     * line during the search.
     */
    var protocolNames: Array<String>? = null
    /**
     * Sums over all reply lines of PID 0101: how many report the lamp bit and how many codes they
     * report in total.
     */
    var milCount = 0
    var dtcCount = 0
    /**
     * True once the adapter answers the reset command in initInterface; run uses it with
     * protocolFound to decide which failure to log.
     */
    var interfaceFound = false
    var protocolFound = false
    /**
     * Together with isReadingDtc, makes a pending code clear wait until the current read has
     * finished.
     */
    var isReadingFreezeFrame = false
    var isReadingDtc = false
    /**
     * Raw or trimmed reply of "AT RV", or null when the adapter gives no answer.
     */
    var voltage: String? = null
    /**
     * When true, the live branch asks for the voltage on every pass.
     */
    var readVoltage = false
    /**
     * The Bluetooth device that run connects to; it has to be set before the thread starts,
     * otherwise the Bluetooth path ends in an interface failure.
     */
    var device: BluetoothDevice? = null
    /**
     * Handed to the UsbConnection that run creates, so it has to be set before the thread starts.
     */
    var usbPort: UsbSerialPort? = null
    /**
     * Every parameter definition loaded from the raw resource, keyed by pid string (including "*"
     * and "99" entries); readSupportedPids takes its entries from this map.
     */
    var allParams: HashMap<String, OBDParameter>? = null
    var freezeFrame: DtcCode? = null
    @Volatile
    var component: ServiceComponentManager? = null
    /**
     * Set when the three supported-PID bitmasks match fixed patterns; it turns on the extra
     * requests at the end of the search and keeps the VIN and PID lists in demo mode.
     */
    var isEmulator = false
    /**
     * Filled by buildPidLists as a set of pid strings (key and value are the same); poll and the
     * freeze-frame read consult its keys.
     */
    var activePids: HashMap<String, String>? = null
    lateinit var logManager: FileLogger
    var demoMode = false
    var lastAliveCheck: Long = 0
    var lastPollTime: Long = 0
    var last0101Time: Long = 0
    private val staticLock = Any()
    var injected = false
    val binderInstance = ServiceCommandBinder(this)
    val mHandler = Handler(Looper.getMainLooper())
    val intentS = Intent("event-new-calc")
    /**
     * Protocol number actually in use, -1 until the search settles on one; readDtcs picks its
     * parser from it.
     */
    var protoValue = -1
    var calibrationVoltage = "0000"
    /**
     * Registered for "backFromBg" in onCreate; receiverStart is registered for "goToBg".
     */
    val receiverStop = ServiceReceiver(this, 0)
    val receiverStart = ServiceReceiver(this, 1)
    var connectionType = ConnectionType.BLUETOOTH
    val vehicleInfo = CarInfo()
    /**
     * Filled by buildPidLists with a comma-separated subset of the supported pids, and
     * tempFullPidString with all of them.
     */
    val basicPids = StringBuilder()
    val tempFullPidString = StringBuilder()

    /**
     * The sleep applies only when the connection's class is exactly BluetoothConnection, since
     * javaClass equality does not match subclasses; it sits between the setup commands in
     * initInterface and after a protocol is selected.
     */
    fun bluetoothDelay() {
        if (connectionType == ConnectionType.BLUETOOTH) {
            val current = connection
            if (current != null && current.javaClass == BluetoothConnection::class.java) {
                sleep(0)
            }
        }
    }

    /**
     * Logging goes through the connection's logger, so nothing is logged while connection is null,
     * for example after disconnect.
     */
    fun log(tag: String, message: String?) {
        connection?.log(tag, message)
    }

    /**
     * Double-checked locking: the first caller builds the ServiceComponentManager under
     * staticLock, and later callers skip the lock thanks to the volatile field.
     */
    override fun generatedComponent(): Any {
        if (component == null) {
            synchronized(staticLock) {
                if (component == null) {
                    component = ServiceComponentManager(this)
                }
            }
        }
        return component!!.generatedComponent()
    }

    /**
     * Converts the data bytes of one mode-01 reply into param.value as text. The formula is chosen
     * by pid, the sentinel Int.MAX_VALUE marks "no value", and the result is formatted according
     * to param.valueFormat. A pid with no branch, such as "99", leaves the sentinel, so its value
     * becomes "-".
     */
    fun calculateValue(param: OBDParameter?, pid: String, response: String?) {
        var value = Int.MAX_VALUE.toFloat()
        var secondValue = Int.MAX_VALUE.toFloat()
        // Every branch uses param!!, so a null param throws here when the pid matches;
        // readParameter and the freeze-frame code catch that.
        when (pid) {
            "03", "0B", "0D", "21", "33", "4D", "4E", "6F" -> {
                // Raw value, no scaling: a one-byte reply "41 0D 3C" without spaces gives data
                // "3C" = 60.
                val data = extractData(param!!.byteCount, "41$pid", response)
                value = if (TextUtils.isEmpty(data)) Int.MAX_VALUE.toFloat() else data!!.toInt(16).toFloat()
            }
            "0C" -> {
                // Integer division happens before the float conversion: "1AF8" = 6904 gives 1726,
                // not 1726.0 plus a fraction.
                val data = extractData(param!!.byteCount, "410C", response)
                value = if (TextUtils.isEmpty(data)) Int.MAX_VALUE.toFloat() else (data!!.toInt(16) / 4).toFloat()
            }
            "10" -> {
                val data = extractData(param!!.byteCount, "4110", response)
                // Also integer division: "0190" = 400 gives 4 and any remainder below 100 is lost.
                value = if (TextUtils.isEmpty(data)) Int.MAX_VALUE.toFloat() else (data!!.toInt(16) / 100).toFloat()
            }
            "22" -> {
                val data = extractData(param!!.byteCount, "4122", response)
                // "0010" = 16 gives 1.264 (0.079 kPa per bit).
                value = if (TextUtils.isEmpty(data)) Int.MAX_VALUE.toFloat() else data!!.toInt(16) * 0.079f
            }
            // temperatures with an offset of 40
            "05", "0F", "46" -> {
                val data = extractData(param!!.byteCount, "41$pid", response)
                // "7B" = 123 gives 83; the lowest byte 00 gives -40.
                value = if (TextUtils.isEmpty(data)) Int.MAX_VALUE.toFloat() else (data!!.toInt(16) - 40).toFloat()
            }
            "04" -> {
                val data = extractData(param!!.byteCount, "4104", response)
                // Full scale maps to 100: "FF" = 255 gives 100.0 and "80" = 128 gives about 50.2.
                value = if (TextUtils.isEmpty(data)) Int.MAX_VALUE.toFloat() else data!!.toInt(16) * 100.0f / 255.0f
            }
            // fuel trims
            "06", "07", "08", "09" -> {
                val data = extractData(param!!.byteCount, "41$pid", response)
                // Centred on 128: "80" gives 0, "00" gives -100 and "FF" gives about 99.2.
                value = if (TextUtils.isEmpty(data)) Int.MAX_VALUE.toFloat() else (data!!.toInt(16) - 128) * 100.0f / 128.0f
            }
            "0E" -> {
                val data = extractData(param!!.byteCount, "410E", response)
                // "80" = 128 gives 128 / 2 - 64 = 0, and "00" gives -64.
                value = if (TextUtils.isEmpty(data)) Int.MAX_VALUE.toFloat() else data!!.toInt(16) / 2.0f - 64.0f
            }
            // oxygen sensors: voltage or fuel trim depending on the parameter type
            "14", "15", "16", "17", "18", "19", "1A", "1B" -> {
                val type = param!!.dataType
                val header = "41$pid"
                // dataType 0 selects the voltage reading; any other type selects the fuel-trim
                // reading of the same reply, which is how the "*" companion entry gets a different
                // value from the same response.
                value = if (type == 0) parseO2Voltage(header, response) else parseFuelTrim(header, response).toFloat()
            }
            "11", "2F" -> {
                value = parsePercent(param!!.byteCount, "41$pid", response).toFloat()
            }
            // wide range oxygen sensors: equivalence ratio and voltage
            "24", "25", "26", "27", "28", "29", "2A", "2B" -> {
                // Reads four data bytes: the first two hold the ratio and the last two the
                // voltage.
                val ratioData = extractData(4, "41$pid", response)
                val ratio: Float
                if (TextUtils.isEmpty(ratioData)) {
                    ratio = Int.MAX_VALUE.toFloat()
                } else {
                    val high = ratioData!!.substring(0, 2).toInt(16)
                    // The factor equals 1/32768, so "8000" = 32768 gives a ratio of 1.0.
                    ratio = (high * 256.0f + ratioData.substring(2, 4).toInt(16)) * 3.0517578e-05f
                }
                val voltageData = extractData(4, "41$pid", response)
                if (!TextUtils.isEmpty(voltageData)) {
                    val high = voltageData!!.substring(4, 6).toInt(16)
                    // The factor equals 1/8192, so the byte pair "4000" = 16384 gives 2.0.
                    value = (high * 256.0f + voltageData.substring(6, 8).toInt(16)) * 0.00012207031f
                }
                // The voltage moves to secondValue and the ratio becomes the main value, so a
                // valueFormat above 1 prints both as "ratio/voltage".
                secondValue = value
                value = ratio
            }
            "42" -> {
                val data = extractData(param!!.byteCount, "4142", response)
                // "2EE0" = 12000 gives 12.0.
                value = if (TextUtils.isEmpty(data)) Int.MAX_VALUE.toFloat() else data!!.toInt(16) / 1000.0f
            }
            "44" -> {
                val data = extractData(2, "4144", response)
                // Always reads two bytes whatever byteCount says; "8000" gives 1.0.
                value = if (TextUtils.isEmpty(data)) Int.MAX_VALUE.toFloat() else data!!.toInt(16) / 32768.0f
            }
        }
        val paramPid = param?.pid
        // Only base (non-"*") entries trigger the companion update, so the recursive call below,
        // which passes a "*" entry, stops after one level.
        if (paramPid == null || !paramPid.contains("*")) {
            // pid is parsed as hex, so "14".."1B" become 20..27 and match the oxygen-sensor branch
            // above; a non-hex pid such as "*14" never reaches this line.
            val pidNumber = param?.pid?.toInt(16)
            val size = supportedParams!!.size
            // oxygen sensor: also calculate the matching "*" parameter from the same response
            if (pidNumber != null && pidNumber in 20..27) {
                for (i in 0 until size) {
                    val other = supportedParams?.getOrNull(i)
                    if (other != null) {
                        val otherPid = other.pid
                        if (otherPid != null && otherPid.compareTo("*" + param?.pid) == 0) {
                            try {
                                calculateValue(other, param?.pid ?: "", response)
                                // Both the success and failure paths stop at the first matching
                                // "*" entry, and a failure in the companion does not affect the
                                // base value.
                                break
                            } catch (e: Exception) {
                                break
                            }
                        }
                    }
                }
            }
        }
        // Float.toInt clamps, so the sentinel Int.MAX_VALUE.toFloat() (2^31 as a float) comes back
        // as Int.MAX_VALUE and is still recognised here.
        val intValue = value.toInt()
        if (intValue != Int.MAX_VALUE) {
            // valueFormat 0 prints a whole number, 1 prints one decimal, and higher values print
            // two decimals, or the "a/b" pair with three decimals when a second value exists.
            if ((param?.valueFormat ?: 0) > 0) {
                if (param != null && param.valueFormat == 1) {
                    // String.format uses the default locale, so a decimal comma is turned back
                    // into a point; for 12.34 this gives "12.3".
                    param.value = String.format("%.1f", value).replace(",", ".")
                } else {
                    if (secondValue.toInt() != Int.MAX_VALUE) {
                        if (param != null) {
                            param.value = String.format("%.3f/%.3f", value, secondValue).replace(",", ".")
                        }
                    } else if (param != null) {
                        param.value = String.format("%.2f", value).replace(",", ".")
                    }
                }
            } else if (param != null) {
                param.value = "" + intValue
            }
        } else if (param != null) {
            param.value = "-"
        }
        if (param != null) {
            val text = param.value
            // Any U+2212 minus sign that the formatting produced is turned into an ASCII hyphen.
            param.value = text?.replace("\u2212", "-")
        }
    }

    /**
     * Rebuilds activePids and the two comma lists from supportedParams; run calls it once after a
     * successful connection, after removeUnsupportedO2 has pruned the list.
     */
    fun buildPidLists() {
        activePids = HashMap()
        val basic = basicPids
        basic.setLength(0)
        val all = tempFullPidString
        all.setLength(0)
        val count = supportedParams?.size ?: 0
        val params = supportedParams
        if (params != null && params.size > 1) {
            // Sorting is by pid string, so "*" companions (the '*' character sorts before the
            // digits) come before every numeric pid, and "0C" sorts before "10".
            params.sortWith(compareBy { it.pid })
        }
        // For pids 04, 0C and 1F the full list becomes "04,0C,1F" and the basic list "04,0C" once
        // the trailing comma is removed.
        for (i in 0 until count) {
            val param = supportedParams!![i]
            val map = activePids!!
            val pid = param.pid
            map[pid ?: ""] = pid ?: ""
            all.append(param.pid)
            all.append(",")
            when (param.pid) {
                "04", "05", "0C", "0D", "11" -> basic.append(param.pid + ",")
            }
        }
        if (basic.length > 0) {
            basic.deleteCharAt(basic.length - 1)
        }
        if (all.length > 0) {
            all.deleteCharAt(all.length - 1)
        }
    }

    /** Removes the "*" oxygen sensor parameters whose sensor reports FF. */
    fun removeUnsupportedO2() {
        val toRemove = ArrayList<OBDParameter>()
        val size = supportedParams?.size ?: 0
        for (i in 0 until size) {
            val param = supportedParams?.getOrNull(i)
            val pid = param?.pid
            if (pid == null || !pid.contains("*")) {
                val pidNumber = param?.pid?.toInt(16)
                if (pidNumber != null && pidNumber in 20..27) {
                    val response = send("01" + param?.pid)
                    if (response != null && response.contains("FF")) {
                        for (j in 0 until size) {
                            val other = supportedParams?.getOrNull(j)
                            if (other != null) {
                                val otherPid = other.pid
                                if (otherPid != null && otherPid.compareTo("*" + param?.pid) == 0) {
                                    toRemove.add(other)
                                }
                            }
                        }
                    }
                }
            }
        }
        // Removal happens after both loops so the list is not changed while it is being indexed;
        // removeAll relies on OBDParameter equality, while the lookup above matched by pid text.
        supportedParams?.removeAll(toRemove.toSet())
    }

    /**
     * Clears every per-connection flag, closes the link and reloads fresh parameter definitions,
     * so a new connection starts with nothing marked as supported. Setting isRunning to false also
     * ends the run loop on its next check, and with no connection only the DISCONNECTED state is
     * sent.
     */
    fun disconnect() {
        val state = ConnectionState.DISCONNECTED
        if (connection == null) {
            notifyConnectionState(state)
            return
        }
        log("STATUS", "[Disconnect]")
        milCount = 0
        dtcCount = 0
        protocolFound = false
        vehicleInfo.vin = null
        vehicleInfo.obdMode = -1
        clearDtcRequested = false
        dtcCleared = false
        dtcMode = false
        isPaused = false
        pid01Supported = false
        pid1CSupported = false
        pids20Supported = false
        pids40Supported = false
        pids60Supported = false
        gaugePid = null
        isRunning = false
        protoValue = -1
        needsReconnect = false
        interfaceFound = false
        connection?.close()
        connection = null
        thread = null
        allParams = HashMap()
        supportedParams = ArrayList()
        // New map and list objects replace the old ones, so code that still holds the old
        // supportedParams reference keeps the old entries.
        loadPidDefinitions(this, allParams)
        for (listener in binderInstance.listeners.values) {
            // A null list tells listeners that there are no code results any more.
            listener.onDtcList(null)
        }
        notifyConnectionState(state)
    }

    /**
     * Reads one parameter with a live "01"+pid request and broadcasts "event-new-calc" after a
     * successful conversion. Failures are swallowed, so a bad reply simply leaves the previous
     * value in place.
     */
    fun readParameter(param: OBDParameter?) {
        val paramPid0 = param?.pid
        // "*" entries share the request of their base pid, so "*14" is read with "0114".
        val pid = if (param != null && paramPid0 != null) paramPid0.replace("*", "") else ""
        if (param != null) {
            val paramPid = param.pid
            // "99" is computed without sending any command; calculateValue gets an empty response
            // for it.
            if (paramPid != null && paramPid.compareTo("99") == 0) {
                try {
                    calculateValue(param, pid, "")
                } catch (e: Exception) {
                }
                return
            }
        }
        if (param != null) {
            val paramPid = param.pid
            if (paramPid != null && paramPid.contains("*")) {
                val size = supportedParams!!.size
                for (i in 0 until size) {
                    val other = supportedParams?.getOrNull(i)
                    if (other != null) {
                        val otherPid = other.pid
                        // the value comes with the enabled base parameter
                        if (otherPid != null && otherPid.compareTo(pid) == 0 && other.isActive) {
                            return
                        }
                    }
                }
            }
        }
        val response = send("01$pid")
        if (response != null && response != "NO DATA") {
            // Spaces are removed so the four-character headers searched by extractData are
            // contiguous.
            val cleaned = response.replace(" ", "")
            try {
                calculateValue(param, pid, cleaned)
                LocalBroadcastManager.getInstance(this).sendBroadcast(intentS)
            } catch (e: Exception) {
            }
        }
    }

    /** Reads the bitmask of supported PIDs starting after the given base PID. */
    fun readSupportedPids(base: String): String? {
        if (connection == null) {
            return null
        }
        var response = send("01$base")
        if (response != null && response.contains("41")) {
            response = response.replace(" ", "")
        }
        if (response == null) {
            return null
        }
        if (connection != null) {
            log("PIDS", response)
        }
        if (response.contains("SEARCHING")) {
            return "SEARCHING"
        }
        // A reply that contains "OK" counts as an error here, so a plain acknowledgement is never
        // parsed as a bitmask.
        if (!response.contains("NO DATA") && !response.contains("ERROR") && !response.contains("INIT")
            && !response.contains("BUS INIT") && !response.contains("OK")
        ) {
            if (!response.contains("41")) {
                return null
            }
            // Each reply line, for example one per control unit, is parsed and its bits are merged
            // into the same flags and list.
            val tokenizer = StringTokenizer(response.replace(" ", ""), "\n")
            while (tokenizer.hasMoreElements()) {
                var line = tokenizer.nextElement() as String
                val index = line.indexOf("41$base")
                // The first line that lacks the header ends the whole method with "OK", so lines
                // after it are not examined.
                if (index == -1) {
                    return "OK"
                }
                // The eight characters after "41"+base are the four bitmask bytes; if the line is
                // shorter, the substring throws and the rest of the line is used instead.
                val start = index + 4
                val end = index + 12
                var shortened = false
                try {
                    response = line.substring(start, end)
                    shortened = true
                } catch (e: Exception) {
                }
                if (shortened) {
                    try {
                        log("PIDS", "short $response")
                    } catch (e: Exception) {
                        line = response!!
                        response = line.substring(start)
                    }
                } else {
                    response = line.substring(start)
                }
                val data: String = response!!
                val bits = StringBuilder()
                // Every hex character becomes four bits, padded on the left; a character that is
                // not hex counts as 0. For data "BE1F..", 'B' gives "1011" and 'E' gives "1110".
                for (i in 0 until data.length) {
                    var nibble = 0
                    try {
                        nibble = ("" + data[i]).toInt(16)
                    } catch (e: Exception) {
                    }
                    val binary = Integer.toBinaryString(nibble)
                    when (binary.length) {
                        1 -> bits.append("000")
                        2 -> bits.append("00")
                        3 -> bits.append("0")
                    }
                    bits.append(binary)
                }
                for (i in 0 until bits.length) {
                    if (bits[i] == '1') {
                        // Bit i (from 0) stands for pid base + i + 1: for base "00", the "1011"
                        // above marks 01, 03 and 04, and for base "20", bit 0 marks 21.
                        val pid = String.format("%02X", i + 1 + base.toInt(16))
                        if (pid.compareTo("20") == 0) {
                            pids20Supported = true
                        }
                        if (pid.compareTo("40") == 0) {
                            pids40Supported = true
                        }
                        if (pid.compareTo("60") == 0) {
                            pids60Supported = true
                        }
                        if (pid.compareTo("01") == 0) {
                            pid01Supported = true
                        }
                        if (pid.compareTo("1C") == 0) {
                            pid1CSupported = true
                        }
                        val all = allParams
                        if (all != null && all.containsKey(pid)) {
                            log("PID", pid)
                            val pidNumber = pid.toInt(16)
                            val param = allParams?.get(pid)
                            var found = false
                            val list = supportedParams
                            if (list != null) {
                                for (item in list) {
                                    // The duplicate check compares object identity with the shared
                                    // allParams instance, so repeated lines or repeated protocol
                                    // attempts add each definition only once.
                                    if (param === item) {
                                        found = true
                                    }
                                }
                            }
                            if (!found) {
                                if (param != null) {
                                    supportedParams?.add(param)
                                }
                                // An oxygen-sensor pid from 0x14 to 0x1B brings its "*" companion
                                // along, which calculateValue and removeUnsupportedO2 then handle.
                                if (pidNumber in 20..27) {
                                    val sensor = allParams!!["*$pid"]
                                    if (sensor != null) {
                                        supportedParams?.add(sensor)
                                    }
                                }
                            }
                        }
                    }
                }
            }
            if (supportedParams!!.size > 0) {
                var found = false
                // With fuel_type 1 or 2 in the "settings" preferences, the extra "99" entry is
                // added once, but only when at least one real pid was found.
                val fuelType = getSharedPreferences("settings", Context.MODE_PRIVATE).getInt("fuel_type", 0)
                val fuelParam = allParams!!["99"]
                if (fuelType in 1..2 && fuelParam != null) {
                    for (item in supportedParams!!) {
                        if (fuelParam === item) {
                            found = true
                            break
                        }
                    }
                    if (!found) {
                        supportedParams!!.add(fuelParam)
                    }
                    return response
                }
            }
            return response
        }
        log("PIDS", "error $response")
        return null
    }

    /**
     * Reads one list of trouble codes: mode "03", "07" or "0A" is sent as is and the reply header
     * is "4" plus the mode's second character ("43", "47", "4A"). Codes come back as
     * four-hex-digit strings turned into DtcCode objects; "0000" entries and codes that fail to
     * load are left out.
     */
    fun readDtcs(mode: String): ArrayList<DtcCode> {
        val protocolNumber = protoValue
        val codes = ArrayList<String>()
        val response: String? = if (!TextUtils.isEmpty(null)) null else send(mode)
        if (response != null) {
            val cleaned = response.replace(" ", "")
            val lines = cleaned.trim { it <= ' ' }.split("\n".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
            // A whole reply of exactly three characters is taken as one code missing its leading
            // zero: "133" becomes "0133".
            if (cleaned.length == 3) {
                val code = "0$cleaned"
                if (code.compareTo("0000") != 0) {
                    codes.add(code)
                }
            }
            // Protocol numbers up to 5, which also covers -1 and 0, use the single-frame layout:
            // four characters per code right after the header. For "4301330000", i starts at 2,
            // and "0133" is kept while "0000" is skipped.
            if (protocolNumber <= 5) {
                for (line in lines) {
                    if (line.contains("4" + mode[1])) {
                        var i = line.indexOf("4" + mode[1]) + 2
                        while (i < line.length) {
                            val next = i + 4
                            // A trailing group shorter than four characters is dropped rather than
                            // padded.
                            if (next <= line.length) {
                                val code = line.substring(i, next)
                                if (code.compareTo("0000") != 0) {
                                    codes.add(code)
                                    log("[DTC]", code)
                                }
                            }
                            i = next
                        }
                    }
                }
            } else if (protocolNumber == 6 || protocolNumber == 8 || protocolNumber == 7 || protocolNumber == 9) {
                // CAN: multi frame responses, the first frame carries the number of codes
                val frames = ArrayList<StringBuilder>()
                val header = "4" + mode[1]
                try {
                    var current: StringBuilder? = null
                    var remaining = 0
                    for (rawLine in lines) {
                        var line = rawLine.trim { it <= ' ' }
                        val index = line.indexOf(header)
                        val start = index + 2
                        // Lines no longer than index + 4 characters are ignored; for a
                        // continuation line, index is -1, so any line of four or more characters
                        // is taken.
                        if (index + 4 < line.length) {
                            if (line.contains(header) && remaining == 0) {
                                current = StringBuilder()
                                frames.add(current)
                                val payload = line.substring(start)
                                // The byte after the header is the code count: for "430201330144",
                                // count is 2, expected is 8 and data "01330144" completes the
                                // frame, so remaining stays 0.
                                val count = Integer.valueOf(payload.substring(0, 2), 16)
                                val expected = count * 4
                                var data = payload.substring(2)
                                // Surplus characters beyond count * 4 are cut off; when the first
                                // line is short, remaining says how many characters the following
                                // lines still have to supply.
                                if (count * 4 < data.length) {
                                    data = data.substring(0, count * 4)
                                    remaining = 0
                                } else {
                                    remaining = expected - data.length
                                }
                                current.append(data)
                            } else if (current != null) {
                                // The continuation line that completes the frame is trimmed to
                                // exactly the missing characters; until then, whole lines are
                                // appended.
                                if (remaining > 0 && remaining - line.length <= 0) {
                                    line = line.substring(0, remaining)
                                    remaining = 0
                                } else {
                                    remaining -= line.length
                                }
                                current.append(line)
                            }
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                if (frames.size > 0) {
                    for (frame in frames) {
                        val data = frame.toString()
                        val length = data.length
                        var i = 0
                        while (i < length) {
                            val next = i + 4
                            try {
                                // A last group shorter than four characters throws here and is
                                // only logged.
                                val code = data.substring(i, next)
                                if (code.compareTo("0000") != 0) {
                                    codes.add(code)
                                    log("[DTC]", code)
                                }
                            } catch (e: Exception) {
                                log("STATUS", "error generateCanErrors $data")
                            }
                            i = next
                        }
                    }
                }
            }
        }
        val sharedPreferences = getSharedPreferences("SDPROG_PREFS", Context.MODE_PRIVATE)
        if (sharedPreferences.getString("car.mark", "other") == "other") {
            getString(R.string.car_make_other)
        }
        sharedPreferences.getString("comName", "")
        sharedPreferences.getBoolean("autoNone", false)
        sharedPreferences.getBoolean("autoSearch", true)
        sharedPreferences.getBoolean("autoConnect", false)
        sharedPreferences.getBoolean("selectMark", true)
        sharedPreferences.getString("car.vin", "none")
        sharedPreferences.getInt("car.fuel.id", 3)
        sharedPreferences.getString("car.fuel.name", "Ethanol")
        sharedPreferences.getBoolean("licenceAccepted", false)
        sharedPreferences.getBoolean("showWelcomeScreen", true)
        sharedPreferences.getBoolean("activated", false)
        val result = ArrayList<DtcCode>()
        for (code in codes) {
            // Every collected code, from either parser, must have exactly four characters and is
            // checked again against "0000" before its descriptions are loaded for this mode.
            if (code.length == 4 && code != "0000") {
                try {
                    val dtc = DtcCode()
                    dtc.loadDescriptions(this, code, mode)
                    result.add(dtc)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
        return result
    }

    /**
     * Builds Monitor entries from bytes B, C and D of the PID 0101 reply and sends listeners a
     * list of two lists. Bits 0-2 of B select monitors 1-3, with bits 4-6 of B as their fourth
     * argument; bits 0-7 of C select monitors 4-11, with the same bits of D as theirs.
     */
    fun setPidsSupport(support0120: Int, support0140: Int, support0160: Int) {
        val monitors0120 = ArrayList<Monitor>()
        val monitors0140 = ArrayList<Monitor>()
        // Bit 3 of B, shifted down to 0 or 1, is passed to every monitor as the second argument.
        val baseFreeze = (support0120 and 0x08) shr 3
        // For B = 0x15: bits 0 and 2 add monitors 1 and 3, bit 4 gives monitor 1 a true fourth
        // argument, and bit 3 is clear, so baseFreeze is 0.
        if ((support0120 and 0x01) != 0) monitors0120.add(Monitor(1, baseFreeze, (support0120 and 0x01) != 0, (support0120 and 0x10) != 0))
        if ((support0120 and 0x02) != 0) monitors0120.add(Monitor(2, baseFreeze, (support0120 and 0x02) != 0, (support0120 and 0x20) != 0))
        if ((support0120 and 0x04) != 0) monitors0120.add(Monitor(3, baseFreeze, (support0120 and 0x04) != 0, (support0120 and 0x40) != 0))
        if ((support0140 and 0x01) != 0) monitors0140.add(Monitor(4, baseFreeze, (support0140 and 0x01) != 0, (support0160 and 0x01) != 0))
        if ((support0140 and 0x02) != 0) monitors0140.add(Monitor(5, baseFreeze, (support0140 and 0x02) != 0, (support0160 and 0x02) != 0))
        if ((support0140 and 4) != 0) monitors0140.add(Monitor(6, baseFreeze, (support0140 and 4) != 0, (support0160 and 4) != 0))
        if ((support0140 and 8) != 0) monitors0140.add(Monitor(7, baseFreeze, (support0140 and 8) != 0, (support0160 and 8) != 0))
        if ((support0140 and 0x10) != 0) monitors0140.add(Monitor(8, baseFreeze, (support0140 and 0x10) != 0, (support0160 and 0x10) != 0))
        if ((support0140 and 0x20) != 0) monitors0140.add(Monitor(9, baseFreeze, (support0140 and 0x20) != 0, (support0160 and 0x20) != 0))
        if ((support0140 and 0x40) != 0) monitors0140.add(Monitor(10, baseFreeze, (support0140 and 0x40) != 0, (support0160 and 0x40) != 0))
        if ((support0140 and 0x80) != 0) monitors0140.add(Monitor(11, baseFreeze, (support0140 and 0x80) != 0, (support0160 and 0x80) != 0))

        val monitorsForPidSupport1 = ArrayList<List<Monitor>>()
        monitorsForPidSupport1.add(monitors0120)
        monitorsForPidSupport1.add(monitors0140)

        for (listener in binderInstance.listeners.values) {
            listener.onMonitors(monitorsForPidSupport1)
        }
    }

    /** Reads PID 0101: MIL state, number of codes and the monitor support bytes. */
    fun readPid0101() {
        // Listeners are told about support first, so their clients know whether lamp and monitor
        // data can arrive at all.
        if (!pid01Supported) {
            log("PID_0101", "getPid0101 not supported")
            for (listener in binderInstance.listeners.values) {
                listener.client.isPid0101Supported = false
            }
            return
        }
        for (listener in binderInstance.listeners.values) {
            listener.client.isPid0101Supported = true
        }
        val response = send("0101")
        if (response != null && response.contains("4101")) {
            try {
                // The reply is not space-stripped here, so the "4101" search depends on the
                // adapter having spaces turned off by initInterface.
                val lines = response.split("\n".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                val length = lines.size
                milCount = 0
                dtcCount = 0
                var byteB = 0
                var byteC = 0
                var byteD = 0
                for (i in 0 until length) {
                    if (lines[i].contains("4101")) {
                        val start = lines[i].indexOf("4101") + 4
                        val data = lines[i].substring(start)
                        // In the first data byte, bit 7 is the lamp flag and the low 7 bits are
                        // the code count: 0x83 gives lamp 1 and 3 codes.
                        val mil = (data.substring(0, 2).toInt(16) and 0x80) shr 7
                        val count = data.substring(0, 2).toInt(16) and 0x7f
                        log("PID_0101", "$mil/$count")
                        // Both counters add up across every line with the header, so two units
                        // with 2 and 1 codes give dtcCount 3.
                        milCount += mil
                        dtcCount += count
                        // The monitor bytes come only from the first line, and only if that line
                        // has the header; otherwise they stay 0 and no monitors are reported.
                        if (i == 0) {
                            byteB = data.substring(2, 4).toInt(16)
                            byteC = data.substring(4, 6).toInt(16)
                            byteD = data.substring(6, 8).toInt(16)
                        }
                    }
                }
                for (listener in binderInstance.listeners.values) {
                    listener.onMilStatus(milCount, dtcCount)
                }
                setPidsSupport(byteB, byteC, byteD)
            } catch (e: Exception) {
            }
        }
    }

    /**
     * Resets the adapter and, only when that reset gets an answer, sends the setup commands:
     * linefeeds off, echo off, headers on and spaces off, plus a timeout setting on Bluetooth.
     * interfaceFound records whether the reset answered.
     */
    fun initInterface() {
        protocolFound = false
        if (sendWithRetry("AT Z") != null) {
            interfaceFound = true
            bluetoothDelay()
            sendWithRetry("AT L0")
            bluetoothDelay()
            sendWithRetry("AT E0")
            bluetoothDelay()
            sendWithRetry("AT H1")
            bluetoothDelay()
            sendWithRetry("AT S0")
            bluetoothDelay()
            if (connectionType == ConnectionType.BLUETOOTH) {
                sendWithRetry("AT ST FF")
            }
        }
    }

    /**
     * Prepares the definitions and receivers before any binding; the framework's onCreate is
     * called later, at the end of injectDependencies.
     */
    override fun onCreate() {
        applyLanguageSettings()
        isRunning = false
        needsReconnect = false
        supportedParams = ArrayList()
        allParams = HashMap()
        loadPidDefinitions(this, allParams)

        val trackUpdate = LocalBroadcastManager.getInstance(this)
        val intentFilter = IntentFilter("goToBg")
        trackUpdate.registerReceiver(receiverStart, intentFilter)

        val trackUpdate2 = LocalBroadcastManager.getInstance(this)
        val intentFilter2 = IntentFilter("backFromBg")
        trackUpdate2.registerReceiver(receiverStop, intentFilter2)

        // Protocol names have to be indexed by the same numbers that run tries.
        protocolNames = resources.getStringArray(R.array.protocols)
        injectDependencies()
    }

    /**
     * The gauge is a view added to the WindowManager elsewhere, so it is removed here to avoid
     * leaving it on screen after the service is gone.
     */
    override fun onDestroy() {
        super.onDestroy()
        LocalBroadcastManager.getInstance(this).unregisterReceiver(receiverStart)
        LocalBroadcastManager.getInstance(this).unregisterReceiver(receiverStop)
        disconnect()
        if (gauge != null) {
            val windowRemover = getSystemService("window") as WindowManager
            windowRemover.removeView(gauge)
            gauge = null
        }
    }

    /**
     * Keeps the link busy between other work: every 10 seconds it reads PID 0101 instead, and
     * otherwise it sends at most one request every 50 ms. For example, with last0101Time 3 s ago
     * and lastPollTime 60 ms ago, it sends "010D" when that pid is active and "0100" otherwise.
     */
    fun poll() {
        val now = System.currentTimeMillis()
        if (now - last0101Time >= 10000L) {
            readPid0101()
            last0101Time = now
            return
        }
        if (now - lastPollTime > 50L) {
            lastPollTime = now
            val pids = activePids
            // The reply is discarded; only the traffic matters here.
            send(if (pids != null && pids.containsKey("0D")) "010D" else "0100")
        }
    }

    /**
     * Applies the language stored under "language_new" in "settings_new" (default "en") to the
     * default locale and to this service's resources, so the strings loaded later come out in that
     * language.
     */
    fun applyLanguageSettings() {
        val newPrefs = getSharedPreferences("settings_new", Context.MODE_PRIVATE)
        val locale = Locale(newPrefs.getString("language_new", "en") ?: "en")
        Locale.setDefault(locale)
        val config = Configuration()
        config.setLocale(locale)
        resources.updateConfiguration(config, resources.displayMetrics)
    }

    /**
     * Injection runs at most once thanks to the injected flag, but super.onCreate() runs on every
     * call, so onCreate relies on calling this exactly once.
     */
    fun injectDependencies() {
        if (!injected) {
            injected = true
            logManager = ((generatedComponent() as SDPROGServiceInjector) as ServiceComponentImpl)
                .singletonComponent.logManagerProvider.get() as FileLogger
        }
        super.onCreate()
    }

    /**
     * Connection thread body: it builds the link object for connectionType, then repeats until
     * isRunning turns false. Each pass reconnects if needed, then clears codes, reads codes or
     * reads parameters, and checks the link. Any connect or protocol failure, or a dead link, ends
     * the loop.
     */
    override fun run() {
        val sharedPreferences = getSharedPreferences("settings", Context.MODE_PRIVATE)
        protocol = sharedPreferences.getInt("protocol", 0)
        val newConnection: ObdConnection = when (connectionType) {
            ConnectionType.BLUETOOTH -> {
                EventLog.log(this, LogEvent.ConnectionTypeBt, null)
                BluetoothConnection(applicationContext, logManager)
            }
            ConnectionType.WIFI -> {
                EventLog.log(this, LogEvent.ConnectionTypeWiFi, null)
                val wifi = WifiConnection(applicationContext, logManager)
                // Wi-Fi host and port come from the "settings" preferences; a port string that is
                // not a number throws NumberFormatException and ends this thread.
                val host = sharedPreferences.getString("ip", "192.168.0.10") ?: ""
                val port = sharedPreferences.getString("port", "35000")!!.toInt()
                wifi.host = host
                wifi.port = port
                wifi
            }
            ConnectionType.BLE -> {
                EventLog.log(this, LogEvent.ConnectionTypeBtBle, null)
                BleConnection(applicationContext, logManager)
            }
            else -> {
                EventLog.log(this, LogEvent.ConnectionTypeUSB, null)
                val usb = UsbConnection(applicationContext, logManager)
                usb.serialPort = usbPort
                usb
            }
        }
        connection = newConnection
        // Forces the first pass to run the connect and protocol search.
        needsReconnect = true
        isRunning = true
        notifyConnectionState(ConnectionState.DEVICE_SEARCHING)
        while (isRunning) {
            if (needsReconnect) {
                if (demoMode) {
                    log("STATUS", "DEMO MODE active")
                }
                needsReconnect = false
                log("INIT", "findProtocol")
                interfaceFound = false
                try {
                    val type = connectionType
                    // Bluetooth and Wi-Fi links are closed first so the connect below starts from
                    // a closed socket; USB and BLE keep their state.
                    if (type != ConnectionType.USB && type != ConnectionType.BLE) {
                        connection!!.close()
                        log("INIT", "closeConnection")
                    }
                } catch (e: Exception) {
                }
                sleep(0)
                val type = connectionType
                val connectionError = ConnectionState.CONNECTION_ERROR
                val connecting = ConnectionState.DEVICE_CONNECTING
                val info = vehicleInfo
                // Evaluates to true only when the link is open, the adapter answered the reset and
                // a protocol returned a usable bitmask; every false path is logged inside.
                val found: Boolean = run connect@{
                    // opens the link to the adapter and initializes the interface
                    val interfaceReady: Boolean = run init@{
                        // For Bluetooth with no device set, no branch runs and the block yields
                        // true, but interfaceFound is still false, so the check further down
                        // fails.
                        if (type == ConnectionType.BLUETOOTH) {
                            if (device != null) {
                                notifyConnectionState(connecting)
                                sleep(0)
                                var message: String
                                try {
                                    val bluetooth = connection as BluetoothConnection?
                                    val current = device
                                    if (current != null && bluetooth != null && bluetooth.connect(current)) {
                                        initInterface()
                                        return@init true
                                    }
                                    message = "BT error initializeConnection"
                                } catch (e: Exception) {
                                    message = "error initializeConnection $e"
                                }
                                log("INIT", message)
                                return@init false
                            }
                        } else if (type == ConnectionType.BLE) {
                            val ble = connection as BleConnection?
                            notifyConnectionState(connecting)
                            // The BLE callback writes 1 or 0 into this array; -1 means no answer
                            // yet.
                            val result = intArrayOf(-1)
                            if (ble != null) {
                                ble.onConnectionResult = { connected: Boolean -> result[0] = if (connected) 1 else 0 }
                                ble.connect(true)
                            }
                            // Polls every 5 ms for up to 10000 ms, so with no callback the loop
                            // ends after about 2000 passes and the status stays -1.
                            var timeout = 10000
                            var status: Int
                            while (true) {
                                status = result[0]
                                if (status != -1 || timeout <= 0) {
                                    break
                                }
                                sleep(5)
                                timeout -= 5
                            }
                            if (status == 1) {
                                initInterface()
                            }
                            if (result[0] != 1) {
                                return@init false
                            }
                        } else {
                            if (type == ConnectionType.WIFI) {
                                sleep(0)
                                val wifi = connection as WifiConnection?
                                notifyConnectionState(connecting)
                                if (connection == null) {
                                    return@init false
                                }
                                wifi!!.logger.log("INIT", "Wi-Fi")
                                if (!wifi.open()) {
                                    wifi.connected = false
                                    return@init false
                                }
                                wifi.connected = true
                            } else {
                                val current = connection
                                val usb = current as UsbConnection?
                                if (current == null) {
                                    return@init false
                                }
                                usb!!
                                if (!usb.connected) {
                                    usb.log("INIT", "USB")
                                    val manager = usb.context.getSystemService("usb") as UsbManager
                                    try {
                                        val port = usb.serialPort!!
                                        // A null from openDevice means the device could not be
                                        // opened, and the init fails without changing connected.
                                        val usbConnection = manager.openDevice(port.driver.device) ?: return@init false
                                        usb.serialPort?.open(usbConnection)
                                        // Positional serial settings: 38400 baud, 8 data bits, 1
                                        // stop bit and parity constant 0.
                                        usb.serialPort?.setParameters(38400, 8, 1, 0)
                                        usb.connected = true
                                        if (usb.serialPort != null) {
                                            Log.i("USB", "Starting io manager ..")
                                            // Starts the reader that hands incoming bytes to
                                            // usb.ioListener; it runs on the connection's
                                            // executor, not on this thread.
                                            val ioManager = SerialInputOutputManager(usb.serialPort, usb.ioListener)
                                            usb.ioManager = ioManager
                                            usb.executor.submit(ioManager)
                                        }
                                    } catch (e: Exception) {
                                        // Any failure while opening closes the partly opened port
                                        // before reporting failure.
                                        usb.close()
                                        return@init false
                                    }
                                }
                            }
                            // Wi-Fi and USB reach this setup only after their link is open;
                            // Bluetooth and BLE call it in their own branches.
                            initInterface()
                        }
                        true
                    }
                    // A failure here is told to the listeners once, below, with the others.
                    if (!interfaceReady) {
                        log("INIT", "initializeConnection FAILED")
                        return@connect false
                    }
                    if (!interfaceFound) {
                        log("INIT", "interfaceFound FAILED")
                        return@connect false
                    }
                    val current = connection
                    // A null connection also enters the search, where the per-protocol check and
                    // send() handle it.
                    if (current == null || current.connected) {
                        notifyConnectionState(ConnectionState.PROTOCOL_SEARCHING)
                        log("INIT", "searching protocol")
                        // Without a fixed protocol, the numbers are tried in this order, with 0
                        // (automatic) last.
                        val protocols: IntArray = if (protocol != 0) intArrayOf(protocol) else intArrayOf(6, 7, 8, 9, 5, 4, 1, 2, 3, 0)
                        for (candidate in protocols) {
                            var number = candidate
                            headerSize = 6
                            when (number) {
                                6, 8 -> {
                                    headerSize = 5
                                    log("[HEADER]", "5")
                                }
                                7, 9 -> {
                                    log("[HEADER]", "10")
                                    headerSize = 10
                                }
                                else -> log("[HEADER]", "6")
                            }
                            val active = connection
                            // A link lost during the search disconnects and aborts at once instead
                            // of trying the remaining protocols.
                            if (active != null && !active.connected) {
                                disconnect()
                                return@connect false
                            }
                            val name = protocolNames?.getOrNull(number)
                            log("STATUS", "try connect by $name")
                            if (number == 3 || number == 4) {
                                // Protocols 3 and 4 get a two-second wait before the select
                                // command.
                                sleep(2000)
                            }
                            val command = String.format(Locale.getDefault(), "AT SP %d", number)
                            // A null answer to the select command moves on to the next candidate.
                            if (sendWithRetry(command) == null) {
                                log("STATUS", command)
                            } else {
                                bluetoothDelay()
                                // Each attempt starts with an empty supported list, so bits from a
                                // failed protocol do not carry over.
                                supportedParams!!.clear()
                                val pids00 = readSupportedPids("00")
                                // A usable "00" bitmask is what decides that this protocol works;
                                // "SEARCHING" and "OK" also pass this test.
                                if (pids00 != null && !pids00.contains("NO DATA")) {
                                    val pids20 = if (pids20Supported) readSupportedPids("20") else null
                                    val pids40 = if (pids40Supported) readSupportedPids("40") else null
                                    if (pids60Supported) {
                                        readSupportedPids("60")
                                    }
                                    for (listener in binderInstance.listeners.values) {
                                        listener.onSupportedParams(supportedParams)
                                    }
                                    isEmulator = pids00.contains("181B8011") && pids20 != null
                                            && pids20.contains("00000001") && pids40 != null
                                            && pids40.contains("40000000")
                                    if (number == 0) {
                                        // automatic protocol: ask the adapter which one it picked
                                        var parsed = false
                                        // For automatic mode the adapter reports the protocol it
                                        // chose; after spaces, newlines, "ATDPNA" and every "A"
                                        // are removed, a reply "A6" leaves "6". If no number can
                                        // be parsed, the next candidate is tried.
                                        val dpn = sendWithRetry("ATDPN")
                                        if (dpn != null) {
                                            val cleaned = dpn.replace(" ", "").replace("\n", "").replace("ATDPNA", "").replace("A", "")
                                            try {
                                                number = cleaned.toInt()
                                                parsed = true
                                            } catch (e: Exception) {
                                            }
                                        }
                                        if (!parsed) {
                                            log("INIT", "error ATDPN not found")
                                            continue
                                        }
                                    }
                                    protoValue = number
                                    // Header size is set again from the real protocol number,
                                    // which matters after automatic selection.
                                    when (protoValue) {
                                        6, 8 -> {
                                            headerSize = 5
                                            log("[HEADER]", "5")
                                        }
                                        7, 9 -> {
                                            log("[HEADER]", "10")
                                            headerSize = 10
                                        }
                                        else -> log("[HEADER]", "6")
                                    }
                                    readPid0101()
                                    requestVoltage()
                                    // "0900" returns a support bitmask for mode-09 items; only the
                                    // second bit of its first hex character is checked, to decide
                                    // whether "0902" is requested.
                                    val vinSupport = send("0900")
                                    if (vinSupport != null) {
                                        val cleaned = vinSupport.replace(" ", "")
                                        val index = cleaned.indexOf("4900")
                                        val vin: String? = run vin@{
                                            if (index == -1) {
                                                log("STATUS", "VIN unsupported")
                                                return@vin null
                                            }
                                            val data = cleaned.substring(index)
                                            val lines = data.split("\n".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                                            // Only the first three lines after the "4900" header
                                            // are searched for it.
                                            var line = when {
                                                lines[0].contains("4900") -> lines[0]
                                                lines[1].contains("4900") -> lines[1]
                                                lines[2].contains("4900") -> lines[2]
                                                else -> return@vin null
                                            }
                                            try {
                                                // Longer lines carry extra prefix characters, so the
                                                // data is taken from characters 6..10 instead of
                                                // 4..8; when the line is too short, the substring
                                                // throws and the line is used as it is.
                                                line = if (line.length > 12) line.substring(6, 10) else line.substring(4, 8)
                                            } catch (e: Exception) {
                                            }
                                            val binary = Integer.toBinaryString(line[0].toString().toInt(16))
                                            val padding = when (binary.length) {
                                                1 -> "000"
                                                2 -> "00"
                                                3 -> "0"
                                                else -> ""
                                            }
                                            // The nibble is padded to four bits, so '4' becomes
                                            // "0100" and index 1 is '1', which leads to the "0902"
                                            // request.
                                            if (padding.plus(binary)[1] == '1') {
                                                val vinResponse = send("0902")
                                                if (vinResponse != null && vinResponse.contains("4902")) {
                                                    log("STATUS", "VIN supported")
                                                    val vinLines = vinResponse.split("\n".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                                                    val builder = StringBuilder()
                                                    for (vinLine in vinLines) {
                                                        // Frame prefixes 490201 to 490205 are stripped from
                                                        // each line; for protocols below 6, only the first 8
                                                        // characters of what is left are kept.
                                                        var part = stripPrefix(stripPrefix(stripPrefix(stripPrefix(stripPrefix(vinLine, "490201"), "490202"),
                                                            "490203"), "490204"), "490205")
                                                        try {
                                                            if (protoValue < 6) {
                                                                part = part.substring(0, 8)
                                                            }
                                                        } catch (e: Exception) {
                                                            log("STATUS", "VIN error $e")
                                                        }
                                                        builder.append(part)
                                                    }
                                                    val hex = builder.toString()
                                                    val text = StringBuilder()
                                                    val chars = hex.toCharArray()
                                                    var i = 0
                                                    // Each hex pair becomes one character, so "41" gives
                                                    // 65, which is 'A'; codes below 32 are dropped, and
                                                    // the text is cut to 17 characters.
                                                    while (i < chars.size - 1) {
                                                        val code = Character.digit(chars[i], 16) * 16 + Character.digit(chars[i + 1], 16)
                                                        if (code >= 32) {
                                                            text.append(code.toChar())
                                                        }
                                                        i += 2
                                                    }
                                                    return@vin text.toString().take(17)
                                                }
                                            }
                                            log("STATUS", "VIN unsupported")
                                            null
                                        }
                                        info.vin = vin
                                        EventLog.log(this, LogEvent.VIN, vin)
                                    }
                                    if (pid1CSupported) {
                                        var response1C = send("011C")
                                        if (response1C != null) {
                                            response1C = response1C.replace(" ", "")
                                        }
                                        if (response1C != null && response1C.contains("411C")) {
                                            val index = response1C.indexOf("411C")
                                            val start = index + 4
                                            val end = index + 6
                                            var standard = -1
                                            try {
                                                // The first data byte of PID 1C is stored as
                                                // obdMode; if parsing fails it stays -1.
                                                standard = response1C.substring(start, end).toInt(16)
                                            } catch (e: Exception) {
                                            }
                                            info.obdMode = standard
                                        }
                                    } else {
                                        info.obdMode = -1
                                    }
                                    // An all-zero group in the "00" bitmask forces obdMode back to
                                    // -1.
                                    if (pids00.contains("00000000")) {
                                        info.obdMode = -1
                                    }
                                    if (isEmulator) {
                                        send("0104")
                                        send("010F")
                                        send("0142")
                                    }
                                    return@connect true
                                }
                            }
                        }
                        return@connect false
                    }
                    log("INIT", "connection FAILED")
                    disconnect()
                    false
                }
                protocolFound = found
                if (!found) {
                    EventLog.log(this, LogEvent.ConnectionError, null)
                    notifyConnectionState(connectionError)
                    connection?.close()
                    // interfaceFound tells apart a search that failed after the adapter answered
                    // from one where the adapter never answered.
                    if (interfaceFound && !protocolFound) {
                        log("STATUS", "error Protocol not found")
                    } else {
                        log("STATUS", "error Interface not found")
                    }
                    isRunning = false
                    break
                }
                // No answer to "AT DP" ends the thread, even though a protocol was already found.
                val protocolResponse = sendWithRetry("AT DP")
                info.protocolName = protocolResponse
                if (protocolResponse == null) {
                    isRunning = false
                    break
                }
                // Removes "AUTO,", the echoed command in both spellings and surrounding
                // whitespace, leaving just the protocol description the adapter sent.
                var protocolName = protocolResponse.replace("AUTO,", "")
                info.protocolName = protocolName
                protocolName = protocolName.replace("AT DP", "")
                info.protocolName = protocolName
                protocolName = protocolName.replace("ATDP", "")
                info.protocolName = protocolName
                info.protocolName = protocolName.trim { it <= ' ' }
                log("STATUS", "PROTOCOL " + info.protocolName)
                if (demoMode && !isEmulator) {
                    info.vin = null
                }
                for (listener in binderInstance.listeners.values) {
                    listener.onVehicleInfo(info)
                }
                // In demo mode without the emulator, the O2 pruning and the pid lists are skipped,
                // so activePids stays null and poll falls back to "0100".
                if (!demoMode || isEmulator) {
                    try {
                        removeUnsupportedO2()
                    } catch (e: Exception) {
                    }
                    try {
                        buildPidLists()
                    } catch (e: Exception) {
                    }
                }
                notifyConnectionState(ConnectionState.CONNECTED)
                EventLog.log(this, LogEvent.ConnectionOK, null)
            }
            if (protocolFound) {
                // Clearing waits for any code or freeze-frame read to finish, then sends mode 04.
                // Listeners receive the counts from before the clear, followed by a fresh 0101
                // read when supported.
                if (clearDtcRequested) {
                    for (listener in binderInstance.listeners.values) {
                        listener.onDtcList(null)
                    }
                    while (isReadingDtc || isReadingFreezeFrame) {
                        log("[DTC DELETE]", "isReadingDTC")
                        sleep(100)
                    }
                    send("04")
                    dtcCleared = true
                    for (listener in binderInstance.listeners.values) {
                        listener.onMilStatus(milCount, dtcCount)
                    }
                    clearDtcRequested = false
                    if (pid01Supported) {
                        log("[DTC DELETE]", "BEGIN 0101")
                        readPid0101()
                        log("[DTC DELETE]", "END 0101")
                    }
                    // The handler runs on the main looper, so dtcCleared drops back to false three
                    // seconds later, whatever the worker thread is doing.
                    mHandler.postDelayed({ dtcCleared = false }, 3000L)
                } else if (!dtcCleared) {
                    if (dtcMode) {
                        // When no read is due yet, the link is kept busy with poll instead.
                        if (!readDtcIfDue()) {
                            poll()
                        }
                    } else {
                        if (calibrateVoltage) {
                            sendWithRetry("AT CV $calibrationVoltage")
                            calibrateVoltage = false
                        }
                        if (readVoltage) {
                            requestVoltage()
                        }
                        val list = supportedParams
                        if (list != null && list.size != 0) {
                            // Parameters are read one after another in list order; each read
                            // blocks until the adapter answers, and listeners receive the whole
                            // list after every single parameter.
                            val count = supportedParams?.size ?: 0
                            for (i in 0 until count) {
                                try {
                                    val param = supportedParams?.getOrNull(i)
                                    if (param != null && param.isActive) {
                                        readParameter(param)
                                        val selected = gaugePid
                                        if (selected != null) {
                                            val paramPid = param.pid
                                            if (paramPid != null && paramPid.compareTo(selected) == 0) {
                                                gauge?.update(param, true)
                                            }
                                        }
                                        for (listener in binderInstance.listeners.values) {
                                            listener.onSupportedParams(supportedParams)
                                        }
                                    }
                                } catch (e: IndexOutOfBoundsException) {
                                }
                            }
                        } else {
                            poll()
                        }
                    }
                }
                // This extra poll only runs in the plain live state; poll's own timers decide
                // whether it actually sends.
                if (!clearDtcRequested && !dtcCleared && !isPaused && !dtcMode && !isReadingDtc) {
                    poll()
                }
            }
            // At most once per second, and not in code mode or while paused, the link is asked
            // whether it is alive; a dead or missing link disconnects, which ends the loop.
            if (protocolFound && !dtcMode && !isPaused && System.currentTimeMillis() - lastAliveCheck > 1000L) {
                lastAliveCheck = System.currentTimeMillis()
                val current = connection
                if (current == null || !current.isAlive()) {
                    disconnect()
                }
            }
            // Runs on every pass regardless of mode: a link that reports itself not connected is
            // torn down.
            if (protocolFound) {
                val current = connection
                if (current == null || !current.connected) {
                    disconnect()
                }
            }
        }
        log("STATUS", "END")
        val current = connection
        // After the loop, disconnect runs only if the link still reports itself connected.
        if (current != null && current.connected) {
            disconnect()
        }
    }

    /**
     * Reads the raw "pids" resource, one definition per line with fields separated by '#': pid,
     * byte count, min, max, unit, analog flag, description key, short name, order, value format
     * and data type. Each new OBDParameter goes into pidMap under its pid, and listeners receive
     * all definitions.
     */
    fun loadPidDefinitions(context: Context, pidMap: HashMap<String, OBDParameter>?) {
        var bytes = ByteArray(0)
        try {
            context.resources.openRawResource(R.raw.pids).use { stream ->
                bytes = ByteArray(0)
                try {
                    // The whole resource is read in one call sized by available(); a read failure
                    // leaves an empty or partly filled array and simply yields fewer definitions.
                    bytes = ByteArray(stream.available())
                    stream.read(bytes)
                } catch (e: Exception) {
                }
            }
        } catch (e: IOException) {
            e.printStackTrace()
        }
        val entireFileText = String(bytes, Charsets.UTF_8)

        val outerTokenizer = StringTokenizer(entireFileText, "\n")
        while (outerTokenizer.hasMoreElements()) {
            val nextToken = outerTokenizer.nextElement() as String
            // StringTokenizer skips empty fields, so an empty field between two '#' moves every
            // later field to the wrong index.
            val innerTokenizer = StringTokenizer(nextToken, "#")
            var obdParam = OBDParameter(null, null, 0, 0.0f, 0.0f, false, 0, 0, null, null, null, null, false, 0, false)
            var index = 0
            while (innerTokenizer.hasMoreElements()) {
                val token = innerTokenizer.nextElement() as String
                when (index) {
                    0 -> {
                        obdParam.pid = token
                        // The object goes into the map as soon as its pid is read, and the later
                        // fields fill in that same instance; a repeated pid replaces the earlier
                        // entry.
                        pidMap!![token] = obdParam
                    }
                    // A non-numeric number field throws NumberFormatException out of this method,
                    // which none of its callers catch.
                    1 -> obdParam.byteCount = token.toInt()
                    2 -> obdParam.minValue = token.toFloat()
                    3 -> obdParam.maxValue = token.toFloat()
                    4 -> {
                        obdParam.unit = token
                        if (token.compareTo("Stopnie") == 0) {
                            obdParam.unit = context.resources.getString(R.string.degree)
                        }
                    }
                    5 -> obdParam.analogEnable = token.equals("1")
                    6 -> {
                        // The description comes from the string resource named "param_" plus the
                        // token; if there is none, the description keeps its constructor value.
                        val resId = context.resources.getIdentifier("param_$token", "string", context.packageName)
                        if (resId > 0) {
                            obdParam.description = context.getString(resId)
                        }
                    }
                    7 -> obdParam.shortName = token
                    8 -> obdParam.order = token.toInt()
                    9 -> obdParam.valueFormat = token.toInt()
                    10 -> obdParam.dataType = token.toInt()
                }
                index++
            }
        }
        for (listener in binderInstance.listeners.values) {
            val pids = pidMap?.values?.toList()
            listener.onAllParams(pids)
        }
    }

    fun requestVoltage() {
        // Asks the adapter for its input voltage; if the reply echoes the command, the echo is
        // removed and the rest trimmed, otherwise it is passed on as is. Listeners get null when
        // there was no answer.
        val response = sendWithRetry("AT RV")
        voltage = response
        if (response != null && response.contains("AT RV")) {
            val current = voltage!!
            val cleaned = current.replace("AT RV", "")
            voltage = cleaned
            voltage = cleaned.trim { it <= ' ' }
        }
        for (listener in binderInstance.listeners.values) {
            val value = voltage
            listener.onVoltage(value)
        }
    }

    /** Reads stored, pending and permanent codes plus the freeze frame, at most every 12 seconds. */
    fun readDtcIfDue(): Boolean {
        if (System.currentTimeMillis() - lastDtcReadTime >= 12000L && !clearDtcRequested && !dtcCleared) {
            readPid0101()
            isReadingDtc = true
            notifyDtcState(DtcState.DTC_SEARCHING)
            log("[DTC]", "START")
            val stored = readDtcs("03")
            val pending = readDtcs("07")
            val protocolName = vehicleInfo.protocolName
            val isIso9141 = protocolName != null && protocolName.contains("ISO 9141-2")
            var permanent = ArrayList<DtcCode>()
            val number = protoValue
            // Permanent codes are not requested on protocols 3 and 4 or when the protocol name
            // contains "ISO 9141-2"; the list then stays empty.
            if (number != 3 && number != 4 && !isIso9141) {
                permanent = readDtcs("0A")
            }
            val idle = DtcState.IDLE
            // The freeze frame is read only when the protocol name does not contain "ISO 9141-2",
            // and is reset to null first so a failed read reports no frame.
            if (!isIso9141) {
                freezeFrame = null
                try {
                    run ff@{
                        log("[GET FF]", "start")
                        isReadingFreezeFrame = false
                        notifyDtcState(idle)
                        // "020000" returns the freeze-frame support bitmask; if it lacks the
                        // header, the read ends with freezeFrame still null.
                        val response = send("020000")
                        if (response == null || !response.contains("420000")) {
                            return@ff
                        }
                        val params = ArrayList<OBDParameter?>()
                        val bits = StringBuilder()
                        val end = response.length - 1
                        // Drops the six-character "420000" header and the last character, then
                        // expands each hex character into four bits, the same way
                        // readSupportedPids does.
                        val data = response.substring(6, end)
                        for (i in 0 until data.length) {
                            val binary = Integer.toBinaryString(("" + data[i]).toInt(16))
                            when (binary.length) {
                                1 -> bits.append("000")
                                2 -> bits.append("00")
                                3 -> bits.append("0")
                            }
                            bits.append(binary)
                        }
                        for (i in 0 until bits.length) {
                            if (bits[i] == '1') {
                                // Bit i stands for pid i + 1 (base "00"), and it is used only if
                                // that pid has a definition and is in activePids.
                                val pid = String.format("%02X", i + 1 + "00".toInt(16))
                                if (allParams!!.containsKey(pid)) {
                                    if (activePids!!.containsKey(pid)) {
                                        val pidNumber = pid.toInt(16)
                                        val param = allParams!![pid]
                                        var known = false
                                        for (item in params) {
                                            if (param === item) {
                                                known = true
                                                break
                                            }
                                        }
                                        if (!known) {
                                            params.add(param)
                                            if (pidNumber in 20..27) {
                                                // Oxygen-sensor pids 0x14..0x1B also add their "*"
                                                // entry; that entry is only carried along, since the
                                                // loop below skips "*" pids.
                                                params.add(allParams!!["*$pid"])
                                            }
                                        }
                                    }
                                }
                            }
                        }
                        // "020200" returns the code that stored the freeze frame, taken as the
                        // four characters after its header.
                        val ffResponse = send("020200")
                        if (ffResponse == null || !ffResponse.contains("420200")) {
                            return@ff
                        }
                        isReadingFreezeFrame = true
                        notifyDtcState(DtcState.FF_SEARCHING)
                        val joined = ffResponse.replace("\n", "")
                        val code = joined.substring(joined.indexOf("420200") + 6, joined.indexOf("420200") + 10)
                        val frame = DtcCode()
                        freezeFrame = frame
                        try {
                            frame.loadDescriptions(this, code, "02")
                        } catch (e: Exception) {
                        }
                        log("[FF]", "DTC code = " + freezeFrame?.code)
                        for (item in params) {
                            val param = item!!
                            val pid = param.pid ?: ""
                            if (!pid.contains("*")) {
                                val pidResponse = send("02" + pid + "00")
                                if (pidResponse != null && (pidResponse.contains("42" + pid + "00")
                                            && !pidResponse.contains("NO DATA"))
                                ) {
                                    val joinedPid = pidResponse.replace("\n", "")
                                    if (joinedPid.contains("42" + pid + "00")) {
                                        // The data after "42"+pid+"00" is wrapped into a fake
                                        // mode-01 reply, so calculateValue parses it with its
                                        // usual header: "420C001AF8" becomes "410C1AF8".
                                        val value = joinedPid.substring(joinedPid.indexOf("42" + pid + "00") + 6)
                                        // A copy is converted instead of the live parameter, so
                                        // freeze-frame values never overwrite current readings.
                                        val copy = OBDParameter.`copy$default`(param, false, false, 0x5000)
                                        calculateValue(copy, pid, "41$pid$value")
                                        freezeFrame?.freezesParameters?.add(copy)
                                    }
                                }
                            }
                        }
                        isReadingFreezeFrame = false
                        notifyDtcState(idle)
                    }
                } catch (e: Exception) {
                    log("STATUS", "error getFreezeFrames " + e.message)
                    isReadingFreezeFrame = false
                    notifyDtcState(idle)
                }
                for (listener in binderInstance.listeners.values) {
                    val frame = freezeFrame
                    listener.onFreezeFrame(frame)
                }
                val frame = freezeFrame
                // The freeze-frame code is added to the stored list only if no list already has
                // it, it is not "P0000" and it has exactly five characters.
                if (frame != null && frame.code != null) {
                    // add the freeze frame code when none of the lists has it
                    var found = false
                    for (dtc in stored) {
                        val code = dtc.code ?: continue
                        if (code.compareTo(freezeFrame?.code ?: "") == 0) {
                            found = true
                            break
                        }
                    }
                    for (dtc in pending) {
                        val code = dtc.code ?: continue
                        if (code.compareTo(freezeFrame?.code ?: "") == 0) {
                            found = true
                            break
                        }
                    }
                    for (dtc in permanent) {
                        val code = dtc.code ?: continue
                        if (code.compareTo(freezeFrame?.code ?: "") == 0) {
                            found = true
                            break
                        }
                    }
                    if (!found) {
                        val frameCode = freezeFrame?.code
                        if (!(frameCode != null && frameCode.compareTo("P0000") == 0)) {
                            val currentCode = freezeFrame?.code
                            if (currentCode != null && currentCode.length == 5) {
                                val current = freezeFrame
                                if (current != null) {
                                    stored.add(current)
                                }
                            }
                        }
                    }
                }
            }
            // Lists are sorted by code text before delivery; the outer list order is stored,
            // pending, permanent.
            if (stored.size > 1) {
                stored.sortWith(compareBy { it.code })
            }
            if (pending.size > 1) {
                pending.sortWith(compareBy { it.code })
            }
            if (permanent.size > 1) {
                permanent.sortWith(compareBy { it.code })
            }
            val all = ArrayList<ArrayList<DtcCode>>()
            all.add(stored)
            all.add(pending)
            all.add(permanent)
            for (listener in binderInstance.listeners.values) {
                listener.onDtcList(all)
            }
            isReadingDtc = false
            notifyDtcState(idle)
            lastDtcReadTime = System.currentTimeMillis()
            dtcCleared = false
            // lastPollTime 0 lets the next poll send at once, while last0101Time set to now holds
            // off another 0101 read for 10 seconds, since one was just made at the start.
            lastPollTime = 0L
            last0101Time = System.currentTimeMillis()
            log("[DTC]", "END")
            return true
        }
        return false
    }

    /** Sends a command, trying up to three times while the adapter returns nothing. */
    fun sendWithRetry(command: String): String? {
        try {
            val current = connection
            if (current != null) {
                var response = current.sendCommand(0, headerSize, command)
                if (response == null) {
                    sleep(0)
                    response = connection!!.sendCommand(0, headerSize, command)
                    if (response == null) {
                        sleep(0)
                        return connection!!.sendCommand(0, headerSize, command)
                    }
                }
                return response
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }

    /**
     * Single attempt with no exception handling: a failure in sendCommand reaches the caller, and
     * without a connection the result is null.
     */
    fun send(command: String): String? {
        val current = connection
        return if (current != null) current.sendCommand(0, headerSize, command) else null
    }

    /**
     * The binder's listeners map is walked directly, so every listener is called on this thread,
     * which for most calls is the connection thread.
     */
    fun notifyConnectionState(state: ConnectionState) {
        for (listener in binderInstance.listeners.values) {
            listener.onConnectionState(state)
        }
    }

    fun notifyDtcState(state: DtcState) {
        for (listener in binderInstance.listeners.values) {
            listener.onDtcState(state)
        }
    }

    /**
     * Every client gets the same binder, and its listeners map is where all the notifications in
     * this service go.
     */
    override fun onBind(intent: Intent): IBinder {
        return binderInstance
    }
}
