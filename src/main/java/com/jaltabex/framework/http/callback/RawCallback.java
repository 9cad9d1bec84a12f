/*
 * Passes the OkHttp Response through unchanged; convert always delegates to toResponse, which
 * subclasses may override.
 */
package com.jaltabex.framework.http.callback;

import okhttp3.Response;

public abstract class RawCallback extends BaseCallback<Response> {
    @Override
    public Response convert(Response response, int pid) {
        return toResponse(response, pid);
    }

    public Response toResponse(Response response, int pid) {
        return response;
    }
}
