/*
 * Encrypts and decrypts byte arrays with AES in CBC mode with PKCS5 padding; both public methods
 * only pick the cipher mode and pass everything to one shared routine.
 */
package com.elbebex.auth.server;

import com.elbebex.auth.core.Logger;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES/CBC/PKCS5Padding with a 16-character key and iv. Returns null when it fails.
 */
public class AesCipher {

    public static byte[] encrypt(byte[] data, String key, String iv) {
        return run(Cipher.ENCRYPT_MODE, data, key, iv);
    }

    public static byte[] decrypt(byte[] data, String key, String iv) {
        return run(Cipher.DECRYPT_MODE, data, key, iv);
    }

    private static byte[] run(int mode, byte[] data, String key, String iv) {
        // Missing input gives null before any cipher work, the same result as a failure, so a
        // caller cannot tell the two apart.
        if (data == null || key == null || iv == null) {
            return null;
        }
        try {
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            // Key and IV are the UTF-8 bytes of the strings; AES needs 16, 24 or 32 key bytes and
            // a 16-byte IV, so a 16-character key with one non-ASCII character gives 17 or more
            // bytes, init throws, and null comes back.
            cipher.init(mode, new SecretKeySpec(key.getBytes("UTF-8"), "AES"),
                    new IvParameterSpec(iv.getBytes("UTF-8")));
            return cipher.doFinal(data);
        } catch (Exception e) {
            Logger.logException(e);
            return null;
        }
    }
}
