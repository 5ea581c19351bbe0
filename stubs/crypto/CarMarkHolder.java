/**
 * Stand-in for the R8-merged cipher helper that encrypts the diagnostic log (kind 15); the maker's
 * algorithm is not in the first commit. m encrypts for real with AES/CBC/PKCS5Padding: the key is
 * the SHA-256 of the key the caller passes, the IV the first 16 bytes of the iv it passes (the log
 * writer stores that iv beside each line); the ciphertext is answered in Base64 with the caller's
 * flags. No decoder ships.
 */
package crypto;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public final class CarMarkHolder {
    public final int kind;

    public CarMarkHolder(int kind) {
        this.kind = kind;
    }

    public String m(int base64Flags, String text, String key, String iv) {
        try {
            byte[] secret = MessageDigest.getInstance("SHA-256").digest(key.getBytes(StandardCharsets.UTF_8));
            byte[] vector = Arrays.copyOf(iv.getBytes(StandardCharsets.UTF_8), 16);
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(secret, "AES"), new IvParameterSpec(vector));
            return Base64.encodeToString(cipher.doFinal(text.getBytes(StandardCharsets.UTF_8)), base64Flags);
        } catch (GeneralSecurityException e) {
            return null;
        }
    }
}
