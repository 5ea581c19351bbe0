/*
 * Serializable pair of a name string and a guid string. The public constructor rejects null for
 * either. The bitmask constructor is used by RegisterSerializer and requires both fields to have
 * been decoded. Equality, hashing and toString use both fields.
 */
package app.api;

import kotlin.jvm.internal.Intrinsics;
import internals.PluginExceptions;

import serialization.Serializable;

@Serializable
public final class Register {
    public static final RegisterCompanionSerializer Companion = new RegisterCompanionSerializer();
    public final String guid;
    public final String name;
    
    /**
     * Both bits must be set. Mask 3 succeeds, while mask 1 (name only) or mask 2 (guid only)
     * raises the missing-field error. Arguments come as name, then guid.
     */
    public Register(int handle, String str, String str2) {
        if (3 == (handle & 3)) {
            this.name = str;
            this.guid = str2;
            return;
        }
        PluginExceptions.throwMissingFieldException(handle, 3, RegisterSerializer.descriptor);
        throw null;
    }
    
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Register)) {
            return false;
        }
        Register sDPROGService = (Register) obj;
        return Intrinsics.areEqual(this.name, sDPROGService.name) && Intrinsics.areEqual(this.guid, sDPROGService.guid);
    }
    
    public final int hashCode() {
        // hash(name)*31 + hash(guid); this assumes both fields are non-null.
        return this.guid.hashCode() + (this.name.hashCode() * 31);
    }
    
    public final String toString() {
        return "Register(name=" + this.name + ", guid=" + this.guid + ")";
    }
    
    public Register(String str, String str2) {
        Intrinsics.checkNotNullParameter(str, "name");
        Intrinsics.checkNotNullParameter(str2, "guid");
        this.name = str;
        this.guid = str2;
    }
}
