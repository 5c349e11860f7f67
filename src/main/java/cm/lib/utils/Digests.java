package cm.lib.utils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES over request and response bodies, keyed by the MD5 of the key secret; MD5 digests in hex.
 */
public class Digests {
    private static String keySecret = "";

    public static void setKeySecret(String secret) {
        keySecret = null == secret ? "" : secret;
    }

    /**
     * @param key the secret to use; null uses the one given to setKeySecret
     */
    public static byte[] encrypt(byte[] data, String key) {
        return crypt(Cipher.ENCRYPT_MODE, data, key);
    }

    /**
     * Returns null when the data was not encrypted with this key.
     */
    public static byte[] decrypt(byte[] data, String key) {
        return crypt(Cipher.DECRYPT_MODE, data, key);
    }

    public static String digest(String text) {
        if (null == text) {
            // null text gives an empty string rather than a digest.
            return "";
        }
        StringBuilder hex = new StringBuilder();
        for (byte b : md5(text.getBytes(StandardCharsets.UTF_8))) {
            // Each byte becomes two lowercase hex digits, so an MD5 digest is 32 characters.
            hex.append(String.format("%02x", b & 0xff));
        }
        return hex.toString();
    }

    private static byte[] crypt(int mode, byte[] data, String key) {
        if (null == data) {
            return null;
        }
        try {
            String secret = null == key ? keySecret : key;
            // PKCS5 padding fills up to the next 16-byte block: 20 bytes encrypt to 32, and 16
            // bytes also to 32.
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            // The MD5 of the secret is always 16 bytes, giving a 128-bit AES key whatever the
            // secret's length.
            cipher.init(mode, new SecretKeySpec(md5(secret.getBytes(StandardCharsets.UTF_8)), "AES"));
            return cipher.doFinal(data);
        } catch (Exception e) {
            return null;
        }
    }

    private static byte[] md5(byte[] data) {
        try {
            return MessageDigest.getInstance("MD5").digest(data);
        } catch (Exception e) {
            // Every Java platform must provide MD5, so this is not expected to happen.
            throw new IllegalStateException(e);
        }
    }
}
