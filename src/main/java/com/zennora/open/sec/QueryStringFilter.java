/*
 * Turns the model's parameter map into a URL-encoded query string and stores its bytes as the
 * request body, replacing any earlier body.
 */
package com.zennora.open.sec;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Iterator;
import java.util.Map;

public final class QueryStringFilter implements RequestFilter {
    @Override
    public UploadModel process(UploadModel model, UploadConfig2 config) {
        final String queryString = this.buildQueryString(model.params);
        model.body = queryString.getBytes();
        return model;
    }

    /**
     * Builds "k1=v1&k2=v2" in the map's iteration order; for the HashMap in UploadModel, that
     * order is unspecified. A null map gives an empty string, and so an empty body.
     */
    private String buildQueryString(final Map<String, String> params) {
        String result = "";
        if (params != null) {
            int i = 0;
            final StringBuilder builder = new StringBuilder();
            final Iterator<String> iterator = params.keySet().iterator();
            while (iterator.hasNext()) {
                // The separator goes before every pair except the first, so there is no leading or
                // trailing "&".
                if (i > 0) {
                    builder.append("&");
                }
                final String key = iterator.next();
                try {
                    // URLEncoder turns spaces into '+' and escapes reserved characters; for
                    // example, key "a" with value "x y&z" becomes "a=x+y%26z".
                    final String ek = URLEncoder.encode(key, "UTF-8");
                    String value = params.get(key);
                    // A null value is encoded as an empty string, giving "key=".
                    if (value == null) {
                        value = "";
                    }
                    final String ev = URLEncoder.encode(value, "UTF-8");
                    builder.append(ek).append("=").append(ev);
                } catch (UnsupportedEncodingException e) {
                    // UTF-8 is a charset every Java platform must support, so this branch is not
                    // expected to run.
                    Logger.broadcastTree.e(e);
                }
                ++i;
            }
            result = builder.toString();
        }
        return result;
    }
}
