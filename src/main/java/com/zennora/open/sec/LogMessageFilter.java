package com.zennora.open.sec;

/**
 * Puts the collected items (the model's data array) and the send time into the params.
 */
public final class LogMessageFilter implements RequestFilter {
    @Override
    public UploadModel process(UploadModel model, UploadConfig2 config) {
        model.params.put("data", model.dataArray == null ? "[]" : model.dataArray.toString());
        model.params.put("ts", String.valueOf(System.currentTimeMillis()));
        return model;
    }
}
