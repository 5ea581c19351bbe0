/*
 * Car info item that holds only a title, and is compared, hashed and printed by that title. A null
 * title is allowed and hashes to 0.
 */
package app.carinfo;

import kotlin.jvm.internal.Intrinsics;

public final class ServiceParamsView extends CarInfoItem {
    public final String title;

    public ServiceParamsView(String title) {
        this.title = title;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Only other ServiceParamsView instances can match, even when an item of another type has
        // the same title.
        if (!(obj instanceof ServiceParamsView)) {
            return false;
        }

        ServiceParamsView serviceParamsView = (ServiceParamsView) obj;
        if (!Intrinsics.areEqual(this.title, serviceParamsView.title)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        String title = this.title;
        return title == null ? 0 : title.hashCode();
    }

    @Override
    public final String toString() {
        // Example: a title of Live data prints as ServiceParamsView(title=Live data).
        StringBuilder sb = new StringBuilder("ServiceParamsView(title=");
        sb.append(this.title);
        sb.append(")");
        return sb.toString();
    }
}
