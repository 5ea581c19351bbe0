/*
 * A Binder that turns integer command codes with untyped arguments into changes to SDPROGService's
 * flags and its worker thread. Every command first reapplies the language settings, and then one
 * when branch changes fields on the service. Codes outside 1–9 do nothing beyond that language
 * step. Arguments are cast without checks, so each code expects a fixed argument shape.
 */
package app.api

import android.os.Binder

import app.model.OBDParameter
import callbacks.ServiceListener

import belvafen.sdprog.manager.SDPROGService

import java.util.concurrent.ConcurrentHashMap

class ServiceCommandBinder(
    val service: SDPROGService
) : Binder(), CommandListener {

    /**
     * This is a concurrent map, so entries can be read and changed from several threads without
     * extra locking.
     */
    val listeners = ConcurrentHashMap<Any?, ServiceListener>()

    override fun handleCommand(command: Int, vararg args: Any?) {

        service.applyLanguageSettings()

        when (command) {
            1 -> {
                // Command 1 expects a List<Boolean> whose first element sets demoMode. Any
                // existing thread is disconnected first, and then a new ODBThread is started with
                // the service as its Runnable.
                service.demoMode = (args[0] as List<Boolean>)[0]
                if (service.thread != null) {
                    service.disconnect()
                }
                if (service.thread == null || !service.isRunning) {
                    val odbThread = Thread(service, "ODBThread")
                    service.thread = odbThread
                    odbThread.start()
                }
            }
            2 -> service.disconnect()
            3 -> service.needsReconnect = true
            4 -> service.clearDtcRequested = true
            5 -> {
                service.dtcMode = true
                service.lastDtcReadTime = 0L
            }
            6 -> {
                service.dtcMode = false
                // Command 6 expects a list of parameter keys. All supported parameters are
                // deactivated, then each key found in allParams is activated, and isPaused ends
                // true only if at least one key matched.
                val list = args[0] as List<String>
                service.isPaused = false
                for (i in 0 until service.supportedParams!!.size) {
                    val model = service.supportedParams?.getOrNull(i) as OBDParameter?
                    model?.isActive = false
                }
                for (str in list) {
                    val param = if (service.allParams != null) service.allParams!![str] as OBDParameter? else null
                    if (param != null) {
                        param.isActive = true
                        service.isPaused = true
                    }
                }
            }
            7 -> service.dtcMode = false
            8 -> {
                service.calibrateVoltage = true
                service.dtcMode = false
                // Command 8 expects the calibration voltage as a String in args[0].
                service.calibrationVoltage = args[0] as String
            }
            9 -> {
                service.readVoltage = args[0] as Boolean
            }
        }
    }
}
