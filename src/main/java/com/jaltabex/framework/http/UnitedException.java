package com.jaltabex.framework.http;

import java.io.IOException;

/**
 * The one error type of the request layer. errorCode is the kind of failure (10007 for a business
 * failure answered by the server); code is the detail callers branch on (for a business failure the
 * mapped server retcode, otherwise the same as errorCode). It is an IOException so that
 * Callback2.parseResponse may throw it.
 */
public class UnitedException extends IOException {

    /** Unknown failure. */
    public static final int ERROR_CODE_UNKNOWN = 10000;
    /** A request parameter is missing or invalid; nothing was sent. */
    public static final int ERROR_CODE_PARAM = 10001;
    /** An internal failure without a more precise cause. */
    public static final int ERROR_CODE_INTERNAL = 10002;
    /** The request did not reach the server or no answer came back. */
    public static final int ERROR_CODE_NETWORK = 10003;
    /** The server answered with a non-2xx HTTP status. */
    public static final int ERROR_CODE_HTTP = 10004;
    /** The answer carried no data. */
    public static final int ERROR_CODE_DATA_NULL = 10005;
    /** The server refused the request (retcode/retmsg). */
    public static final int ERROR_CODE_BUSINESS = 10007;
    /** The answer could not be parsed. */
    public static final int ERROR_CODE_PARSE = 30;

    public int errorCode;
    public int code;
    public String errorMsg;

    public UnitedException(int errorCode) {
        this(errorCode, errorCode, "");
    }

    public UnitedException(int errorCode, String errorMsg) {
        this(errorCode, errorCode, errorMsg);
    }

    public UnitedException(int errorCode, int code, String errorMsg) {
        super("[" + errorCode + "/" + code + "] " + errorMsg);
        this.errorCode = errorCode;
        this.code = code;
        this.errorMsg = errorMsg != null ? errorMsg : "";
    }

    public int getCode() {
        return code;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public static UnitedException paramErrException(String msg) {
        return new UnitedException(ERROR_CODE_PARAM, msg);
    }

    public static UnitedException unknownErrException(String msg) {
        return new UnitedException(ERROR_CODE_INTERNAL, msg);
    }

    public static UnitedException businessException(String msg) {
        return new UnitedException(ERROR_CODE_BUSINESS, msg);
    }
}
