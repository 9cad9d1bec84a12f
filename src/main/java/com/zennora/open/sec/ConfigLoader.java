/*
 * Fetches the tagged config on a thread of its own. run() form-encodes the headers into a POST
 * body and sends it to getUrl() with the TimeoutConfig timeouts. It reads a 200 answer whole and
 * parses it with ConfigStore.parse. Only a parsed result reaches the callback. A non-200 status,
 * an unparsable answer or any exception is only logged, so the callback is simply never called.
 */
package com.zennora.open.sec;

import android.text.TextUtils;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;

/**
 * Fetches the config from the config endpoint on its own thread: a form post of the given headers
 * (as params); the answer is {"retCd": "0", "configs": {"tag": {...}}}. The callback runs on that
 * thread, only on success.
 */
public final class ConfigLoader implements Runnable {
    private static final String CONFIG_PATH = "/sec/config";

    public interface ConfigCallback {
        void onConfigLoaded(ConfigData data);
    }

    private final Map<String, String> headers;
    private final ConfigCallback callback;

    ConfigLoader(Map<String, String> headers, ConfigCallback callback) {
        this.headers = headers;
        this.callback = callback;
    }

    static String getUrl() {
        String stubUrl = System.getProperty("stub.url");
        if (!TextUtils.isEmpty(stubUrl)) {
            return stubUrl + CONFIG_PATH;
        }
        return "https://config.open-init.example" + CONFIG_PATH;
    }

    @Override
    public void run() {
        HttpURLConnection connection = null;
        try {
            StringBuilder body = new StringBuilder();
            // Each header becomes one URL-encoded key=value pair, joined by '&'. Entries with a
            // null key are skipped, and a null value is sent as empty. For example, {"k": "a b",
            // "x": null} gives "k=a+b&x=". A null map sends an empty body.
            if (headers != null) {
                for (Map.Entry<String, String> entry : headers.entrySet()) {
                    if (entry.getKey() == null) {
                        continue;
                    }
                    if (body.length() > 0) {
                        body.append('&');
                    }
                    body.append(URLEncoder.encode(entry.getKey(), "UTF-8")).append('=')
                            .append(URLEncoder.encode(entry.getValue() == null ? "" : entry.getValue(), "UTF-8"));
                }
            }
            connection = (HttpURLConnection) new URL(getUrl()).openConnection();
            connection.setConnectTimeout(TimeoutConfig.timeoutMillis);
            connection.setReadTimeout(TimeoutConfig.timeoutMillis);
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=utf-8");
            OutputStream out = connection.getOutputStream();
            out.write(body.toString().getBytes("UTF-8"));
            out.close();
            // Any status other than 200 ends the fetch here without reading the body; the status
            // is asked for again only to log it.
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                Log2.debug("#ConfigSDK# fetch failed: HTTP %d", connection.getResponseCode());
                return;
            }
            InputStream in = connection.getInputStream();
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) > 0) {
                bytes.write(buffer, 0, n);
            }
            in.close();
            // parse returns null for a retCd other than "0" or for text that is not JSON, and in
            // that case the callback is skipped.
            ConfigData data = ConfigStore.parse(bytes.toString("UTF-8"));
            if (data != null && callback != null) {
                callback.onConfigLoaded(data);
            }
        } catch (Throwable e) {
            // Throwable is caught so that a failed fetch, or an exception thrown by the callback,
            // cannot end the thread with an uncaught error.
            Log2.debug(e, "#ConfigSDK# fetch error");
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
