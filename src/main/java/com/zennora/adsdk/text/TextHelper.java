/*
 * Turns encoded text into plain text through AES decryption.
 */
package com.zennora.adsdk.text;

import android.text.TextUtils;

import com.zennora.adsdk.utils.AesDecryptor;

/**
 * 文字解析类
 */
public class TextHelper {

    /**
     * 把乱码的字符转成明文
     * @param text
     * @return
     */
    public static String normalize(final String text) {
        // Null or empty input returns an empty string without attempting decryption.
        if (TextUtils.isEmpty(text)) {
            return "";
        } else {
            return AesDecryptor.decrypt(text);
        }
    }
}
