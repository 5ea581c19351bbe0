package app.api

import android.os.Binder

import app.model.OBDParameter

import belvafen.sdprog.manager.SDPROGService

import java.util.concurrent.ConcurrentHashMap

/**
 * Maps numeric commands to service state; what args holds depends on the command.
 */
class ServiceCommandBinder(
    val service: SDPROGService
) : Binder(), CommandListener {

    val callbacks = ConcurrentHashMap<Any?, Any?>()

    override fun handleCommand(command: Int, vararg args: Any?) {

        // The language is reapplied before every command.
        service.applyLanguage()

        when (command) {
            // args[0] is a List<Boolean> whose first item sets demo mode; a new ODBThread starts
            // only when none exists or the service is not running.
            1 -> {
                service.demoMode = (args[0] as List<Boolean>)[0]
                if (service.workerThread != null) {
                    service.disconnect()
                }
                if (service.workerThread == null || !service.running) {
                    val odbThread = Thread(service, "ODBThread")
                    service.workerThread = odbThread
                    odbThread.start()
                }
            }
            2 -> service.disconnect()
            3 -> service.needsInit = true
            4 -> service.clearDtcRequested = true
            5 -> {
                service.dtcPollingMode = true
                service.lastDtcScan = 0L
            }
            // All PIDs are deactivated, then the listed codes found in pidMap are activated;
            // paused becomes true only if at least one code matched.
            6 -> {
                service.dtcPollingMode = false
                val list = args[0] as List<String>
                service.paused = false
                for (i in 0 until service.pids!!.size) {
                    val model = service.pids?.getOrNull(i) as OBDParameter?
                    model?.isActive = false
                }
                for (str in list) {
                    val param = if (service.pidMap != null) service.pidMap!![str] as OBDParameter? else null
                    if (param != null) {
                        param.isActive = true
                        service.paused = true
                    }
                }
            }
            7 -> service.dtcPollingMode = false
            // Turns DTC polling off and stores the voltage string for the pending command.
            8 -> {
                service.pendingVoltageCmd = true
                service.dtcPollingMode = false
                service.voltageSetting = args[0] as String
            }
            9 -> {
                service.readVoltageEnabled = args[0] as Boolean
            }
        }
    }
}
