/*
 * GET request: the URL, tag and headers set up by HttpRequest are sent with no body.
 */
package com.jaltabex.framework.http.request;

import com.jaltabex.framework.http.HttpManager;

import okhttp3.Request;
import okhttp3.RequestBody;

public class GetRequest extends HttpRequest<GetRequest.GetRequestBuilder> {

    public GetRequest(GetRequestBuilder builder) {
        super(builder);
    }

    @Override
    protected Request buildRequest(RequestBody body) {
        return requestBuilder.get().build();
    }

    /**
     * buildRequest ignores its argument, so this null never reaches OkHttp.
     */
    @Override
    protected RequestBody createBody() {
        return null;
    }

    /**
     * A GET needs nothing beyond what RequestBuilder already carries.
     */
    @Override
    protected void applyOptions(GetRequestBuilder builder) {

    }

    public static class GetRequestBuilder extends RequestBuilder<GetRequestBuilder> {
        public GetRequestBuilder(HttpManager context) {
            super(context);
        }

        public GetRequest build() {
            return new GetRequest(this);
        }
    }
}
