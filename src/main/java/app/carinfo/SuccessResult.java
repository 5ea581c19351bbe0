/*
 * Pairs the hasNewVersion flag with an optional VersionItem; equality compares both fields.
 */
package app.carinfo;

import kotlin.jvm.internal.Intrinsics;

import serviceMode.model.VersionItem;

public final class SuccessResult {
    public final boolean hasNewVersion;
    public final VersionItem version;
    public SuccessResult(boolean z, VersionItem versionItem) {
        this.hasNewVersion = z;
        this.version = versionItem;
    }
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SuccessResult)) {
            return false;
        }
        SuccessResult successResult = (SuccessResult) obj;
        // The cheap boolean comparison runs first, so areEqual on the versions runs only when the
        // flags match.
        if (this.hasNewVersion != successResult.hasNewVersion) {
            return false;
        }
        return Intrinsics.areEqual(this.version, successResult.version);
    }
    public final int hashCode() {
        // Follows Boolean.hashCode (1231 for true, 1237 for false), multiplied by 31, plus the
        // version's hash or 0. For true and a null version this gives 38161.
        int i = (this.hasNewVersion ? 1231 : 1237) * 31;
        VersionItem versionItem = this.version;
        return i + (versionItem == null ? 0 : versionItem.hashCode());
    }
    public final String toString() {
        StringBuilder sb = new StringBuilder("Success(hasNewVersion=");
        sb.append(this.hasNewVersion);
        sb.append(", version=");
        sb.append(this.version);
        sb.append(")");
        return sb.toString();
    }
}
