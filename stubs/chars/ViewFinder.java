package chars;

import kotlin.text.CharsKt;

/** Stands in for kotlin.text.CharsKt.checkRadix under an alias. */
public final class ViewFinder {
    private ViewFinder() {
    }

    public static int validateRadix(int radix) {
        return CharsKt.checkRadix(radix);
    }
}
