package app.obd;

/** Reply-text helpers of the Opel, Renault, Honda, Fiat and BMW sessions. */
public final class TokenRequestBuilder {

    private TokenRequestBuilder() {
    }

    public static String replace(String text, String oldValue, String newValue) {
        return text.replace(oldValue, newValue);
    }

    /** True when reply starts with header followed by code. */
    public static boolean matchesHeader(String header, String code, String reply) {
        return reply.startsWith(header + code);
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
