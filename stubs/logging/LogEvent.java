/*
 * Stand-in for the analytics event names (the analytics service is not rebuilt).
 */
package logging;

public enum LogEvent {
    ConnectionTypeBt,
    ConnectionTypeWiFi,
    ConnectionTypeBtBle,
    ConnectionTypeUSB,
    VIN,
    ConnectionError,
    ConnectionOK,
}
