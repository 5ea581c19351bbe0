package app.obd;

/**
 * String helpers shared by the sessions (reply checks) and the data classes (toString).
 */
public final class TextHelper {

    private TextHelper() {
    }

    public static String replace(String text, String oldValue, String newValue) {
        return text.replace(oldValue, newValue);
    }

    /** True when reply starts with header followed by code, e.g. "7E8" + "037F" (a negative reply). */
    public static boolean containsCode(String header, String code, String reply) {
        return reply.startsWith(header + code);
    }

    public static boolean matchesFrame(String header, String code, String reply) {
        return containsCode(header, code, reply);
    }

    public static boolean startsWithJoined(String header, String code, String reply) {
        return containsCode(header, code, reply);
    }

    public static String concat(String first, String second, String third) {
        return first + second + third;
    }

    public static String concat(StringBuilder builder, Object value, String suffix) {
        return builder.append(value).append(suffix).toString();
    }

    public static String appendAndBuild(StringBuilder builder, Object value, String suffix) {
        return concat(builder, value, suffix);
    }

    public static String appendToString(StringBuilder builder, Object value, String suffix) {
        return concat(builder, value, suffix);
    }

    public static String appendValueAndClose(StringBuilder builder, Object value, String suffix) {
        return concat(builder, value, suffix);
    }

    public static String appendWithSuffix(StringBuilder builder, Object value, String suffix) {
        return concat(builder, value, suffix);
    }

    /** prefix + index + slot, e.g. ("acc_test", 3, "1") gives "acc_test31". */
    public static String buildKey(int index, String prefix, String slot) {
        return prefix + index + slot;
    }

    /** A format of the given width, e.g. (7, "%", "s") gives "%7s". */
    public static String padFormat(int width, String prefix, String suffix) {
        return prefix + width + suffix;
    }
}
