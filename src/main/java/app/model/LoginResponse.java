/*
 * Holds a token response of five values, each of which may be null, built by
 * LoginResponseSerializer's decoder through the mask constructor. The constructor compares the
 * mask of elements actually read against the full set before assigning. equals, hashCode and
 * toString all cover the same five fields in the same order, so two responses are equal exactly
 * when every field matches.
 */
package app.model;

import Y4.c0_2;
import app.obd.TextHelper;
import kotlin.jvm.internal.Intrinsics;

@U4.h
public final class LoginResponse {
    /**
     * Static entry point whose serializer() returns the shared LoginResponseSerializer.INSTANCE.
     */
    public static final LoginResponseCompanion Companion = new LoginResponseCompanion();
    public final String accessToken;
    public final Integer expiresIn;
    public final String refreshToken;
    public final String scope;
    public final String tokenType;

    /**
     * Each bit of mask records that one element was read: 1 accessToken, 2 expiresIn, 4
     * refreshToken, 8 scope, 16 tokenType, so all five give 31. A bit records presence only: an
     * element decoded as null still sets its bit, and the field is then stored as null.
     */
    public LoginResponse(int mask, String accessToken, Integer expiresIn, String refreshToken, String scope, String tokenType) {
        // every element is required
        if (31 != (mask & 31)) {
            // For example, mask 27 lacks bit 4 (refreshToken). 27 & 31 = 27, which is not 31, so
            // the mask, the expected 31 and the descriptor are handed to c0_2.j. Bits above 31 are
            // ignored by the & 31.
            c0_2.j(mask, 31, LoginResponseSerializer.descriptor);
        }
        this.accessToken = accessToken;
        this.expiresIn = expiresIn;
        this.refreshToken = refreshToken;
        this.scope = scope;
        this.tokenType = tokenType;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof LoginResponse)) {
            return false;
        }
        LoginResponse loginResponse = (LoginResponse) other;
        // Intrinsics.areEqual treats two nulls as equal, so responses with the same fields missing
        // compare equal.
        if (!Intrinsics.areEqual(this.accessToken, loginResponse.accessToken) || !Intrinsics.areEqual(this.expiresIn, loginResponse.expiresIn) || !Intrinsics.areEqual(this.refreshToken, loginResponse.refreshToken) || !Intrinsics.areEqual(this.scope, loginResponse.scope) || !Intrinsics.areEqual(this.tokenType, loginResponse.tokenType)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        String accessToken = this.accessToken;
        // Fields are folded in declaration order as h = h*31 + field hash, with null counting as
        // 0, so an all-null response hashes to 0. equals checks the same five fields, so equal
        // responses always get equal hashes.
        int hashCode = (accessToken == null ? 0 : accessToken.hashCode()) * 31;
        Integer expiresIn = this.expiresIn;
        int hashCode2 = (hashCode + (expiresIn == null ? 0 : expiresIn.hashCode())) * 31;
        String refreshToken = this.refreshToken;
        int hashCode3 = (hashCode2 + (refreshToken == null ? 0 : refreshToken.hashCode())) * 31;
        String scope = this.scope;
        int hashCode4 = (hashCode3 + (scope == null ? 0 : scope.hashCode())) * 31;
        String tokenType = this.tokenType;
        return hashCode4 + (tokenType != null ? tokenType.hashCode() : 0);
    }

    @Override
    public final String toString() {
        // The builder, tokenType and the closing ")" are passed together to
        // TextHelper.appendWithSuffix, whose result is returned.
        return TextHelper.appendWithSuffix(new StringBuilder("LoginResponse(accessToken=").append(this.accessToken).append(", expiresIn=").append(this.expiresIn)
                .append(", refreshToken=").append(this.refreshToken).append(", scope=").append(this.scope).append(", tokenType="), this.tokenType, ")");
    }
}
