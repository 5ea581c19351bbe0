package app.obd;

/** Reply-text helpers of the Opel, Renault, Honda, Fiat and BMW sessions (the names they call; TextHelper does the work). */
public final class TokenRequestBuilder {

    private TokenRequestBuilder() {
    }

    public static String replace(String text, String oldValue, String newValue) {
        return TextHelper.replace(text, oldValue, newValue);
    }

    /** True when reply starts with header followed by code. */
    public static boolean matchesHeader(String header, String code, String reply) {
        return TextHelper.containsCode(header, code, reply);
    }

    public static boolean containsReply(String header, String code, String reply) {
        return matchesHeader(header, code, reply);
    }

    public static boolean isFrame(String header, String code, String reply) {
        return matchesHeader(header, code, reply);
    }

    public static boolean matchesCode(String header, String code, String reply) {
        return matchesHeader(header, code, reply);
    }
}
