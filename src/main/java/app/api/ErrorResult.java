/*
 * Failure variant of ApiResult that holds an integer code and an ErrorResponse. Two instances are
 * equal when both match.
 */
package app.api;

import kotlin.jvm.internal.Intrinsics;
import app.model.ErrorResponse;

public final class ErrorResult extends ApiResult{
    public final int code;
    public final Object data;
    
    public ErrorResult(int i, ErrorResponse errorResponse) {
        this.code = i;
        this.data = errorResponse;
    }
    
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ErrorResult)) {
            return false;
        }
        ErrorResult dataResult = (ErrorResult) obj;
        return this.code == dataResult.code && Intrinsics.areEqual(this.data, dataResult.data);
    }
    
    public final int hashCode() {
        // Needs a non-null data value. For example, code 2 gives hash(data) + 62.
        return this.data.hashCode() + (this.code * 31);
    }
    
    public final String toString() {
        return "Error(code=" + this.code + ", data=" + this.data + ")";
    }
}
