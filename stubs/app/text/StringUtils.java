package app.text;

/** Stand-in for a renamed kotlin.text.StringsKt.indexOf$default (the int is the defaults mask). */
public final class StringUtils {
    private StringUtils() {
    }

    public static int indexOf(CharSequence text, String other, int startIndex, boolean ignoreCase, int mask) {
        return kotlin.text.StringsKt.indexOf(text, other, startIndex, ignoreCase);
    }
}
