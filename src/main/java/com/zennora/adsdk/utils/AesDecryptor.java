/*
 * Decrypts hex-encoded AES/CBC/PKCS5 ciphertext into a string, using a key and IV read once from
 * the SDK's shared preferences through PrefsUtils. Any bad input or decryption failure gives an
 * empty string instead of an exception.
 */
package com.zennora.adsdk.utils;

import com.zennora.adsdk.AdSdk;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class AesDecryptor {

    /**
     * Both values are read only once, when the class is first used, so later changes to these
     * preferences have no effect in this process. If the SDK context is null at that moment,
     * PrefsUtils returns the defaults given here.
     */
    private static final String secretKey = PrefsUtils.getPref("PKCS5SecretUtils_s1", "YOUR_AES_KEY_16B", AdSdk.getInstance().getContext());
    private static final String iv = PrefsUtils.getPref("PKCS5SecretUtils_s2", "YOUR_AES_IV__16B", AdSdk.getInstance().getContext());

    public static String decrypt(String hex) {
        if(hex == null || hex.length() == 0)
            return "";

        byte[] cipherText = HexUtil.fromHex(hex);
        // CBC works on whole 16-byte blocks, so a decoded length of 20 bytes is rejected here
        // while 32 passes on to the cipher.
        if(cipherText == null || cipherText.length % 16 != 0)
            return "";

        IvParameterSpec ivspec = new IvParameterSpec(iv.getBytes());
        SecretKeySpec keyspec = new SecretKeySpec(secretKey.getBytes(), "AES");
        try {
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, keyspec, ivspec);

            // A wrong key or IV, or corrupted data, usually fails the padding check and is caught
            // below as an empty result; the bytes and the string both use the platform default
            // charset.
            byte[] decrypted = cipher.doFinal(cipherText);
            return new String(decrypted);
        } catch(Exception e){
            return "";
        }
    }
}
