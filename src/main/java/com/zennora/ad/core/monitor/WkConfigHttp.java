/*
 * Builds a protobuf config request from the app package and caller values, POSTs it to a config
 * server and hands the parsed protobuf reply to a callback. It also offers a plain GET that
 * returns the response body as text. A post runs postResponseData, then createRequestByte, then
 * postServerUrl, then createConnection, all on the calling thread. The server URL is cached in a
 * static field on the first post. The TLS hostname verifier and socket factory are cached from the
 * platform defaults on first use.
 */
package com.zennora.ad.core.monitor;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.zennora.ad.core.WifiNestAd;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSocketFactory;

/**
 * @Descriptions : 底层的网络请求工具类
 */
public class WkConfigHttp {
    /**
     * Sent as the apiversion field of every request built by createRequestByte.
     */
    private static final int API_VERSION = 1001;

    /**
     * Filled on the first post only, so a later change to the debug flag does not change where
     * requests go.
     */
    private static String dpostUrl = null;

    private static HostnameVerifier mDefaultHostnameVerifier;

    private static SSLSocketFactory mDefaultSSLSocketFactory;

    /**
     * Returns a connection whose request body has already been written and flushed, so the caller
     * only reads the response. If the URL cannot be parsed, connection is still null and null is
     * returned.
     */
    private static HttpURLConnection createConnection(String pkgName, byte[] requestByte,
                                                      String url) {
        HttpURLConnection connection = null;
        DataOutputStream dataOutputstream = null;
        try {
            URL uRL = new URL(url);
            String scheme = uRL.getProtocol();
            // For a scheme other than http or https, connection stays null, so setDoOutput throws,
            // the catch ends the method, and null is returned.
            if (scheme.equals("http")) {
                connection = (HttpURLConnection) uRL.openConnection();
            } else if (scheme.equals("https")) {
                connection = (HttpsURLConnection) uRL.openConnection();
                try {
                    // Both getters fill their caches from HttpsURLConnection's static defaults,
                    // and the values are then set explicitly on this connection.
                    if (getDefaultHostnameVerifier() != null
                            && getDefaultSSLSocketFactory() != null) {
                        ((HttpsURLConnection) connection).setSSLSocketFactory(
                                getDefaultSSLSocketFactory());
                        ((HttpsURLConnection) connection).setHostnameVerifier(
                                getDefaultHostnameVerifier());
                    }
                } catch (Exception e) {
                }
            }

            connection.setDoOutput(true); // 设置该连接是可以输出的
            connection.setDoInput(true);
            connection.setUseCaches(false);
            connection.setRequestMethod("POST");
            int timeOut = 6 * 1000;
            connection.setConnectTimeout(timeOut);
            connection.setReadTimeout(timeOut);
            if (pkgName != null) {
                connection.setRequestProperty("X-WKSSP-PN", pkgName);
            }
            // 设置header头
            connection.setRequestProperty("Charset", "UTF-8");
            connection.connect();
            if (requestByte != null) {
                dataOutputstream = new DataOutputStream(connection.getOutputStream());
                dataOutputstream.write(requestByte);
            } else {
                dataOutputstream = new DataOutputStream(connection.getOutputStream());
                dataOutputstream.writeBytes("");
            }
            dataOutputstream.flush();

        } catch (Exception e) {

        } finally {
            // Closing the output stream ends the request body but leaves the connection open for
            // reading the response.
            if (dataOutputstream != null) {
                try {
                    dataOutputstream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return connection;
    }

    /**
     * Returns the serialized request, or null if building fails. The protobuf setters reject null,
     * so requestId and did are replaced with empty strings. A null taichi or aiduser makes the
     * method return null, and the POST then goes out with an empty body.
     */
    private static byte[] createRequestByte(Context context, String requestId, int scene,
                                            String taichi, String did, String aiduser) {
        try {
            WkAdConfigRequest.SdkRequest.Builder builder = WkAdConfigRequest.SdkRequest
                    .newBuilder();
            WkAdConfigRequest.SdkRequest.App.Builder app = WkAdConfigRequest.SdkRequest.App
                    .newBuilder();
            app.setPkgname(context.getPackageName());
            if (requestId == null) {
                requestId = "";
            }
            if (did == null) {
                did = "";
            }
            builder.setScene(scene);
            builder.setApp(app.build());
            builder.setRequestid(requestId);
            builder.setTaichi(taichi);
            builder.setDid(did);
            builder.setApiversion(API_VERSION);
            builder.setAiduser(aiduser);

            WkAdConfigRequest.SdkRequest baseRequest = builder.build();

            try {
                baseRequest.toString();
            } catch (Exception e) {
            }

            return baseRequest.toByteArray();
        } catch (Exception e) {
        }
        return null;
    }

    /**
     * Returns the body lines joined without separators, so a body of "a\nb" gives "ab". Returns ""
     * on a non-200 code or any exception, and throws NullPointerException for a null or empty URL.
     */
    public static String doGet(String urlPath) {
        if (TextUtils.isEmpty(urlPath)) {
            throw new NullPointerException("please ensure url is not equals  null ");
        }
        BufferedReader bufferedReader = null;
        try {
            URL url = new URL(urlPath);
            HttpURLConnection conn = (HttpURLConnection) url.openConnection();
            conn.setReadTimeout(5 * 1000);
            conn.setRequestMethod("GET");
            int resultCode = conn.getResponseCode();
            if (200 == resultCode) {
                InputStream is = conn.getInputStream();
                bufferedReader = new BufferedReader(new InputStreamReader(is));
                StringBuffer buffer = new StringBuffer();
                String temps = null;
                while ((temps = bufferedReader.readLine()) != null) {
                    buffer.append(temps);
                }
                return buffer.toString();
            } else {
                Log.d("WkConfigHttp", "resultCode is not ok " + resultCode);
            }
        } catch (Exception e) {

        } finally {
            if (bufferedReader != null) {
                try {
                    bufferedReader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return "";
    }

    /**
     * The platform default read on the first call is kept, so later changes to
     * HttpsURLConnection's default are not seen.
     */
    public static HostnameVerifier getDefaultHostnameVerifier() {
        if (mDefaultHostnameVerifier == null) {
            mDefaultHostnameVerifier = HttpsURLConnection.getDefaultHostnameVerifier();
        }
        return mDefaultHostnameVerifier;
    }

    public static SSLSocketFactory getDefaultSSLSocketFactory() {
        if (mDefaultSSLSocketFactory == null) {
            mDefaultSSLSocketFactory = HttpsURLConnection.getDefaultSSLSocketFactory();
        }
        return mDefaultSSLSocketFactory;
    }

    /**
     * The choice depends on WifiNestAd's debug flag, but postServerUrl calls this only once
     * because it caches the result.
     */
    public static String getServerUrl() {

        String testUrl = "http://t1.config-server.example/blockinfo";

        String disUrl = "http://di.config-server.example/blockinfo";

        if (WifiNestAd.INSTANCE.isDebugUrl()) {
            return testUrl;
        } else {
            return disUrl;
        }
    }

    /**
     * Blocks on network I/O and invokes the callback on the calling thread before returning, so on
     * Android it must run off the main thread.
     */
    public static void postResponseData(Context context, String requestId, int scene,
                                        String taichi, String did, IWkConfigCallBack callBack,
                                        String aiduser) {

        byte[] requestByte = createRequestByte(context, requestId, scene, taichi, did, aiduser);
        postServerUrl(requestByte, context, callBack);
    }

    /**
     * A non-200 code, a null connection and any exception all set errorStr, and an error takes
     * precedence. dataSuccess is called only when a 200 response was parsed. A null callBack means
     * the outcome is dropped.
     */
    private static void postServerUrl(byte[] requestByte, Context context,
                                      IWkConfigCallBack callBack) {
        HttpURLConnection connection = null;
        String errorStr = null;
        WkAdConfigResponse.SdkResponse response = null;
        try {
            if (dpostUrl == null) {
                dpostUrl = getServerUrl();
            }
            connection = createConnection(context.getPackageName(), requestByte,
                    dpostUrl);
            if (connection != null) {
                // Reads the status returned for the body that createConnection already sent.
                int resultCode = connection.getResponseCode();
                if (200 == resultCode) {
                    response = WkAdConfigResponse.SdkResponse.parseFrom(connection.getInputStream());
                } else {
                    errorStr = "resultCode is not ok " + resultCode;
                }
            } else {
                errorStr = "HttpURLConnection is return null ";
            }
        } catch (Exception e) {
            e.printStackTrace();
            errorStr = "Exception " + e.toString();
        } finally {
            if (connection != null) {
                // Runs after parseFrom has consumed the input stream, so the response has been
                // fully read.
                connection.disconnect();
            }
        }

        if (callBack != null) {
            if (errorStr != null) {
                callBack.dataError(errorStr);

            } else if (response != null) {
                callBack.dataSuccess(response);
            }
        }

    }
}
