/*
 * Device event carrying a single boolean status; two events are equal when their status matches.
 */
package app.carinfo;

public final class ReadRvAction extends D3.DeviceEvent {
    public final boolean status;

    public ReadRvAction(boolean status) {
        this.status = status;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ReadRvAction)) {
            return false;
        }
        return this.status == ((ReadRvAction) obj).status;
    }

    public final int hashCode() {
        // 1231 and 1237 are the values Boolean.hashCode uses for true and false, so equal events
        // hash alike.
        return this.status ? 1231 : 1237;
    }

    public final String toString() {
        return "ReadRVAction(status=" + this.status + ")";
    }
}
