package com.jaltabex.framework.http.interceptor;

/**
 * Holds the log levels a request builder can carry for its request.
 */
public class LogInterceptor {

    public enum Level {
        NONE,
        BASIC,
        HEADERS,
        BODY
    }
}
