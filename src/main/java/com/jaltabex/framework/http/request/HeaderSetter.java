/*
 * Hook that takes a header map; builders and requests keep it as headerSetter.
 */
package com.jaltabex.framework.http.request;

import java.util.Map;

public interface HeaderSetter {
    void applyHeaders(Map<String, String> headers);
}
