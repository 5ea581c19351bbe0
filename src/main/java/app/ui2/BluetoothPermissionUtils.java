/*
 * Thin static helpers that each forward one platform call with fixed arguments, so callers hold no
 * permission names, request codes or connection options themselves.
 */
package app.ui2;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.content.Context;
import android.os.StrictMode;
import android.text.StaticLayout;
import android.text.TextDirectionHeuristic;


/**
 * Static wrappers around platform calls: permission checks and requests, GATT connection,
 * text direction and StrictMode settings.
 */
public abstract class BluetoothPermissionUtils {

    public static int checkBluetoothScanPermission(Context context) {
        // Returns PackageManager.PERMISSION_GRANTED or PERMISSION_DENIED; callers compare against
        // those constants.
        return context.checkSelfPermission("android.permission.BLUETOOTH_SCAN");
    }

    public static void requestScanPermissions(android.app.Activity mainActivity, String[] permissions) {
        // The answer arrives in the activity's onRequestPermissionsResult with request code 2,
        // which that handler must match.
        mainActivity.requestPermissions(permissions, 2);
    }

    public static int checkFineLocationPermission(Context context) {
        return context.checkSelfPermission("android.permission.ACCESS_FINE_LOCATION");
    }

    public static BluetoothGatt connectGatt(BluetoothDevice bluetoothDevice, Context context, BluetoothGattCallback bluetoothGattCallback) {
        // autoConnect is false, so the device tries one direct connection instead of waiting in
        // the background for the device to appear.
        return bluetoothDevice.connectGatt(context, false, bluetoothGattCallback, 2);
    }

    public static void applyTextDirection(StaticLayout.Builder builder, TextDirectionHeuristic textDirectionHeuristic) {
        builder.setTextDirection(textDirectionHeuristic);
    }

    public static void enableResourceMismatchDetection(StrictMode.ThreadPolicy.Builder strictModeThreadPolicyBuilder) {
        strictModeThreadPolicyBuilder.detectResourceMismatches();
    }
}
