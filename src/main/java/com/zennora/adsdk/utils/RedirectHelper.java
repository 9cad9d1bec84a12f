/*
 * Turns an ad click URL into a final result through one of three paths chosen by handleResult,
 * reporting through a caller-supplied RedirectCallback. One path only asks the callback whether it
 * is eligible. Another follows the URL's redirect on the shared pool and posts the outcome to the
 * main thread. The third fetches the URL as JSON and reads a destination link and a click id.
 * Failures in both resolving paths end in onFallbackUrl rather than being dropped.
 */
package com.zennora.adsdk.utils;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.zennora.adsdk.executor.ExecutorPool;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

public class RedirectHelper {

    /**
     * Taken once at class load and shared with every other ExecutorPool user.
     */
    private static ExecutorPool.ThreadPoolWrapper executor = ExecutorPool.getInstance();

    /**
     * Which fields are filled depends on the path: the redirect path sets url and clickId, and the
     * JSON path sets dstLink and clickId.
     */
    public static class RedirectResult {
        public String url;

        public String dstLink;

        public String clickId;

        public RedirectResult(String url, String dstLink, String clickId) {
            this.url = url;
            this.dstLink = dstLink;
            this.clickId = clickId;
        }
    }

    /**
     * getUrl supplies the address, and isEligible decides between onAccepted and onRejected. The
     * resolving paths answer through onResult or onFallbackUrl.
     */
    public interface RedirectCallback {
        boolean isEligible();

        void onAccepted();

        void onRejected();

        String getUrl();


        void onFallbackUrl(String url);

        void onResult(RedirectResult result);
    }


    /**
     * The lock covers only the scheduling. The fetch itself runs later on a pool thread, so
     * overlapping requests can still run at the same time.
     */
    private static synchronized void resolveViaRedirect(RedirectCallback callback) {
        if (callback != null) {
            String url = callback.getUrl();
            if (!TextUtils.isEmpty(url)) {
                executor.execute(new Runnable() {
                    @Override
                    public void run() {
                        // Blocks this pool thread while the redirect is followed. An empty result
                        // means nothing usable came back.
                        String result = HttpFetcher.getInstance().resolveRedirect(url);
                        if (!TextUtils.isEmpty(result)) {
                            final String param = extractParam(result, "");
                            // deliver the outcome on the main thread
                            new Handler(Looper.getMainLooper()) {
                                @Override
                                public void handleMessage(Message msg) {
                                    super.handleMessage(msg);
                                    // A parameter that is found becomes clickId alongside the
                                    // resolved URL. Without one, the resolved URL itself goes to
                                    // onFallbackUrl.
                                    if (TextUtils.isEmpty(param)) {
                                        callback.onFallbackUrl(result);
                                    } else {
                                        callback.onResult(new RedirectResult(result, null, param));
                                    }
                                }
                            }.sendEmptyMessage(0);

                        } else {
                            // Falls back to the original URL, again on the main thread.
                            new Handler(Looper.getMainLooper()).post(new Runnable() {
                                @Override
                                public void run() {
                                    callback.onFallbackUrl(url);
                                }
                            });
                        }
                    }
                });
            } else {
                // An empty URL is reported at once, as null, on the calling thread.
                callback.onFallbackUrl((String) null);
            }
        }
    }

    /**
     * When hasApplet is false, only the eligibility check runs. Otherwise code 202 picks the JSON
     * fetch, and any other code picks the redirect path.
     */
    public static void handleResult(boolean hasApplet, int code, RedirectCallback callback) {
        if (hasApplet) {
            if (202 == code) {
                resolveViaHttp(callback);
            } else {
                resolveViaRedirect(callback);
            }
        } else {
            checkEligibility(callback);
        }
    }

    private static String extractParam(String src, String paramName) {
        try {
            // The trailing & lets the last parameter end like the others. A match such as
            // clickid=abc& splits on = and drops the & to give abc.
            String sourceStr = src + "&";
            String patternStr = "" + paramName + "";
            Pattern pattern = Pattern.compile(patternStr);
            Matcher matcher = pattern.matcher(sourceStr);
            if (matcher.find()) {
                System.out.println(matcher.group(0));
                return matcher.group(0).split("=")[1].replace("&", "");
            }
            return null;

        } catch (Exception e) {
            // A match without = throws, as does an invalid pattern, and both end here with null.
            AdLogger.logDebug(e.getMessage());
        }
        return null;
    }

    private static synchronized void resolveViaHttp(RedirectCallback callback) {
        if (callback != null) {
            String url = callback.getUrl();
            if (!TextUtils.isEmpty(url)) {
                // Callbacks run on whatever thread HttpFetcher uses for FetchCallback, unlike the
                // redirect path, which posts to the main thread.
                HttpFetcher.getInstance().fetchAsync(url, new HttpFetcher.FetchCallback() {
                    @Override
                    public void onSuccess(String result) {
                        if (!TextUtils.isEmpty(result)) {
                            try {
                                JSONObject object = new JSONObject(result);
                                // A missing status reads as -1, so only an explicit 0 together
                                // with a data object produces a result.
                                int status = object.optInt("", -1);
                                if (0 == status) {
                                    JSONObject data = object.optJSONObject("data");
                                    if (data != null) {
                                        // optString with a null default leaves either field null
                                        // when it is absent, and onResult is still called.
                                        String dstLink = data.optString("dstlink", null);
                                        String clickId = data.optString("clickid", null);
                                        callback.onResult(new RedirectResult(null, dstLink, clickId));
                                        return;
                                    }
                                }
                            } catch (JSONException e) {
                                AdLogger.logDebug(e.getMessage());
                            }
                        }

                        // Reached for empty bodies, parse errors, a non-zero status or missing
                        // data, each time with the original URL.
                        callback.onFallbackUrl(url);
                    }

                    @Override
                    public void onFailure(String error) {
                        callback.onFallbackUrl(url);
                    }
                });
            } else {
                // Here url is null or empty, and it is passed on as is.
                callback.onFallbackUrl(url);
            }
        }
    }

    /**
     * Runs synchronously on the caller's thread.
     */
    private static void checkEligibility(RedirectCallback callback) {
        if (callback != null) {
            if (!callback.isEligible()) {
                callback.onRejected();
            } else {
                callback.onAccepted();
            }
        }
    }
}
