/*
 * Encrypts and decrypts strings with AES in CBC mode without cipher padding. Plaintext is
 * zero-filled to a 16-byte multiple, and the ciphertext comes out as URL-safe Base64 with no line
 * wraps and no '=' padding. The IV and the key are the two 16-character halves of one literal.
 * decrypt undoes the Base64 and the cipher, then strips trailing zero bytes. Both methods return
 * their input unchanged when it is empty or when any exception occurs.
 */
package com.zennora.open.sec;

import android.text.TextUtils;
import android.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES/CBC/NoPadding 加解密，明文不足16字节的整数倍时以0补齐
 */
public final class AesCrypto {

    /**
     * Created once in the static block. If getInstance throws, this stays null, and the later init
     * calls throw NullPointerException, which encrypt and decrypt catch before returning their
     * input.
     */
    private static Cipher cipher;

    static {
        try {
            cipher = Cipher.getInstance("AES/CBC/NoPadding");
        } catch (Throwable e) {
        }
    }

    /**
     * The IV must encode to exactly 16 bytes, the AES block size that CBC requires. Otherwise init
     * throws and the caller gets its input back.
     */
    private static IvParameterSpec getIv() {
        String keyV = AesCrypto.getKeyPart(0);
        return new IvParameterSpec(keyV.getBytes());
    }

    /**
     * The key comes from the second half of the literal, so 16 bytes select AES-128.
     */
    private static SecretKeySpec getKey() {
        String keyV = AesCrypto.getKeyPart(1);
        return new SecretKeySpec(keyV.getBytes(), "AES");
    }

    /**
     * Case 0 gives characters 0 to 15 and case 1 gives characters 16 to 31. Any other value gives
     * an empty part.
     */
    private static String getKeyPart(int which) {
        String part;
        switch (which) {
            case 0:
                part = "NIc*WC30F^0Hwsw8MtNJ@aAcm47KS%Vk".substring(0, 16);
                break;
            case 1:
                part = "NIc*WC30F^0Hwsw8MtNJ@aAcm47KS%Vk".substring(16, 32);
                break;
            default:
                part = "";
        }
        return part;
    }

    public static String encrypt(String s) {
        if (TextUtils.isEmpty(s)) {
            return s;
        }
        try {
            // init resets the shared cipher before each call, so earlier calls leave no chaining
            // state behind.
            cipher.init(Cipher.ENCRYPT_MODE, getKey(), getIv());
            byte[] bytes = s.getBytes();
            // NoPadding accepts only whole blocks. For a 20-byte input the array grows to
            // (20/16+1)*16 = 32, and the last 12 bytes are zero. A 16-byte input is passed through
            // as is.
            if (bytes.length % 16 != 0) {
                byte[] tmp = new byte[(bytes.length / 16 + 1) * 16];
                System.arraycopy(bytes, 0, tmp, 0, bytes.length);
                bytes = tmp;
            }
            // decrypt must decode with these same flags.
            return Base64.encodeToString(cipher.doFinal(bytes), Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING);
        } catch (Exception e) {
            return s;
        }
    }

    public static String decrypt(String s) {
        if (TextUtils.isEmpty(s)) {
            return s;
        }
        try {
            cipher.init(Cipher.DECRYPT_MODE, getKey(), getIv());
            byte[] src = Base64.decode(s, Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING);
            byte[] out = cipher.doFinal(src);
            int len = out.length;
            // This removes the zero fill added by encrypt. Zero bytes that were really at the end
            // of the plaintext are removed as well.
            while (len > 0 && out[len - 1] == 0) {
                len--;
            }
            return new String(out, 0, len);
        } catch (Exception e) {
            return s;
        }
    }

}
