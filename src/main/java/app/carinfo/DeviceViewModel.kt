/*
 * Holds the state behind a device screen: connection status, which starts as IDLE, the OBD
 * parameter list, battery level, device info and summary. loadSettings runs readSettings on the IO
 * dispatcher, where LoadDbVersionCoroutine writes its answer into a BooleanRef. savePids replaces
 * the in-memory pid list and stores it as JSON.
 */
package app.carinfo

import android.content.Context
import android.content.SharedPreferences
import androidx.core.content.edit
import androidx.lifecycle.B_2
import androidx.lifecycle.ViewModel
import app.api.ConnectionState
import app.api.PrefManager
import app.ble.connect.CarDataRepository
import app.model.CarInfo
import app.model.DtcInfo
import app.model.OBDParameter
import intrinsics.BooleanRef
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.json.Json

class DeviceViewModel(
    @JvmField val context: Context,
    @JvmField val prefManager: PrefManager,
    @JvmField val dbRepository: CarDataRepository
) : ViewModel() {
    @JvmField var pids = mutableListOf<String>()
    @JvmField val status = B_2().apply { f(ConnectionState.IDLE) }
    @JvmField val progress = B_2()
    @JvmField val selectedModel = B_2()
    @JvmField val models = B_2()
    @JvmField val errors = B_2()
    @JvmField val batteryLevel = B_2()

    @JvmField val deviceInfo = B_2().apply { f(DtcInfo(0, 0, null, null, null, null)) }
    @JvmField val deviceSummary = B_2().apply { f(CarInfo()) }

    /**
     * Every view model shares one SharedViewModelHolder, and the first one to need it creates it.
     */
    @JvmField val settingsStore = SharedViewModelHolder.instance ?: SharedViewModelHolder().also {
        SharedViewModelHolder.instance = it
    }

    fun findModel(pid: String?): OBDParameter? {
        // Returns null when models is unset or nothing matches. If pids repeat, the first match
        // wins.
        return (models.value as List<OBDParameter>?)?.find { it.pid == pid }
    }

    suspend fun loadSettings(): Any? {
        val db = context.getSharedPreferences("db", Context.MODE_PRIVATE)
        var result: Any? = null
        // The database work runs off the main thread and hands its result back here
        withContext(Dispatchers.IO) {
            // The Boolean from readSettings is returned untyped as Any?.
            result = readSettings(db)
        }
        return result
    }

    /** Whether the service database is there: LoadDbVersionCoroutine's answer for these prefs. */
    private fun readSettings(db: SharedPreferences): Boolean {
        // LoadDbVersionCoroutine writes its answer into ref.element, which is read right after the
        // call.
        val ref = BooleanRef()
        (LoadDbVersionCoroutine(ref, db, this, null) as Function2<Any?, Any?, Any?>).invoke(null, null)
        return ref.element
    }

    fun isDemoMode(): Boolean = prefManager.getBoolean("demoMode")

    /** Whether the OBD service reports a live link to the car. */
    fun isConnected(): Boolean = status.value == ConnectionState.CONNECTED
    /**
     * This is the same lookup as findModel, using pid "10".
     */
    fun hasModelTen(): Boolean = (models.value as List<OBDParameter>?)?.find { it.pid == "10" } != null

    fun setParsedValue(value: String?) {
        // Keep only digits and dots, then parse what is left as a number
        val parsed = value?.replace("[^\\d.]".toRegex(), "")?.trim()?.toFloatOrNull()
        batteryLevel.f(parsed)
    }

    fun savePids(pids: List<String>) {
        // Clearing and refilling keeps the same list object, so anyone holding it sees the new
        // pids.
        this.pids.clear()
        this.pids.addAll(pids)

        val prefs = context.getSharedPreferences("activePids", Context.MODE_PRIVATE)
        val json = Json.encodeToString(
            ListSerializer(String.serializer()), pids
        )
        // The default edit block applies the change asynchronously rather than committing it.
        prefs.edit { putString("pids", json) }
    }
}
