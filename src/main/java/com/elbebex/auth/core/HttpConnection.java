package com.elbebex.auth.core;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * One blocking POST. A status other than 200 throws IOException.
 */
public class HttpConnection {
    private final String url;
    private final Map<String, String> headers = new LinkedHashMap<>();
    private int connectTimeout = 15000;
    private int readTimeout = 30000;

    public HttpConnection(String url) {
        this.url = url;
    }

    public void setHeader(String key, String value) {
        headers.put(key, value);
    }

    public void setTimeout(int connectTimeoutMs, int readTimeoutMs) {
        this.connectTimeout = connectTimeoutMs;
        this.readTimeout = readTimeoutMs;
    }

    public byte[] post(byte[] body) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            connection.setConnectTimeout(connectTimeout);
            connection.setReadTimeout(readTimeout);
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            for (Map.Entry<String, String> header : headers.entrySet()) {
                connection.setRequestProperty(header.getKey(), header.getValue());
            }
            OutputStream out = connection.getOutputStream();
            out.write(body == null ? new byte[0] : body);
            out.close();
            int status = connection.getResponseCode();
            if (status != HttpURLConnection.HTTP_OK) {
                throw new IOException("HTTP " + status + " from " + url);
            }
            InputStream in = connection.getInputStream();
            ByteArrayOutputStream result = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) > 0) {
                result.write(buffer, 0, n);
            }
            in.close();
            return result.toByteArray();
        } finally {
            connection.disconnect();
        }
    }
}
