/*
 * Car info item made of a title and a preload flag, both of which count in equality, hash and
 * text. A null title is allowed.
 */
package app.carinfo;

import kotlin.jvm.internal.Intrinsics;

public final class ServiceDtcView extends CarInfoItem {
    public final String title;
    public final boolean preload;

    public ServiceDtcView(String title, boolean preload) {
        this.title = title;
        this.preload = preload;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ServiceDtcView)) {
            return false;
        }

        ServiceDtcView serviceDTCView = (ServiceDtcView) obj;
        if (!Intrinsics.areEqual(this.title, serviceDTCView.title)) {
            return false;
        }
        // Two views with the same title still differ when one preloads and the other does not.
        return this.preload == serviceDTCView.preload;
    }

    @Override
    public final int hashCode() {
        String title = this.title;
        // Example: a null title with preload true gives 0 * 31 + 1231 = 1231. The 31 multiplier
        // keeps the title and the flag from cancelling out.
        return ((title == null ? 0 : title.hashCode()) * 31) + (this.preload ? 1231 : 1237);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("ServiceDTCView(title=");
        sb.append(this.title);
        sb.append(", preload=");
        sb.append(this.preload);
        sb.append(")");
        return sb.toString();
    }
}
