/*
 * Each alias forwards unchanged: split steps to addUntilMatch or addTail, concatenations to
 * concat.
 */
package util;

import java.util.List;
import java.util.regex.Matcher;

/** Stand-in for an R8-outlined step of a Kotlin data class hashCode: (hash + value.hashCode()) * factor. */
public final class StringUtils {
    private StringUtils() {
    }

    /**
     * Example: addHash(1, 31, null) gives (1 + 0) * 31 = 31, since null hashes to 0.
     */
    public static int addHash(int hash, int factor, String value) {
        return (hash + (value == null ? 0 : value.hashCode())) * factor;
    }

    public static String concat(String first, String second) {
        return first + second;
    }

    public static String concat(String first, String second, String third) {
        return first + second + third;
    }

    public static String concat3(String first, String second, String third) {
        return concat(first, second, third);
    }

    public static String joinWith(String first, String second, String third) {
        return concat(first, second, third);
    }

    /** One Regex.split step: adds text[start, match start) and returns the match end. */
    public static int addUntilMatch(Matcher matcher, CharSequence text, int start, List parts) {
        parts.add(text.subSequence(start, matcher.start()).toString());
        return matcher.end();
    }

    public static int addSplitPart(Matcher matcher, CharSequence text, int start, List parts) {
        return addUntilMatch(matcher, text, start, parts);
    }

    public static int addSegmentBeforeMatch(Matcher matcher, CharSequence text, int start, List parts) {
        return addUntilMatch(matcher, text, start, parts);
    }

    public static int appendMatch(Matcher matcher, CharSequence text, int start, List parts) {
        return addUntilMatch(matcher, text, start, parts);
    }

    /** The last Regex.split step: adds the text after the last match. */
    public static void addTail(CharSequence text, int start, List parts) {
        parts.add(text.subSequence(start, text.length()).toString());
    }

    public static void addRemaining(CharSequence text, int start, List parts) {
        addTail(text, start, parts);
    }

    public static void addLastSegment(CharSequence text, int start, List parts) {
        addTail(text, start, parts);
    }

    public static void appendTail(CharSequence text, int start, List parts) {
        addTail(text, start, parts);
    }
}
