/*
 * Holds the settings for one HTTP call: the URL, headers, timeouts in milliseconds, a retry count
 * with its switch, a gzip switch and a set of signing parameters. The constructor records the
 * start time, so it marks when the request object was built.
 */
package com.elbebex.auth.http.config;

import java.util.HashMap;
import java.util.Map;

/**
 * HTTP 请求
 */
public class HttpRequest {

    String TAG = "AuthHttp";

    private Map<String, String> headers = new HashMap<>();
    private String url;
    private int connectTimeout = 15000; //连接超时
    private int readTimeout = 30000; //读取超时
    private int retryCount = 1;    //默认尝试的次数
    private long startTime; //请求start时间
    private int errorCode = -1; //error Code

    private RequestParams params;
    private boolean enableRetry = true;
    private boolean enableGzip = true;

    public HttpRequest(String url) {
        this.url = url;
        params = new RequestParams();
        startTime = System.currentTimeMillis();
    }

    public void setHeader(String key, String value) {
        headers.put(key, value);
    }


    /**
     * A non-static inner class, so each RequestParams belongs to the HttpRequest that made it. Its
     * fields start as empty strings and a zero time, not null.
     */
    public class RequestParams {
        public long time = 0;
        public String pid = "";
        public String appKey = "";
        public String token = "";
        public String nonce = "";
        public String sign = "";
        public String deviceId = "";
        public String channel = "";
    }

}
