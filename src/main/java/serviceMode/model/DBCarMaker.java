/*
 * Holds a car maker record with a required name and an optional id, group text and position.
 * equals, hashCode and toString cover all four fields by value. DBCarMakerSerializer builds
 * instances through the bit-mask constructor, and the static Companion returns that serializer.
 */
package serviceMode.model;

import kotlin.jvm.internal.Intrinsics;
import Y4.c0_2;

@U4.h
public final class DBCarMaker {
    public static final DBCarMakerCompanion Companion = new DBCarMakerCompanion();
    public final Integer id;
    public final String name;
    public final String makerGroup;
    public final Integer position;

    public DBCarMaker(Integer id, String name, String makerGroup, Integer position) {
        // Only name is rejected when null, which lets hashCode call name.hashCode() directly.
        Intrinsics.checkNotNullParameter(name, "name");
        this.id = id;
        this.name = name;
        this.makerGroup = makerGroup;
        this.position = position;
    }

    @Override
    public final String toString() {
        return "DBCarMaker(id=" + this.id + ", name=" + this.name + ", makerGroup=" + this.makerGroup + ", position=" + this.position + ')';
    }

    @Override
    public final int hashCode() {
        // Combines id, name, makerGroup and position with factor 31, using 0 for null. With only
        // name "a" set (hash 97): (0 * 31 + 97) * 31 = 3007, then (3007 + 0) * 31 = 93217, and
        // adding the position hash 0 returns 93217.
        int positionHash = 0;
        Integer number = this.id;
        int hash = number == null ? 0 : number.hashCode();
        hash = (hash * 31 + this.name.hashCode()) * 31;
        String group = this.makerGroup;
        hash = (hash + (group == null ? 0 : group.hashCode())) * 31;
        number = this.position;
        if (number != null) {
            positionHash = number.hashCode();
        }

        return hash + positionHash;
    }

    @Override
    public final boolean equals(Object obj) {
        // Checks the same fields in the same order as hashCode, with null equal to null, so equal
        // makers hash alike.
        if (this == obj) {
            return true;
        } else if (!(obj instanceof DBCarMaker)) {
            return false;
        } else {
            DBCarMaker other = (DBCarMaker) obj;
            if (!Intrinsics.areEqual(this.id, other.id)) {
                return false;
            } else if (!Intrinsics.areEqual(this.name, other.name)) {
                return false;
            } else if (!Intrinsics.areEqual(this.makerGroup, other.makerGroup)) {
                return false;
            } else {
                return Intrinsics.areEqual(this.position, other.position);
            }
        }
    }

    // Serializer constructor: the bits of seen0 tell which fields were read; name is required.
    public DBCarMaker(int seen0, Integer id, String name, String makerGroup, Integer position) {
        // Mask 2 is the bit for element 1, name. Without it the failure call runs and the
        // constructor ends in a throw. Bits 1, 4 and 8 gate id, makerGroup and position, which
        // fall back to null.
        if (2 != (seen0 & 2)) {
            c0_2.j(seen0, 2, DBCarMakerSerializer.descriptor);
            throw (RuntimeException) null;
        } else {
            if ((seen0 & 1) == 0) {
                this.id = null;
            } else {
                this.id = id;
            }

            this.name = name;
            if ((seen0 & 4) == 0) {
                this.makerGroup = null;
            } else {
                this.makerGroup = makerGroup;
            }

            if ((seen0 & 8) == 0) {
                this.position = null;
            } else {
                this.position = position;
            }

        }
    }
}
