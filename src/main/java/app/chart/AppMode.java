/*
 * The two modes, OBD and service, that the mode screen can open.
 */
package app.chart;

public enum AppMode {
    OBD,
    SERVICE
}
