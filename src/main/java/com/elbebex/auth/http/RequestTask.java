/*
 * Sends one PendingRequest to its URL on the shared HttpDispatcher thread pool and hands the
 * parsed reply back through the request's callback. The private constructor stores the request in
 * a field, so execute is the only entry point, and the varargs passed to doInBackground are never
 * read. doInBackground builds the packet from authType and body, posts it and parses the reply
 * into a ProtoResponse. Any exception is reported as an HTTP error event and gives null.
 * onPostExecute then runs on the main thread and turns the outcome into a result code.
 */
package com.elbebex.auth.http;

import android.os.AsyncTask;

import com.elbebex.auth.core.HttpConnection;
import com.elbebex.auth.core.Logger;
import com.elbebex.auth.device.DeviceUtils;
import com.elbebex.auth.network.AuthEnv;
import com.elbebex.auth.network.EventReporter;
import com.elbebex.auth.response.PendingRequest;
import com.elbebex.auth.response.ProtoResponse;
import com.elbebex.auth.c.codec.PacketUtil;

import java.util.HashMap;

public class RequestTask extends AsyncTask<PendingRequest, Void, Object> {

    private PendingRequest request;

    private RequestTask(PendingRequest request) {
        this.request = request;
    }

    public static AsyncTask<PendingRequest, Void, Object> execute(final PendingRequest request) {
        return new RequestTask(request).executeOnExecutor(HttpDispatcher.getExecutor());
    }

    @Override
    protected Object doInBackground(PendingRequest... requests) {
        byte[] bytes = PacketUtil.buildPacket(request.authType, request.body);
        try {
            // send request to server
            HttpConnection connection = new HttpConnection(request.url);
            connection.setHeader("Content-Type", "application/octet-stream");
            // Connect and read timeouts are both 3000 ms.
            connection.setTimeout(3000, 3000);
            byte[] res = connection.post(bytes);
            if (res != null) {
                ProtoResponse protoResponse = PacketUtil.parseResponse(res);
                Logger.d(protoResponse.getRetMsg());
                return protoResponse;
            }
        } catch (Exception e) {
            // report the failure
            HashMap<String, String> params = EventReporter.createParams("retCd", DeviceUtils.isNetworkConnected(AuthEnv.getContext()) ? "2" : "1");
            if (request != null) {
                params.put("url", request.url);
                params.put("pid", request.authType);
            }
            params.put("ErrName", e.getClass().getName());
            params.put("ErrMsg", e.getMessage());
            EventReporter.onEvent(EventReporter.EVENT_HTTP_ERROR, params);
            e.printStackTrace();
        }
        return null;
    }

    @Override
    protected void onPostExecute(Object obj) {
        String retMsg = "";
        if (obj != null) {
            ProtoResponse resObj = (ProtoResponse) obj;
            retMsg = resObj.getRetMsg();
            // Code 1 is passed only when the response reports success and carries a non-empty raw
            // payload. Everything else falls through to code 10, including a null result from
            // doInBackground, and then retMsg stays empty.
            if (resObj.isSuccess() && resObj.getRawBytes() != null && resObj.getRawBytes().length > 0) {
                request.callback.run(1, retMsg, resObj);
                return;
            }
        }
        request.callback.run(10, retMsg, obj);
    }
}
