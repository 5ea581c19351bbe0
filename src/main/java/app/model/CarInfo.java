/*
 * A serializable record of three optional vehicle fields: vin, protocol name and OBD mode. Each
 * field stays null until it is set. Equality, hashing and toString all cover the same three
 * fields.
 */
package app.model;

import kotlin.jvm.internal.Intrinsics;
import U4.Serializable;

@Serializable
public final class CarInfo {
    public String vin;
    public String protocolName;
    public Integer obdMode;
    public static final CarInfoCompanion Companion = new CarInfoCompanion();

    public CarInfo() {
        this.vin = null;
        this.protocolName = null;
        this.obdMode = null;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CarInfo)) {
            return false;
        }
        CarInfo carInfo = (CarInfo) obj;
        // Intrinsics.areEqual counts two nulls as equal, so two objects with the same unset fields
        // compare equal.
        return Intrinsics.areEqual(this.vin, carInfo.vin) && Intrinsics.areEqual(this.protocolName, carInfo.protocolName) && Intrinsics.areEqual(this.obdMode, carInfo.obdMode);
    }

    @Override
    public final int hashCode() {
        String str = this.vin;
        int i = 0;
        // Null fields hash as 0, so setting only obdMode = 1 gives ((0*31)+0)*31 + 1 = 1.
        int hashCode = (str == null ? 0 : str.hashCode()) * 31;
        String str2 = this.protocolName;
        int hashCode2 = (hashCode + (str2 == null ? 0 : str2.hashCode())) * 31;
        Integer num = this.obdMode;
        if (num != null) {
            i = num.hashCode();
        }
        return hashCode2 + i;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("CarInfo(vin=");
        sb.append(this.vin);
        sb.append(", protocolName=");
        sb.append(this.protocolName);
        sb.append(", obdMode=");
        sb.append(this.obdMode);
        sb.append(")");
        return sb.toString();
    }

    // Leaves every property unset; the deserializer fills them in afterwards.
    public CarInfo(int i) {
    }
}
