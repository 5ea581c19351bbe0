/*
 * Value wrapper around an optional list; SortItemsJob builds one from the sorted items. equals,
 * hashCode and toString depend only on that list.
 */
package app.carinfo;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class ItemsActionAlt {
    public final List items;
    public ItemsActionAlt(List list) {
        this.items = list;
    }
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ItemsActionAlt)) {
            return false;
        }
        ItemsActionAlt itemsActionAlt = (ItemsActionAlt) obj;
        // Two wrappers are equal when both lists are null or the lists are equal element by
        // element.
        return Intrinsics.areEqual(this.items, itemsActionAlt.items);
    }
    public final int hashCode() {
        List list = this.items;
        return list == null ? 0 : list.hashCode();
    }
    public final String toString() {
        List list = this.items;
        // Same ItemsAction prefix as the other list wrappers.
        StringBuilder sb = new StringBuilder("ItemsAction(items=");
        sb.append(list);
        sb.append(")");
        return sb.toString();
    }
}
