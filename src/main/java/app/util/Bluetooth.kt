package app.util

import android.app.Activity
import android.bluetooth.BluetoothAdapter
import android.content.Context
import android.content.Intent
import androidx.core.content.ContextCompat

/** ContextCompat.checkSelfPermission: PERMISSION_GRANTED or PERMISSION_DENIED. */
fun checkPermission(context: Context, permission: String): Int =
    ContextCompat.checkSelfPermission(context, permission)

/** Asks the system to switch Bluetooth on (its own dialog). */
fun requestEnableBluetooth(context: Context?) {
    if (context == null) return
    val intent = Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE)
    if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    context.startActivity(intent)
}
