/*
 * Status codes that handleCommand pairs carry as their first element and that the result callbacks
 * receive.
 */
package app.ble.connect;

public enum ConnectionResultCode {
    SUCCESS,
    ERROR,
    ERROR_NO_V_LINKER,
    ERROR_NO_SDA3,
    CHANGE_QUEUE;
}
