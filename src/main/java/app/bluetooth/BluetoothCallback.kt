/*
 * Handles two kinds of events, picked by the kind given at construction. A module pick runs a
 * chain of gates before connecting: Bluetooth runtime permissions on API 31 and up, fine location
 * permission below that, then location services, then whether the Bluetooth adapter is on. The
 * first gate that fails shows a dialog, requests permissions or opens settings, and ends the call.
 * A list-state update rebuilds the fragment adapter's items in place.
 */
package app.bluetooth

import android.bluetooth.BluetoothManager
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.widget.Toast
import serviceMode.model.DBModule as Module
import app.state.ModulesState
import app.support.FragmentAction
import app.ui3.AlertDialogFragment
import app.util.PermissionUtils

// kind 0: a module was picked, check permissions and Bluetooth state before connecting;
// any other kind: a new list state arrived, refresh the adapter.
class BluetoothCallback(val fragment: ModuleListFragment, val kind: Int) : (Any?) -> Unit {

    override fun invoke(value: Any?) {
        when (kind) {
            0 -> {
                val module = value as Module?
                fragment.selectedModule = module
                val sdk = Build.VERSION.SDK_INT
                // Only BLUETOOTH_SCAN is checked, but both scan and connect are requested
                // together. The location checks below are skipped on this path.
                if (sdk >= 31) {
                    if (!PermissionUtils.hasPermission(fragment.requireContext(), "android.permission.BLUETOOTH_SCAN")) {
                        // When no settings redirect is needed, the call returns after starting the
                        // request. The outcome arrives through the fragment's launcher, not
                        // through this method.
                        if (!fragment.shouldOpenSettings()) {
                            fragment.launcherPermission.launch(
                                arrayOf(
                                    "android.permission.BLUETOOTH_SCAN",
                                    "android.permission.BLUETOOTH_CONNECT"
                                )
                            )
                            return
                        }
                        // This is the settings path. The toast appears, then the app-details
                        // screen opens for a package: URI whose opaque part is this app's package
                        // name.
                        Toast.makeText(fragment.requireContext(), fragment.getString(2131886630), Toast.LENGTH_SHORT).show()
                        val uri = Uri.Builder().scheme("package").opaquePart(fragment.requireContext().packageName).build()
                        fragment.startActivity(Intent("android.settings.APPLICATION_DETAILS_SETTINGS", uri))
                        return
                    }
                } else if (sdk >= 23 && !PermissionUtils.hasPermission(fragment.requireContext(), "android.permission.ACCESS_FINE_LOCATION")) {
                    // Confirming this dialog runs the fragment action built here, while the two
                    // dialogs below have no confirm action.
                    val action = FragmentAction(19, fragment)
                    val message = fragment.getString(2131886146)
                    val buttonText = fragment.getString(2131886565)
                    val dialog = AlertDialogFragment()
                    dialog.onConfirm = action
                    dialog.message = message
                    dialog.title = null
                    dialog.buttonText = buttonText
                    dialog.show(fragment.childFragmentManager, "Dialog")
                    return
                }
                // Below API 31, location services must also be switched on, even after the
                // permission is granted.
                if (sdk >= 23 && !PermissionUtils.isLocationEnabled(fragment.requireContext())) {
                    val message = fragment.getString(2131886144)
                    val buttonText = fragment.getString(2131886565)
                    val dialog = AlertDialogFragment()
                    dialog.onConfirm = null
                    dialog.message = message
                    dialog.title = null
                    dialog.buttonText = buttonText
                    dialog.show(fragment.childFragmentManager, "Dialog")
                } else {
                    val bluetoothManager = fragment.requireContext().getSystemService("bluetooth") as BluetoothManager
                    if (bluetoothManager.adapter.isEnabled) {
                        val selected = fragment.selectedModule
                        if (selected != null) {
                            fragment.connect(selected)
                        }
                    } else {
                        val message = fragment.getString(2131886150)
                        val buttonText = fragment.getString(2131886565)
                        val dialog = AlertDialogFragment()
                        dialog.onConfirm = null
                        dialog.message = message
                        dialog.title = null
                        dialog.buttonText = buttonText
                        dialog.show(fragment.childFragmentManager, "Dialog")
                    }
                }
            }
            else -> {
                // A null state is ignored. A state whose modules list is null still clears the
                // items, so the list shows empty.
                val state = value as ModulesState?
                if (state != null) {
                    val adapter = fragment.adapter
                    if (adapter != null) {
                        val modules = state.modules
                        val items = adapter.items
                        items.clear()
                        if (modules != null) {
                            items.addAll(modules)
                        }
                        // A full refresh is used because the whole item list was replaced.
                        adapter.notifyDataSetChanged()
                    }
                }
            }
        }
    }
}
