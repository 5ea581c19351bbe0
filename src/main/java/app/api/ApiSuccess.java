/*
 * Two results are equal when their data are equal, two null data included, and hashCode agrees
 * with that.
 */
package app.api;

import kotlin.jvm.internal.Intrinsics;
/** A backend call that succeeded, with what it returned. */
public final class ApiSuccess extends ApiResult {
    public final Object data;

    public ApiSuccess(Object data) {
        this.data = data;
    }

    public final boolean equals(Object obj) {
        return this == obj || (obj instanceof ApiSuccess && Intrinsics.areEqual(this.data, ((ApiSuccess) obj).data));
    }

    public final int hashCode() {
        // Null data hashes to 0, consistent with equals treating two nulls as equal.
        return this.data == null ? 0 : this.data.hashCode();
    }

    public final String toString() {
        return "Success(data=" + this.data + ")";
    }
}
