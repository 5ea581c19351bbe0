/*
 * Turns values emitted by the connection view model into changes to ConnectionFragment's views.
 * kind selects the branch: 0 for connection state, 1 for battery voltage, 2 for DtcInfo, and any
 * other value for the vehicle summary. The fragment wraps each instance in an ObserverWrapper, so
 * map runs on every LiveData emission. The state, DtcInfo and summary branches all read the view
 * model's current status, so their results depend on the latest state emission. map returns Unit
 * for every kind.
 */
package app.chart

import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.AnimationDrawable
import app.alert.showAlertDialog
import app.api.ConnectionState
import app.diagnostic.callback.Mapper
import app.dialog.BaseActivity
import app.model.CarInfo
import app.model.DtcInfo
import app.model.Monitor
import belvafen.sdprog.R

class ConnectionUiUpdater(
    val owner: ConnectionFragment,
    val kind: Int
) : Mapper {
    override fun map(value: Any?): Any? {
        when (kind) {
            0 -> {
                // A null state, or any state not listed, leaves the screen unchanged.
                when (value as ConnectionState?) {
                    ConnectionState.IDLE -> {
                        owner.binding?.statusText?.text = owner.getString(R.string.status_disconnected)
                        owner.binding?.btnConnect?.isEnabled = true
                        owner.binding?.btnStartUpload?.isEnabled = false
                    }
                    ConnectionState.DEVICE_CONNECTING -> {
                        owner.binding?.statusText?.text = owner.getString(R.string.status_connecting)
                        owner.binding?.btnConnect?.isEnabled = false
                        owner.binding?.btnStartUpload?.isEnabled = false
                        // The connecting animation must be set before it can be started. If the
                        // resource is not an AnimationDrawable, the cast throws.
                        owner.binding?.ivStatus?.setImageResource(R.drawable.animation_connecting)
                        val statusDrawable = owner.binding?.ivStatus?.drawable

                        (statusDrawable as AnimationDrawable).start()
                    }
                    ConnectionState.CONNECTED -> {
                        val connectedLabel = owner.getString(R.string.status_connected)
                        val device = owner.viewModelC.value
                        // Outside demo mode, a non-empty VIN from the stored summary is appended
                        // on its own line, e.g. "Connected\nVIN 123". In demo mode only the label
                        // is shown.
                        val text = if (!device.isDemoMode()) {
                            val summary = device.deviceSummary.value as CarInfo?
                            val vinLine = if (summary?.vin?.isNotEmpty() == true) {
                                "\nVIN ${summary.vin ?: ""}"
                            } else ""

                            "$connectedLabel$vinLine"
                        } else connectedLabel

                        owner.binding?.statusText?.text = text.trim()
                        owner.binding?.btnConnect?.isEnabled = false
                        owner.binding?.btnConnect?.text = owner.getString(R.string.disconnect)
                        owner.binding?.btnStartUpload?.isEnabled = true
                        // Stops the connecting animation that DEVICE_CONNECTING started and
                        // replaces it with the idle icon.
                        owner.showIdleIcon()
                    }
                    ConnectionState.CONNECTION_ERROR -> {
                        owner.binding?.statusText?.text = owner.getString(R.string.status_failed)
                        owner.binding?.ivStatus?.setImageResource(R.drawable.ic_bluetooth_disabled)
                        owner.binding?.btnConnect?.isEnabled = true
                        owner.binding?.btnStartUpload?.isEnabled = false
                        owner.binding?.tvValue?.text = "-"

                        val x = owner.activity as? BaseActivity

                        // The error dialog appears only when the host activity is a BaseActivity.
                        x?.showAlertDialog(owner.getString(R.string.error_can_bus_disabled))
                    }
                    ConnectionState.DEVICE_SEARCHING -> {
                        owner.binding?.statusText?.text = owner.getString(R.string.status_connecting)
                        owner.binding?.btnConnect?.isEnabled = false
                        owner.binding?.btnStartUpload?.isEnabled = false
                    }
                    ConnectionState.DISCONNECTED -> {
                        owner.binding?.statusText?.text = owner.getString(R.string.status_disconnected)
                        // The icon, button label and tint reset only while a context exists.
                        // Re-enabling connect and clearing the voltage happen either way.
                        if (owner.context != null) {
                            owner.showIdleIcon()
                            owner.binding?.btnConnect?.text = owner.getString(R.string.connect)
                            owner.binding?.btnQuit?.iconTint = ColorStateList.valueOf(Color.WHITE)
                            owner.binding?.ivStatus?.setImageResource(R.drawable.ic_bluetooth_disabled)
                        }
                        owner.binding?.btnConnect?.isEnabled = true
                        owner.binding?.btnStartUpload?.isEnabled = false
                        owner.binding?.tvValue?.text = "-"
                    }
                    ConnectionState.PROTOCOL_SEARCHING -> {
                        owner.binding?.statusText?.text = owner.getString(R.string.status_initializing)
                        owner.binding?.btnConnect?.isEnabled = false
                        owner.binding?.btnStartUpload?.isEnabled = false
                    }
                    else -> Unit
                }
            }
            1 -> {
                val f = value as Float?
                owner.binding?.tvValue?.text = f?.let {
                    // Formatting uses the default locale, so 12.34f can come out as "12,3V". The
                    // replace normalises it to "12.3V". A null value shows "-".
                    String.format("%.1fV", it).replace(",", ".")
                } ?: "-"
            }
            2 -> {
                // This is a non-null cast, so a null emission throws here.
                val it = value as DtcInfo
                val connected = owner.viewModelC.value.status.value ==
                        ConnectionState.CONNECTED
                // The state is faulty when either milValue or dtcCountTotal is non-zero.
                val faulty = it.milValue != 0 || it.dtcCountTotal != 0
                val monitors1 = it.monitorsList1 as List<Monitor>?
                val monitors2 = it.monitorsList2 as List<Monitor>?
                var incomplete = false

                // incomplete becomes true if any monitor in either list has status set. A null list
                // counts as having none.
                monitors1?.forEach { m ->
                    if (m.status) incomplete = true
                }

                // A null list counts as having no monitors.
                monitors2?.forEach { m -> if (m.status) incomplete = true }

                // Tint priority is: not connected gives white, faulty gives red plus the fault
                // icon, incomplete gives yellow, otherwise green. For example, milValue 0 with
                // dtcCountTotal 2 while connected gives red.
                if (!connected) {
                    owner.binding?.btnQuit?.iconTint = ColorStateList.valueOf(Color.WHITE)
                } else {
                    if (faulty) {
                        owner.binding?.btnQuit?.iconTint =
                            ColorStateList.valueOf(Color.RED)
                        owner.binding?.ivStatus?.setImageResource(R.drawable.ic_dtc)
                    } else if (incomplete) {
                        owner.binding?.btnQuit?.iconTint =
                            ColorStateList.valueOf(Color.YELLOW)
                    } else {
                        owner.binding?.btnQuit?.iconTint =
                            ColorStateList.valueOf(Color.GREEN)
                    }
                }
            }
            else -> {
                // The status text is updated only while CONNECTED. Whether a VIN line is added
                // depends on the stored deviceSummary, but the VIN shown comes from the emitted
                // value.
                val model = value as CarInfo?
                val device = owner.viewModelC.value
                if (device.status.value ==
                    ConnectionState.CONNECTED
                ) {
                    val connectedLabel = owner.getString(R.string.status_connected)
                    val text = if (!device.isDemoMode()) {
                        val summary = device.deviceSummary.value as CarInfo?
                        val vinLine = if (summary?.vin?.isNotEmpty() == true) {
                            "\nVIN ${model!!.vin.orEmpty()}"
                        } else ""

                        "$connectedLabel$vinLine"
                    } else connectedLabel
                    owner.binding?.statusText?.text = text.trim()
                }
            }
        }
        // The return value carries no data; only the view changes matter.
        return Unit
    }
}
