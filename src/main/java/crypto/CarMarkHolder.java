package crypto;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Encrypts the lines FileLogger writes: AES/CBC/PKCS5Padding, key = SHA-256 of the key text,
 * IV = the first 16 bytes of SHA-256 of the per-line IV text, Base64 output. Only encryption
 * (mode 2) is offered; any other mode gives null.
 */
public final class CarMarkHolder {
    public final int kind;

    public CarMarkHolder(int kind) {
        this.kind = kind;
    }

    public final String m(int mode, String text, String key, String iv) {
        if (mode != 2 || text == null || key == null || iv == null) {
            return null;
        }
        try {
            MessageDigest sha = MessageDigest.getInstance("SHA-256");
            byte[] keyBytes = sha.digest(key.getBytes(StandardCharsets.UTF_8));
            byte[] ivBytes = new byte[16];
            System.arraycopy(sha.digest(iv.getBytes(StandardCharsets.UTF_8)), 0, ivBytes, 0, 16);
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(keyBytes, "AES"), new IvParameterSpec(ivBytes));
            byte[] encrypted = cipher.doFinal(text.getBytes(StandardCharsets.UTF_8));
            return Base64.encodeToString(encrypted, Base64.NO_WRAP);
        } catch (Exception e) {
            return null;
        }
    }
}
