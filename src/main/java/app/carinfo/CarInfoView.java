/*
 * Immutable list item holding one non-null title, compared and hashed by that title only; it has
 * the same shape as CarInfoEngineView, but the two never compare equal.
 */
package app.carinfo;

import kotlin.jvm.internal.Intrinsics;
import app.obd.TextHelper;

public final class CarInfoView extends CarInfoItem {
    public final String title;

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CarInfoView)) {
            return false;
        }
        CarInfoView carInfoView = (CarInfoView) obj;
        return Intrinsics.areEqual(this.title, carInfoView.title);
    }

    @Override
    public final int hashCode() {
        return this.title.hashCode();
    }

    @Override
    public final String toString() {
        return TextHelper.concat(new StringBuilder("CarInfoView(title="), this.title, ")");
    }

    public CarInfoView(String title) {
        // The null check here is what allows hashCode to dereference title directly.
        Intrinsics.checkNotNullParameter(title, "title");
        this.title = title;
    }
}
