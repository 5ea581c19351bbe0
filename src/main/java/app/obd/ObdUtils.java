package app.obd;

/** Reply-text helpers of the Ford session. */
public final class ObdUtils {

    private ObdUtils() {
    }

    public static String replace(String text, String oldValue, String newValue) {
        return text.replace(oldValue, newValue);
    }

    /** True when reply starts with header followed by code. */
    public static boolean startsWithHeader(String header, String code, String reply) {
        return reply.startsWith(header + code);
    }
}
