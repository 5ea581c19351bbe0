package app.api

/**
 * How the adapter is reached. The ordinal is stored as the "settings" pref "connection"
 * (the settings spinner lists Bluetooth, Wi-Fi, USB, BLE in this order).
 */
enum class ConnectionType {
    BLUETOOTH,
    WIFI,
    USB,
    BLE;

    companion object {
        /** The constants in ordinal order, as the Java screens read them (ConnectionType.entries). */
        @JvmField
        val entries = app.enums.ConnectionTypeEntries(values())
    }
}
