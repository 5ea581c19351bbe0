/*
 * A D3.DeviceEvent carrying a list of pids; equality, hash and text depend only on that list.
 */
package app.carinfo;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class ReadParamsAction extends D3.DeviceEvent {
    public final List pids;
    public ReadParamsAction(List list) {
        this.pids = list;
    }
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ReadParamsAction)) {
            return false;
        }
        ReadParamsAction readParamsAction = (ReadParamsAction) obj;
        return Intrinsics.areEqual(this.pids, readParamsAction.pids);
    }
    public final int hashCode() {
        // hashCode calls the list directly, so it expects pids to be non-null.
        return this.pids.hashCode();
    }
    public final String toString() {
        List list = this.pids;
        // The text form is ReadParamsAction(pids=...), using the list's own toString.
        StringBuilder sb = new StringBuilder("ReadParamsAction(pids=");
        sb.append(list);
        sb.append(")");
        return sb.toString();
    }
}
