// Stand-in for kotlin.text's String.toFloatOrNull under a renamed name (app.text.NumberParser).
package app.text;

import kotlin.text.StringsKt;

public final class NumberParser {
    private NumberParser() {
    }

    public static Float toFloatOrNull(String text) {
        return StringsKt.toFloatOrNull(text);
    }
}
