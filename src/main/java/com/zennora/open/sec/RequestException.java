package com.zennora.open.sec;

/**
 * The server answered with an HTTP status other than 200; errorCode holds that status.
 */
public final class RequestException extends Exception {
    public final int errorCode;

    public RequestException(int errorCode, String message) {
        super(message);
        this.errorCode = errorCode;
    }
}
