/*
 * Turns a UnitedException into an onErrorCode call on the given ErrorCallback, passing the
 * exception's getCode and getErrorMsg values.
 */
package com.jaltabex.struct;

import com.jaltabex.framework.http.UnitedException;

public final class ErrorCallbackDefaults {

    public static void onError(ErrorCallback<?> errorCallback,
                               UnitedException otherError) {
        errorCallback.onErrorCode(otherError.getCode(),
                otherError.getErrorMsg());
    }
}
