/*
 * Hashes text as UTF-8 bytes with MD5 and writes each byte as two lowercase hex digits.
 */
package cn.com.elrotor.mobile.base.util;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class MD5Tools {
    /**
     * 32 lowercase hex digits.
     */
    public static String getMD5StrFull(String text) {
        return getMD5Str(text);
    }

    /**
     * 32 lowercase hex digits.
     */
    public static String getMD5Str(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
                // %02x keeps leading zeros, so byte 0x0a gives "0a" and the result is always 32
                // characters.
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            // Every Java platform must provide MD5.
            throw new IllegalStateException(e);
        }
    }
}
