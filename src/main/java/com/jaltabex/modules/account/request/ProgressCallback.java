/*
 * Extends BaseCallback with an onProgress(double) report for callers tracking progress.
 */
package com.jaltabex.modules.account.request;

import com.jaltabex.struct.BaseCallback;

public interface ProgressCallback<T> extends BaseCallback<T> {

    void onProgress(double progress);

}
