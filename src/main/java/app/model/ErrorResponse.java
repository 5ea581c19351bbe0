/*
 * Carries an error reply with a nullable Integer code that defaults to -1 and a nullable message.
 * The no-arg constructor and the seen-mask constructor used by ErrorResponseSerializer produce the
 * same defaults. equals and hashCode compare both fields null-safely.
 */
package app.model;

import kotlin.jvm.internal.Intrinsics;

@U4.h
public final class ErrorResponse {
    public static final ErrorResponseCompanion Companion = new ErrorResponseCompanion();
    /**
     * Boxed, so null stays distinct from the default -1; an explicitly decoded null is kept as
     * null.
     */
    public final Integer code;
    public final String message;

    public ErrorResponse() {
        this.code = -1;
        this.message = null;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ErrorResponse)) {
            return false;
        }
        ErrorResponse errorResponse = (ErrorResponse) obj;
        if (!Intrinsics.areEqual(this.code, errorResponse.code) || !Intrinsics.areEqual(this.message, errorResponse.message)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        Integer num = this.code;
        int iHashCode = (num == null ? 0 : num.hashCode()) * 31;
        String str = this.message;
        return iHashCode + (str != null ? str.hashCode() : 0);
    }

    @Override
    public final String toString() {
        return "ErrorResponse(code=" + this.code + ", message=" + this.message + ")";
    }

    // Bits of seen mark the properties present in the decoded input; missing ones take their defaults
    public ErrorResponse(int seen, Integer code, String message) {
        this.code = (seen & 1) == 0 ? Integer.valueOf(-1) : code;
        if ((seen & 2) == 0) {
            this.message = null;
        } else {
            this.message = message;
        }
    }
}
