/*
 * Holds an item of five nullable strings, where code, type, status and info can be reassigned and
 * connectionType is fixed at construction. A static copy makes a new item with another connection
 * type, and a mask constructor leaves chosen fields null. A serializer-side constructor takes a
 * bit set of decoded fields. equals, hashCode and toString cover all five fields.
 */
package serviceMode.model;

import kotlin.jvm.internal.Intrinsics;

@U4.h
public final class DTCItem {
    public static final DTCItemCompanion Companion = new DTCItemCompanion();
    public String code;
    public String type;
    public String status;
    public String info;
    public final String connectionType;

    /**
     * No argument is checked, so every field may be null.
     */
    public DTCItem(String code, String type, String status,
                   String info,
                   String connectionType) {
        this.code = code;
        this.type = type;
        this.status = status;
        this.info = info;
        this.connectionType = connectionType;
    }

    // Each set bit of mask leaves the matching argument at its default, null.
    public DTCItem(int mask, String code, String type, String status) {
        // Bits 1, 2 and 4 blank code, type and status, and info and connectionType are always
        // null. mask 6 with ("P", "t", "s") gives code "P", type null and status null.
        this((mask & 1) != 0 ? null : code, (mask & 2) != 0 ? null : type, (mask & 4) != 0 ? null : status, null, null);
    }

    // Returns a copy of item that carries the given connection type.
    public static DTCItem copy(DTCItem item, String connectionType) {
        // The new item takes item's four reassignable fields as they stand at call time, and later
        // assignments to either object do not change the other. item is read directly, so it must
        // not be null.
        return new DTCItem(item.code, item.type, item.status, item.info, connectionType);
    }

    @Override
    public final boolean equals(Object obj) {
        // Since four fields can be reassigned, equality and the hash follow their current values.
        // equals and hashCode walk the same five fields, with null matching null and hashing to 0.
        if (this == obj) return true;
        if (!(obj instanceof DTCItem)) return false;
        DTCItem other = (DTCItem) obj;
        return Intrinsics.areEqual(this.code, other.code) &&
                Intrinsics.areEqual(this.type, other.type) &&
                Intrinsics.areEqual(this.status, other.status) &&
                Intrinsics.areEqual(this.info, other.info) &&
                Intrinsics.areEqual(this.connectionType, other.connectionType);
    }

    @Override
    public final int hashCode() {
        int result = code != null ? code.hashCode() : 0;
        result = 31 * result + (type != null ? type.hashCode() : 0);
        result = 31 * result + (status != null ? status.hashCode() : 0);
        result = 31 * result + (info != null ? info.hashCode() : 0);
        result = 31 * result + (connectionType != null ? connectionType.hashCode() : 0);
        return result;
    }

    @Override
    public final String toString() {
        // The last label reads connection_type rather than the field name.
        return "DTCItem(code=" + code + ", type=" + type + ", status=" + status +
                ", info=" + info + ", connection_type=" + connectionType + ")";
    }

    // Serializer constructor: the bits of seen0 tell which fields were read.
    public DTCItem(int seen0, String code, String type, String status, String info, String connectionType) {
        // No bit is required, and seen0 0 gives an all-null item. Bits 1, 2, 4, 8 and 16 gate
        // code, type, status, info and connectionType.
        if ((seen0 & 1) == 0) {
            this.code = null;
        } else {
            this.code = code;
        }
        if ((seen0 & 2) == 0) {
            this.type = null;
        } else {
            this.type = type;
        }
        if ((seen0 & 4) == 0) {
            this.status = null;
        } else {
            this.status = status;
        }
        if ((seen0 & 8) == 0) {
            this.info = null;
        } else {
            this.info = info;
        }
        if ((seen0 & 16) == 0) {
            this.connectionType = null;
        } else {
            this.connectionType = connectionType;
        }
    }
}
