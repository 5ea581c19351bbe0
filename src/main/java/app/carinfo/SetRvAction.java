/*
 * Device event carrying the rvCalValue string; equality compares that string with a null-safe
 * check, and toString shows it as SetRVAction(rvCalValue=...).
 */
package app.carinfo;

import app.obd.TextHelper;
import kotlin.jvm.internal.Intrinsics;
public final class SetRvAction extends D3.DeviceEvent {
    public final String rvCalValue;

    public SetRvAction(String rvCalValue) {
        this.rvCalValue = rvCalValue;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SetRvAction)) {
            return false;
        }
        return Intrinsics.areEqual(this.rvCalValue, ((SetRvAction) obj).rvCalValue);
    }

    public final int hashCode() {
        // Matches equals: equal strings give equal hash codes.
        return this.rvCalValue.hashCode();
    }

    public final String toString() {
        return TextHelper.concat(new StringBuilder("SetRVAction(rvCalValue="), this.rvCalValue, ")");
    }
}
