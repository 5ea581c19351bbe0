/*
 * Gives callers the one shared TokenInfoSerializer for TokenInfo values.
 */
package app.model;

import U4.KSerializer;

public final class TokenInfoCompanion {
    public TokenInfoCompanion() {
    }

    public final KSerializer serializer() {
        return TokenInfoSerializer.INSTANCE;
    }
}
