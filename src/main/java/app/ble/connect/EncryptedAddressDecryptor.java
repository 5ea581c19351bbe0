/*
 * Decrypts an address stored as two parts joined by ':' using the cipher, with a key derived from
 * the decryptKey preference. Null input gives null, and any failure returns the input unchanged.
 */
package app.ble.connect;

import kotlin.text.StringsKt;
import app.api.PrefManager;

import java.util.List;
import java.util.Locale;

public final class EncryptedAddressDecryptor {

    public final PrefManager prefManager;
    public final A1.l_2 cipher;

    public EncryptedAddressDecryptor(PrefManager prefManager) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(prefManager, "prefManager");
        this.prefManager = prefManager;
        this.cipher = new A1.l_2(15);
    }

    public final String decrypt(String address) {
        if (address == null) {
            return null;
        }

        // With no ':' the split yields a single part, so parts.get(1) throws and the exception is
        // caught below.
        List<String> parts = StringsKt.split(address, new String[]{":"}, false, 0);

        String key = prefManager.prefs.getString("decryptKey", null);
        String letter1 = "N";
        String letter2 = "P";
        String lowerLetter1 = letter1.toLowerCase(Locale.ROOT);
        String lowerLetter2 = letter2.toLowerCase(Locale.ROOT);
        
        // The key is rebuilt on every call, so a changed preference takes effect at once.
        String decryptionKey = j0.e0_2.h(key, "/1+xY", "28Q" + lowerLetter1 + lowerLetter2 + "G");

        String decrypted = address;
        try {
            decrypted = cipher.m(1, parts.get(1), decryptionKey, parts.get(0));
        } catch (Exception e) {
            // On failure the input is returned unchanged
        }
        
        return decrypted;
    }
}
