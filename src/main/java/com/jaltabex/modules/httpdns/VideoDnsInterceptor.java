/*
 * Sends each OkHttp request to the addresses that VideoHostManager resolves for its host. It tries
 * the nodes in order and returns the first successful response, keeping the original name in the
 * Host header. If resolution yields nothing, or every node fails or throws, the unmodified request
 * is sent instead and the failure is reported. Elapsed time from the start of interception is
 * logged once the response is settled.
 */
package com.jaltabex.modules.httpdns;

import com.jaltabex.environment.VideoHostManager;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Video DNS Interceptor
 */
public class VideoDnsInterceptor implements Interceptor {
    @Override
    public okhttp3.Response intercept(Chain chain) throws IOException {

        long startTime = System.currentTimeMillis();
        Request request;
        Response response = null;
        if (VideoHostManager.isEnabled()) {
            request = chain.request();
            HttpUrl httpUrl = request.url();
            String host = httpUrl.host();
            Exception eLog;
            DnsNode[] dnsNodes = VideoHostManager.resolveHost(host);
            // With no nodes, the original request is sent directly and the empty cache is reported
            // to DnsEventReporter.
            if (dnsNodes == null || dnsNodes.length == 0) {
                response = chain.proceed(request);
                DnsEventReporter.getInstance().report("dns cache is empty when doing HTTP request" + host);
            } else {
                for (DnsNode node : dnsNodes) {
                    try {
                        String oldUrl = httpUrl.url().toString();
                        String newUrl;
                        if (oldUrl.startsWith("https://")) {
                            newUrl = httpUrl.newBuilder().host(node.host).port(443).build().toString();
                        } else {
                            newUrl = httpUrl.newBuilder().host(node.host).port(node.port).build().toString();
                        }

                        VideoDnsLog.logInfo("VideoDNSInterceptor", "url:" + newUrl + " host:" + host);
                        // The URL now names the node, so the Host header carries the original host
                        // name for the server to match.
                        Request dnsRequest = request.newBuilder().url(newUrl).header("host", host).build();
                        // Each attempt gets a 5-second connect timeout, so a node that can't be
                        // reached fails quickly and the loop moves on to the next one.
                        response = chain.withConnectTimeout(5, TimeUnit.SECONDS).proceed(dnsRequest);
                        if (response.isSuccessful()) {
                            long endTime = System.currentTimeMillis();
                            long totalTime = endTime - startTime;

                            VideoDnsLog.logInfo("VideoDNSInterceptor", "code:" + response.code() + " totalTime:" + totalTime  + " url:" + newUrl + " host:" + host);
                            return response;
                        } else {
                            long endTime = System.currentTimeMillis();
                            long totalTime = endTime - startTime;

                            VideoDnsLog.logInfo("VideoDNSInterceptor_IP_ERR", "code:" + response.code() + " totalTime:" + totalTime  + " url:" + newUrl + " host:" + host);
                            // A non-2xx response is closed before the next node is tried,
                            // releasing its body.
                            response.close();
                        }
                    } catch (Exception e) {
                        eLog = e;
                        VideoDnsLog.logError("VideoDNSInterceptor", " err:", eLog);
                    }
                }
            }
            // Reached when the direct request in the no-node branch failed or when no node gave a
            // successful response. Any last failed response is closed, and the original request is
            // then sent as the final answer.
            if (response == null || !response.isSuccessful()) {
                if (response != null) {
                    response.close();
                }
                response = chain.proceed(request);
                VideoHostManager.reportStatus("all ip failed");
            }
            long endTime = System.currentTimeMillis();
            long totalTime = endTime - startTime;
            // The total spans every node attempt plus any fallback request.
            VideoDnsLog.logInfo("VideoDNSInterceptor", "totalTime:" + totalTime + " url:" + httpUrl.toString());
        } else {
            // When VideoHostManager is disabled, the request passes through unchanged and only the
            // timing is logged.
            request = chain.request();
            response = chain.proceed(request);
            long endTime = System.currentTimeMillis();
            long totalTime = endTime - startTime;
            VideoDnsLog.logInfo("VideoDNSInterceptor", "totalTime:" + totalTime);
        }

        return response;
    }

}
