package j0;

import java.util.List;
import java.util.regex.Matcher;

/** Stands in for R8 outlines of Kotlin string code under the short names e, d, h, i. */
public final class StringUtils {
    private StringUtils() {
    }

    /** prefix + text.substring(start); message is the null-check text of the substring call. */
    public static String e(int start, String text, String message, String prefix) {
        String rest = text.substring(start);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(rest, message);
        return prefix + rest;
    }

    /** One Regex.split step: adds text[start, match start) and returns the match end. */
    public static int d(Matcher matcher, CharSequence text, int start, List parts) {
        parts.add(text.subSequence(start, matcher.start()).toString());
        return matcher.end();
    }

    public static String h(String first, String second, String third) {
        return first + second + third;
    }

    /** The last Regex.split step: adds the text after the last match. */
    public static void i(CharSequence text, int start, List parts) {
        parts.add(text.subSequence(start, text.length()).toString());
    }
}
