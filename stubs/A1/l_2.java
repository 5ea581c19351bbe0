package A1;

/**
 * Stand-in for the cipher behind EncryptedAddressDecryptor. It decodes nothing: every call fails, so
 * the caller hands the stored text back unchanged (plain names pass through).
 */
public final class l_2 {
    public final int kind;

    public l_2(int kind) {
        this.kind = kind;
    }

    public String m(int mode, String data, String key, String iv) {
        throw new UnsupportedOperationException("no decoder in this build");
    }
}
