package strings;

import java.util.List;

/** Stand-in for kotlin.text.StringsKt helpers under readable names; see H4.f_2. */
public final class StringUtils extends H4.f_2 {
    private StringUtils() {
    }

    public static boolean safeContains(CharSequence text, CharSequence other, boolean ignoreCase) {
        return o0(text, other, ignoreCase);
    }

    public static List split(CharSequence text, String[] delimiters) {
        return G0(text, delimiters);
    }

    public static String leftOf(String text, int count) {
        return M0(text, count);
    }

    public static String rightOf(String text, int count) {
        return q0(text, count);
    }

    public static List chunked(CharSequence text, int size) {
        return n0(text, size);
    }

    public static void requireNonNegativeLimit(int limit) {
        D0(limit);
    }
}
