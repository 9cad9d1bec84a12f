/*
 * Contract for a request result: parseResponse turns an OkHttp Response plus a ResponseInfo2 into
 * a T, which onSuccess receives; failures reach onError as a UnitedException.
 */
package com.jaltabex.framework.http.callback;

import com.jaltabex.framework.http.UnitedException;
import com.jaltabex.framework.http.monitor.ResponseInfo2;

import java.io.IOException;

import okhttp3.Response;

public interface Callback2<T> {
    T parseResponse(Response response, ResponseInfo2 info) throws IOException;

    void onSuccess(T t);

    void onError(UnitedException ue);
}
