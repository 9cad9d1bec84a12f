/*
 * BaseCallback extension that adds onErrorCode for failures given as a numeric code plus message.
 */
package com.jaltabex.struct;

import com.jaltabex.framework.http.UnitedException;

public interface ErrorCallback<T> extends BaseCallback<T> {
    void onErrorCode(int errorCode, String errorMsg);

    @Override
    void onError(UnitedException otherError);

}
