/*
 * A concrete HttpManager with no overrides; the static create method calls the protected
 * constructor.
 */
package com.jaltabex.framework.http;

import android.content.Context;

import okhttp3.Interceptor;

public class DefaultHttpManager extends HttpManager{

    protected DefaultHttpManager(Context context, Interceptor interceptor) {
        super(context, interceptor);
    }

    public static DefaultHttpManager create(Context context, Interceptor interceptor) {
        return new DefaultHttpManager(context, interceptor);
    }
}
