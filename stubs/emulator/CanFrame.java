/*
 * Part of the OBD-II adapter stand-in (a device): one CAN frame on the simulated car's bus, its
 * identifier (11 or 29 bit) and its data bytes as sent (no padding added).
 */
package emulator;

public final class CanFrame {
    public final int id;
    public final int[] data;

    public CanFrame(int id, int... data) {
        this.id = id;
        this.data = data;
    }
}
