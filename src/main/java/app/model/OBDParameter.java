/*
 * Holds one OBD parameter's fifteen mutable values: identifier strings, a byte count, a float
 * range, format and type codes, display texts, a current value, and the isActive, order and
 * selected state. Instances move through an Android Parcel via writeToParcel and CREATOR. They
 * also move through OBDParameterSerializer, which builds them with the empty constructor and sets
 * fields directly. copy$default makes a new instance that may replace isActive and selected.
 * equals and hashCode cover all fifteen fields.
 */
package app.model;

import android.os.Parcel;
import android.os.Parcelable;
import app.parcel.ModelCreator;
import kotlin.jvm.internal.Intrinsics;

@U4.h
public final class OBDParameter implements Parcelable {
    public static final OBDParameterCompanion Companion = new OBDParameterCompanion();
    /**
     * Android reads parcels of this type through CREATOR, built by ModelCreator with the argument
     * 2. Whatever it reads must take the values in exactly the order writeToParcel writes them.
     */
    public static final Parcelable.Creator<OBDParameter> CREATOR = new ModelCreator(2);
    public boolean analogEnable;
    public int byteCount;
    public int dataType;
    public String description;
    public boolean isActive;
    public float maxValue;
    public float minValue;
    public String mode;
    public int order;
    public String pid;
    public boolean selected;
    public String shortName;
    public String unit;
    public String value;
    public int valueFormat;

    /**
     * Parameter order is the serializer's element order, mode at 0 through selected at 14, and
     * writeToParcel's order. It is not the alphabetical order in which the fields are declared.
     */
    public OBDParameter(String mode, String pid, int byteCount, float minValue, float maxValue, boolean analogEnable, int valueFormat, int dataType, String shortName, String description, String unit, String value, boolean isActive, int order, boolean selected) {
        this.mode = mode;
        this.pid = pid;
        this.byteCount = byteCount;
        this.minValue = minValue;
        this.maxValue = maxValue;
        this.analogEnable = analogEnable;
        this.valueFormat = valueFormat;
        this.dataType = dataType;
        this.shortName = shortName;
        this.description = description;
        this.unit = unit;
        this.value = value;
        this.isActive = isActive;
        this.order = order;
        this.selected = selected;
    }

    /**
     * Leaves strings null, numbers 0 and booleans false. These are the same values
     * OBDParameterSerializer uses as defaults when an element is missing.
     */
    public OBDParameter() {
    }

    // copies the parameter; a set mask bit keeps the original isActive (0x1000) or selected (0x4000)
    public static OBDParameter copy$default(OBDParameter oBDParameter, boolean isActive, boolean selected, int mask) {
        // Every field other than isActive and selected is read from the source. The copy therefore
        // holds the same string references as the source.
        String mode = oBDParameter.mode;
        String pid = oBDParameter.pid;
        int byteCount = oBDParameter.byteCount;
        float minValue = oBDParameter.minValue;
        float maxValue = oBDParameter.maxValue;
        boolean analogEnable = oBDParameter.analogEnable;
        int valueFormat = oBDParameter.valueFormat;
        int dataType = oBDParameter.dataType;
        String shortName = oBDParameter.shortName;
        String description = oBDParameter.description;
        String unit = oBDParameter.unit;
        String value = oBDParameter.value;
        // 0x1000 is 1 << 12 and 0x4000 is 1 << 14, the same positions isActive and selected hold
        // in the serializer's mask. For example, copy$default(p, true, false, 0x4000) yields
        // isActive true and selected taken from p, while mask 0 uses both arguments.
        boolean newIsActive = (mask & 0x1000) != 0 ? oBDParameter.isActive : isActive;
        int order = oBDParameter.order;
        boolean newSelected = (mask & 0x4000) != 0 ? oBDParameter.selected : selected;
        return new OBDParameter(mode, pid, byteCount, minValue, maxValue, analogEnable, valueFormat, dataType, shortName, description, unit, value, newIsActive, order, newSelected);
    }

    @Override
    public final int describeContents() {
        // 0 reports that the parcel contents hold no file descriptors or other special objects.
        return 0;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof OBDParameter)) {
            return false;
        }
        OBDParameter oBDParameter = (OBDParameter) other;
        // Floats are compared with Float.compare, so NaN equals NaN and 0.0f differs from -0.0f.
        // This keeps equals consistent with hashCode's Float.floatToIntBits.
        if (!Intrinsics.areEqual(this.mode, oBDParameter.mode) || !Intrinsics.areEqual(this.pid, oBDParameter.pid) || this.byteCount != oBDParameter.byteCount || Float.compare(this.minValue, oBDParameter.minValue) != 0 || Float.compare(this.maxValue, oBDParameter.maxValue) != 0 || this.analogEnable != oBDParameter.analogEnable || this.valueFormat != oBDParameter.valueFormat || this.dataType != oBDParameter.dataType || !Intrinsics.areEqual(this.shortName, oBDParameter.shortName) || !Intrinsics.areEqual(this.description, oBDParameter.description) || !Intrinsics.areEqual(this.unit, oBDParameter.unit) || !Intrinsics.areEqual(this.value, oBDParameter.value) || this.isActive != oBDParameter.isActive || this.order != oBDParameter.order || this.selected != oBDParameter.selected) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Folds all fifteen fields in constructor order as h = h*31 + part. Null strings count as
        // 0, floats by their int bits, and booleans as 1231 or 1237. Every field is public and
        // mutable, so changing one after the object sits in a hash-based collection changes its
        // hash there.
        String mode = this.mode;
        int hashCode = (mode == null ? 0 : mode.hashCode()) * 31;
        String pid = this.pid;
        int hashCode2 = (((hashCode + (pid == null ? 0 : pid.hashCode())) * 31) + this.byteCount) * 31;
        int hashCode3 = (Float.floatToIntBits(this.minValue) + hashCode2) * 31;
        int m = ((((Float.floatToIntBits(this.maxValue) + hashCode3) * 31 + (this.analogEnable ? 1231 : 1237)) * 31 + this.valueFormat) * 31 + this.dataType) * 31;
        String shortName = this.shortName;
        int hashCode4 = (m + (shortName == null ? 0 : shortName.hashCode())) * 31;
        String description = this.description;
        int hashCode5 = (hashCode4 + (description == null ? 0 : description.hashCode())) * 31;
        String unit = this.unit;
        int hashCode6 = (hashCode5 + (unit == null ? 0 : unit.hashCode())) * 31;
        String value = this.value;
        int m2 = (((hashCode6 + (value != null ? value.hashCode() : 0)) * 31) + (this.isActive ? 1231 : 1237)) * 31;
        return ((m2 + this.order) * 31) + (this.selected ? 1231 : 1237);
    }

    @Override
    public final String toString() {
        // Fields are listed in constructor order, each as name=value.
        StringBuilder sb = new StringBuilder("OBDParameter(mode=");
        sb.append(this.mode);
        sb.append(", pid=");
        sb.append(this.pid);
        sb.append(", byteCount=");
        sb.append(this.byteCount);
        sb.append(", minValue=");
        sb.append(this.minValue);
        sb.append(", maxValue=");
        sb.append(this.maxValue);
        sb.append(", analogEnable=");
        sb.append(this.analogEnable);
        sb.append(", valueFormat=");
        sb.append(this.valueFormat);
        sb.append(", dataType=");
        sb.append(this.dataType);
        sb.append(", shortName=");
        sb.append(this.shortName);
        sb.append(", description=");
        sb.append(this.description);
        sb.append(", unit=");
        sb.append(this.unit);
        sb.append(", value=");
        sb.append(this.value);
        sb.append(", isActive=");
        sb.append(this.isActive);
        sb.append(", order=");
        sb.append(this.order);
        sb.append(", selected=");
        sb.append(this.selected);
        sb.append(")");
        return sb.toString();
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        // Writes in constructor order, with booleans as ints 1 or 0; writeString accepts null
        // strings. flags is not consulted. Any reader must consume the same fifteen values in the
        // same order and turn each boolean int back by comparing it with 0.
        dest.writeString(this.mode);
        dest.writeString(this.pid);
        dest.writeInt(this.byteCount);
        dest.writeFloat(this.minValue);
        dest.writeFloat(this.maxValue);
        dest.writeInt(this.analogEnable ? 1 : 0);
        dest.writeInt(this.valueFormat);
        dest.writeInt(this.dataType);
        dest.writeString(this.shortName);
        dest.writeString(this.description);
        dest.writeString(this.unit);
        dest.writeString(this.value);
        dest.writeInt(this.isActive ? 1 : 0);
        dest.writeInt(this.order);
        dest.writeInt(this.selected ? 1 : 0);
    }
}
