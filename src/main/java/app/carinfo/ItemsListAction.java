/*
 * Value wrapper around a list of items, compared, hashed and printed by that list. A null list is
 * accepted and hashes to 0.
 */
package app.carinfo;

import kotlin.jvm.internal.Intrinsics;
import java.util.ArrayList;
import java.util.List;

public final class ItemsListAction {
    public final List items;

    /**
     * The caller's list is kept by reference, so changing it afterwards changes this action's
     * equality and hash.
     */
    public ItemsListAction(ArrayList list) {
        this.items = list;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ItemsListAction)) {
            return false;
        }
        // The comparison handles null, so two instances with null lists match.
        return Intrinsics.areEqual(this.items, ((ItemsListAction) obj).items);
    }

    @Override
    public final int hashCode() {
        List list = this.items;
        if (list == null) {
            return 0;
        }
        return list.hashCode();
    }

    @Override
    public final String toString() {
        return "ItemsAction(items=" + this.items + ")";
    }
}
