/*
 * Hands out the single shared GuidSerializer for Guid.
 */
package app.api;

import serialization.Serializer;

public final class GuidCompanionSerializer {
    public final Serializer serializer() {
        return GuidSerializer.INSTANCE;
    }
}
