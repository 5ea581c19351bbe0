/*
 * Routes UI events for MainActivity through one function-typed callback whose branch is fixed when
 * the handler is built. Navigation events choose a fragment, often after setting the title,
 * clearing fragments or disconnecting, and pass it to Navigation.openFragment. Screens that need a
 * live link return early when activity.activeConnection() is null. Device events read the stored
 * transport from the settings preferences and start a connection, tear it down, or forward
 * numbered commands with their arguments to the ServiceCommandBinder held in
 * activity.commandListener. Each command is dropped when no binder is present.
 */
package app.ui2

import android.app.PendingIntent
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothManager
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.wifi.WifiManager
import android.os.Build
import android.usbserial.driver.UsbSerialDriver
import android.usbserial.driver.UsbSerialPort
import android.usbserial.driver.UsbSerialProber
import android.widget.Toast

import D3.BatteryEvent
import D3.BluetoothHelpEvent
import D3.ConnectEvent
import D3.ConnectionEvent
import D3.DeviceEvent
import D3.DisconnectEvent
import D3.DismissEvent
import D3.GSensorEvent
import D3.GaugesEvent
import D3.HelpEvent
import D3.IdleEvent
import D3.InfoEvent
import D3.LoadEvent
import D3.ModeChangeEvent
import D3.MonitorsEvent
import app.carinfo.DeviceViewModel as MonitorsViewModel
import D3.NavigationEvent
import D3.NoOpEvent
import D3.ParametersActionEvent
import D3.RaceEvent
import D3.ReadAllPidsEvent
import app.carinfo.ReadParamsAction
import app.carinfo.ReadRvAction
import D3.RefreshEvent
import D3.ResetEvent
import D3.ScanDtcsEvent
import app.carinfo.SetRvAction
import D3.SettingsEvent
import D3.SpeedTestEvent
import D3.TabbedListEvent
import D3.TermsEvent
import e5.ViewFinder
import belvafen.sdprog.activities.MainActivity
import app.dialog.Navigation
import app.ui3.AlertDialogFragment
import app.ui3.DevicesDialogFragment
import app.cache.BluetoothUtils
import app.chart.BatteryFragment
import app.chart.ConnectionFragment
import app.chart.GSensorFragment
import app.chart.GaugesFragment
import app.chart.HelpFragment
import app.chart.InfoFragment
import app.chart.ModeSelectionFragment
import app.chart.MonitorsFragment
import app.chart.ParametersFragment
import app.chart.RaceFragment
import app.chart.SettingsFragment
import app.chart.SpeedTestFragment
import app.chart.TabbedListFragment
import app.account.LoginFragment
import app.account.StoreFragment
import app.account.TermsFragment
import app.api.ConnectionType
import app.api.ServiceCommandBinder
import app.model.KeyValuePair
import app.bluetooth.HelpFragment as BluetoothHelpFragment
import belvafen.sdprog.R

// Mode 0 handles navigation events, any other mode handles device events.
class ActionHandler(
    val activity: MainActivity,
    val mode: Int
) : (Any?) -> Unit {
    /**
     * The argument is cast to the event type of the current mode, so a null argument or one of the
     * other kind makes the cast throw.
     */
    override fun invoke(a: Any?) {
        when (mode) {
            0 -> {
                val event = a as NavigationEvent
                // Used as a value, this when must cover every NavigationEvent, and each branch
                // either yields a fragment or returns.
                val fragment = when (event) {
                    ConnectionEvent -> {
                        // The title is chosen from the view model's connection state at the moment
                        // of navigation.
                        val title = activity.getString(if ((activity.viewModel.value as MonitorsViewModel).isConnected()) R.string.title_connection_connected else R.string.title_connection_disconnected)
                        activity.updateTitle(title)
                        ConnectionFragment()
                    }
                    // Returns before openFragment, so nothing is opened and the title is left as
                    // it was.
                    NoOpEvent -> return
                    TermsEvent -> {
                        // clearFragments runs before the new fragment is opened, so it acts on the
                        // screens shown before this event.
                        activity.clearFragments()
                        TermsFragment()
                    }
                    RefreshEvent -> {
                        // Disconnects, then clears, then opens login; ModeChangeEvent below does
                        // the same two steps in the opposite order.
                        activity.disconnect()
                        activity.clearFragments()
                        LoginFragment()
                    }
                    DismissEvent -> {
                        activity.clearFragments()
                        StoreFragment()
                    }
                    SpeedTestEvent -> {
                        // Without an active connection this returns with no title change, no
                        // navigation and no message. The battery, info, gauges, fault codes,
                        // parameters and race screens are guarded the same way.
                        if (activity.activeConnection() == null) return
                        activity.updateTitle(activity.getString(R.string.title_acceleration_test))
                        SpeedTestFragment()
                    }
                    BatteryEvent -> {
                        if (activity.activeConnection() == null) return
                        activity.updateTitle(activity.getString(R.string.title_battery_test))
                        BatteryFragment()
                    }
                    InfoEvent -> {
                        if (activity.activeConnection() == null) return
                        activity.updateTitle(activity.getString(R.string.title_vehicle_info))
                        InfoFragment()
                    }
                    GaugesEvent -> {
                        if (activity.activeConnection() == null) return
                        activity.updateTitle(activity.getString(R.string.title_gauges))
                        GaugesFragment()
                    }
                    TabbedListEvent -> {
                        if (activity.activeConnection() == null) return
                        activity.updateTitle(activity.getString(R.string.title_fault_codes))
                        TabbedListFragment()
                    }
                    // The G-sensor, help, connection guide and settings screens open without any
                    // connection check.
                    GSensorEvent -> {
                        activity.updateTitle(activity.getString(R.string.title_g_sensor))
                        GSensorFragment()
                    }
                    HelpEvent -> {
                        activity.updateTitle(activity.getString(R.string.title_help))
                        HelpFragment()
                    }
                    BluetoothHelpEvent -> {
                        activity.updateTitle(activity.getString(R.string.title_connection_guide))
                        BluetoothHelpFragment()
                    }
                    MonitorsEvent -> {
                        if (activity.activeConnection() == null) return
                        // Monitors is the only screen that also requires bluetoothReady, and the
                        // only guard in this branch that tells the user, through a short toast.
                        if (!activity.bluetoothReady) {
                            Toast.makeText(activity, activity.getString(R.string.bluetooth_not_ready), Toast.LENGTH_SHORT).show()
                            return
                        }
                        activity.updateTitle(activity.getString(R.string.title_monitors))
                        MonitorsFragment()
                    }
                    ParametersActionEvent -> {
                        if (activity.activeConnection() == null) return
                        activity.updateTitle(activity.getString(R.string.title_live_parameters))
                        ParametersFragment()
                    }
                    RaceEvent -> {
                        if (activity.activeConnection() == null) return
                        activity.updateTitle(activity.getString(R.string.title_shift_light))
                        RaceFragment()
                    }
                    SettingsEvent -> {
                        activity.updateTitle(activity.getString(R.string.title_settings_screen))
                        SettingsFragment()
                    }
                    ModeChangeEvent -> {
                        activity.clearFragments()
                        activity.disconnect()
                        ModeSelectionFragment()
                    }
                }
                // Reached only when a fragment was built; every early return above skips it.
                Navigation.openFragment(activity, fragment)
            }
            else -> {
                val event = a as DeviceEvent
                when (event) {
                    ConnectEvent -> {
                        // Each connect attempt reads the transport choice afresh from the private
                        // settings preferences.
                        val prefs = activity.getSharedPreferences("settings", Context.MODE_PRIVATE)
                        // The stored int is used as an ordinal into ConnectionType.values(), with
                        // 0 when unset; a stored value outside the enum's range throws here.
                        val connectionType = ConnectionType.values()[prefs.getInt("connection", 0)]

                        if (activity.commandListener != null) {
                            val service = (activity.commandListener as ServiceCommandBinder).service
                            // Pushes the chosen type to the service before any transport-specific
                            // check, so it is set even when the attempt below stops early.
                            service.connectionType = connectionType ?: ConnectionType.BLE
                        }

                        // Version and device details are logged on every attempt, before the
                        // transport is known to be usable.
                        activity.logger.log("VERSION", ViewFinder.versionName(activity))
                        activity.logger.log("DEVICE", "${Build.VERSION.RELEASE}, ${Build.VERSION.SDK_INT}, ${Build.DEVICE}, ${Build.MODEL}")
                        // Any ConnectionType other than BLUETOOTH, BLE or WIFI takes the USB
                        // branch.
                        when (connectionType) {
                            ConnectionType.BLUETOOTH -> {
                                activity.logger.log("CONNECTION_TYPE", "BLUETOOTH")
                                // A saved address skips every location and adapter check and
                                // connects straight away. Only a missing or empty address leads to
                                // the device picker.
                                val address = prefs.getString("btAddress", null)
                                if (address.isNullOrEmpty()) {
                                    // Two location checks run. The activity's own isLocationOn
                                    // fails with only a log line; from API level M,
                                    // ViewFinder.isLocationEnabled fails by showing a dialog.
                                    if (!activity.isLocationOn()) {
                                        activity.logger.log("[CONNECTION]", "BT location is off")
                                        return
                                    }
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                        if (!ViewFinder.isLocationEnabled(activity)) {
                                            // The location message is passed as the dialog title
                                            // and the OK string as its message, with a null
                                            // listener.
                                            val title = activity.getString(R.string.location_off_message)
                                            val message = activity.getString(R.string.action_ok)
                                            AlertDialogFragment().apply {
                                                listener = null
                                                this.title = title
                                                subtitle = null
                                                this.message = message
                                            }.show(activity.supportFragmentManager, "Dialog")
                                            return
                                        }
                                    }
                                    val bluetoothManager = activity.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager
                                    // Stops only when the adapter is off and the permission check
                                    // also fails; if either condition holds, the paired devices
                                    // are listed.
                                    if (!bluetoothManager.adapter.isEnabled && !BluetoothUtils.hasBluetoothPermission(activity)) return
                                    // Each paired device becomes a KeyValuePair of name to address
                                    // for the picker, and DeviceSelectedListener receives the
                                    // user's choice.
                                    val pairedDevices = BluetoothUtils.pairedDevices(activity) as Iterable<BluetoothDevice>
                                    DevicesDialogFragment().apply {
                                        items = pairedDevices.map {
                                            KeyValuePair().apply {
                                                key = it.name
                                                value = it.address
                                            }
                                        }
                                        showCheckBox = true
                                        listener = DeviceSelectedListener(this@ActionHandler.activity)
                                    }.show(activity.supportFragmentManager, "DevicesDialogFragment")
                                }
                                else {
                                    // Uses the saved address directly, without showing the picker.
                                    activity.connectDevice(address)
                                }
                            }
                            ConnectionType.BLE -> {
                                activity.logger.log("CONNECTION_TYPE", "BLE")
                                if (!activity.isLocationOn()) {
                                    activity.logger.log("[CONNECTION]", "BT location is off")
                                    return
                                }
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                    if (!ViewFinder.isLocationEnabled(activity)) {
                                        val title = activity.getString(R.string.location_off_message)
                                        val message = activity.getString(R.string.action_ok)
                                        AlertDialogFragment().apply {
                                            listener = null
                                            this.title = title
                                            subtitle = null
                                            this.message = message
                                        }.show(activity.supportFragmentManager, "Dialog")
                                        return
                                    }
                                }
                                val bluetoothManager = activity.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager
                                // BLE needs only an enabled adapter. Unlike the classic branch it
                                // starts the connection at once instead of asking for a device,
                                // and it explains with a dialog when Bluetooth is off.
                                if (bluetoothManager.adapter.isEnabled) {
                                    activity.startConnection()
                                }
                                else {
                                    val title = activity.getString(R.string.bluetooth_off_message)
                                    val message = activity.getString(R.string.action_ok)
                                    AlertDialogFragment().apply {
                                        listener = null
                                        this.title = title
                                        subtitle = null
                                        this.message = message
                                    }.show(activity.supportFragmentManager, "Dialog")
                                }
                            }
                            ConnectionType.WIFI -> {
                                activity.logger.log("CONNECTION_TYPE", "WI-FI")
                                val wifiManager = activity.applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager
                                // When Wi-Fi is disabled, the else branch sends command 2 to the
                                // service and shows nothing to the user.
                                if (wifiManager.isWifiEnabled) {
                                    val connectivityManager = activity.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                                    val activeNetwork = connectivityManager.activeNetworkInfo
                                    // Blocks only when some other network type is active. With no
                                    // active network at all, activeNetworkInfo is null and the
                                    // connection still starts.
                                    if (activeNetwork != null && activeNetwork.type != ConnectivityManager.TYPE_WIFI) {
                                        if (activity.commandListener != null)
                                            (activity.commandListener as ServiceCommandBinder).handleCommand(2)
                                        val title = activity.getString(R.string.wifi_not_connected_message)
                                        val message = activity.getString(R.string.action_ok)
                                        AlertDialogFragment().apply {
                                            listener = null
                                            this.title = title
                                            subtitle = null
                                            this.message = message
                                        }.show(activity.supportFragmentManager, "Dialog")
                                        return
                                    }
                                    activity.startConnection()
                                }
                                else if (activity.commandListener != null)
                                    (activity.commandListener as ServiceCommandBinder).handleCommand(2)
                            }
                            else -> {
                                activity.logger.log("CONNECTION_TYPE", "USB")
                                if (activity.usbManager != null) {
                                    try {
                                        // Only the first driver found and its first port are used;
                                        // any further attached adapters are ignored.
                                        val drivers = UsbSerialProber.getDefaultProber().findAllDrivers(activity.usbManager)
                                        if (drivers.size > 0) {
                                            if (activity.commandListener != null)
                                                (activity.commandListener as ServiceCommandBinder).service.usbPort = (drivers[0] as UsbSerialDriver).ports[0] as UsbSerialPort
                                            val usbDevice = (drivers[0] as UsbSerialDriver).device
                                            // The port was handed to the service above, before
                                            // this permission check, so it is set even when the
                                            // user must still grant access.
                                            if (activity.usbManager != null && activity.usbManager!!.hasPermission(usbDevice)) {
                                                activity.startConnection()
                                            }
                                            else {
                                                // Without permission, the system is asked to show
                                                // its prompt and this attempt ends; this code does
                                                // not start the connection after the answer.
                                                // FLAG_IMMUTABLE is added only from API level M.
                                                // FLAG_UPDATE_CURRENT with request code 0 keeps
                                                // reusing one PendingIntent.
                                                val usbPermissionIntent = PendingIntent.getBroadcast(
                                                    activity, 0, Intent("com.android.example.USB_PERMISSION"),
                                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                                                        PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT else PendingIntent.FLAG_UPDATE_CURRENT
                                                )
                                                activity.usbManager?.requestPermission(usbDevice, usbPermissionIntent)
                                            }
                                            return
                                        }
                                        // Reached when no drivers are found. A thrown exception
                                        // and a null usbManager both fall through to the same
                                        // toast below, so all three cases look alike to the user.
                                        Toast.makeText(activity, activity.getString(R.string.usb_device_missing), Toast.LENGTH_SHORT).show()
                                        return
                                    }
                                    catch (e: Exception) {
                                        // Any exception from probing or from the permission
                                        // request is only printed, and control then reaches the
                                        // toast below.
                                        e.printStackTrace()
                                    }
                                }
                                Toast.makeText(activity, activity.getString(R.string.usb_device_missing), Toast.LENGTH_SHORT).show()
                            }
                        }
                    }
                    DisconnectEvent -> {
                        // Disconnects through the activity rather than through the command binder.
                        activity.disconnect()
                    }
                    // Accepted and ignored.
                    IdleEvent -> Unit
                    ResetEvent -> {
                        // This and each later device event maps to a numbered command on the
                        // service binder and is dropped when commandListener is null.
                        if (activity.commandListener != null)
                            (activity.commandListener as ServiceCommandBinder).handleCommand(4)
                    }
                    ScanDtcsEvent -> {
                        if (activity.commandListener != null)
                            (activity.commandListener as ServiceCommandBinder).handleCommand(5)
                    }
                    LoadEvent -> {
                        if (activity.commandListener != null)
                            (activity.commandListener as ServiceCommandBinder).handleCommand(7)
                    }
                    is ReadParamsAction -> {
                        // Command 6 carries the requested pids; ReadAllPidsEvent below sends the
                        // same command with the pid list held by the view model.
                        val pids = event.pids
                        if (activity.commandListener != null)
                            (activity.commandListener as ServiceCommandBinder).handleCommand(6, pids)
                    }
                    ReadAllPidsEvent -> {
                        val pids = (activity.viewModel.value as MonitorsViewModel).pids
                        if (activity.commandListener != null)
                            (activity.commandListener as ServiceCommandBinder).handleCommand(6, pids)
                    }
                    is SetRvAction -> {
                        // Commands 8 and 9 each pass one value from the action through unchanged.
                        val rvCalValue = event.rvCalValue
                        if (activity.commandListener != null)
                            (activity.commandListener as ServiceCommandBinder).handleCommand(8, rvCalValue)
                    }
                    is ReadRvAction -> {
                        val status = event.status
                        if (activity.commandListener != null)
                            (activity.commandListener as ServiceCommandBinder).handleCommand(9, status)
                    }
                }
            }
        }

    }
}
