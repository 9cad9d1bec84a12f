/*
 * Issues a GET request, follows redirects itself and reports whether the final response code is
 * 200. openConnection walks the redirect chain and returns the connection of the first
 * non-redirect answer, already executed; checkUrl then reads that code and disconnects. HTTPS
 * connections share a lazily built socket factory and hostname verifier held in static fields.
 * Failures such as a bad URL, a missing Location header or too many redirects come out of execute
 * as IOException subclasses.
 */
package com.zennora.adsdk.net;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.ProtocolException;
import java.net.URL;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.KeyManager;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;

public class HttpGetRequest {

    /**
     * No method here adds entries; any entries present are sent again on each redirect hop.
     */
    private Map<String, String> headers = new HashMap<>();

    /**
     * Both timeouts apply to each hop separately, so a long chain can wait much longer in total.
     */
    private int connectTimeout = 30000; // 30 seconds
    private int readTimeout = 90000; // 90 seconds
    protected String url;
    private static SSLSocketFactory sslSocketFactory;
    private static HostnameVerifier hostnameVerifier;

    public HttpGetRequest(String url) {
        this.url = url;
    }

    private boolean checkUrl(String value) throws IOException {
        String protocol = new URL(value).getProtocol();
        if (protocol != null && protocol.length() != 0) {
            HttpURLConnection httpUrlConnection = openConnection(value);

            // getResponseCode inside openConnection has already executed the request, so connect
            // and the second getResponseCode reuse that result.
            httpUrlConnection.connect();

            int code = httpUrlConnection.getResponseCode();

            httpUrlConnection.disconnect();

            return code == HttpURLConnection.HTTP_OK;
        } else {
            throw new IOException("protocol is null");
        }
    }

    private HttpURLConnection openConnection(String location) throws IOException {
        HttpURLConnection httpUrlConnection = null;
        int redirection = 0;
        URL url = new URL(location);
        while (true) {
            // The counter rises before the check, so the loop allows 21 requests, the first plus
            // 20 redirects, and the 22nd attempt throws.
            redirection++;
            if (redirection > 21) {
                throw new ProtocolException("Too many redirects: " + redirection);
            }
            String protocol = url.getProtocol();

            if (protocol != null && protocol.length() != 0) {
                // A protocol other than http or https leaves the connection null on the first
                // pass, which ends in the connection-is-null IOException below.
                if (protocol.equals("http")) {
                    httpUrlConnection = (HttpURLConnection) url.openConnection();// http
                } else if (protocol.equals("https")) {
                    httpUrlConnection = (HttpsURLConnection) url.openConnection();// https
                    HttpsURLConnection https = (HttpsURLConnection) httpUrlConnection;
                    https.setHostnameVerifier(getHostnameVerifier());
                    https.setSSLSocketFactory(getSslSocketFactory());
                }
            } else {
                throw new IOException("protocol is null");
            }

            if (httpUrlConnection != null) {
                httpUrlConnection.setConnectTimeout(connectTimeout);
                httpUrlConnection.setReadTimeout(readTimeout);
                httpUrlConnection.setRequestMethod("GET");
                httpUrlConnection.setDoInput(true);
                Set<String> keys = headers.keySet();
                for (String key : keys) {
                    httpUrlConnection.setRequestProperty(key, headers.get(key));
                }
                int responseCode = httpUrlConnection.getResponseCode();
                // Codes 300, 301, 302, 303, 307 and 308 are followed. Any other code, error codes
                // included, ends the loop and is returned to the caller.
                if (responseCode == HttpURLConnection.HTTP_MULT_CHOICE ||
                        responseCode == HttpURLConnection.HTTP_MOVED_PERM ||
                        responseCode == HttpURLConnection.HTTP_MOVED_TEMP ||
                        responseCode == HttpURLConnection.HTTP_SEE_OTHER ||
                        responseCode == 307 ||
                        responseCode == 308) {
                    String newUrl = httpUrlConnection.getHeaderField("Location");
                    httpUrlConnection.disconnect();
                    url = resolveRedirect(url, newUrl);
                } else {
                    return httpUrlConnection;
                }
            } else {
                throw new IOException("connection is null");
            }
        }
    }

    private static URL resolveRedirect(URL url, String location)
            throws MalformedURLException, ProtocolException {
        if (location != null) {
            url = new URL(url, location);
            String protocol = url.getProtocol();
            if (!"https".equals(protocol) && !"http".equals(protocol)) {
                throw new ProtocolException("Unsupported protocol redirect: " + protocol);
            }
            return url;
        } else {
            throw new ProtocolException("Null location redirect");
        }
    }

    /**
     * Built once and cached. If creating the context fails, the exception is swallowed and null is
     * returned.
     */
    public static SSLSocketFactory getSslSocketFactory() {
        if (sslSocketFactory == null) {
            try {
                SSLContext sslContext = SSLContext.getInstance("TLS");
                // 使用系统默认的证书校验
                sslContext.init(new KeyManager[0], null, new SecureRandom());
                sslSocketFactory = sslContext.getSocketFactory();
            } catch (Exception exception) {
            }
        }
        return sslSocketFactory;
    }

    private static HostnameVerifier getHostnameVerifier() {
        if (hostnameVerifier == null) {
            hostnameVerifier = HttpsURLConnection.getDefaultHostnameVerifier();
        }
        return hostnameVerifier;
    }

    /**
     * Returns true only for a final 200 and false for any other code; connection problems or a bad
     * URL throw instead.
     */
    public boolean execute() throws IOException {
        return checkUrl(url);
    }
}
