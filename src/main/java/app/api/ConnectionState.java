/*
 * The connection phases: idle, device and protocol search, connected, disconnected and error.
 */
package app.api;

public enum ConnectionState {
    IDLE,
    DEVICE_SEARCHING,
    DEVICE_CONNECTING,
    PROTOCOL_SEARCHING,
    CONNECTED,
    DISCONNECTED,
    CONNECTION_ERROR,
    
}
