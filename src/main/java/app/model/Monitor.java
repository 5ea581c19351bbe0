/*
 * Holds the four values of a monitor: two int codes and two flags. The mask constructor serves
 * MonitorSerializer's decoder and the plain one serves direct callers. Equality, hashing and text
 * all use all four fields.
 */
package app.model;

import Y4.c0_2;

@U4.h
public final class Monitor {
    public static final MonitorCompanion Companion = new MonitorCompanion();
    public final int mode;
    public final boolean status;
    public final boolean supported;
    public final int type;

    /**
     * Mask bits follow element order, not argument order: 1 supported, 2 type, 4 status, 8 mode,
     * so 15 means all four were read. For example, mask 13 lacks type (bit 2) and is handed to
     * c0_2.j.
     */
    public Monitor(int mask, int type, int mode, boolean supported, boolean status) {
        // every element is required
        if (15 != (mask & 15)) {
            c0_2.j(mask, 15, MonitorSerializer.descriptor);
        }
        this.supported = supported;
        this.type = type;
        this.status = status;
        this.mode = mode;
    }

    /**
     * No mask check here, so any combination of values is accepted.
     */
    public Monitor(int type, int mode, boolean supported, boolean status) {
        this.supported = supported;
        this.type = type;
        this.status = status;
        this.mode = mode;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof Monitor)) {
            return false;
        }
        Monitor monitor = (Monitor) other;
        if (this.supported != monitor.supported || this.type != monitor.type || this.status != monitor.status || this.mode != monitor.mode) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Booleans add 1231 for true and 1237 for false, as Boolean.hashCode does. For example,
        // supported true, type 2, status false and mode 1 give ((1231*31+2)*31+1237)*31+1 =
        // 36712991.
        return ((((((this.supported ? 1231 : 1237) * 31) + this.type) * 31) + (this.status ? 1231 : 1237)) * 31) + this.mode;
    }

    @Override
    public final String toString() {
        return "Monitor(supported=" + this.supported + ", type=" + this.type + ", status=" + this.status + ", mode=" + this.mode + ")";
    }
}
