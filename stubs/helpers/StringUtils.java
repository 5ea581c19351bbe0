package helpers;

import java.util.List;
import java.util.regex.Matcher;

/** Stands in for R8 outlines of Kotlin string code (concatenation, Regex.split steps). */
public final class StringUtils {
    private StringUtils() {
    }

    public static String concat(String first, String second, String third) {
        return first + second + third;
    }

    /** One Regex.split step: adds text[start, match start) and returns the match end. */
    public static int appendSplitPart(Matcher matcher, CharSequence text, int start, List parts) {
        parts.add(text.subSequence(start, matcher.start()).toString());
        return matcher.end();
    }

    /** The last Regex.split step: adds the text after the last match. */
    public static void appendSplitTail(CharSequence text, int start, List parts) {
        parts.add(text.subSequence(start, text.length()).toString());
    }
}
