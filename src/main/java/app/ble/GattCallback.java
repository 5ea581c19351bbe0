/*
 * Receives GATT events for one of two BleConnection classes and drives their setup and reply
 * intake, with variant choosing which owner type the same logic runs on. On connect it asks for a
 * 512-byte MTU, the MTU callback starts service discovery, and discovery picks the write and
 * notify characteristics, enables notifications and posts a delayed runnable on the owner's
 * handler. Notifications then append reply chunks to the owner's responseBuffer and set its
 * completion flag when the '>' prompt arrives. A disconnect cancels pending handler work, closes
 * the GATT and reports to the owner's listener or callback.
 */
package app.ble;

import kotlin.text.StringsKt;
import kotlin.jvm.internal.Intrinsics;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.os.Build;
import android.os.Handler;

import app.cache.ColorUtils;

import app.listener.ConnectionListener;

import app.ble.connect.ObdConnectionManager;


import device.bluetooth.ConnectTimeout;

import java.util.List;
import java.util.UUID;

public final class GattCallback extends BluetoothGattCallback {
    /**
     * 0 selects app.ble.BleConnection and any other value selects device.bluetooth.BleConnection;
     * every callback casts owner to that type, so the two must agree or a ClassCastException
     * follows.
     */
    public final int variant;
    /**
     * The BleConnection whose fields these callbacks read and write: gatt, handler, the chosen
     * characteristics, the response buffer and the completion flag.
     */
    public final Object owner;

    public GattCallback(int variant, Object owner) {
        super();
        this.variant = variant;
        this.owner = owner;
    }

    @Override
    public final void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
        // Only the owner's notifyCharacteristic being set is checked, not which characteristic
        // fired, so any notification from the device is treated as reply text.
        int i = this.variant;
        Object obj = this.owner;
        switch (i) {
            case 0:
                Intrinsics.checkNotNullParameter(gatt, "gatt");
                Intrinsics.checkNotNullParameter(characteristic, "characteristic");
                super.onCharacteristicChanged(gatt, characteristic);
                if (((BleConnection) obj).notifyCharacteristic != null) {
                    // The full value from offset 0 is read as one string, so each notification is
                    // handled as one chunk of reply text.
                    String stringValue = characteristic.getStringValue(0);
                    String str = ((BleConnection) obj).lastCommand;
                    // ignore the echo of the command that was just sent
                    if (str != null) {
                        Intrinsics.checkNotNull(stringValue);
                        // Only a notification equal to the whole command, ignoring case, is
                        // dropped; an echo spread over several notifications, or joined with reply
                        // text, is appended like any other chunk.
                        if (str.compareToIgnoreCase(stringValue) == 0) {
                            return;
                        }
                    }
                    Intrinsics.checkNotNull(stringValue);
                    // The prompt is stripped before appending, but the end test below reads the
                    // unstripped value; for chunks AB then CD\r> the buffer holds ABCD\r and
                    // writeDone turns true on the second.
                    String chunk = StringsKt.replace(stringValue, ">", "", false);
                    ((BleConnection) obj).responseBuffer.append(chunk);
                    // '>' is the prompt that ends a response
                    if (StringsKt.contains(stringValue, ">", false)) {
                        ((BleConnection) obj).writeDone = true;
                    }
                    return;
                }
                // Before discovery sets notifyCharacteristic, notifications are dropped.
                return;
            default:
                Intrinsics.checkNotNullParameter(gatt, "gatt");
                Intrinsics.checkNotNullParameter(characteristic, "characteristic");
                super.onCharacteristicChanged(gatt, characteristic);
                // Same intake for the other owner type, except that the prompt sets idle rather
                // than writeDone.
                if (((device.bluetooth.BleConnection) obj).notifyCharacteristic != null) {
                    String stringValue2 = characteristic.getStringValue(0);
                    String str2 = ((device.bluetooth.BleConnection) obj).lastCommand;
                    if (str2 != null) {
                        Intrinsics.checkNotNull(stringValue2);
                        if (str2.compareToIgnoreCase(stringValue2) == 0) {
                            return;
                        }
                    }
                    Intrinsics.checkNotNull(stringValue2);
                    String chunk2 = StringsKt.replace(stringValue2, ">", "", false);
                    ((device.bluetooth.BleConnection) obj).responseBuffer.append(chunk2);
                    if (StringsKt.contains(stringValue2, ">", false)) {
                        ((device.bluetooth.BleConnection) obj).idle = true;
                        return;
                    }
                    return;
                }
                return;
        }
    }

    @Override
    public final void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
        // Write completion is only passed to the superclass and neither owner is told, so the end
        // of a reply is known only from the prompt in notifications.
        switch (this.variant) {
            case 0:
                Intrinsics.checkNotNullParameter(gatt, "gatt");
                Intrinsics.checkNotNullParameter(characteristic, "characteristic");
                super.onCharacteristicWrite(gatt, characteristic, status);
                return;
            default:
                Intrinsics.checkNotNullParameter(gatt, "gatt");
                Intrinsics.checkNotNullParameter(characteristic, "characteristic");
                super.onCharacteristicWrite(gatt, characteristic, status);
                return;
        }
    }

    @Override
    public final void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
        int i = this.variant;
        Object obj = this.owner;
        // Both branches log each state change, then act only on STATE_DISCONNECTED (0) and
        // STATE_CONNECTED (2).
        switch (i) {
            case 0:
                Intrinsics.checkNotNullParameter(gatt, "gatt");
                super.onConnectionStateChange(gatt, status, newState);
                BleConnection bleConnection = (BleConnection) obj;
                bleConnection.getClass();
                // Labels the status for the log; codes missing from the chain fall back to their
                // decimal value, so status 19 shows as 19 (19).
                String str = status != 0 ? status != 5 ? status != 8 ? status != 13 ? status != 15 ? status != 133 ? "" + status : "GATT_TIMEOUT" : "GATT_INSUFFICIENT_ENCRYPTION" : "GATT_INVALID_ATTRIBUTE_LENGTH" : "GATT_TIMEOUT" : "GATT_INSUFFICIENT_AUTHENTICATION" : "GATT_SUCCESS";
                // For example status 0 with newState 2 logs Status GATT_SUCCESS (0)
                // STATE_CONNECTED (2).
                bleConnection.log("BLE", "Status " + str + " (" + status + ") " + (newState != 0 ? newState != 1 ? newState != 2 ? newState != 3 ? "" + newState : "STATE_DISCONNECTING" : "STATE_CONNECTED" : "STATE_CONNECTING" : "STATE_DISCONNECTED") + " (" + newState + ")");
                // disconnected with status 133: scan again
                if (newState == 0 && status == 133) {
                    // Returns before the disconnect branch below, so for this case the handler is
                    // not cleared, the GATT is not closed here and the listener is not told.
                    bleConnection.scanLeDevice(true);
                    return;
                }
                Handler handler = bleConnection.handler;
                if (newState == 0) {
                    // Passing null removes every pending runnable and message on the owner's
                    // handler, including the runnable posted after service discovery if it has not
                    // run yet.
                    handler.removeCallbacksAndMessages(null);
                    bleConnection.closeGatt();
                    bleConnection.connected = false;
                    ConnectionListener connectionListener = bleConnection.connectionListener;
                    if (connectionListener != null) {
                        ((int[]) connectionListener.counter)[0] = 0;
                        ((ObdConnectionManager) connectionListener.manager).disconnect();
                        return;
                    }
                    return;
                }
                // STATE_CONNECTING (1) and STATE_DISCONNECTING (3) are only logged.
                if (newState != 2) {
                    return;
                }
                // On connect, pending handler work is cleared before setup starts.
                handler.removeCallbacksAndMessages(null);
                // From API 31 a missing BLUETOOTH_CONNECT permission ends here with no MTU
                // request, so discovery and the later steps never start.
                if (Build.VERSION.SDK_INT >= 31 && ColorUtils.checkPermission(bleConnection.context, "android.permission.BLUETOOTH_CONNECT") != 0) {
                    return;
                }
                bleConnection.log("BLE", "setMtu");
                // The MTU request is the first setup step: its result arrives in onMtuChanged,
                // which starts service discovery.
                gatt.requestMtu(512);
                return;
            default:
                Intrinsics.checkNotNullParameter(gatt, "gatt");
                super.onConnectionStateChange(gatt, status, newState);
                device.bluetooth.BleConnection bleConnection2 = (device.bluetooth.BleConnection) obj;
                bleConnection2.getClass();
                String str2 = status != 0 ? status != 5 ? status != 8 ? status != 13 ? status != 15 ? status != 133 ? "" + status : "GATT_TIMEOUT" : "GATT_INSUFFICIENT_ENCRYPTION" : "GATT_INVALID_ATTRIBUTE_LENGTH" : "GATT_TIMEOUT" : "GATT_INSUFFICIENT_AUTHENTICATION" : "GATT_SUCCESS";
                bleConnection2.log("BLE", "Status " + str2 + " (" + status + ") " + (newState != 0 ? newState != 1 ? newState != 2 ? newState != 3 ? "" + newState : "STATE_DISCONNECTING" : "STATE_CONNECTED" : "STATE_CONNECTING" : "STATE_DISCONNECTED") + " (" + newState + ")");
                // This owner type clears mainHandler on connect and disconnect, while
                // onServicesDiscovered posts its delayed runnable through the handler field.
                Handler handler2 = bleConnection2.mainHandler;
                // There is no rescan on status 133 here, so that status takes this ordinary
                // disconnect path.
                if (newState == 0) {
                    handler2.removeCallbacksAndMessages(null);
                    bleConnection2.closeGatt();
                    bleConnection2.connected = false;
                    // This variant only tells the connect result callback. Nothing else is
                    // notified of the disconnect.
                    kotlin.jvm.functions.Function1 onConnectionResult = bleConnection2.getOnConnectionResult();
                    if (onConnectionResult != null) {
                        // The result callback gets false on any disconnect, not only on a failed
                        // first connect.
                        onConnectionResult.invoke(Boolean.FALSE);
                        return;
                    }
                    return;
                }
                if (newState != 2) {
                    return;
                }
                handler2.removeCallbacksAndMessages(null);
                // From API 31 the same permission gate applies, ending setup without an MTU
                // request.
                if (Build.VERSION.SDK_INT >= 31 && ColorUtils.checkPermission(bleConnection2.context, "android.permission.BLUETOOTH_CONNECT") != 0) {
                    return;
                }
                bleConnection2.log("BLE", "setMtu");
                // Starts the same MTU, discovery and delayed-runnable chain for this owner.
                gatt.requestMtu(512);
                return;
        }
    }

    @Override
    public final void onMtuChanged(BluetoothGatt gatt, int mtu, int status) {
        int i = this.variant;
        Object obj = this.owner;
        switch (i) {
            case 0:
                Intrinsics.checkNotNullParameter(gatt, "gatt");
                super.onMtuChanged(gatt, mtu, status);
                // Discovery starts whatever the MTU status, so a refused MTU request still moves
                // on to discovery; the log line follows the call.
                gatt.discoverServices();
                StringBuilder sb = new StringBuilder("onMtuChanged ");
                sb.append(mtu);
                sb.append(" Status: ");
                sb.append(status);
                ((BleConnection) obj).log("BLE", sb.toString());
                return;
            default:
                Intrinsics.checkNotNullParameter(gatt, "gatt");
                super.onMtuChanged(gatt, mtu, status);
                gatt.discoverServices();
                StringBuilder sb2 = new StringBuilder("onMtuChanged ");
                sb2.append(mtu);
                sb2.append(" Status: ");
                sb2.append(status);
                ((device.bluetooth.BleConnection) obj).log("BLE", sb2.toString());
                return;
        }
    }

    @Override
    public final void onServicesDiscovered(BluetoothGatt gatt, int status) {
        // Runs in two passes over the same service list, the first choosing the write
        // characteristic and the second the notify one, so the write choice is done before
        // notifications are enabled.
        switch (this.variant) {
            case 0:
                Intrinsics.checkNotNullParameter(gatt, "gatt");
                super.onServicesDiscovered(gatt, status);
                // A failed discovery returns without choosing characteristics or posting the
                // delayed runnable, so setup stops at this point.
                if (status != 0) {
                    return;
                }
                BleConnection bleConnection = (BleConnection) this.owner;
                // Services are read from the owner's gatt field, not the gatt argument; when that
                // field is null nothing is chosen, though the delayed runnable is still posted.
                BluetoothGatt bluetoothGatt = bleConnection.gatt;
                if (bluetoothGatt != null) {
                    List<BluetoothGattService> services = bluetoothGatt.getServices();
                    if (services != null) {
                        // first pass: find the write characteristic
                        for (int i = 0; i < services.size(); i++) {
                            BluetoothGattService bluetoothGattService2 = services.get(i);
                            String uuid = bluetoothGattService2.getUuid().toString();
                            Intrinsics.checkNotNullExpressionValue(uuid, "toString(...)");
                            // UUID strings are compared ignoring case, and either of the two
                            // service UUIDs qualifies.
                            boolean serviceMatches = uuid.compareToIgnoreCase("000018f0-0000-1000-8000-00805f9b34fb") == 0;
                            String uuid2 = bluetoothGattService2.getUuid().toString();
                            Intrinsics.checkNotNullExpressionValue(uuid2, "toString(...)");
                            if (serviceMatches || uuid2.compareToIgnoreCase("0000fff0-0000-1000-8000-00805f9b34fb") == 0) {
                                for (BluetoothGattCharacteristic bluetoothGattCharacteristic2 : bluetoothGattService2.getCharacteristics()) {
                                    String uuid3 = bluetoothGattCharacteristic2.getUuid().toString();
                                    Intrinsics.checkNotNullExpressionValue(uuid3, "toString(...)");
                                    boolean characteristicMatches = uuid3.compareToIgnoreCase("00002af1-0000-1000-8000-00805f9b34fb") == 0;
                                    String uuid4 = bluetoothGattCharacteristic2.getUuid().toString();
                                    Intrinsics.checkNotNullExpressionValue(uuid4, "toString(...)");
                                    if (characteristicMatches || uuid4.compareToIgnoreCase("0000fff2-0000-1000-8000-00805f9b34fb") == 0) {
                                        // No break follows a match, so when several
                                        // characteristics match, the last one across all matching
                                        // services is kept.
                                        bleConnection.writeCharacteristic = bluetoothGattCharacteristic2;
                                    }
                                }
                            }
                        }
                        // second pass: find the notify characteristic and enable notifications
                        for (int i2 = 0; i2 < services.size(); i2++) {
                            BluetoothGattService bluetoothGattService3 = services.get(i2);
                            String uuid5 = bluetoothGattService3.getUuid().toString();
                            Intrinsics.checkNotNullExpressionValue(uuid5, "toString(...)");
                            boolean serviceMatches = uuid5.compareToIgnoreCase("000018f0-0000-1000-8000-00805f9b34fb") == 0;
                            String uuid6 = bluetoothGattService3.getUuid().toString();
                            Intrinsics.checkNotNullExpressionValue(uuid6, "toString(...)");
                            if (serviceMatches || uuid6.compareToIgnoreCase("0000fff0-0000-1000-8000-00805f9b34fb") == 0) {
                                for (BluetoothGattCharacteristic bluetoothGattCharacteristic3 : bluetoothGattService3.getCharacteristics()) {
                                    String uuid7 = bluetoothGattCharacteristic3.getUuid().toString();
                                    Intrinsics.checkNotNullExpressionValue(uuid7, "toString(...)");
                                    boolean characteristicMatches = uuid7.compareToIgnoreCase("00002af0-0000-1000-8000-00805f9b34fb") == 0;
                                    String uuid8 = bluetoothGattCharacteristic3.getUuid().toString();
                                    Intrinsics.checkNotNullExpressionValue(uuid8, "toString(...)");
                                    if (characteristicMatches || uuid8.compareToIgnoreCase("0000fff1-0000-1000-8000-00805f9b34fb") == 0) {
                                        // Set before the permission check, so it is kept even when
                                        // notifications are not enabled.
                                        bleConnection.notifyCharacteristic = bluetoothGattCharacteristic3;
                                        if (bleConnection.gatt != null && (Build.VERSION.SDK_INT < 31 || ColorUtils.checkPermission(bleConnection.context, "android.permission.BLUETOOTH_CONNECT") == 0)) {
                                            BluetoothGatt bluetoothGatt2 = bleConnection.gatt;
                                            if (bluetoothGatt2 != null) {
                                                // Enables delivery on the phone side; the device
                                                // side is turned on by writing
                                                // ENABLE_NOTIFICATION_VALUE to the characteristic's
                                                // 0x2902 descriptor below.
                                                bluetoothGatt2.setCharacteristicNotification(bluetoothGattCharacteristic3, true);
                                            }
                                            // This test repeats the match that brought the loop
                                            // here, so the descriptor step runs for each
                                            // characteristic that was enabled.
                                            if (String.valueOf(bluetoothGattCharacteristic3.getUuid()).compareToIgnoreCase("00002af0-0000-1000-8000-00805f9b34fb") == 0 || String.valueOf(bluetoothGattCharacteristic3.getUuid()).compareToIgnoreCase("0000fff1-0000-1000-8000-00805f9b34fb") == 0) {
                                                BluetoothGattDescriptor descriptor = bluetoothGattCharacteristic3.getDescriptor(UUID.fromString("00002902-0000-1000-8000-00805f9b34fb"));
                                                // A characteristic without that descriptor gets only
                                                // the local enable.
                                                if (descriptor != null) {
                                                    descriptor.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
                                                }
                                                bluetoothGatt2 = bleConnection.gatt;
                                                if (bluetoothGatt2 != null && descriptor != null) {
                                                    bluetoothGatt2.writeDescriptor(descriptor);
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // Runs 500 ms later on the owner's handler whenever discovery succeeded, whether
                // or not any characteristic matched; a disconnect before then cancels it.
                bleConnection.handler.postDelayed(new StateRunnable(bleConnection, 2), 500L);
                return;
            default:
                Intrinsics.checkNotNullParameter(gatt, "gatt");
                super.onServicesDiscovered(gatt, status);
                if (status != 0) {
                    return;
                }
                // Same selection as above, written into the device.bluetooth owner's fields.
                device.bluetooth.BleConnection bleConnection2 = (device.bluetooth.BleConnection) this.owner;
                BluetoothGatt bluetoothGatt3 = bleConnection2.gatt;
                if (bluetoothGatt3 != null) {
                    List<BluetoothGattService> services2 = bluetoothGatt3.getServices();
                    if (services2 != null) {
                        for (int i3 = 0; i3 < services2.size(); i3++) {
                            BluetoothGattService bluetoothGattService4 = services2.get(i3);
                            String uuid9 = bluetoothGattService4.getUuid().toString();
                            Intrinsics.checkNotNullExpressionValue(uuid9, "toString(...)");
                            boolean serviceMatches2 = uuid9.compareToIgnoreCase("000018f0-0000-1000-8000-00805f9b34fb") == 0;
                            String uuid10 = bluetoothGattService4.getUuid().toString();
                            Intrinsics.checkNotNullExpressionValue(uuid10, "toString(...)");
                            if (serviceMatches2 || uuid10.compareToIgnoreCase("0000fff0-0000-1000-8000-00805f9b34fb") == 0) {
                                for (BluetoothGattCharacteristic bluetoothGattCharacteristic4 : bluetoothGattService4.getCharacteristics()) {
                                    String uuid11 = bluetoothGattCharacteristic4.getUuid().toString();
                                    Intrinsics.checkNotNullExpressionValue(uuid11, "toString(...)");
                                    boolean characteristicMatches2 = uuid11.compareToIgnoreCase("00002af1-0000-1000-8000-00805f9b34fb") == 0;
                                    String uuid12 = bluetoothGattCharacteristic4.getUuid().toString();
                                    Intrinsics.checkNotNullExpressionValue(uuid12, "toString(...)");
                                    if (characteristicMatches2 || uuid12.compareToIgnoreCase("0000fff2-0000-1000-8000-00805f9b34fb") == 0) {
                                        bleConnection2.writeCharacteristic = bluetoothGattCharacteristic4;
                                    }
                                }
                            }
                        }
                        // Second pass for this owner type: notify characteristic selection and
                        // enabling, as in the first variant.
                        for (int i4 = 0; i4 < services2.size(); i4++) {
                            BluetoothGattService bluetoothGattService5 = services2.get(i4);
                            String uuid13 = bluetoothGattService5.getUuid().toString();
                            Intrinsics.checkNotNullExpressionValue(uuid13, "toString(...)");
                            boolean serviceMatches2 = uuid13.compareToIgnoreCase("000018f0-0000-1000-8000-00805f9b34fb") == 0;
                            String uuid14 = bluetoothGattService5.getUuid().toString();
                            Intrinsics.checkNotNullExpressionValue(uuid14, "toString(...)");
                            if (serviceMatches2 || uuid14.compareToIgnoreCase("0000fff0-0000-1000-8000-00805f9b34fb") == 0) {
                                for (BluetoothGattCharacteristic bluetoothGattCharacteristic5 : bluetoothGattService5.getCharacteristics()) {
                                    String uuid15 = bluetoothGattCharacteristic5.getUuid().toString();
                                    Intrinsics.checkNotNullExpressionValue(uuid15, "toString(...)");
                                    boolean characteristicMatches2 = uuid15.compareToIgnoreCase("00002af0-0000-1000-8000-00805f9b34fb") == 0;
                                    String uuid16 = bluetoothGattCharacteristic5.getUuid().toString();
                                    Intrinsics.checkNotNullExpressionValue(uuid16, "toString(...)");
                                    if (characteristicMatches2 || uuid16.compareToIgnoreCase("0000fff1-0000-1000-8000-00805f9b34fb") == 0) {
                                        bleConnection2.notifyCharacteristic = bluetoothGattCharacteristic5;
                                        if (bleConnection2.gatt != null && (Build.VERSION.SDK_INT < 31 || ColorUtils.checkPermission(bleConnection2.context, "android.permission.BLUETOOTH_CONNECT") == 0)) {
                                            BluetoothGatt bluetoothGatt4 = bleConnection2.gatt;
                                            if (bluetoothGatt4 != null) {
                                                bluetoothGatt4.setCharacteristicNotification(bluetoothGattCharacteristic5, true);
                                            }
                                            if (String.valueOf(bluetoothGattCharacteristic5.getUuid()).compareToIgnoreCase("00002af0-0000-1000-8000-00805f9b34fb") == 0 || String.valueOf(bluetoothGattCharacteristic5.getUuid()).compareToIgnoreCase("0000fff1-0000-1000-8000-00805f9b34fb") == 0) {
                                                BluetoothGattDescriptor descriptor2 = bluetoothGattCharacteristic5.getDescriptor(UUID.fromString("00002902-0000-1000-8000-00805f9b34fb"));
                                                if (descriptor2 != null) {
                                                    descriptor2.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
                                                }
                                                bluetoothGatt4 = bleConnection2.gatt;
                                                if (bluetoothGatt4 != null && descriptor2 != null) {
                                                    bluetoothGatt4.writeDescriptor(descriptor2);
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // Same 500 ms post as in the first variant, with ConnectTimeout in place of
                // StateRunnable; it goes through the handler field, while the connection callback
                // clears mainHandler.
                bleConnection2.handler.postDelayed(new ConnectTimeout(bleConnection2, 2), 500L);
                return;
        }
    }
}
