/*
 * Returns the request URL: a non-empty stub.url system property plus "/alps/fa.sec", or else the
 * fixed default.
 */
package com.zennora.open.sec;

public final class UrlConfig {
    private static int version = 2;

    public static String getUrl() {
        String stubUrl = System.getProperty("stub.url");
        // An empty property counts as unset, so the default is used.
        if (stubUrl != null && stubUrl.length() > 0) {
            return stubUrl + "/alps/fa.sec";
        }
        return "http://open-init.example/alps/fa.sec";
    }
}
