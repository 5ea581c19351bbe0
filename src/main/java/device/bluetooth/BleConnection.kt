/*
 * Drives an OBD adapter over Bluetooth Low Energy. It scans for devices advertising either of two
 * service UUIDs, opens a GATT link to a chosen device, and sends text commands by writing a
 * characteristic and then waiting for the reply to collect in responseBuffer. The scan and GATT
 * dispatchers are built around this instance, and mainHandler carries the delayed ConnectTimeout
 * posts that bound a scan at 15 s and a connect at 20 s. The idle, scanning and connected flags
 * are shared state: sendCommand spins until idle turns true, and disconnect sets idle to end that
 * wait early. connect(true) starts a scan and connect(device) opens the link.
 */
package device.bluetooth

import android.annotation.SuppressLint
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothManager
import android.bluetooth.le.ScanFilter
import android.bluetooth.le.ScanSettings
import android.content.Context
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.os.ParcelUuid
import app.ble.GattCallback
import app.ble.LeScanDispatcher
import app.ble.ScanResultDispatcher
import app.cache.ColorUtils
import app.diag.FileLogger
import app.ui2.BluetoothPermissionUtils
import java.util.UUID

class BleConnection(@JvmField val context: Context, logger: FileLogger) : ObdConnection(logger) {
    /**
     * Ends the busy wait in sendCommand once true; sendCommand and disconnect both set it.
     */
    @JvmField var idle = false
    @JvmField var writeCharacteristic: BluetoothGattCharacteristic? = null
    @JvmField var notifyCharacteristic: BluetoothGattCharacteristic? = null
    var bluetoothManager: BluetoothManager? = null
    @JvmField var gatt: BluetoothGatt? = null
    val adapter: BluetoothAdapter?
    var scanning: Boolean = false
    @JvmField val mainHandler: Handler
    val leScanCallback: LeScanDispatcher
    /**
     * Reply text for the current command; sendCommand only clears and reads it, so the text must
     * be appended outside this class's shown methods.
     */
    @JvmField val responseBuffer: StringBuilder
    @JvmField var lastCommand: String? = null
    val gattCallback: GattCallback
    var scanCallback: ScanResultDispatcher? = null
    var scanTimer: Runnable? = null
    /** Told whether the adapter link came up (see ConnectTimeout); set before connect(true). */
    var onConnectionResult: ((Boolean) -> Unit)? = null

    /**
     * All dispatchers receive this instance, so they must only be used after construction
     * finishes.
     */
    init {
        mainHandler = Handler(Looper.getMainLooper())
        leScanCallback = LeScanDispatcher(1, this)
        responseBuffer = StringBuilder()
        gattCallback = GattCallback(1, this)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // The ScanResultDispatcher exists only on API 23+, which matches the branch in
            // scanLeDevice and stopScan that uses it.
            scanCallback = ScanResultDispatcher(1, this)
        }

        if (bluetoothManager == null) {
            val bluetoothManager = context.getSystemService("bluetooth") as BluetoothManager
            this.bluetoothManager = bluetoothManager
        }

        // When no adapter is available, adapter stays null for the object's lifetime, and
        // scanLeDevice and connect(device) then only log or return.
        val prevBluetoothAdapter = bluetoothManager?.adapter
        adapter = prevBluetoothAdapter
        if (adapter == null) {
            log("BLE", "Unable to obtain a BluetoothAdapter.")
        }
    }

    /**
     * Clearing both handlers first drops any pending ConnectTimeout or other delayed posts, so
     * none can fire after the link is torn down.
     */
    override fun closeConnection() {
        mainHandler.removeCallbacksAndMessages(null)
        handler.removeCallbacksAndMessages(null)
        disconnect()
    }

    /**
     * Returns null when not connected or when nothing was collected, so callers cannot tell a
     * timeout from a silent device.
     */
    override fun sendCommand(cmd: String): String? {
        if (gatt != null && connected) {
            lastCommand = cmd
            // The buffer is emptied before the write so that text from an earlier reply is not
            // returned for this command.
            responseBuffer.setLength(0)
            if (writeCharacteristic != null) {
                writeCharacteristic?.setValue(cmd)

                // The write is skipped when BLUETOOTH_CONNECT is missing on API 31+, but the wait
                // below still runs and the call normally yields null.
                if (!(gatt == null
                            || Build.VERSION.SDK_INT >= Build.VERSION_CODES.S
                            && ColorUtils.checkSelfPermission(context, "android.permission.BLUETOOTH_CONNECT") != 0)
                ) {
                    val characteristic = writeCharacteristic
                    gatt?.writeCharacteristic(characteristic)
                }
            } else {
                log("BLE", "bluetoothGattCharacteristicWrite NULL")
            }

            // Wait until the reply is complete, the link drops or the wait runs out
            idle = false
            // Each pass sleeps about 1 ms, so 10000 passes bound the wait at roughly 10 s; idle is
            // forced true at the last pass or as soon as connected drops.
            var readIdleWaitCount = 10000
            while (true) {
                --readIdleWaitCount
                if (readIdleWaitCount <= 1 || !connected) {
                    idle = true
                }

                try {
                    Thread.sleep(1L)
                } catch (ex: InterruptedException) {
                    // ignore
                }

               // idle is also read here after the sleep, so disconnect setting it from another
               // thread ends the loop on the next pass.
               if (idle) {
                    break
               }
            }
        }

        return if (responseBuffer.isEmpty()) {
            null
        }
        else {
            responseBuffer.toString()
        }
    }

    /**
     * The permission gate and the connected check both return before ConnectTimeout is posted, so
     * only calls that get past them start the 20 s timer.
     */
    fun connect(bluetoothDevice: BluetoothDevice) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            if (ColorUtils.checkSelfPermission(context, "android.permission.BLUETOOTH_CONNECT") != 0) {
                return
            }
        }

        if (connected) {
            return
        }

        // Any running scan is stopped before the GATT connect begins.
        scanLeDevice(false)
        scanLeDevice(false)

        val address = bluetoothDevice.address
        log("BLE", "connect $address")
        val initGattAdapter = this.adapter
        if (initGattAdapter != null && address != null) {
            // The device is looked up again by address through this adapter rather than using the
            // passed object directly.
            val remoteDevice: BluetoothDevice? = initGattAdapter.getRemoteDevice(address)
            if (remoteDevice == null) {
                log("BLE", "Device not found.  Unable to connect.")
            } else if (!connected) {
                // API 26+ without BLUETOOTH_CONNECT on 31+ leaves gatt unset, while API 23–25
                // always goes through the helper and earlier levels call connectGatt with
                // autoConnect false.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S || ColorUtils.checkSelfPermission(context, "android.permission.BLUETOOTH_CONNECT") == 0) {
                            this.gatt = BluetoothPermissionUtils.connectGatt(remoteDevice, this.context, this.gattCallback)
                        }
                    } else {
                        this.gatt = BluetoothPermissionUtils.connectGatt(remoteDevice, context, this.gattCallback)
                    }
                } else {
                    this.gatt = remoteDevice.connectGatt(this.context, false, this.gattCallback)
                }
            }
        } else {
            log("BLE", "BluetoothAdapter not initialized or unspecified address.")
        }

        // This timeout is posted in every case, even when no GATT connect was attempted.
        mainHandler.postDelayed(ConnectTimeout(this, 0), 20000L)
    }

    /**
     * A nonzero permission result returns silently, leaving gatt open and non-null.
     */
    @SuppressLint("MissingPermission")
    fun closeGatt() {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                if (ColorUtils.checkSelfPermission(this.context, "android.permission.BLUETOOTH_CONNECT") != 0) {
                    return
                }
            }

            gatt?.close()
            // gatt is set to null so that sendCommand and a later close no longer use the closed
            // object.
            gatt = null
            log("BLE", "bluetoothGatt close")
        } catch (ex: Exception) {
            // ignore
        }

    }

    @SuppressLint("MissingPermission")
    fun disconnect() {
        // idle is set before any permission check, so a waiting sendCommand is released even if
        // the disconnect itself is skipped.
        idle = true
        stopScan()
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                if (ColorUtils.checkSelfPermission(this.context, "android.permission.BLUETOOTH_CONNECT") != 0) {
                    return
                }
            }

            // Only disconnects; gatt stays non-null until closeGatt runs.
            gatt?.disconnect()
            log("BLE", "bluetoothGatt disconnect")
        } catch (ex: Exception) {
            // ignore
        }

    }

    /**
     * On API 31+ the scan permission is checked, on 23–30 the fine location permission, and below
     * 23 neither.
     */
    @SuppressLint("MissingPermission")
    fun scanLeDevice(enable: Boolean) {
        val adapter = this.adapter

        // Both are 16-bit service UUIDs written in the Bluetooth base UUID form; a device
        // advertising either one is reported.
        val iUuid = UUID.fromString("000018f0-0000-1000-8000-00805f9b34fb")
        val oUuid = UUID.fromString("0000fff0-0000-1000-8000-00805f9b34fb")
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            if (BluetoothPermissionUtils.checkBluetoothScanPermission(this.context) == -1) {
                return
            }
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (BluetoothPermissionUtils.checkFineLocationPermission(this.context) == -1) {
                return
            }
        }

        // Nothing happens while connected, with no adapter, or with Bluetooth off as seen by both
        // the adapter and the helper.
        if (connected) {
            return
        } else if (adapter == null) {
            return
        } else if (!adapter.isEnabled && !ColorUtils.isBluetoothEnabled(this.context)) {
            return
        } else if (scanning && enable || !scanning && !enable) {
            return
        }

        // This cancels every pending mainHandler post, including an earlier ConnectTimeout, before
        // the scan state changes.
        mainHandler.removeCallbacksAndMessages(null)
        log("BLE", "scanLeDevice $enable")

        if (enable) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                val scanFilterBuilder = ScanFilter.Builder()
                val nullableFilters: MutableList<ScanFilter> = ArrayList()

                // The same builder is reused; each build() produces a separate filter, and the
                // scanner reports a result that matches any filter in the list.
                scanFilterBuilder.setServiceUuid(ParcelUuid.fromString(iUuid.toString()))
                nullableFilters.add(scanFilterBuilder.build())
                scanFilterBuilder.setServiceUuid(ParcelUuid.fromString(oUuid.toString()))
                nullableFilters.add(scanFilterBuilder.build())

                val scanSettingsBuilder = ScanSettings.Builder()
                scanSettingsBuilder.setScanMode(ScanSettings.SCAN_MODE_LOW_LATENCY)
                val scanSettings = scanSettingsBuilder.build()

                // scanning is set before startScan, so if the scanner is null the flag still reads
                // true even though no scan started.
                adapter?.let {
                    scanning = true
                    it.bluetoothLeScanner?.startScan(nullableFilters, scanSettings, scanCallback)
                }
            } else {
                adapter?.let {
                   scanning = true
                    val uuids = arrayOf(iUuid, oUuid)
                    adapter?.startLeScan(uuids, leScanCallback)
                }
            }

            // Only a started scan gets the 15 s ConnectTimeout; stopping goes through stopScan
            // without a timer.
            mainHandler.postDelayed(ConnectTimeout(this, 1), 15000L)
        }
        else {
            stopScan()
        }

    }

    @SuppressLint("MissingPermission")
    fun stopScan() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            if (BluetoothPermissionUtils.checkBluetoothScanPermission(context) == -1) {
                return
            }
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (BluetoothPermissionUtils.checkFineLocationPermission(context) == -1) {
                return
            }
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val scanner = adapter?.bluetoothLeScanner
            // When Bluetooth is off, the stop call is skipped and scanning keeps its current
            // value.
            if (scanner != null && adapter != null && adapter.isEnabled) {
                try {
                    // The flag is cleared before the stop call, so it reads false even if stopScan
                    // throws.
                    scanning = false
                    scanner.stopScan(this.scanCallback)
                } catch (ex: Exception) {
                   // ignore
                }
            }
        } else {
            if (adapter != null && adapter.isEnabled) {
                try {
                    scanning = false
                    adapter.stopLeScan(leScanCallback)
                } catch (ex: Exception) {
                    // ignore
                }
            }
        }

    }

    /** Scans for the adapter; the first one the scan reports is connected. */
    fun connect(scan: Boolean) {
        scanLeDevice(scan)
    }
}
