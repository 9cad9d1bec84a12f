/*
 * POST request whose body is the builder's parameters, form-encoded in insertion order.
 */
package com.jaltabex.framework.http.request;

import com.jaltabex.framework.http.HttpManager;

import java.util.Map;

import okhttp3.FormBody;
import okhttp3.Request;
import okhttp3.RequestBody;

public class FormRequest extends ParamsRequest<FormRequest.FormRequestBuilder> {

    public FormRequest(FormRequestBuilder builder) {
        super(builder);
    }

    @Override
    protected Request buildRequest(RequestBody body) {
        return requestBuilder.post(body).build();
    }

    @Override
    protected RequestBody createBody() {

        byte[] body;

        // params was copied by ParamsRequest.applyOptions, which HttpRequest.init runs before
        // createBody; for example {a=1, b=2} is sent as a=1&b=2.
        if (params != null && !params.isEmpty()) {
            FormBody.Builder builder = new FormBody.Builder();
            for (Map.Entry<String, String> entry : params.entrySet()) {
                builder.add(entry.getKey(), entry.getValue());
            }
            return builder.build();
        } else {
            body = new byte[0];
        }

        // With no parameters the POST still sends a zero-length body with no content type.
        return RequestBody.create(null, body);
    }

    public static class FormRequestBuilder extends ParamsBuilder<FormRequestBuilder> {
        public FormRequestBuilder(HttpManager context) {
            super(context);
        }

        public FormRequest build() {
            return new FormRequest(this);
        }
    }
}
