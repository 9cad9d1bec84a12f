/*
 * Runs HTTP GET requests: resolveRedirect reads a single redirect synchronously, and fetchAsync
 * runs a request on the ExecutorPool worker. fetchAsync posts its result to a Handler, which calls
 * the request's callback on the thread that created the singleton. Each message carries its own
 * callback in a Pair, and the message code decides between onSuccess and onFailure.
 */
package com.zennora.adsdk.utils;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Pair;

import com.zennora.adsdk.executor.ExecutorPool;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

public class HttpFetcher {
    public interface FetchCallback {
        void onFailure(String str);

        void onSuccess(String str);
    }

    private FetchCallback callback;

    private ExecutorPool.ThreadPoolWrapper executor;

    private static class HttpFetcherHolder {
        private static HttpFetcher instance = new HttpFetcher();
    }

    /**
     * The no-argument Handler binds to the Looper of the thread that constructs the singleton,
     * which is the thread of the first getInstance call. That thread must have a Looper, or
     * construction throws, and every callback later runs on it.
     */
    @SuppressLint("HandlerLeak") private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            @SuppressWarnings("unchecked")
            Pair<FetchCallback, String> reply = (Pair<FetchCallback, String>) msg.obj;
            // Code 1 means a 200 response with its body, and code 2 means a failure with a status
            // code or an exception message. Any other code is ignored.
            switch (msg.what) {
                case 1:
                    // This uses the callback that was passed with the matching request.
                    reply.first.onSuccess(reply.second);
                    break;
                case 2:
                    reply.first.onFailure(reply.second);
                    break;
            }
        }
    };

    private HttpFetcher() {
        executor = ExecutorPool.getInstance();
    }

    public static HttpFetcher getInstance() {
        return HttpFetcherHolder.instance;
    }

    /**
     * Blocks for up to about 5 s to connect plus 5 s to read, so it must run off the Android main
     * thread. It returns the Location header only for a 302 response. Other statuses, an empty
     * URL, a malformed URL or an I/O error all give null.
     */
    public String resolveRedirect(String url) {
        try {
            if (TextUtils.isEmpty(url)) return null;

            URL serverUrl = new URL(url);
            String protocol = serverUrl.getProtocol();
            if (protocol == null || protocol.length() == 0) {
                AdLogger.logDebug("protocol is null");
                return null;
            }

            HttpURLConnection connection = (HttpURLConnection) serverUrl.openConnection();
            if (connection == null) {
                AdLogger.logDebug("connection is null");
                return null;
            }

            connection.setConnectTimeout(5000);
            connection.setReadTimeout(5000);
            connection.setRequestMethod("GET");
            // Redirects are not followed, so the 302 status and its Location header reach this
            // code instead of being resolved by the connection.
            connection.setInstanceFollowRedirects(false);
            connection.setDoInput(true);

            int state = connection.getResponseCode();
            if (state == 302) {
                String location = connection.getHeaderField("Location");
                connection.disconnect();

                return location;
            }
        } catch (Exception e) {
            AdLogger.logDebug(e.getMessage());
        }

        return null;
    }

    /**
     * Returns at once; the request runs on the executor and the outcome arrives later through the
     * Handler.
     */
    public void fetchAsync(final String url, final FetchCallback callback) {
        this.callback = callback;
        Runnable task = new Runnable() {
            @Override
            public void run() {
                InputStream is = null;
                HttpURLConnection connection = null;
                try {
                    URL serverUrl = new URL(url);
                    connection = (HttpURLConnection) serverUrl.openConnection();
                    connection.setRequestMethod("GET");
                    connection.setUseCaches(false);
                    connection.setConnectTimeout(10000);
                    connection.setReadTimeout(10000);
                    connection.setDoInput(true);

                    int state = connection.getResponseCode();
                    // Only 200 counts as success; a 204 or any 3xx goes to onFailure with the code
                    // as text, for example "404".
                    if (state == 200) {
                        is = connection.getInputStream();
                        BufferedReader br = new BufferedReader(new InputStreamReader(is));
                        StringBuilder sb = new StringBuilder();
                        String line = null;
                        // readLine drops line terminators, so a body of "a\nb" is delivered as
                        // "ab".
                        while ((line = br.readLine()) != null) {
                            sb.append(line);
                        }
                        Message msg = handler.obtainMessage();
                        msg.obj = new Pair<FetchCallback, String>(callback, sb.toString());
                        msg.what = 1;
                        handler.sendMessage(msg);
                    } else {
                        Message msg = handler.obtainMessage();
                        msg.obj = new Pair<FetchCallback, String>(callback,
                                String.valueOf(connection.getResponseCode()));
                        msg.what = 2;
                        handler.sendMessage(msg);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // The exception message may be null, so onFailure can receive a null string.
                    Message msg = handler.obtainMessage();
                    msg.obj = new Pair<FetchCallback, String>(callback, e.getMessage());
                    msg.what = 2;
                    handler.sendMessage(msg);
                } finally {
                    if (connection != null) {
                        connection.disconnect();
                    }
                    if (is != null) {
                        try {
                            is.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }

            }
        };

        executor.execute(task);
    }
}
