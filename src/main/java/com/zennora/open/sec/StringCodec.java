package com.zennora.open.sec;

import java.security.MessageDigest;

public final class StringCodec {
    public static String md5(String text) {
        String str = "";
        try {
            MessageDigest instance = MessageDigest.getInstance("MD5");
            instance.update(text.getBytes("UTF-8"));
            str = HexEncoder.encode(instance.digest());
            return str;
        } catch (Throwable th) {
            return str;
        }
    }
}
