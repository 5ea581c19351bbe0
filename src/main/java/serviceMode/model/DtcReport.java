/*
 * Bundles a report name, a count, a list of items and the owning DBModule into a value object with
 * field-by-field equality. count is stored as given and is not derived from items, so the two can
 * differ.
 */
package serviceMode.model;

import kotlin.jvm.internal.Intrinsics;
import java.util.List;

/**
 * DTC items reported for one module. name and items may be null; module is passed to
 * Intrinsics.checkNotNullParameter in the constructor.
 */
public final class DtcReport {
    public final String name;
    public final int count;
    /**
     * Raw List; equality and hashing defer to the list's own equals and hashCode.
     */
    public final List items;
    public final DBModule module;

    public DtcReport(String name, int count, List items, DBModule module) {
        Intrinsics.checkNotNullParameter(module, "module");
        this.name = name;
        this.count = count;
        this.items = items;
        this.module = module;
    }

    @Override
    public final boolean equals(Object other) {
        // Checks run name, count, items, module, returning false at the first mismatch; a null
        // name or items compares equal only to null.
        if (this != other) {
            if (!(other instanceof DtcReport)) {
                return false;
            } else {
                DtcReport dtcReport = (DtcReport) other;
                if (!Intrinsics.areEqual(this.name, dtcReport.name)) {
                    return false;
                } else {
                    if (this.count != dtcReport.count) {
                        return false;
                    } else {
                        if (!Intrinsics.areEqual(this.items, dtcReport.items)) {
                            return false;
                        } else {
                            if (!Intrinsics.areEqual(this.module, dtcReport.module)) {
                                return false;
                            } else {
                                return true;
                            }
                        }
                    }
                }
            }
        } else {
            return true;
        }
    }

    @Override
    public final int hashCode() {
        String name = this.name;
        // Same 31-multiplier chain with null name or items counting as 0: name null, count 3,
        // items null gives ((0 * 31 + 3) * 31 + 0) * 31 = 2883, plus module.hashCode(). module is
        // dereferenced unguarded, relying on the constructor's check.
        int afterCount = ((name == null ? 0 : name.hashCode()) * 31 + this.count) * 31;
        List items = this.items;
        int afterItems = (afterCount + (items != null ? items.hashCode() : 0)) * 31;
        return this.module.hashCode() + afterItems;
    }

    @Override
    public final String toString() {
        // Prints with the label DTC, not the class name.
        StringBuilder stringBuilder = new StringBuilder("DTC(name=");
        stringBuilder.append(this.name);
        stringBuilder.append(", count=");
        stringBuilder.append(this.count);
        stringBuilder.append(", items=");
        stringBuilder.append(this.items);
        stringBuilder.append(", module=");
        stringBuilder.append(this.module);
        stringBuilder.append(')');
        return stringBuilder.toString();
    }
}
