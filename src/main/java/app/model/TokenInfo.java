/*
 * An immutable, serializable pair of access and refresh token strings, with equality, hashing and
 * toString over both. The first constructor checks that both properties arrived; the second sets
 * them directly.
 */
package app.model;

import kotlin.jvm.internal.Intrinsics;
import U4.Serializable;
import Y4.c0_2;

@Serializable
public final class TokenInfo {
    public final String accessToken;
    public final String refreshToken;
    public static final TokenInfoCompanion Companion = new TokenInfoCompanion();

    /**
     * seen is a bit mask, with 1 for accessToken and 2 for refreshToken. For example, seen = 1
     * gives 1 & 3 = 1, which fails the check.
     */
    public TokenInfo(int seen, String accessToken, String refreshToken) {
        // both properties are required; report the missing ones
        if (3 != (seen & 3)) {
            c0_2.j(seen, 3, TokenInfoSerializer.descriptor);
            // If the call above returns, throw null raises a NullPointerException, so no object is
            // ever built with a property missing.
            throw null;
        }
        this.accessToken = accessToken;
        this.refreshToken = refreshToken;
    }

    public TokenInfo(String str, String str2) {
        this.accessToken = str;
        this.refreshToken = str2;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TokenInfo)) {
            return false;
        }
        TokenInfo tokenInfo = (TokenInfo) obj;
        return Intrinsics.areEqual(this.accessToken, tokenInfo.accessToken) && Intrinsics.areEqual(this.refreshToken, tokenInfo.refreshToken);
    }

    @Override
    public final int hashCode() {
        // Equals 31 * hash(accessToken) + hash(refreshToken), and a null token throws here.
        return this.refreshToken.hashCode() + (this.accessToken.hashCode() * 31);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("TokenInfo(accessToken=");
        sb.append(this.accessToken);
        sb.append(", refreshToken=");
        sb.append(this.refreshToken);
        sb.append(")");
        return sb.toString();
    }
}
