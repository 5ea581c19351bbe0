/*
 * Adapts the legacy LE scan callback so each reported device is handed straight to a connection's
 * connect method. rssi and the scan record are ignored, so every reported device triggers a
 * connect call.
 */
package app.ble;

import kotlin.jvm.internal.Intrinsics;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;

/**
 * Legacy LE scan callback. Kind 0 forwards to app.ble.BleConnection, and any other kind forwards
 * to device.bluetooth.BleConnection.
 */
public final class LeScanDispatcher implements BluetoothAdapter.LeScanCallback {
    /**
     * Chooses the target type: only 0 is distinct, and every other value means
     * device.bluetooth.BleConnection.
     */
    public final int kind;
    public final Object target;

    public LeScanDispatcher(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onLeScan(BluetoothDevice bluetoothDevice, int rssi, byte[] scanRecord) {
        switch (this.kind) {
            case 0:
                BleConnection bleConnection = (BleConnection) this.target;
                Intrinsics.checkNotNullParameter(bleConnection, "this$0");
                // The device is checked for null before use, so a null device throws instead of
                // reaching connectGatt.
                Intrinsics.checkNotNullParameter(bluetoothDevice, "device");
                bleConnection.connectGatt(bluetoothDevice);
                return;
            default:
                device.bluetooth.BleConnection bleConnection2 = (device.bluetooth.BleConnection) this.target;
                Intrinsics.checkNotNullParameter(bleConnection2, "this$0");
                Intrinsics.checkNotNullParameter(bluetoothDevice, "device");
                bleConnection2.connect(bluetoothDevice);
                return;
        }
    }
}
