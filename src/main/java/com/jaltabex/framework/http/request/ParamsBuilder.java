/*
 * Builder base that collects string parameters, in insertion order, for ParamsRequest.
 */
package com.jaltabex.framework.http.request;

import com.jaltabex.framework.http.HttpManager;

import java.util.LinkedHashMap;
import java.util.Map;

public abstract class ParamsBuilder<T extends ParamsBuilder> extends RequestBuilder<T> {
    protected LinkedHashMap<String, String> params;

    public ParamsBuilder(HttpManager context) {
        super(context);
        params = new LinkedHashMap<>();
    }

    /**
     * A repeated key keeps its first position but takes the newest value; a null map throws
     * NullPointerException.
     */
    public T addParams(Map<String, String> params) {
        this.params.putAll(params);
        return (T)this;
    }
}
