package n4;

/** Stand-in for the R8 name of kotlin.collections.CollectionsKt__IterablesKt: u0 collectionSizeOrDefault. */
public class k_2 {
    protected k_2() {
    }

    public static int u0(Iterable items, int defaultSize) {
        return kotlin.collections.CollectionsKt.collectionSizeOrDefault(items, defaultSize);
    }

    public static int collectionSizeOrDefault(Iterable items, int defaultSize) {
        return u0(items, defaultSize);
    }
}
