/*
 * Serializable wrapper for one guid string, compared and hashed by that string. The one-argument
 * constructor is for direct use and rejects null. The two-argument one is called by GuidSerializer
 * with a bitmask of the fields it decoded.
 */
package app.api;

import kotlin.jvm.internal.Intrinsics;
import internals.PluginExceptions;

import serialization.Serializable;

import app.obd.TextHelper;

@Serializable
public final class Guid {
    public static final GuidCompanionSerializer Companion = new GuidCompanionSerializer();
    public final String guid;
    
    public Guid(String str) {
        Intrinsics.checkNotNullParameter(str, "guid");
        this.guid = str;
    }
    
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Guid)) {
            return false;
        }
        Guid ksoapString = (Guid) obj;
        return Intrinsics.areEqual(this.guid, ksoapString.guid);
    }
    
    @Override
    public final int hashCode() {
        return this.guid.hashCode();
    }
    
    public final String toString() {
        return TextHelper.appendValueAndClose(new StringBuilder("Guid(guid="), this.guid, ")");
    }
    
    /**
     * Bit 0 of handle means guid was present in the input. A mask of 0 raises the missing-field
     * error built from GuidSerializer.descriptor.
     */
    public Guid(String str, int handle) {
        if (1 == (handle & 1)) {
            this.guid = str;
        } else {
            PluginExceptions.throwMissingFieldException(handle, 1, GuidSerializer.descriptor);
            throw null;
        }
    }
}
