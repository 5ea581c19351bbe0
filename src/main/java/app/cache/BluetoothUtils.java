package app.cache;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import java.util.Collections;
import java.util.Set;

/** Bluetooth queries of the connect flow. */
public final class BluetoothUtils {
    private BluetoothUtils() {
    }

    /** Whether the app may talk to Bluetooth devices (BLUETOOTH_CONNECT from Android 12 on). */
    public static boolean hasBluetoothPermission(Context context) {
        String permission = Build.VERSION.SDK_INT >= 31 ? "android.permission.BLUETOOTH_CONNECT" : "android.permission.BLUETOOTH";
        return context.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }

    /** The devices paired with this phone; none when Bluetooth is missing or not allowed. */
    public static Set<BluetoothDevice> pairedDevices(Context context) {
        BluetoothManager manager = (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
        BluetoothAdapter adapter = manager != null ? manager.getAdapter() : null;
        if (adapter == null || !hasBluetoothPermission(context)) {
            return Collections.emptySet();
        }
        return adapter.getBondedDevices();
    }
}
