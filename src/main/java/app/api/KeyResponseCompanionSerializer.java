/*
 * Hands out the single shared KeyResponseSerializer for KeyResponse.
 */
package app.api;

import serialization.Serializer;

public final class KeyResponseCompanionSerializer {
    public final Serializer serializer() {
        return KeyResponseSerializer.INSTANCE;
    }
}
