// Stand-in for kotlin.text's String.replace(old, new) under a renamed name (app.text.TextReplace).
package app.text;

import kotlin.text.StringsKt;

public final class TextReplace {
    private TextReplace() {
    }

    public static String replace(String text, String oldValue, String newValue) {
        return StringsKt.replace(text, oldValue, newValue, false);
    }
}
