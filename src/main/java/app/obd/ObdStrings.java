package app.obd;

/** Reply-text helpers of the PSA session. */
public final class ObdStrings {

    private ObdStrings() {
    }

    public static String replace(String text, String oldValue, String newValue) {
        return text.replace(oldValue, newValue);
    }

    /** True when reply starts with header followed by code. */
    public static boolean hasPrefix(String header, String code, String reply) {
        return reply.startsWith(header + code);
    }
}
