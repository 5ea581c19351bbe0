/*
 * Immutable list item holding one non-null title; equality and hashing depend on that title alone,
 * and toString renders it as CarInfoEngineView(title=...).
 */
package app.carinfo;

import kotlin.jvm.internal.Intrinsics;
import app.obd.TextHelper;

public final class CarInfoEngineView extends CarInfoItem {
    public final String title;

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // A CarInfoView with the same title is not equal here, because only this final class
        // passes the instanceof test.
        if (!(obj instanceof CarInfoEngineView)) {
            return false;
        }
        CarInfoEngineView carInfoEngineView = (CarInfoEngineView) obj;
        return Intrinsics.areEqual(this.title, carInfoEngineView.title);
    }

    @Override
    public final int hashCode() {
        return this.title.hashCode();
    }

    @Override
    public final String toString() {
        return TextHelper.concat(new StringBuilder("CarInfoEngineView(title="), this.title, ")");
    }

    public CarInfoEngineView(String title) {
        // Rejecting null at construction is what lets hashCode call title.hashCode without its own
        // null check.
        Intrinsics.checkNotNullParameter(title, "title");
        this.title = title;
    }
}
