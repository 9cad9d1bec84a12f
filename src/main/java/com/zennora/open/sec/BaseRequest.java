/*
 * Sends one blocking HTTP request and turns the answer into a NetworkResponse. syncSubmit opens
 * the connection with the shared TimeoutConfig timeouts and writes the body for a POST. A 200
 * body, read whole, goes to the subclass's parseNetworkResponse. Any other status becomes an error
 * holding a RequestException, and any thrown failure becomes an error with status -1. The
 * connection is disconnected on every path.
 */
package com.zennora.open.sec;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * A blocking HTTP request (method 1 = POST, 0 = GET) with TimeoutConfig's timeouts. A status
 * other than 200 gives an error with a RequestException; otherwise the subclass reads the body.
 */
public abstract class BaseRequest<T> {
    public static final int METHOD_GET = 0;
    public static final int METHOD_POST = 1;

    protected final int method;
    protected final String url;
    protected final byte[] body;

    protected BaseRequest(int method, String url, byte[] body) {
        this.method = method;
        this.url = url;
        this.body = body;
    }

    public abstract NetworkResponse<T> parseNetworkResponse(DataPacket dataPacket);

    public NetworkResponse<T> syncSubmit() {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(TimeoutConfig.timeoutMillis);
            connection.setReadTimeout(TimeoutConfig.timeoutMillis);
            if (method == METHOD_POST) {
                connection.setRequestMethod("POST");
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=utf-8");
                OutputStream out = connection.getOutputStream();
                if (body != null) {
                    out.write(body);
                }
                // A POST with a null body still opens and closes the output stream, so an empty
                // form is sent.
                out.close();
            } else {
                connection.setRequestMethod("GET");
            }
            // getResponseCode is the call that actually sends the request and waits for the
            // answer, within the read timeout.
            int status = connection.getResponseCode();
            if (status != HttpURLConnection.HTTP_OK) {
                return NetworkResponse.error(status, new RequestException(status, "HTTP " + status + " for " + url));
            }
            return parseNetworkResponse(new DataPacket(status, readAll(connection.getInputStream())));
        } catch (Throwable e) {
            return NetworkResponse.error(-1, e);
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    private static byte[] readAll(InputStream in) throws java.io.IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int n;
        // Stops when read returns -1 at the end of the stream, and keeps appending 4096-byte
        // chunks until then.
        while ((n = in.read(buffer)) > 0) {
            out.write(buffer, 0, n);
        }
        in.close();
        return out.toByteArray();
    }
}
