/*
 * Callback contract: onSuccess receives a T, onError a UnitedException.
 */
package com.jaltabex.struct;

import com.jaltabex.framework.http.UnitedException;

public interface Callback2<T> {
    void onSuccess(T t);

    void onError(UnitedException e);
}
