/*
 * The states that the actions pass to a manager's stateHolder callback.
 */
package app.ble.connect;

public enum ConnectionState {
    DISCONNECTED,
    SEARCHING,
    CONNECTING,
    ERROR,
    CONNECTED;
}
