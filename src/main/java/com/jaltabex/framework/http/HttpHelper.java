/*
 * Static entry points for the app's HTTP traffic. Signed JSON posts and packed byte posts go
 * through primaryClient to the fixed CDS_URL and PB_URL endpoints, and the logical url travels
 * inside the payload. prefetch uses secondaryClient, and downloadFile streams a response into a
 * file on a separate OkHttpClient. Each call only enqueues and returns, and results arrive later
 * through the passed callback or listener. Both managers are created when the class is first
 * loaded, so AppEnvironment must already hold an app context by then.
 */
package com.jaltabex.framework.http;

import com.jaltabex.environment.AppEnvironment;
import com.jaltabex.environment.VideoConfig;
import com.jaltabex.framework.codec.PacketCodec;
import com.jaltabex.framework.http.callback.ProtobufCallback;
import com.jaltabex.framework.http.callback.RawCallback;
import com.jaltabex.framework.http.callback.StringCallback2;
import com.jaltabex.framework.http.request.FormRequest;
import com.jaltabex.framework.http.request.GetRequest;
import com.jaltabex.framework.http.request.PostRequest;
import com.jaltabex.modules.httpdns.VideoDnsInterceptor;
import com.jaltabex.utils.LogUtils;
import com.jaltabex.utils.StringUtils;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONObject;

public class HttpHelper {

    /**
     * Each manager builds its own OkHttpClient with its own connection pool, so prefetch traffic
     * on the second does not take connections from the first.
     */
    private static DefaultHttpManager primaryClient = DefaultHttpManager.create(AppEnvironment.getAppContext(), new VideoDnsInterceptor());
    private static DefaultHttpManager secondaryClient = DefaultHttpManager.create(AppEnvironment.getAppContext(), new VideoDnsInterceptor());

    /**
     * Fire-and-forget warm-up GET: the body is never read, failures in onError or while building
     * are dropped, and nothing is reported to the caller.
     */
    public static void prefetch(String url) {
        try {
            GetRequest getRequest = secondaryClient.newGetBuilder()
                    .setUrl(url)
                    .build();

            getRequest.enqueueRaw(new RawCallback() {
                @Override
                public void onError(Exception e) {

                }

                @Override
                public void onSuccess(Response response, int statusCode) {
                    // Closing without reading releases the connection back to secondaryClient's
                    // pool.
                    try {
                        response.close();
                    } catch (Exception ex) {
                        // Ignore exception
                    }
                }
            });
        } catch (Exception ex) {

        }
    }

    /**
     * Streams url into saveFile and reports through downloadListener, which may be null. errorType
     * is 1 for a non-HTTP url and 3 for a network failure. It is 2 for a null file, a non-success
     * status or an incomplete write.
     */
    public static void downloadFile(String url, File saveFile, final DownloadListener2 downloadListener) {
        if (!StringUtils.isHttpUrl(url)) {
            if (downloadListener != null) {
                downloadListener.onFailure2(1, new IllegalArgumentException("Invalid Url: " + url));
            }
            return;
        }

        if (saveFile == null) {
            if (downloadListener != null) {
                downloadListener.onFailure2(2, new IllegalArgumentException("Invalid file"));
            }
            return;
        }

        final String fPath = saveFile.getAbsolutePath();
        final Request request = new Request.Builder().url(url).build();
        // Built on the first download and reused after that. It has only the DNS interceptor, not
        // the timeouts or pool set in HttpManager.createClient.
        if (videoClient == null) {
            //使用自定义的Dns解析器
            final OkHttpClient.Builder builder = new OkHttpClient.Builder();
            builder.addInterceptor(new VideoDnsInterceptor());
            videoClient = builder.build();
        }

        videoClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                if (downloadListener != null) {
                    downloadListener.onFailure2(3, e);
                }
                LogUtils.errorTagged("VideoHttpClient", "onFailure: 异常报错=" + e.toString());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                ResponseBody body = null;
                InputStream is = null;
                RandomAccessFile raf = null;
                long mDownSize = 0; //已下载的长度
                long mTotalLength = 0; //总长度

                // A non-success status closes the response and reports type 2 before the file is
                // opened.
                if (!response.isSuccessful()) {
                    StringUtils.closeQuietly(response);
                    if (downloadListener != null) {
                        downloadListener.onFailure2(2, new IOException("HTTP " + response.code()));
                    }
                    return;
                }

                try {
                    body = response.body();
                    is = body.byteStream();

                    raf = new RandomAccessFile(fPath, "rw");

                    mTotalLength = body.contentLength();
                    // The file is sized to the declared length up front, so a partial download
                    // still leaves a file of full size. Completeness is therefore judged from the
                    // write position, not from the file length.
                    raf.setLength(mTotalLength);

                    byte[] bytes = new byte[1024 * 4];
                    int len;
                    LogUtils.debugWithTag("VideoHttpClient", "mTotalLength=" + mTotalLength);

                    while ((len = is.read(bytes)) != -1) {
                        //文件流写入
                        raf.write(bytes, 0, len);

                        //下载的累计
                        mDownSize += len;
                        if (downloadListener != null) {
                            // Percent done; for example, 4096 of 10000 bytes gives 40.96.
                            downloadListener.onProgress(mDownSize * 100.0f / mTotalLength, mTotalLength, mDownSize);
                        }
                    }
                } catch (Exception ex) {
                    // Read and write errors are only logged here; the check after finally turns a
                    // short write into a type 2 failure.
                    LogUtils.errorTagged("VideoHttpClient", "Get下载异常: " + ex);
                } finally {
                    if (raf != null) {
                        // The write position after the loop is the count of bytes actually
                        // written, so it replaces the running count even if the loop ended early.
                        mDownSize = raf.getFilePointer();
                    }

                    StringUtils.closeQuietly(raf);
                    StringUtils.closeQuietly(is);
                    //收尾
                    LogUtils.debugWithTag("VideoHttpClient", "流关闭 下载的位置=" + mDownSize);
                }
                if (downloadListener != null) {
                    // Success needs a known positive length that was fully written. With 10000
                    // declared and 4096 written, this reports type 2, and a response with no
                    // declared length always fails here.
                    if (mTotalLength <= 0 || mDownSize < mTotalLength) {
                        downloadListener.onFailure2(2, new Throwable());
                    } else {
                        downloadListener.onSuccess();
                    }

                }
            }
        });
    }

    /**
     * The download callbacks run on OkHttp's callback thread, not the main thread. progress is a 0
     * to 100 percentage, and fileSize is the number of bytes written so far.
     */
    public interface DownloadListener2 {
        void onSuccess();

        void onProgress(float progress, long total, long fileSize);

        void onFailure2(int errorType, Throwable e);

    }

    private static OkHttpClient videoClient;

    /**
     * The request always goes to VideoConfig.CDS_URL. url only goes into the signed params. timeOut
     * is used for connect, read and write.
     */
    public static void postJson(String url, JSONObject postData, int timeOut, StringCallback2 callback) {
        FormRequest.FormRequestBuilder requestBuilder = primaryClient.newJsonBuilder()
                .setUrl(VideoConfig.CDS_URL)
                .setConnectTimeout(timeOut)
                .setReadTimeout(timeOut)
                .setWriteTimeout(timeOut);

        //字符串数据
        Map<String, String> variables = PacketCodec.buildSignedParams(url, postData);
        requestBuilder.addParams(variables);

        requestBuilder.build().enqueue(callback);
    }

    public static void postBytesWithRetry(String url, byte[] postData, int timeOut, ProtobufCallback callback) {
        PostRequest.PostRequestBuilder requestBuilder = primaryClient.newBytesBuilder()
                .setUrl(VideoConfig.PB_URL)
                .setConnectTimeout(timeOut)
                .setReadTimeout(timeOut)
                .setWriteTimeout(timeOut);
        // url is packed into the body, and the request always goes to VideoConfig.PB_URL.
        byte[] bytes = PacketCodec.encodePacket(url, postData);

        // Tags the callback with url, because every call shares PB_URL and the HTTP target alone
        // cannot tell the calls apart.
        if (callback != null) {
            callback.setPid(url);
        }
        requestBuilder.setBody(bytes);
        requestBuilder.build().enqueue(callback);
    }

    /**
     * Same as postBytesWithRetry: timeOut is used for connect, read and write.
     */
    public static void postBytesWithTimeout(String url, byte[] postData, int timeOut, ProtobufCallback callback) {
        postBytesWithRetry(url, postData, timeOut, callback);
    }

    /**
     * Uses the same packing as postBytesWithRetry but sets no per-request timeouts, so the shared
     * client's settings apply.
     */
    public static void postBytes(String url, byte[] postData, ProtobufCallback callback) {
        PostRequest.PostRequestBuilder requestBuilder = primaryClient.newBytesBuilder()
                .setUrl(VideoConfig.PB_URL);

        byte[] bytes = PacketCodec.encodePacket(url, postData);

        if (callback != null) {
            callback.setPid(url);
        }
        requestBuilder.setBody(bytes);
        requestBuilder.build().enqueue(callback);
    }
}
