/*
 * Immutable value wrapper around a list, with equality, hash and text all derived from that one
 * field.
 */
package app.carinfo;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class ItemsAction2 {
    public final List items;
    public ItemsAction2(List list) {
        this.items = list;
    }
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ItemsAction2)) {
            return false;
        }
        ItemsAction2 itemsAction2 = (ItemsAction2) obj;
        return Intrinsics.areEqual(this.items, itemsAction2.items);
    }
    public final int hashCode() {
        List list = this.items;
        // A null list hashes to 0, matching equals, where Intrinsics.areEqual treats two nulls as
        // equal.
        return list == null ? 0 : list.hashCode();
    }
    public final String toString() {
        List list = this.items;
        // The text prefix reads ItemsAction, not the class name.
        StringBuilder sb = new StringBuilder("ItemsAction(items=");
        sb.append(list);
        sb.append(")");
        return sb.toString();
    }
}
