/*
 * Holds the immutable outcome of one request. The factories fix the success flag: only success,
 * and create with a result, set it true. error takes its message from the throwable, while failure
 * takes the message as given. The create overloads are aliases for success, error and failure.
 */
package com.zennora.open.sec;

/**
 * Outcome of a request: success with a result, a refusal with the server's text (message), or an
 * error with its cause.
 */
public final class NetworkResponse<T> {
    public final int statusCode;
    /**
     * When this is false, result is always null.
     */
    public final boolean success;
    public final T result;
    public final Throwable error;
    public final String message;

    private NetworkResponse(int statusCode, boolean success, T result, Throwable error, String message) {
        this.statusCode = statusCode;
        this.success = success;
        this.result = result;
        this.error = error;
        this.message = message;
    }

    public static <T> NetworkResponse<T> success(int statusCode, T result) {
        return new NetworkResponse<T>(statusCode, true, result, null, null);
    }

    public static <T> NetworkResponse<T> failure(int statusCode, Throwable error, String message) {
        return new NetworkResponse<T>(statusCode, false, null, error, message);
    }

    public static <T> NetworkResponse<T> error(int statusCode, Throwable error) {
        // The message is copied from the throwable and is null when the throwable itself is null.
        return new NetworkResponse<T>(statusCode, false, null, error, error == null ? null : error.getMessage());
    }

    public static <T> NetworkResponse<T> create(int statusCode, T result) {
        return success(statusCode, result);
    }

    public static <T> NetworkResponse<T> create(int statusCode, Throwable error) {
        return error(statusCode, error);
    }

    public static <T> NetworkResponse<T> create(int statusCode, Throwable error, String message) {
        return failure(statusCode, error, message);
    }
}
