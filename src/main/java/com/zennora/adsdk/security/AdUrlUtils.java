/*
 * Encrypts ad address strings with AES in CBC mode, using a key and IV fixed in the code, and
 * returns upper-case hex. Empty input or any failure during encryption gives an empty string.
 * reportAction appends an action code to a report URL and queues it.
 */
package com.zennora.adsdk.security;

import android.text.TextUtils;

import com.zennora.adsdk.net.RequestQueue;
import com.zennora.adsdk.utils.AdLogger;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class AdUrlUtils {

    /**
     * Upper-case digits, so each byte becomes two characters from 0-9 and A-F.
     */
    private static final char[] HEX_DIGITS = new char[]{'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F'};


    public static String encryptAes(String adaddr) {
        if (TextUtils.isEmpty(adaddr)) {
            return "";
        }
        try {
            String smy = new String(adaddr.getBytes(), "UTF-8");
            String iv = "AES_IV_16_BYTES_";
            String key = "AES_KEY_16_BYTES";
            IvParameterSpec zeroIv = new IvParameterSpec(iv.getBytes());
            SecretKeySpec keySpec = new SecretKeySpec(key.getBytes(), "AES");
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS7Padding");
            cipher.init(Cipher.ENCRYPT_MODE, keySpec, zeroIv);
            // PKCS7 pads to whole 16-byte blocks: 5 input bytes give 16 encrypted bytes (32 hex
            // characters), and 16 bytes give 32 (64 characters).
            byte[] encryptedData = cipher.doFinal(smy.getBytes());
            String res = toHex(encryptedData);
            return res;
        } catch (Exception e) {
            return "";
        }
    }

    public static String toHex(byte[] input) {
        if (input == null) {
            return "";
        }
        return toHex(input, 0, input.length);
    }

    /**
     * There are no bounds checks, so offset plus length must lie within input.
     */
    public static String toHex(byte[] input, int offset, int length) {
        char[] res = new char[length * 2];
        int i = 0;
        for (int j = offset; j < offset + length; j++) {
            // The byte is sign-extended and >>> binds tighter than &, so the mask keeps just the
            // high nibble: byte -1 (0xFF) gives 15 twice, "FF".
            res[i++] = HEX_DIGITS[input[j] >>> 4 & 0xF];
            res[i++] = HEX_DIGITS[input[j] & 0xF];
        }
        return new String(res);
    }

    public static void reportAction(String adreport, int action) {
        // Action 3 yields adreport followed by "&act=3".
        String res = adreport + "&act=" + action;
        AdLogger.logDebug("wwwws postUrl resUrl " + res);
        RequestQueue.getInstance().add(res);
    }
}
