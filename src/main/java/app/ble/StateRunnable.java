/*
 * Runs one of three state changes on an app.ble BleConnection, chosen by kind: giving up a scan
 * that found no device, stopping the scan, or marking the link connected. When a listener is
 * present, it is updated through element 0 of its counter array, which is set to 0 on the failure
 * path and to 1 on connect.
 */
package app.ble;

import kotlin.jvm.internal.Intrinsics;

import app.listener.ConnectionListener;

import app.ble.connect.ObdConnectionManager;

public final class StateRunnable implements Runnable {
    public final int kind;
    public final BleConnection target;

    /**
     * The connection comes first and kind second, the reverse of the other dispatchers'
     * constructors.
     */
    public StateRunnable(BleConnection bleConnection, int kind) {
        this.kind = kind;
        this.target = bleConnection;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                BleConnection bleConnection = this.target;
                Intrinsics.checkNotNullParameter(bleConnection, "this$0");
                // scanLeDevice(false), stopScan and closeGatt all run before the log line and
                // before the listener's counter is reset and its manager disconnected.
                bleConnection.scanLeDevice(false);
                bleConnection.stopScan();
                bleConnection.closeGatt();
                bleConnection.log("BLE", "Device not founded");
                ConnectionListener connectionListener = bleConnection.connectionListener;
                if (connectionListener != null) {
                    ((int[]) connectionListener.counter)[0] = 0;
                    ((ObdConnectionManager) connectionListener.manager).disconnect();
                    return;
                }
                return;
            case 1:
                BleConnection bleConnection2 = this.target;
                Intrinsics.checkNotNullParameter(bleConnection2, "this$0");
                bleConnection2.stopScan();
                return;
            // Any kind other than 0 or 1 marks the connection connected and sets the counter to 1;
            // nothing else is called on the listener.
            default:
                BleConnection bleConnection3 = this.target;
                Intrinsics.checkNotNullParameter(bleConnection3, "this$0");
                bleConnection3.connected = true;
                ConnectionListener connectionListener2 = bleConnection3.connectionListener;
                if (connectionListener2 != null) {
                    ((int[]) connectionListener2.counter)[0] = 1;
                    return;
                }
                return;
        }
    }
}
