/*
 * Reads the whole body as a string and hands it to the subclass's parse.
 */
package com.jaltabex.framework.http.callback;

import android.text.TextUtils;

import com.jaltabex.framework.http.monitor.ResponseInfo2;

import java.io.IOException;

import okhttp3.Response;

public abstract class StringCallback2<T> implements Callback2<T> {

    public abstract T parse(String s);

    @Override
    public T parseResponse(Response response, ResponseInfo2 info) throws IOException {
        String s = response.body().string();
        // TextUtils.isEmpty is true for null or zero length, so an empty body returns null and
        // parse is never called.
        if (!TextUtils.isEmpty(s)) {
            return parse(s);
        }
        return null;
    }
}
