/*
 * limitedSize hands both arguments to the inherited u0.
 */
package collections;

/** Stand-in for kotlin.collections.CollectionsKt.collectionSizeOrDefault (also named limitedSize). */
public final class CollectionUtils2 extends n4.k_2 {
    private CollectionUtils2() {
    }

    public static int limitedSize(Iterable items, int defaultSize) {
        return u0(items, defaultSize);
    }
}
