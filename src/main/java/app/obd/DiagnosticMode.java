/*
 * Selects whether a session reads fault codes or DPF values.
 */
package app.obd;

public enum DiagnosticMode {
    DTC,
    DPF
}
