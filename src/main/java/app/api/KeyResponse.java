/*
 * Serializable holder for one nullable key string. It is built only through the serializer's
 * constructor, which takes a bitmask of decoded fields. A null key equals another null key and
 * hashes to 0.
 */
package app.api;

import kotlin.jvm.internal.Intrinsics;
import internals.PluginExceptions;

import serialization.Serializable;

import app.obd.TextHelper;

@Serializable
public final class KeyResponse {
    public static final KeyResponseCompanionSerializer Companion = new KeyResponseCompanionSerializer();
    public final String key;
    
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof KeyResponse)) {
            return false;
        }
        KeyResponse keyResponse = (KeyResponse) obj;
        return Intrinsics.areEqual(this.key, keyResponse.key);
    }
    
    public final int hashCode() {
        String str = this.key;
        if (str == null) {
            return 0;
        }
        return str.hashCode();
    }
    
    public final String toString() {
        return TextHelper.appendValueAndClose(new StringBuilder("KeyResponse(key="), this.key, ")");
    }
    
    /**
     * The key must appear in the input, even as null. Bit 0 is set whenever element 0 was read,
     * and a mask without it raises the missing-field error.
     */
    public KeyResponse(String str, int handle) {
        if (1 == (handle & 1)) {
            this.key = str;
        } else {
            PluginExceptions.throwMissingFieldException(handle, 1, KeyResponseSerializer.descriptor);
            throw null;
        }
    }
}
