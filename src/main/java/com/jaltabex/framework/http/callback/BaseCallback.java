/*
 * Abstract callback that turns an OkHttp Response into a T using an int pid, then receives that
 * result or an exception.
 */
package com.jaltabex.framework.http.callback;

import okhttp3.Response;

public abstract class BaseCallback<T> {

    /**
     * 转换响应
     */
    public abstract T convert(Response response, int pid);

    /**
     * 成功
     */
    public abstract void onSuccess(T t, int pid);

    /**
     * 失败
     */
    public abstract void onError(Exception e);
}
