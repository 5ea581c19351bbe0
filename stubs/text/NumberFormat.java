// Stand-in for kotlin.text's String.replace(old, new) under a renamed name (text.NumberFormat).
package text;

import kotlin.text.StringsKt;

public final class NumberFormat {
    private NumberFormat() {
    }

    public static String replaceAll(String text, String oldValue, String newValue) {
        return StringsKt.replace(text, oldValue, newValue, false);
    }
}
