package com.jaltabex.framework.http.monitor;

/**
 * What a request records about its answer when the builder asks for it (withInfo): the URL, the
 * HTTP status, the body size and the time the call took. HttpCall fills it and hands it to
 * Callback2.parseResponse.
 */
public class ResponseInfo2 {
    public String url;
    public int httpCode;
    public long contentLength;
    public long startTime;
    public long costTime;

    @Override
    public String toString() {
        return "ResponseInfo2{url=" + url + ", httpCode=" + httpCode + ", contentLength=" + contentLength
                + ", costTime=" + costTime + "}";
    }
}
