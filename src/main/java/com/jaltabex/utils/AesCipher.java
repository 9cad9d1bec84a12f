/*
 * Derives one fixed 128-bit AES key when the class loads, and uses it to encrypt UTF-8 strings
 * into Base64 text. Every call to encryptAes shares that single key spec.
 */
package com.jaltabex.utils;

import android.util.Base64;

import java.security.MessageDigest;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class AesCipher {
    private static byte[] keyBytes;
    private static SecretKeySpec keySpec;

    static {
        try {
            keyBytes = "YOUR_AES_KEY_SEED".getBytes("UTF-8");
            MessageDigest digest = MessageDigest.getInstance("SHA-1");
            keyBytes = digest.digest(keyBytes);
            // SHA-1 yields 20 bytes, and copyOf keeps only the first 16, which sizes the key for
            // AES-128.
            keyBytes = Arrays.copyOf(keyBytes, 16);
            keySpec = new SecretKeySpec(keyBytes, "AES");
        } catch (Exception e) {
            throw new RuntimeException("init digest error", e);
        }
    }

    public static String encryptAes(String plaintext) {
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, keySpec);
            // Base64.DEFAULT wraps long output and ends it with a newline, so callers may receive
            // text containing line breaks.
            return Base64.encodeToString(cipher.doFinal(plaintext.getBytes("UTF-8")), Base64.DEFAULT);
        } catch (Exception e) {
            throw new RuntimeException("encrypt error", e);
        }
    }

}
