/*
 * Drives a Bluetooth Low Energy link. It scans for devices advertising either of two service
 * UUIDs, opens a GATT connection, and runs blocking request/response exchanges over the write
 * characteristic. exchange writes a command and then busy-waits until writeDone becomes true, a
 * disconnect is seen or about ten seconds pass; it then returns whatever is in responseBuffer.
 * Scan and connect timeouts are posted on the main-looper handler and reported through
 * connectionListener. Every platform call is gated on API level and runtime permission, and it
 * returns silently when a permission is denied.
 */
package app.ble

import android.Manifest
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothManager
import android.bluetooth.le.ScanFilter
import android.bluetooth.le.ScanSettings
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.os.ParcelUuid
import app.cache.ColorUtils
import app.diag.FileLogger
import app.listener.ConnectionListener
import app.ui2.BluetoothPermissionUtils
import java.util.UUID

class BleConnection(
    @JvmField val context: Context,
    logManagerInst: FileLogger
) : BaseConnection(logManagerInst) {
    /**
     * Posts the scan and connect timeouts. scanLeDevice clears every pending post on it before
     * starting or stopping a scan.
     */
    @JvmField val handler = Handler(Looper.getMainLooper())

    // Interfaces
    val leScanCallback = LeScanDispatcher(0, this)
    val gattCallback = GattCallback(0, this)
    /**
     * Created only on API 23 and above. Below that it stays null and scanning uses leScanCallback
     * instead.
     */
    var scanCallback: ScanResultDispatcher? = null

    // Bluetooth
    var bluetoothManager: BluetoothManager? = null
    /**
     * Assigned once in init. When it is null, connect and scan calls only log or do nothing.
     */
    val bluetoothAdapter: BluetoothAdapter?
    @JvmField var gatt: BluetoothGatt? = null
    /**
     * The wait loop in exchange ends when this is true. disconnectGatt sets it to abort a pending
     * exchange.
     */
    @JvmField var writeDone: Boolean = false

    // LE variables
    var scanning = false
    @JvmField var writeCharacteristic: BluetoothGattCharacteristic? = null
    @JvmField var notifyCharacteristic: BluetoothGattCharacteristic? = null
    /**
     * Holds the reply text for the current command. exchange clears it before each write and
     * returns null if it is still empty afterwards.
     */
    @JvmField val responseBuffer = StringBuilder()

    // Command history
    @JvmField var lastCommand: String? = null

    // Used to return data to the caller
    @JvmField var connectionListener: ConnectionListener? = null

    init {
        if (Build.VERSION.SDK_INT >= 23) {
            scanCallback = ScanResultDispatcher(0, this)
        }
        // The property initializer has just set the manager to null, so it is always fetched from
        // the system service here.
        if (bluetoothManager == null) {
            bluetoothManager =
                context.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager
        }
        bluetoothAdapter = bluetoothManager?.adapter
        if (bluetoothAdapter == null) {
            log("BLE", "Unable to obtain a BluetoothAdapter.")
        }
    }

    override fun stopAll() {
        // Closing LE connection if it's open.
        handler.removeCallbacksAndMessages(null)
        (this as BaseConnection).handler.removeCallbacksAndMessages(null)
        disconnectGatt()
    }

    /**
     * Returns null without writing when there is no gatt or no connection. Otherwise it blocks the
     * calling thread until writeDone is set, for up to about ten seconds.
     */
    override fun exchange(cmd: String): String? {
        // Can't write if not connected, obviously
        if (gatt != null && connected) {
            // Send command
            lastCommand = cmd
            // Cleared before the write so the reply is not mixed with text from the previous
            // command.
            responseBuffer.setLength(0)
            val ok = writeCharacteristic
            if (ok != null) {
                ok.setValue(cmd)
                if (gatt != null) {
                    // Below Android 12 the write needs no runtime check. On 12 and above it is
                    // skipped without BLUETOOTH_CONNECT, and the loop below then waits until the
                    // timeout or a disconnect.
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S)
                        gatt?.writeCharacteristic(ok)
                    else if(ColorUtils.checkPermission(
                        context,
                        Manifest.permission.BLUETOOTH_CONNECT
                    ) == PackageManager.PERMISSION_GRANTED
                    )
                        gatt?.writeCharacteristic(ok)
                }
            } else log("BLE", "bluetoothGattCharacteristicWrite NULL")
            writeDone = false // LE write is incomplete at this point
            // The counter is decremented once per 1 ms sleep and the loop ends when it reaches 1.
            // Starting from 10000, that is 9999 iterations, roughly ten seconds plus sleep
            // overhead.
            var timeout = 10000
            do {
                // Wait until write complete, timeout or disconnect
                if (--timeout <= 1 || !connected) {
                    writeDone = true
                }
                try {
                    Thread.sleep(1)
                } catch (ignored: InterruptedException) {
                }
            } while (!writeDone)
        }
        return if (responseBuffer.toString()
                .isEmpty()
        ) null else responseBuffer.toString()
    }

    /**
     * Does nothing when already connected, or on Android 12 and above without BLUETOOTH_CONNECT.
     * Otherwise it stops scanning, resolves the device by address and opens GATT with
     * gattCallback.
     */
    fun connectGatt(device: BluetoothDevice) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            if (ColorUtils.checkPermission(
                    context,
                    Manifest.permission.BLUETOOTH_CONNECT
                ) != PackageManager.PERMISSION_GRANTED
            )
                return
        }
        if (!connected) {
            scanLeDevice(false)
            scanLeDevice(false)
            val address = device.address
            log("BLE", "connect $address")
            if (bluetoothAdapter == null || address == null) {
                log("BLE", "BluetoothAdapter not initialized or unspecified address.")
            } else {
                val remoteDevice = bluetoothAdapter.getRemoteDevice(address)
                if (remoteDevice == null) {
                    log("BLE", "Device not found.  Unable to connect.")
                } else {
                    if (!connected) {
                        // From API 23 the helper in BluetoothPermissionUtils opens the connection.
                        // On API 26 and above the permission is checked again on Android 12 and
                        // later; older APIs call connectGatt directly with autoConnect false.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                if ((Build.VERSION.SDK_INT < Build.VERSION_CODES.S) || (ColorUtils.checkPermission(
                                        context,
                                        Manifest.permission.BLUETOOTH_CONNECT
                                    )
                                            == PackageManager.PERMISSION_GRANTED)
                                ) {
                                    gatt = BluetoothPermissionUtils.connectGatt(
                                        remoteDevice,
                                        context,
                                        gattCallback
                                    )
                                }
                            } else {
                                gatt = BluetoothPermissionUtils.connectGatt(
                                    remoteDevice,
                                    context,
                                    gattCallback
                                )
                            }
                        } else {
                            gatt = remoteDevice.connectGatt(context, false, gattCallback)
                        }
                    }
                }
            }
            // Posted even when the adapter, address or device checks failed. After 20 s without a
            // connection the listener receives (1, -1), and it must be non-null by then or the
            // post throws.
            handler.postDelayed({
                if (!connected) {
                    connectionListener!!.onConnectionStateChange(1, -1)
                }
            }, 20000)
        }
    }

    /**
     * Releases the GATT object and drops the reference. On Android 12 and above without
     * BLUETOOTH_CONNECT it returns first and leaves gatt set; any exception is swallowed.
     */
    fun closeGatt() {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S)
                if (ColorUtils.checkPermission(
                        context,
                        Manifest.permission.BLUETOOTH_CONNECT
                    ) != PackageManager.PERMISSION_GRANTED
                )
                    return
            gatt?.close()
            gatt = null
            log("BLE", "bluetoothGatt close")
        } catch (ignored: Exception) {
        }
    }

    /**
     * Setting writeDone first lets a blocked exchange return on its next poll. The GATT link is
     * disconnected but not closed, so gatt stays non-null until closeGatt.
     */
    fun disconnectGatt() {
        // Aborts any pending sendCommand
        writeDone = true
        stopScan()
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                if (ColorUtils.checkPermission(
                        context,
                        Manifest.permission.BLUETOOTH_CONNECT
                    ) != PackageManager.PERMISSION_GRANTED
                ) {
                    return
                }
            }
            gatt?.disconnect()
            log("BLE", "bluetoothGatt disconnect")
        } catch (ignored: Exception) {
        }
    }

    // Scan
    fun scanLeDevice(enable: Boolean) {
        // Scanning needs the scan permission on Android 12 and above and fine location from API
        // 23. When it is denied, the method returns without touching any state.
        val mBluetoothAdapter = bluetoothAdapter
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            if (BluetoothPermissionUtils.checkBluetoothScanPermission(context)
                == PackageManager.PERMISSION_DENIED
            ) {
                return
            }
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (BluetoothPermissionUtils.checkFineLocationPermission(context) == PackageManager.PERMISSION_DENIED) {
                return
            }
        }
        // Acts only while disconnected, with an adapter that is enabled or with location on, and
        // only when enable differs from scanning. For example, scanning=true with enable=true does
        // nothing.
        if (!connected) {
            // Only act when the requested state differs from the current one
            if ((mBluetoothAdapter != null && (mBluetoothAdapter.isEnabled || ColorUtils.isLocationEnabled(
                    context
                ))
                        && !((scanning && enable) || (!scanning && !enable)))
            ) {
                // Drops every pending post, including an earlier scan timeout or a pending connect
                // timeout.
                handler.removeCallbacksAndMessages(null)
                log("BLE", "scanLeDevice $enable")
                if (enable) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        // The two filters restrict results to devices advertising either service
                        // UUID, and low-latency mode favours fast discovery. scanning is set true
                        // even if getBluetoothLeScanner returns null.
                        val filters: MutableList<ScanFilter> =
                            ArrayList<ScanFilter>()
                        val scanFilter1 = ScanFilter.Builder()
                            .setServiceUuid(ParcelUuid.fromString("000018f0-0000-1000-8000-00805f9b34fb"))
                            .build()
                        filters.add(scanFilter1)
                        val scanFilter2 = ScanFilter.Builder()
                            .setServiceUuid(ParcelUuid.fromString("0000fff0-0000-1000-8000-00805f9b34fb"))
                            .build()
                        filters.add(scanFilter2)
                        val settings =
                            ScanSettings.Builder().setScanMode(ScanSettings.SCAN_MODE_LOW_LATENCY)
                                .build()
                        if (mBluetoothAdapter != null) {
                            scanning = true
                            val mBluetoothLeScanner = mBluetoothAdapter.bluetoothLeScanner
                            mBluetoothLeScanner?.startScan(filters, settings, scanCallback)
                        }
                    } else {
                        if (mBluetoothAdapter != null) {
                            scanning = true
                            val serviceUUIDs = arrayOf<UUID>(
                                UUID.fromString("000018f0-0000-1000-8000-00805f9b34fb"),
                                UUID.fromString("0000fff0-0000-1000-8000-00805f9b34fb")
                            )
                            mBluetoothAdapter.startLeScan(serviceUUIDs, leScanCallback)
                        }
                    }
                    // After 15 s, if the scan is still running without a connection, the listener
                    // receives (0, -1). connectionListener must be set by then.
                    handler.postDelayed({
                        if (!connected && scanning) {
                            connectionListener!!.onConnectionStateChange(0, -1)
                        }
                    }, 15000)
                } else {
                    stopScan()
                }
            }
        }
    }

    /**
     * Uses the same permission gate as scanLeDevice. scanning is cleared only when the adapter is
     * enabled (and, from API 23, when a scanner exists), so with Bluetooth off the flag stays
     * true.
     */
    fun stopScan() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            if (BluetoothPermissionUtils.checkBluetoothScanPermission(context)
                == PackageManager.PERMISSION_DENIED
            ) {
                return
            }
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (BluetoothPermissionUtils.checkFineLocationPermission(context) == PackageManager.PERMISSION_DENIED) {
                return
            }
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val mBluetoothLeScanner =
                if (bluetoothAdapter != null) bluetoothAdapter.bluetoothLeScanner else null
            if (mBluetoothLeScanner != null) {
                if (bluetoothAdapter != null && bluetoothAdapter.isEnabled) {
                    try {
                        scanning = false
                        mBluetoothLeScanner.stopScan(scanCallback)
                    } catch (ignored: Exception) {
                    }
                }
            }
        } else {
            if (bluetoothAdapter != null && bluetoothAdapter.isEnabled) {
                try {
                    scanning = false
                    bluetoothAdapter.stopLeScan(leScanCallback)
                } catch (ignored: Exception) {
                }
            }
        }
    }
}
