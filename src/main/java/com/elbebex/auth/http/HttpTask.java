package com.elbebex.auth.http;

import android.os.AsyncTask;

import com.elbebex.auth.core.BLCallback;
import com.elbebex.auth.core.HttpConnection;
import com.elbebex.auth.core.Logger;
import com.elbebex.auth.network.AuthEnv;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

/**
 * Posts the params as a form (with the app id) and reports the answer text: code 1 with a
 * TaskResult holding the text, or code 10 with a TaskResult holding null.
 */
public class HttpTask extends AsyncTask<Void, Void, TaskResult> {
    private final int requestId;
    private final BLCallback callback;
    private final String url;
    private final HashMap<String, String> params;
    private String error;

    public HttpTask(int requestId, BLCallback callback, String url, HashMap<String, String> params) {
        this.requestId = requestId;
        this.callback = callback;
        this.url = url;
        this.params = params;
    }

    @Override
    protected TaskResult doInBackground(Void... voids) {
        try {
            if (AuthEnv.getHttpSign() != null && !params.containsKey("appId")) {
                params.put("appId", AuthEnv.getHttpSign().mAppId);
            }
            StringBuilder body = new StringBuilder();
            for (Map.Entry<String, String> entry : params.entrySet()) {
                if (body.length() > 0) {
                    body.append('&');
                }
                body.append(URLEncoder.encode(entry.getKey(), "UTF-8")).append('=')
                        .append(URLEncoder.encode(entry.getValue() == null ? "" : entry.getValue(), "UTF-8"));
            }
            HttpConnection connection = new HttpConnection(url);
            connection.setHeader("Content-Type", "application/x-www-form-urlencoded; charset=utf-8");
            connection.setTimeout(3000, 3000);
            byte[] response = connection.post(body.toString().getBytes("UTF-8"));
            return new TaskResult(requestId, new String(response, "UTF-8"));
        } catch (Exception e) {
            Logger.logException(e);
            error = e.getMessage();
            return new TaskResult(requestId, null);
        }
    }

    @Override
    protected void onPostExecute(TaskResult result) {
        if (result.result != null) {
            callback.run(1, "", result);
        } else {
            callback.run(10, error, result);
        }
    }
}
