/*
 * Receives results from the LE scanner and forwards the device of each single result to a
 * connection. There is no filtering here, so any result delivered triggers a connect attempt.
 * Batch results are only checked for null and passed to the base class, identically for both
 * kinds, so they never reach either connection.
 */
package app.ble;

import kotlin.jvm.internal.Intrinsics;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanResult;

import java.util.List;

/**
 * Kind 0 forwards results to app.ble.BleConnection, and any other kind forwards them to
 * device.bluetooth.BleConnection.
 */
public final class ScanResultDispatcher extends ScanCallback {
    /**
     * Only 0 selects app.ble.BleConnection; any other value casts target to
     * device.bluetooth.BleConnection.
     */
    public final int kind;
    public final Object target;

    public ScanResultDispatcher(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onBatchScanResults(List list) {
        switch (this.kind) {
            case 0:
                Intrinsics.checkNotNullParameter(list, "results");
                super.onBatchScanResults(list);
                return;
            default:
                Intrinsics.checkNotNullParameter(list, "results");
                super.onBatchScanResults(list);
                return;
        }
    }

    @Override
    public final void onScanResult(int callbackType, ScanResult scanResult) {
        switch (this.kind) {
            case 0:
                Intrinsics.checkNotNullParameter(scanResult, "result");
                super.onScanResult(callbackType, scanResult);
                // The device is taken from the result and checked for null before connectGatt, so
                // a null device throws rather than being passed on.
                BluetoothDevice device = scanResult.getDevice();
                Intrinsics.checkNotNullExpressionValue(device, "getDevice(...)");
                ((BleConnection) this.target).connectGatt(device);
                return;
            default:
                Intrinsics.checkNotNullParameter(scanResult, "result");
                super.onScanResult(callbackType, scanResult);
                BluetoothDevice device2 = scanResult.getDevice();
                Intrinsics.checkNotNullExpressionValue(device2, "getDevice(...)");
                ((device.bluetooth.BleConnection) this.target).connect(device2);
                return;
        }
    }
}
