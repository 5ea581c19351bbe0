/*
 * Car info item identified by its title alone, which drives its equality, hash and text form.
 */
package app.carinfo;

import kotlin.jvm.internal.Intrinsics;

public final class ServiceModeView extends CarInfoItem {
    public final String title;

    public ServiceModeView(String str) {
        this.title = str;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ServiceModeView)) {
            return false;
        }
        // The instanceof check means items of other types with the same title are never equal to
        // this one.
        return Intrinsics.areEqual(this.title, ((ServiceModeView) obj).title);
    }

    @Override
    public final int hashCode() {
        return this.title.hashCode();
    }

    @Override
    public final String toString() {
        return "ServiceModeView(title=" + this.title + ")";
    }
}
