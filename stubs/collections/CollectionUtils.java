/*
 * asList forwards unchanged to ArraysKt.asList.
 */
package collections;

import java.util.List;

/** Stand-in for kotlin.collections.ArraysKt.asList and CollectionsKt.collectionSizeOrDefault. */
public class CollectionUtils extends n4.k_2 {
    protected CollectionUtils() {
    }

    public static List asList(Object[] array) {
        return kotlin.collections.ArraysKt.asList(array);
    }
}
