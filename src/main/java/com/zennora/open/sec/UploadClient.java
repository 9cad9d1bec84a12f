/*
 * Runs an upload model through an ordered list of request filters and sends the resulting body.
 * The list is built by getUploadFilterList and cached. processModel applies the filters without
 * sending, while upload applies them and then calls uploadRawModel, which sends model.body to
 * config.url or to a default URL. Subclasses can override the list and the sending methods.
 */
package com.zennora.open.sec;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

public class UploadClient {
    private List<RequestFilter> cachedReqFilterList;

    public UploadClient() {
        this.cachedReqFilterList = new ArrayList<>();
    }

    /**
     * Synchronized so concurrent callers share one built list. If getUploadFilterList returns an
     * empty list, the check fails again and the list is rebuilt on every call.
     */
    private synchronized List<RequestFilter> getCachedReqFilterList() {
        if (!this.cachedReqFilterList.isEmpty()) {
            return this.cachedReqFilterList;
        }
        this.cachedReqFilterList = this.getUploadFilterList();
        return this.cachedReqFilterList;
    }

    public UploadModel processModel(UploadModel model,
                                    final UploadConfig2 config) {
        for (final RequestFilter filter : this.getCachedReqFilterList()) {
            // Each filter receives the model returned by the previous one, so a filter may replace
            // the instance.
            model = filter.process(model, config);
        }
        return model;
    }

    private NetworkResponse<String> upload(final List<RequestFilter> requestFilters,
                                           UploadModel model, final UploadConfig2 config) {
        for (final RequestFilter filter : requestFilters) {
            model = filter.process(model, config);
        }
        return this.uploadRawModel(model, config);
    }

    /**
     * Order matters: QueryStringFilter turns params into the body, so filters that add params must
     * come before it.
     */
    protected List<RequestFilter> getUploadFilterList() {
        final List<RequestFilter> result = new ArrayList<>();
        result.add(new LogMessageFilter());
        result.add(new DeviceIdFilter2());
        result.add(new NetworkFilter());
        result.add(new DeviceIdFilter());
        result.add(new AppInfoFilter());
        result.add(new EncryptFilter());
        result.add(new QueryStringFilter());
        return result;
    }

    public NetworkResponse<String> upload(final UploadModel model,
                                          final UploadConfig2 config) {
        return this.upload(this.getCachedReqFilterList(), model, config);
    }

    protected NetworkResponse<String> uploadRawModel(final UploadModel model,
                                                     final UploadConfig2 config) {
        return this.uploadRowData(model.body, config);
    }

    protected NetworkResponse<String> uploadRowData(final byte[] body,
                                                    final UploadConfig2 config) {
        SecUploadRequest req = null;
        if (TextUtils.isEmpty(config.url)) {
            final String eventCode = "00500103";
            final boolean isUsOverSeas = false;
            final boolean isDebug = false;
            final String url = SecUploadRequest.buildUrl(eventCode,
                    isUsOverSeas, isDebug);
            req = new SecUploadRequest(url, body);
        } else {
            req = new SecUploadRequest(config.url, body);
        }
        return req.syncSubmit();
    }
}
