/*
 * Names the protocol variants a diagnostic session stores and compares against.
 */
package app.obd;

public enum Protocol {
    TP20_UDS,
    TP20,
    UDS,
    CAN,
    CAN_UDS,
    UNOWNED;
}
