/*
 * Sends the signed ad parameters as an OkHttp form POST and delivers the outcome to an
 * AdRequestListener on the main thread. sendRequest builds the request, whose URL getAdUrl picks
 * from a system property, the debug flags or the configured provider. It then notifies onRequest
 * synchronously and enqueues the call. OkHttp runs its callbacks off the main thread, so both
 * results are reposted through a handler bound to the main looper.
 */
package com.zennora.adsdk.http;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.zennora.adsdk.AdSdk;
import com.zennora.adsdk.config.EnvConfig;
import com.zennora.adsdk.info.AdParams2;
import com.zennora.adsdk.listener.AdRequestListener;
import com.zennora.adsdk.utils.AdLogger;
import com.zennora.adsdk.utils.NetworkClient;

import java.io.IOException;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Description: okhttp 请求
 */
public class DefaultHttpManager extends BaseHttpManager {

  /**
   * Bound to the main looper when the manager is created, so each Runnable posted here runs on the
   * UI thread whichever thread posts it.
   */
  private final UiHandler handler = new UiHandler(Looper.getMainLooper());

  private String getAdUrl() {

    // A local stand-in of the ad server, when one is set up, takes every request (under /ads, as
    // the app's own backend answers <stub.url>/feeds.sec).
    String stubUrl = System.getProperty("stub.url");
    // A non-empty stub.url wins over every other setting, including both debug flags below.
    if (!TextUtils.isEmpty(stubUrl)) {
      return stubUrl + "/ads/feeds.sec";
    }

    boolean isDebugMode = EnvConfig.getInstance().isDebugUrl();
    boolean isCodeDebug = AdSdk.getInstance().getConfig().isCodeDebug();
    String provider_api_url;

    // 调试模式下使用测试地址
    if (isCodeDebug || isDebugMode) {
      // Either flag alone forces the test address, and the provider's adx URL is then ignored.
      provider_api_url = "https://ads-test.example/feeds.sec";
      AdLogger.logDebug(
          "DefaultHttpManager set debug mode codeDebug = " + isCodeDebug + " configDebug = "
              + isDebugMode
              + ", url = https://ads-test.example/feeds.sec");
      return provider_api_url;
    }

    // Outside debug, the provider's adx URL is used when it is non-empty; empty or null falls back
    // to the fixed address.
    provider_api_url = AdSdk.getInstance().getConfig().getAdInfoProvider().getAdxUrl();
    if (!TextUtils.isEmpty(provider_api_url)) {
      AdLogger.logDebug("wwwwx DefaultHttpManager getUrl adxUrl = " + provider_api_url);
    } else {
      provider_api_url = "https://ads.example/feeds.sec";
      AdLogger.logDebug("DefaultHttpManager ad url = https://ads.example/feeds.sec");
    }
    return provider_api_url;
  }

  private Request buildRequest(Context context, Map<String, String> params) {

    FormBody.Builder builder = new FormBody.Builder();

    // Each field is added only when it is non-empty, so a missing entry is left out of the body
    // rather than sent blank. addEncoded treats the values as already percent-encoded, so an
    // existing %xx sequence is not encoded a second time.
    if (!TextUtils.isEmpty(params.get("appId"))) {
      builder.addEncoded("appId", params.get("appId"));
    }
    if (!TextUtils.isEmpty(params.get("pid"))) {
      builder.addEncoded("pid", params.get("pid"));
    }
    if (!TextUtils.isEmpty(params.get("ed"))) {
      builder.addEncoded("ed", params.get("ed"));
    }
    if (!TextUtils.isEmpty(params.get("et"))) {
      builder.addEncoded("et", params.get("et"));
    }
    if (!TextUtils.isEmpty(params.get("st"))) {
      builder.addEncoded("st", params.get("st"));
    }
    if (!TextUtils.isEmpty(params.get("sign"))) {
      builder.addEncoded("sign", params.get("sign"));
    }

    FormBody body = builder.build();

    return new Request.Builder()
        .url(getAdUrl())
        .post(body)
        .build();
  }

  @Override
  public void sendRequest(final AdParams2 adParams, Map<String, String> map, Context context,
      final AdRequestListener listener) {

    Request request = buildRequest(context, map);
    // onRequest runs on the caller's thread before the call is enqueued, so a listener can stamp
    // the params, as BaseAdLoader does with the timestamp, before any callback reads them.
    if (listener != null) {
      listener.onRequest(adParams);
    }

    NetworkClient.getInstance().getClient().newCall(request).enqueue(new Callback() {
      @Override
      public void onFailure(Call call, final IOException e) {
        handler.post(new Runnable() {
          @Override
          public void run() {
            if (listener != null) {
              // A network failure reports code -1 with the exception's toString as its message;
              // BaseAdLoader matches exception class names in that text.
              listener.onFail(-1, e.toString(), adParams);
            }
          }
        });
      }

      @Override
      public void onResponse(Call call, final Response response) throws IOException {

        // The body is read here on the OkHttp thread, and only the string and the status code
        // cross to the main thread. Non-200 statuses also arrive here, not in onFailure.
        final String responseBody = response.body().string();
        AdLogger.logError("response: " + responseBody);
        handler.post(new Runnable() {
          @Override
          public void run() {
            if (listener != null) {
              listener.onResponse(responseBody, response.code(), adParams);
            }
          }
        });
      }
    });
  }

  public static class UiHandler extends Handler {

    public UiHandler(Looper looper) {
      super(looper);
    }

    @Override
    public void handleMessage(Message msg) {
      super.handleMessage(msg);
    }
  }
}
