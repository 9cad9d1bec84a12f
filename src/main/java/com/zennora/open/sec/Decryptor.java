/*
 * Decrypts RSA data with an X.509-encoded public key. Input is cut into blocks of the modulus
 * size, and the plaintext of each block is concatenated. Any failure is wrapped in a
 * RuntimeException.
 */
package com.zennora.open.sec;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.security.KeyFactory;
import java.security.interfaces.RSAPublicKey;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

public final class Decryptor {

    /**
     * Public and mutable. It is read on every decrypt call.
     */
    public static String transformation = "RSA/ECB/PKCS1Padding";

    /**
     * Each chunk is keyBits/8 bytes and goes to its own doFinal call, with the outputs appended in
     * order. With a 2048-bit key, 600 bytes become chunks of 256, 256 and 88. Empty input gives an
     * empty array.
     */
    private static byte[] processInBlocks(Cipher cipher, byte[] data, int keyBits) {
        int interval = keyBits / 8;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            int pos = 0;
            byte[] buf;
            while (data.length > pos) {
                if (data.length - pos > interval) {
                    buf = cipher.doFinal(data, pos, interval);
                } else {
                    buf = cipher.doFinal(data, pos, data.length - pos);
                }
                out.write(buf, 0, buf.length);
                // pos advances by a full interval even after the short last chunk, which ends the
                // loop.
                pos = pos + interval;
            }
            return out.toByteArray();
        } catch (Exception e) {
            throw new RuntimeException("加解密阀值为[" + interval + "]的数据时发生异常", e);
        } finally {
            try {
                out.close();
            } catch (IOException ignored) {
            }
        }
    }

    public static byte[] decrypt(byte[] encryptedBytes, byte[] publicKey) {
        try {
            Cipher cipher = Cipher.getInstance(transformation);
            KeyFactory factory = KeyFactory.getInstance("RSA");
            RSAPublicKey rsaPublicKey = (RSAPublicKey) factory.generatePublic(new X509EncodedKeySpec(publicKey));
            cipher.init(Cipher.DECRYPT_MODE, rsaPublicKey);
            // The bit length of the modulus gives the key size that sets the chunk size.
            return processInBlocks(cipher, encryptedBytes, rsaPublicKey.getModulus().bitLength());
        } catch (Exception e) {
            throw new RuntimeException("解密字符串[" + encryptedBytes + "]时遇到异常", e);
        }
    }

}
