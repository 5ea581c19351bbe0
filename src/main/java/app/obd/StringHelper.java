package app.obd;

import java.util.List;
import java.util.regex.Matcher;

/** Reply-text helpers of the Mercedes and BMW sessions. */
public final class StringHelper {

    private StringHelper() {
    }

    public static String replace(String text, String oldValue, String newValue) {
        return text.replace(oldValue, newValue);
    }

    /** True when reply starts with header followed by code. */
    public static boolean equalsConcat(String header, String code, String reply) {
        return reply.startsWith(header + code);
    }

    public static String joinWith(String first, String separator, String second) {
        return first + separator + second;
    }

    /** Adds the text from start up to the current match and returns where the match ends. */
    public static int addMatchSegment(Matcher matcher, CharSequence text, int start, List parts) {
        parts.add(text.subSequence(start, matcher.start()).toString());
        return matcher.end();
    }

    /** Adds the text after the last match. */
    public static void addRemainder(CharSequence text, int start, List parts) {
        parts.add(text.subSequence(start, text.length()).toString());
    }
}
