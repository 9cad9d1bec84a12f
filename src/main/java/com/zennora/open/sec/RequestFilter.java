/*
 * One step in the upload pipeline: it receives the model and config and returns the model that the
 * next step receives.
 */
package com.zennora.open.sec;

public interface RequestFilter {
    UploadModel process(final UploadModel model, final UploadConfig2 config);
}
