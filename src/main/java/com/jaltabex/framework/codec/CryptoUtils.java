/*
 * Static helpers for MD5 digests (as lowercase hex or through ByteEncoder), for AES in CBC mode
 * without cipher padding, and for request signing. Because the cipher uses NoPadding, each encrypt
 * method first extends its input to a multiple of 16 bytes itself: the string path pads with
 * spaces, the byte path with zeros. Failures are logged and answered with the unchanged input, an
 * empty string or null rather than an exception.
 */
package com.jaltabex.framework.codec;

import com.jaltabex.utils.ByteEncoder;
import com.jaltabex.utils.LogUtils;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class CryptoUtils {
    /**
     * MD5 hex digest
     *
     * @param contents
     *        contents
     * @return hex string
     */

    public static String md5Hex(String contents) {

        byte digest[];
        try {
            digest = MessageDigest.getInstance("MD5").digest(contents.getBytes("UTF-8"));
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            return null;
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            return null;
        }

        StringBuilder buf = new StringBuilder(digest.length * 2);
        for (byte b: digest) {
            // Masking with 0xFF turns the signed byte into 0..255, and values below 16 get a
            // leading zero so each byte yields exactly two hex digits; for example 0x0A becomes
            // "0a".
            int i = b & 0xFF;
            if (i < 0x10) {
                buf.append('0');
            }
            buf.append(Integer.toHexString(i));
        }
        return buf.toString();
    }

    /**
     * @param str 待加密的String字符串
     * @param key
     *        AES密钥
     * @param iv
     *        AES向量
     */
    public static String aesEncryptString(String str, String key, String iv) {

        // Empty input gives an empty string, while a missing key or IV returns the plaintext
        // unchanged.
        if (str == null || str.length() == 0) {
            return "";
        }
        if (key == null || key.length() == 0) {
            return str;
        }
        if (iv == null || iv.length() == 0) {
            return str;
        }

        // Key and IV bytes use the platform default charset. AES needs a 16-byte IV and a 16, 24
        // or 32-byte key; otherwise init throws and the catch returns the plaintext.
        IvParameterSpec zeroIv = new IvParameterSpec(iv.getBytes());
        SecretKeySpec key2 = new SecretKeySpec(key.getBytes(), "AES");
        try {
            Cipher cipher = Cipher.getInstance("AES/CBC/NoPadding");
            cipher.init(Cipher.ENCRYPT_MODE, key2, zeroIv);
            byte encryptedData[] = cipher.doFinal(padBytesWithSpaces(str.getBytes()));
            return ByteEncoder.encode(encryptedData);
        } catch (Exception ex) {
            LogUtils.error(ex.toString());
            return str;
        }
    }

    /**
     * 签名参数
     * @param params 待签名参数
     * @param key 签名密钥
     * @return 返回签名信息
     */
    public static String signParams(Map<String, String> params, String key) {
        // Values are concatenated in ascending order of their keys, with no separators and no key
        // names, then the secret is appended and the whole string is MD5-digested; for example
        // {b=2, a=1} with key k digests "12k".
        Object[] keys = params.keySet().toArray();
        Arrays.sort(keys);
        StringBuffer s = new StringBuffer();
        for (Object tmp : keys) {
            s.append(params.get(tmp));
        }
        s.append(key);
        return md5Digest(s.toString());
    }

    private static byte[] padToBlock(byte[] data) {
        int newSize;
        byte[] newData;

        // Zero-fills up to the next 16-byte boundary, so 20 bytes become 32 with 12 trailing
        // zeros; lengths already a multiple of 16 come back as the same array.
        if (data.length % 16 != 0) {
            newSize = (data.length / 16 + 1) * 16;
            newData = new byte[newSize];
            System.arraycopy(data, 0, newData, 0, data.length);
            return newData;
        } else {
            return data;
        }
    }

    public static byte[] aesEncryptBytes(byte[] bArr, String key, String iv) {
        byte[] encryptedData = null;
        if (bArr == null || bArr.length == 0) {
            return null;
        }
        if (key == null || key.length() == 0) {
            return bArr;
        }
        if (iv == null || iv.length() == 0) {
            return bArr;
        }
        IvParameterSpec zeroIv = new IvParameterSpec(iv.getBytes());
        SecretKeySpec key2 = new SecretKeySpec(key.getBytes(), "AES");

        try {
            Cipher cipher = Cipher.getInstance("AES/CBC/NoPadding");
            cipher.init(Cipher.ENCRYPT_MODE, key2, zeroIv);
            encryptedData = cipher.doFinal(padToBlock(bArr));
            return encryptedData;
        } catch (Exception ex) {
            LogUtils.error(ex.toString());
            return bArr;
        }
    }

    /**
     * MD5 digest String
     *
     * @param contents
     *        待计算的String字符串
     * @return 计算结果
     */
    public static String md5Digest(String contents) {
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            md.update(contents.getBytes("UTF-8"));
            byte tmp[] = md.digest();
            return ByteEncoder.encode(tmp);
        } catch (NoSuchAlgorithmException e) {
            LogUtils.error(e.toString());
        } catch (UnsupportedEncodingException e) {
            LogUtils.error(e.toString());
        }
        return "";
    }

    /**
     * Input length must be a multiple of 16 for NoPadding, otherwise doFinal throws and null is
     * returned. No fill bytes are stripped from the output.
     */
    public static byte[] aesDecryptBytes(byte[] bArr, String key, String iv) {
        byte[] encryptedData = null;
        if (bArr == null || bArr.length == 0) {
            return null;
        }
        IvParameterSpec zeroIv = new IvParameterSpec(iv.getBytes());
        SecretKeySpec key2 = new SecretKeySpec(key.getBytes(), "AES");

        try {
            Cipher cipher = Cipher.getInstance("AES/CBC/NoPadding");
            cipher.init(Cipher.DECRYPT_MODE, key2, zeroIv);
            encryptedData = cipher.doFinal(bArr);
            return encryptedData;
        } catch (Exception ex) {
            LogUtils.error(ex.toString());
        }
        return null;
    }

    private static byte[] padBytesWithSpaces(byte[] data) {
        // Appends between 1 and 16 spaces: a 20-byte input gets 12 (to 32), and a 16-byte input
        // gets a full extra block of 16 (to 32).
        int r = data.length % 16;
        byte[] newData = Arrays.copyOf(data, data.length + 16 - r);
        Arrays.fill(newData, data.length, newData.length, (byte) ' ');
        return newData;
    }
}
