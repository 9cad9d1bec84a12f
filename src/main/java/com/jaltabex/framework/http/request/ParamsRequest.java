/*
 * Request base that holds a copy of its builder's parameters.
 */
package com.jaltabex.framework.http.request;

import java.util.LinkedHashMap;

public abstract class ParamsRequest<T extends ParamsBuilder> extends HttpRequest<T> {
    protected LinkedHashMap<String, String> params;

    public ParamsRequest(T builder) {
        super(builder);
    }

    @Override
    protected void applyOptions(T builder) {
        // The copy keeps later addParams calls on the builder from changing this request.
        if (builder.params != null)
            this.params = new LinkedHashMap<String, String>(builder.params);
    }
}
