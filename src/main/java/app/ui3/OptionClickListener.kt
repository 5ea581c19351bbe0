/*
 * Dispatches dialog clicks by mode to one of three handlers and casts owner to the fragment type
 * each handler expects. Mode 0 and the default branch save the chosen connection in the "settings"
 * preferences. For choice 0 they also ask to turn Bluetooth on when an adapter exists but is off
 * and the connect permission is held. Mode 2 saves the RPM typed into RaceFragment's dialog and
 * reloads it. Mode 1 does nothing.
 */
package app.ui3

import android.Manifest
import android.bluetooth.BluetoothAdapter
import android.content.Context
import android.content.DialogInterface
import android.content.pm.PackageManager
import android.os.Build
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.core.content.edit
import app.bluetooth.BluetoothTypeDialogFragment
import app.chart.RaceFragment
import app.common.AlertDialogs
import app.util.checkPermission
import app.util.requestEnableBluetooth
import j0.z_2

class OptionClickListener(val mode: Int, val owner: androidx.fragment.app.Fragment
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        when (mode) {
            // owner has to match the mode, because a fragment of the wrong type throws
            // ClassCastException at these casts.
            0 -> connectionTypeDialogOnClick(dialog, which, owner as ConnectionTypeDialog)
            1 -> {}

            2 -> ratioOnClick(dialog, which, owner as RaceFragment)
            else -> {
                // Every mode other than 0, 1 and 2 goes to the Bluetooth-type handler.
                btOnClick(dialog, which, owner as BluetoothTypeDialogFragment)
            }
        }
    }

    private fun connectionTypeDialogOnClick(dialog:DialogInterface, which: Int, fragment: ConnectionTypeDialog) {
        val ctx = fragment.O()
        ctx.getSharedPreferences("settings", Context.MODE_PRIVATE)
            .edit(commit = false) {
                // The clicked index is stored unchanged as the connection value.
                putInt("connection", which)
            }
        // Only choice 0 leads to the Bluetooth enable check.
        if (which == 0) {
            // A device without Bluetooth returns a null adapter, and then nothing is requested.
            val ba = BluetoothAdapter.getDefaultAdapter()
            if (ba != null && !ba.isEnabled) {
                // BLUETOOTH_CONNECT is a runtime permission only from API 31, so older versions count
                // as granted. Without the permission, no enable request is shown.
                val hasConnect =
                    Build.VERSION.SDK_INT < 31 ||
                            checkPermission(fragment.P(), Manifest.permission.BLUETOOTH_CONNECT) == PackageManager.PERMISSION_GRANTED
                if (hasConnect) {
                    requestEnableBluetooth(fragment.j())
                }
            }
        }
    }

    private fun ratioOnClick(dialog: DialogInterface, which: Int, owner: RaceFragment) {
        with(owner){
            val ad = dialog as AlertDialog
            val newValue = ad.findViewById<EditText>(android.R.id.text1)

            h()?.let { AlertDialogs.dismissAll(it) }

            val sharedPref = h().getSharedPreferences("AppPref", Context.MODE_PRIVATE)
            val editor = sharedPref.edit()
            with(editor) {
                // Empty or non-numeric input stores 2000; "3500" stores 3500.
                putInt("power_rpm", newValue?.text?.toString()?.toIntOrNull() ?: 2000)
                apply()
            }
            // apply updates the in-memory preferences right away, so loadSavedRpm reads the new
            // value.
            loadSavedRpm()
        }
    }

    private fun btOnClick(dialog: DialogInterface, which: Int, owner: BluetoothTypeDialogFragment) {
        val ctx = owner.O()
        ctx.getSharedPreferences("settings", Context.MODE_PRIVATE)
            .edit(){
                // Choice 0 maps to connection 3 and any other choice maps to 0, unlike the
                // connection-type dialog, which stores the index as it is.
                putInt("connection", if (which == 0) 3 else 0)
            }
        if (which == 0) {
            val ba = BluetoothAdapter.getDefaultAdapter()
            if (ba != null && !ba.isEnabled) {
                val hasConnect =
                    Build.VERSION.SDK_INT < 31 ||
                            checkPermission(owner.P(), Manifest.permission.BLUETOOTH_CONNECT) == PackageManager.PERMISSION_GRANTED
                if (hasConnect) {
                    requestEnableBluetooth(owner.j())
                }
            }
        }
    }
}
