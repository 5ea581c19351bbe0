package text;

import java.util.List;

/** Stand-in for a renamed kotlin.text.StringsKt: split on any of the delimiters, keeping empty parts. */
public final class StringUtils {
    private StringUtils() {
    }

    public static List<String> split(CharSequence text, String[] delimiters) {
        return kotlin.text.StringsKt.split(text, delimiters, false, 0);
    }
}
