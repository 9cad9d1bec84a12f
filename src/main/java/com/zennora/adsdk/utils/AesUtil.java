/*
 * Encrypts a string with AES in CBC mode and returns uppercase hex. It pads the text with spaces
 * itself, because the cipher adds no padding.
 */
package com.zennora.adsdk.utils;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class AesUtil {

    public static String encrypt(String str, String key, String iv) {
        // Null or empty input yields an empty string. A missing key or IV returns the plaintext
        // unchanged, as does any cipher error, such as a key that is not 16, 24 or 32 bytes long.
        if (str != null && str.length() != 0) {
            if (key == null || key.length() == 0) {
                return str;
            }

            if (iv == null || iv.length() == 0) {
                return str;
            }

            IvParameterSpec initVector = new IvParameterSpec(iv.getBytes());
            SecretKeySpec secretKeySpec = new SecretKeySpec(key.getBytes(), "AES");
            try {
                Cipher cipher = Cipher.getInstance("AES/CBC/NoPadding");
                cipher.init(Cipher.ENCRYPT_MODE, secretKeySpec, initVector);
                byte[] encryptedBytes = cipher.doFinal(padToBlockSize(str).getBytes());
                return HexUtil.toHex(encryptedBytes);
            } catch (Exception e) {
                AdLogger.logException(e);
                return str;
            }
        } else {
            return "";
        }
    }

    private static String padToBlockSize(String value) {
        int blockSize = 16;
        // Always adds 1 to 16 spaces: 5 bytes get 11, while 16 bytes get a full extra block of 16.
        int padLength = blockSize - value.getBytes().length % blockSize;
        for (int i = 0; i < padLength; i++) {
            value += " ";
        }
        return value;
    }
}
