package com.zennora.open.data.report;

import java.util.Map;

/**
 * Parameters the business adds to every upload of the data SDK (see WKData.setBusinessPublicParams).
 * Asked again for each upload, so the values may change over time.
 */
public interface WKBusinessPublicParams {
    Map<String, String> getPublicParams();
}
