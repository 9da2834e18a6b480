package cn.com.elrotor.mobile.base.util;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Ties a value to a key (a token to the device, for example): AES under a key made from the key text.
 */
public class SecretUtil {
    /**
     * Two steps: the text is encrypted under the key, and the result again under the text.
     */
    public static String startTwoStep(String key, String text) {
        return startOneStep(text, startOneStep(key, text));
    }

    public static String startOneStep(String deviceId, String token) {
        try {
            // MD5 gives 16 bytes, so the key is AES-128 whatever the length of the key text.
            byte[] key = MessageDigest.getInstance("MD5").digest(deviceId.getBytes(StandardCharsets.UTF_8));
            // The same key and text always give the same output. Padding fills whole 16-byte
            // blocks: 20 bytes of text give 32 bytes, or 44 Base64 characters.
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "AES"));
            // NO_WRAP leaves out line breaks, so the result is a single line.
            return Base64.encodeToString(cipher.doFinal(token.getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP);
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }
}
