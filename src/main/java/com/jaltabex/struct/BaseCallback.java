/*
 * Two-method result contract: deliver a T on success or a UnitedException.
 */
package com.jaltabex.struct;

import com.jaltabex.framework.http.UnitedException;

public interface BaseCallback<T> {
    void onSuccess(T data);

    void onError(UnitedException otherError);
}
