package com.elbebex.auth.response;

import com.elbebex.auth.core.BLCallback;

/**
 * Holds the data of a request: its callback, type, body and URL.
 */
public class PendingRequest {
    /** The callback to invoke with the result of this request. */
    public BLCallback callback;
    /** The authentication type. */
    public String authType;
    /** The request body bytes. */
    public byte[] body;
    /** The original request URL. */
    public String url;

    /**
     * Constructs a PendingRequest with all required fields.
     * @param cb   the callback to notify
     * @param type the authentication type string
     * @param post the request body bytes
     * @param u    the request URL
     */
    public PendingRequest(BLCallback cb, String type, byte[] post, String u) {
        // Every argument is stored as given with no null check, so any of these fields may hold
        // null and readers must allow for that.
        this.callback = cb;
        this.authType = type;
        this.body = post;
        this.url = u;
    }
}
