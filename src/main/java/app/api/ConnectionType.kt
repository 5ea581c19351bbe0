package app.api

/**
 * How the adapter is reached. The ordinal is stored as the "settings" pref "connection"
 * (the settings spinner lists Bluetooth, Wi-Fi, USB, BLE in this order).
 */
enum class ConnectionType {
    BLUETOOTH,
    WIFI,
    USB,
    BLE,
}
