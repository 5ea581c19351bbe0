/*
 * Value wrapper that takes an ArrayList but stores it as a List. Equality and hashing follow the
 * list's contents, so two wrappers over equal lists match.
 */
package app.carinfo;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;

public final class ItemsListAction2 {
    public final List items;
    public ItemsListAction2(ArrayList arrayList) {
        this.items = arrayList;
    }
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ItemsListAction2)) {
            return false;
        }
        ItemsListAction2 itemsListAction2 = (ItemsListAction2) obj;
        return Intrinsics.areEqual(this.items, itemsListAction2.items);
    }
    public final int hashCode() {
        List list = this.items;
        // A null list yields hash 0, keeping hashCode consistent with the null-tolerant equals.
        return list == null ? 0 : list.hashCode();
    }
    public final String toString() {
        List list = this.items;
        // Prints ItemsAction as its name.
        StringBuilder sb = new StringBuilder("ItemsAction(items=");
        sb.append(list);
        sb.append(")");
        return sb.toString();
    }
}
