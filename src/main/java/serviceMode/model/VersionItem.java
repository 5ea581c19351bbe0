/*
 * Holds version data as three strings, an Integer and a Long, all nullable. equals, hashCode and
 * toString compare all five fields by value. VersionItemSerializer decodes it through the bit-mask
 * constructor, which requires the first four elements to be present. The public constructor
 * accepts any mix of nulls.
 */
package serviceMode.model;

import kotlin.jvm.internal.Intrinsics;
import Y4.c0_2;

@U4.h
public final class VersionItem {
    public static final VersionItemCompanion Companion = new VersionItemCompanion();
    public final String androidVersion;
    public final Integer dbVersion;
    public final String file;
    public final String iosVersion;
    public final Long intVersion;

    /**
     * No argument is checked, so every field may be null.
     */
    public VersionItem(String androidVersion, Integer dbVersion, String file, String iosVersion, Long intVersion) {
        this.androidVersion = androidVersion;
        this.dbVersion = dbVersion;
        this.file = file;
        this.iosVersion = iosVersion;
        this.intVersion = intVersion;
    }

    @Override
    public final String toString() {
        return "VersionItem(androidVersion=" + this.androidVersion + ", dbVersion=" + this.dbVersion + ", file=" + this.file + ", iosVersion=" + this.iosVersion + ", intVersion=" + this.intVersion + ')';
    }

    @Override
    public final int hashCode() {
        // Folds the fields in declaration order with factor 31, using 0 for null. With only
        // dbVersion 2 set: 0 * 31 = 0, then (0 + 2) * 31 = 62, then 1922, then 59582, and adding 0
        // for intVersion returns 59582.
        String androidVersion = this.androidVersion;
        int hash = (androidVersion == null ? 0 : androidVersion.hashCode()) * 31;
        Integer dbVersion = this.dbVersion;
        hash = (hash + (dbVersion == null ? 0 : dbVersion.hashCode())) * 31;
        String file = this.file;
        hash = (hash + (file == null ? 0 : file.hashCode())) * 31;
        String iosVersion = this.iosVersion;
        hash = (hash + (iosVersion == null ? 0 : iosVersion.hashCode())) * 31;
        Long intVersion = this.intVersion;
        return hash + (intVersion == null ? 0 : intVersion.hashCode());
    }

    @Override
    public final boolean equals(Object obj) {
        // Intrinsics.areEqual matches null with null and compares the Integer and Long by value,
        // so items built from equal parts are equal and hash alike.
        if (this == obj) {
            return true;
        } else if (!(obj instanceof VersionItem)) {
            return false;
        } else {
            VersionItem other = (VersionItem) obj;
            if (!Intrinsics.areEqual(this.androidVersion, other.androidVersion)) {
                return false;
            } else if (!Intrinsics.areEqual(this.dbVersion, other.dbVersion)) {
                return false;
            } else if (!Intrinsics.areEqual(this.file, other.file)) {
                return false;
            } else if (!Intrinsics.areEqual(this.iosVersion, other.iosVersion)) {
                return false;
            } else {
                return Intrinsics.areEqual(this.intVersion, other.intVersion);
            }
        }
    }

    // Serializer constructor: the bits of seen0 tell which fields were read; the first four are required.
    public VersionItem(int seen0, String androidVersion, Integer dbVersion, String file, String iosVersion, Long intVersion) {
        // Mask 15 covers bits 1, 2, 4 and 8 for the first four elements. seen0 7 gives 7 & 15 = 7,
        // so the failure call runs and the constructor ends in a throw. seen0 15 passes and leaves
        // intVersion null.
        if (15 != (seen0 & 15)) {
            c0_2.j(seen0, 15, VersionItemSerializer.descriptor);
            throw (RuntimeException) null;
        } else {
            // Only presence is required here; the four values are stored without a null check.
            this.androidVersion = androidVersion;
            this.dbVersion = dbVersion;
            this.file = file;
            this.iosVersion = iosVersion;
            if ((seen0 & 16) == 0) {
                this.intVersion = null;
            } else {
                this.intVersion = intVersion;
            }

        }
    }
}
