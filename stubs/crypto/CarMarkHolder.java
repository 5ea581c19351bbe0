package crypto;

/**
 * Stand-in for the R8-merged cipher helper that encrypts the diagnostic log (kind 15). Its
 * algorithm is not part of the first commit and is not rebuilt: m answers null, so the log writer
 * drops each message, as it does when no cipher is available.
 */
public final class CarMarkHolder {
    public final int kind;

    public CarMarkHolder(int kind) {
        this.kind = kind;
    }

    public String m(int mode, String text, String key, String iv) {
        return null;
    }
}
