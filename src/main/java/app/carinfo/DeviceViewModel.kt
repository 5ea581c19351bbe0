package app.carinfo

import android.content.Context
import androidx.core.content.edit
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.api.ConnectionState
import app.api.PrefManager
import app.ble.connect.CarDataRepository
import app.model.CarInfo
import app.model.DtcInfo
import app.model.OBDParameter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.json.Json

class DeviceViewModel(
    private val context: Context,
    private val prefManager: PrefManager,
    private val dbRepository: CarDataRepository
) : ViewModel() {
    var pids = mutableListOf<String>()
    val status = MutableLiveData<ConnectionState>().apply { f(ConnectionState.IDLE) }
    val progress = MutableLiveData<Int?>()
    val selectedModel = MutableLiveData<OBDParameter?>()
    val models = MutableLiveData<List<OBDParameter>>()
    val errors = MutableLiveData<UIText?>()
    val batteryLevel = MutableLiveData<Float?>()

    val deviceInfo = MutableLiveData<DtcInfo?>().apply { f(DtcInfo(0, 0, null, null, null, null)) }
    val deviceSummary = MutableLiveData<CarInfo?>().apply { f(CarInfo()) }

    /**
     * Every DeviceViewModel shares the holder that the first one stored in instance.
     */
    private val settingsStore = SharedViewModelHolder.instance ?: SharedViewModelHolder().also {
        SharedViewModelHolder.instance = it
    }

    /**
     * Returns the first match, or null when models is unset or nothing matches.
     */
    fun findModel(pid: String?): OBDParameter? {
        return models.value?.find { it.pid == pid }
    }

    /**
     * Returns whatever readSettings gives, untyped, so callers must cast.
     */
    suspend fun loadSettings(): Any? {
        val db = context.getSharedPreferences("db", Context.MODE_PRIVATE)
        var result: Any? = null
        // The database work runs off the main thread and hands its result back here
        withContext(Dispatchers.IO) {
            result = readSettings(db)
        }
        return result
    }

    fun isDemoMode(): Boolean = prefManager.getBoolean("demoMode")

    /** Whether the OBD service reports a live link to the car. */
    fun isConnected(): Boolean = status.value == ConnectionState.CONNECTED
    /**
     * False until models holds a list containing pid "10".
     */
    fun hasModelTen(): Boolean = models.value?.find { it.pid == "10" } != null

    fun setParsedValue(value: String?) {
        // Keep only digits and dots, then parse what is left as a number
        val parsed = value?.replace("[^\\d.]".toRegex(), "")?.trim()?.toFloatOrNull()
        batteryLevel.f(parsed)
    }

    /**
     * Replaces the in-memory list and persists it as a JSON array under "pids", e.g. ["0C","0D"].
     * An empty list is stored as "[]".
     */
    fun savePids(pids: List<String>) {
        this.pids.clear()
        this.pids.addAll(pids)

        val prefs = context.getSharedPreferences("activePids", Context.MODE_PRIVATE)
        val json = Json.encodeToString(
            ListSerializer(String.serializer()), pids
        )
        prefs.edit { putString("pids", json) }
    }
}
