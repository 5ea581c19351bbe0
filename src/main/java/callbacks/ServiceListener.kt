package callbacks

import app.api.ConnectionState
import app.api.DtcState
import app.model.CarInfo
import app.model.DtcCode
import app.model.Monitor
import app.model.OBDParameter

/**
 * What SDPROGService reports to the screen bound to it (registered in
 * ServiceCommandBinder.listeners). Called on the service's worker thread.
 */
interface ServiceListener {
    /** State the service shares with this listener. */
    val client: Client

    class Client {
        /** Whether the car answers PID 0101 (MIL, code count, readiness monitors). */
        @Volatile
        var isPid0101Supported = false
    }

    fun onConnectionState(state: ConnectionState)

    fun onDtcState(state: DtcState)

    /** Stored, pending and permanent codes; null when they were cleared or the link closed. */
    fun onDtcList(lists: ArrayList<ArrayList<DtcCode>>?)

    fun onFreezeFrame(code: DtcCode?)

    fun onMilStatus(mil: Int, dtcCount: Int)

    /** Monitors from byte B, then from bytes C and D of PID 0101. */
    fun onMonitors(monitors: ArrayList<List<Monitor>>)

    /** The car's supported parameters, with the latest values. */
    fun onSupportedParams(params: ArrayList<OBDParameter>?)

    /** Every parameter definition, loaded from the PID table. */
    fun onAllParams(params: List<OBDParameter>?)

    fun onVehicleInfo(info: CarInfo)

    fun onVoltage(voltage: String?)
}
