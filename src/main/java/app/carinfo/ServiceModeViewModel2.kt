/*
 * Holds a vehicle selection for a service-mode screen and turns it into a diagnostic connection.
 * selectYear, selectEngine and selectModule fill the selection fields by parsing carInfo.engines,
 * a ';'-separated list whose entries look like "Name (CODE_ADDR)", into display names, an engine
 * code and the full entry. connectToDevice reads the saved connection type, finds the bonded
 * device for deviceAddress, gets a maker-specific session from createCarManager, and starts
 * connecting with the caller's callback. The selection steps write their output to
 * yearOptionsState and serviceResultState.
 */
package app.carinfo

import android.bluetooth.BluetoothManager
import android.content.Context
import androidx.lifecycle.B_2
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.api.ConnectionType
import app.api.PrefManager
import app.ble.connect.BluetoothConnectStarter
import app.ble.connect.CarDataRepository
import app.ble.connect.ObdConnectionManager
import app.diag.FileLogger
import app.diagnostic.callback.Mapper
import app.obd.CanSession
import app.obd.CanUdsProtocol
import app.obd.CanUdsProtocol2
import app.obd.CanUdsSession
import app.obd.DiagnosticSession
import app.obd.HondaProtocol
import app.obd.ObdCommandProtocol
import app.obd.ObdProtocolSession
import app.obd.ObdScanner
import app.obd.ObdSession
import app.obd.ObdSessionHandler
import app.obd.SessionBase
import serviceMode.model.DBCar
import serviceMode.model.DBCarMaker
import serviceMode.model.DBDriverEngine
import serviceMode.model.DBModule
import serviceMode.model.DBModuleGroup
import kotlinx.coroutines.launch
import java.util.Locale

class ServiceModeViewModel2(
    @JvmField val context: Context,
    private val dbRepository: CarDataRepository,
    private val logManager: FileLogger,
    private val prefManager: PrefManager
) : ViewModel() {

    // The jobs and the session code read these two under the names they were given here.
    @JvmField val repository = dbRepository
    @JvmField val logger = logManager

    /**
     * Observable state holders; of these, only yearOptionsState and serviceResultState are written
     * in this class.
     */
    @JvmField val loadState = B_2()
    @JvmField val errorState = B_2()
    @JvmField val resultState = B_2()
    @JvmField val moduleState = B_2()
    @JvmField val yearOptionsState = B_2()
    @JvmField val engineState = B_2()
    @JvmField val deviceState = B_2()
    @JvmField val serviceResultState = B_2()

    /**
     * Current selection, filled step by step by the select methods and read by createCarManager
     * and connectToDevice.
     */
    @JvmField var vehicle: DBCarMaker? = null
    @JvmField var carInfo: DBCar? = null
    @JvmField var carModel: DBModuleGroup? = null
    @JvmField var engine: String? = null
    @JvmField var variant: String? = null
    @JvmField var subVariant: String? = null
    @JvmField var deviceAddress: String? = null
    @JvmField var pendingOperation: DBDriverEngine? = null
    @JvmField var selectedModule: DBModule? = null
    @JvmField var selectedEngine: String? = null
    @JvmField var session: ObdConnectionManager? = null

    companion object {
        /**
         * Maps Bosnian and Serbian locales to "hr" and passes any other language code through
         * unchanged.
         */
        @JvmStatic fun getLanguageCode(vm: ServiceModeViewModel2): String {
            val lang = Locale.getDefault().language
            val codes = listOf("bs", "sr")
            val code = if (codes.contains(lang)) "hr" else lang
            return code ?: "en"
        }

        /**
         * Packs a dotted version into one number, e.g. "1.2.3" gives 3 + 2*1000 + 1*1000000 =
         * 1002003; null gives 0, and a non-numeric part makes parseInt throw.
         */
        @JvmStatic fun parseVersionNumber(vm: ServiceModeViewModel2, versionStr: String?): Long {
            var result = 0L
            if (versionStr != null) {
                val tokens = versionStr.split(".")
                var index = 0
                // The last dot-separated part is the least significant, each part weighs 1000x the previous
                for (item in tokens.reversed()) {
                    result += Integer.parseInt(item).toLong() * Math.pow(1000.0, index.toDouble()).toLong()
                    index++
                }
            }
            return result
        }
    }

    init {
        val scope = viewModelScope
        // Launched in viewModelScope, so the job is cancelled when this ViewModel is cleared.
        scope.launch(block = RefreshCoroutine(this, null))
    }

    @JvmField val moduleItems = ArrayList<Any?>()
    @JvmField val engineItems = ArrayList<serviceMode.model.DtcReport>()

    fun loadInitialData() {
        viewModelScope.launch(block = ResetCoroutine(this, null))
    }

    /**
     * Does nothing unless isSelected; the year is only logged and does not change the engine list.
     */
    fun selectYear(year: String, isSelected: Boolean) {
        logManager.log("SERVICE_MODE", "Year = $year")
        if (isSelected) {
            val engines = carInfo?.engines
            val engineList = if (engines != null) {
                engines.split(";")
            } else {
                null
            }
            // Engine names without the parenthesized part
            val mapped = engineList?.map { item -> item.takeWhile { ch -> ch != '(' } }
            // A null engines string sends an ItemsAction holding null rather than an empty list.
            yearOptionsState.value = ItemsAction(mapped?.let { ArrayList(it) })
        }
    }

    fun selectEngine(engine: String, index: Int, ignoreDelay: Boolean) {
        logManager.log("SERVICE_MODE", "Engine = $engine")
        // Clears any earlier result and pending operation on every call, even when ignoreDelay is
        // false.
        serviceResultState.value = null
        pendingOperation = null
        this.engine = engine
        if (ignoreDelay) {
            val engines = carInfo?.engines
            val engineList = if (engines != null) {
                engines.split(";")
            } else {
                null
            }
            // Engine code: text inside the parentheses, up to '_' or ')'
            val mapped = engineList?.map { item ->
                item.substringAfter('(').takeWhile { ch -> ch != '_' && ch != ')' }
            }
            // index must be within the split list, because get throws where getOrNull below would
            // return null.
            selectedEngine = mapped?.get(index)

            // Keeps the full entry, so createCarManager can later read the ECU address after '_'.
            variant = if (engines != null) {
                engines.split(";").getOrNull(index)
            } else {
                null
            }
        }
    }

    fun selectModule(module: DBModule?) {
        logManager.log("SERVICE_MODE", "Module = ${module?.name}")
        serviceResultState.value = null
        // Without a chosen engine code, the engine name and pending operation are cleared, so no
        // state from an earlier selection remains.
        if (selectedEngine == null) {
            engine = null
            pendingOperation = null
        }
        selectedModule = module
    }

    /** callback: a Mapper, or a kotlin function of one argument (the module fault-code screen's). */
    fun connectToDevice(callback: Any) {
        val adapter = context.getSharedPreferences("settings", Context.MODE_PRIVATE)
        // Any saved value other than BLUETOOTH falls back to BLE; an index outside the enum's
        // range makes entries[] throw.
        val conn = if (ConnectionType.entries[adapter.getInt("connection", 0)] == ConnectionType.BLUETOOTH) {
            ConnectionType.BLUETOOTH
        } else {
            ConnectionType.BLE
        }

        val manager = context.getSystemService("bluetooth") as BluetoothManager
        val bondedDevices = manager.adapter?.bondedDevices
        // Compares addresses case-insensitively; the device stays null when the adapter is
        // missing, deviceAddress is null or no bonded device matches.
        val bluetoothDevice = bondedDevices?.firstOrNull { device ->
            val address = device.address
            val locale = Locale.ROOT
            val lowerAddr = address.lowercase(locale)
            val lowerTarget = deviceAddress?.lowercase(locale)
            lowerAddr == lowerTarget
        }

        // Throws before any connection is made if the maker group is unknown.
        val carManager = createCarManager()
        val car = carInfo
        val manager2 = ObdConnectionManager(context, logManager, carManager, car)
        // Kept in session so that later calls can reach the active connection.
        session = manager2
        // A Mapper gets map(it); any other callback is invoked as a function, so a non-function
        // object fails with ClassCastException at the first call.
        manager2.launch { BluetoothConnectStarter({ if (callback is Mapper) callback.map(it) else @Suppress("UNCHECKED_CAST") (callback as (Any?) -> Any?)(it) }, manager2, conn, bluetoothDevice).start() }
    }

    fun createCarManager(): SessionBase {
        val indexResult = carInfo?.makerGroup
        if (indexResult != null) {
            // Each maker group gets its own session class; kia and volvo share DiagnosticSession,
            // which is built with 0 or 1 as its last argument.
            when (indexResult) {
                "vag" -> return ObdSession(context, prefManager, dbRepository)
                "psa" -> return CanUdsProtocol(context, prefManager, dbRepository)
                "fiat" -> return ObdProtocolSession(context, prefManager, dbRepository)
                "toyota" -> return ObdCommandProtocol(context, prefManager, dbRepository)
                "bmw" -> return ObdSessionHandler(context, prefManager, dbRepository)
                "opel" -> return CanSession(context, prefManager, dbRepository)
                "mercedes" -> return ObdScanner(context, prefManager, dbRepository)
                "volvo" -> {
                    val kwpSession = DiagnosticSession(prefManager, dbRepository, context, 1)
                    val indexOf = variant
                    // ECU address is the text between '_' and the closing ')'
                    if (indexOf != null && indexOf.contains("_")) {
                        val underscoreIndex = indexOf.indexOf('_')
                        if (underscoreIndex != -1) {
                            val substr = indexOf.substring(underscoreIndex)
                            val lastSubstr = substr.drop(1)
                            val lastIndex = lastSubstr.length - 1
                            // E.g. variant "D5 (D5244T_7A)" gives "_7A)", then "7A)" after drop,
                            // then "7A" once the last character is removed.
                            kwpSession.ecuAddress = lastSubstr.take(if (lastIndex >= 0) lastIndex else 0)
                        }
                    }
                    return kwpSession
                }
                "honda" -> return HondaProtocol(context, prefManager, dbRepository)
                "kia" -> return DiagnosticSession(prefManager, dbRepository, context, 0)
                "ford" -> return CanUdsSession(context, prefManager, dbRepository)
                "renault" -> return CanUdsProtocol2(prefManager, dbRepository, context, carInfo)
            }
        }
        // Reached for a null or unlisted carInfo.makerGroup; the message reports vehicle's
        // makerGroup.
        throw Exception("WRONG CAR MANAGER " + vehicle?.makerGroup)
    }
}
