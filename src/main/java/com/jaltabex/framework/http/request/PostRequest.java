/*
 * POST request that sends a raw byte array, with the content type falling back to
 * application/octet-stream.
 */
package com.jaltabex.framework.http.request;

import com.jaltabex.framework.http.HttpManager;

import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;

public class PostRequest extends HttpRequest<PostRequest.PostRequestBuilder> {

    private static final MediaType OCTET_STREAM = MediaType.parse("application/octet-stream");

    /**
     * Set by applyOptions during the superclass constructor; with no initializers here, those
     * values are not reset afterwards.
     */
    private byte[] body;
    private MediaType mediaType;

    public PostRequest(PostRequestBuilder builder) {
        super(builder);
    }

    @Override
    protected Request buildRequest(RequestBody body) {
        return requestBuilder.post(body).build();
    }

    @Override
    protected RequestBody createBody() {
        byte[] body;
        MediaType mediaType;
        // A null or zero-length array sends no content type, even when mediaType is set.
        if (this.body != null && this.body.length > 0) {
            mediaType = this.mediaType;
            body = this.body;
        } else {
            // 无内容时使用空请求体
            mediaType = null;
            body = new byte[0];
        }
        return RequestBody.create(mediaType, body);
    }

    @Override
    protected void applyOptions(PostRequestBuilder builder) {
        this.body = builder.body;
        this.mediaType = builder.mediaType;
        // Default content type, used only when the body is non-empty.
        if (this.mediaType == null) {
            this.mediaType = OCTET_STREAM;
        }
    }

    public static class PostRequestBuilder extends RequestBuilder<PostRequestBuilder> {

        private byte[] body;
        private MediaType mediaType;

        public PostRequestBuilder(HttpManager context) {
            super(context);
        }

        /**
         * The array is kept by reference, not copied, until build() constructs the request.
         */
        public PostRequestBuilder setBody(byte[] body) {
            this.body = body;
            return this;
        }

        public PostRequest build() {
            return new PostRequest(this);
        }
    }
}
