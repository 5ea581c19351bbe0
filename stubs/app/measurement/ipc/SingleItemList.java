package app.measurement.ipc;

import java.util.List;

/** Stands in for kotlin.collections.CollectionsKt.listOf(element) under an alias. */
public final class SingleItemList {
    private SingleItemList() {
    }

    public static List of(Object element) {
        return kotlin.collections.CollectionsKt.listOf(element);
    }
}
