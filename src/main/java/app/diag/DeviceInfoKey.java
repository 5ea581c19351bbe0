/*
 * Enumerates connection states, connection types, vehicle selections, VIN and a manual
 * language-change flag, each constant carrying a fixed text label in the public label field.
 */
package app.diag;

public enum DeviceInfoKey {
    ConnectionOK("Connection_OK"),
    ConnectionError("Connection_Error"),
    ConnectionTypeBt("ConnectionType_BT"),
    ConnectionTypeBtBle("ConnectionType_BT_BLE"),
    ConnectionTypeWiFi("ConnectionType_Wi_Fi"),
    ConnectionTypeUSB("ConnectionType_USB"),
    VIN("Vin"),
    LANGUAGE_CHANGE_MANUALLY("LanguageChangeManually"),
    CarMaker("CarMaker"),
    CarModel("CarModel"),
    CarModule("CarModule");

    public final String label;

    DeviceInfoKey(String label) {
        this.label = label;
    }
}
