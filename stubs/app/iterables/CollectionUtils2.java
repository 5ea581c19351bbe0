/*
 * Hands the size estimate on to collections.CollectionUtils2.limitedSize.
 */
package app.iterables;

/** Stand-in for a renamed kotlin.collections.CollectionsKt.collectionSizeOrDefault. */
public final class CollectionUtils2 {
    private CollectionUtils2() {
    }

    public static int sizeOrDefault(Iterable items, int defaultSize) {
        return collections.CollectionUtils2.limitedSize(items, defaultSize);
    }
}
