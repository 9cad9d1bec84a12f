package com.zennora.open.sec;

public final class UrlConfig {
    private static int version = 2;

    public static String getUrl() {
        return "http://open-init.example/alps/fa.sec";
    }
}
