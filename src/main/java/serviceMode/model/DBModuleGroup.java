/*
 * Stores a module group entry with a required key, an optional position and maker group, and a
 * moduleGroupName that defaults to an empty string. DBModuleGroupSerializer builds it through the
 * mask constructor, and other code uses the three-argument one. equals, hashCode and toString
 * ignore moduleGroupName.
 */
package serviceMode.model;

import kotlin.jvm.internal.Intrinsics;
import Y4.c0_2;

import app.obd.TextHelper;

@U4.h
public final class DBModuleGroup {
    public static final DBModuleGroupCompanion Companion = new DBModuleGroupCompanion();
    public final String key;
    public final Integer position;
    public final String makerGroup;
    /**
     * Not final and outside equality, so setting it later leaves hashCode unchanged.
     */
    public String moduleGroupName;

    // seen holds one bit per element that was present in the input
    public DBModuleGroup(int seen, String key, Integer position, String makerGroup, String moduleGroupName) {
        // Bit 1 is key, the only required element; a mask of 6 lacks it and goes to c0_2.j, after
        // which throw null ends construction.
        if (1 != (seen & 1)) {
            c0_2.j(seen, 1, DBModuleGroupSerializer.descriptor);
            throw null;
        }
        this.key = key;
        if ((seen & 2) == 0) {
            this.position = null;
        } else {
            this.position = position;
        }
        if ((seen & 4) == 0) {
            this.makerGroup = null;
        } else {
            this.makerGroup = makerGroup;
        }
        if ((seen & 8) == 0) {
            // An absent name becomes the empty string, the same value the serializer omits on
            // output.
            this.moduleGroupName = "";
        } else {
            this.moduleGroupName = moduleGroupName;
        }
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof DBModuleGroup)) {
            return false;
        }
        DBModuleGroup other = (DBModuleGroup) o;
        if (!Intrinsics.areEqual(key, other.key)) {
            return false;
        }
        if (!Intrinsics.areEqual(position, other.position)) {
            return false;
        }
        if (!Intrinsics.areEqual(makerGroup, other.makerGroup)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // For key "a" (hash 97), position 2 and makerGroup null, the result is (97*31+2)*31 + 0 =
        // 93279.
        int result = key.hashCode() * 31;
        result = (result + (position == null ? 0 : position.hashCode())) * 31;
        return result + (makerGroup != null ? makerGroup.hashCode() : 0);
    }

    @Override
    public final String toString() {
        return TextHelper.appendAndBuild(new StringBuilder("DBModuleGroup(key=").append(key).append(", position=")
                .append(position).append(", makerGroup="), makerGroup, ")");
    }

    public DBModuleGroup(String key, Integer position, String makerGroup) {
        Intrinsics.checkNotNullParameter(key, "key");
        this.key = key;
        this.position = position;
        this.makerGroup = makerGroup;
        this.moduleGroupName = "";
    }
}
