/*
 * Stand-in for the repackaged ExoPlayer's HTTP data source (com.google.internal.exoplayer2.upstream.l),
 * which no registry serves: reads a byte range over HttpURLConnection and tells its log listener
 * (l.a_2) when a connection starts (a), succeeds (b) or fails (c).
 */
package com.google.internal.exoplayer2.upstream;

import android.net.Uri;
import android.os.SystemClock;
import android.support.annotation.Nullable;

import java.io.IOException;
import java.io.InputStream;
import java.io.InterruptedIOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

public class l implements HttpDataSource {

    /** Connection log listener; each call gets the url. */
    public interface a_2 {
        /** The connection starts. */
        void a(String url);

        /** The server answered with a 2xx code. */
        void b(String url);

        /** The connection failed or answered with an error code. */
        void c(String url);
    }

    private final String userAgent;
    private final int connectTimeoutMillis;
    private final int readTimeoutMillis;
    /**
     * Stored but never read here; ExoPlayer's DefaultHttpDataSource follows redirects across
     * protocols itself when this flag is true.
     */
    private final boolean allowCrossProtocolRedirects;
    private final HttpDataSource.c defaultRequestProperties;
    @Nullable
    private a_2 logListener;
    @Nullable
    private q transferListener;

    @Nullable
    private HttpURLConnection connection;
    @Nullable
    private InputStream inputStream;
    @Nullable
    private Uri uri;
    private long bytesRemaining;
    private long bytesRead;
    private long openedAt;

    public l(String userAgent, int connectTimeoutMillis, int readTimeoutMillis,
             boolean allowCrossProtocolRedirects, HttpDataSource.c defaultRequestProperties) {
        this.userAgent = userAgent;
        this.connectTimeoutMillis = connectTimeoutMillis;
        this.readTimeoutMillis = readTimeoutMillis;
        this.allowCrossProtocolRedirects = allowCrossProtocolRedirects;
        this.defaultRequestProperties = defaultRequestProperties;
    }

    public void a(@Nullable a_2 listener) {
        this.logListener = listener;
    }

    public void a(@Nullable q listener) {
        this.transferListener = listener;
    }

    @Override
    public long open(DataSpec dataSpec) throws IOException {
        uri = dataSpec.uri;
        bytesRead = 0;
        openedAt = SystemClock.elapsedRealtime();
        String url = dataSpec.uri.toString();
        if (logListener != null) {
            logListener.a(url);
        }
        int code;
        try {
            connection = connect(new URL(url), dataSpec);
            code = connection.getResponseCode();
        } catch (IOException e) {
            closeConnection();
            if (logListener != null) {
                logListener.c(url);
            }
            throw new HttpDataSourceException(e);
        }
        if (code == 416) {
            closeConnection();
            if (logListener != null) {
                logListener.c(url);
            }
            throw new DataSourceException(DataSourceException.POSITION_OUT_OF_RANGE);
        }
        if (code < 200 || code > 299) {
            closeConnection();
            if (logListener != null) {
                logListener.c(url);
            }
            throw new InvalidResponseCodeException(code);
        }
        // a server that ignores Range answers 200 with the whole resource: skip to the position
        long toSkip = code == 200 ? dataSpec.position : 0;
        long contentLength = connection.getContentLengthLong();
        // bytes the answer holds from the position on (a 206 answer holds just the range)
        long available = contentLength < 0 ? DataSpec.LENGTH_UNSET : contentLength - toSkip;
        if (dataSpec.length == DataSpec.LENGTH_UNSET) {
            bytesRemaining = available;
        } else if (available >= 0) {
            bytesRemaining = Math.min(dataSpec.length, available);
        } else {
            bytesRemaining = dataSpec.length;
        }
        try {
            inputStream = connection.getInputStream();
            skip(toSkip);
        } catch (IOException e) {
            closeConnection();
            if (logListener != null) {
                logListener.c(url);
            }
            throw new HttpDataSourceException(e);
        }
        if (contentLength >= 0 && toSkip > contentLength) {
            closeConnection();
            throw new DataSourceException(DataSourceException.POSITION_OUT_OF_RANGE);
        }
        if (logListener != null) {
            logListener.b(url);
        }
        return bytesRemaining;
    }

    private HttpURLConnection connect(URL url, DataSpec dataSpec) throws IOException {
        HttpURLConnection conn = (HttpURLConnection) url.openConnection();
        conn.setConnectTimeout(connectTimeoutMillis);
        conn.setReadTimeout(readTimeoutMillis);
        for (Map.Entry<String, String> property : defaultRequestProperties.snapshot().entrySet()) {
            conn.setRequestProperty(property.getKey(), property.getValue());
        }
        if (dataSpec.position != 0 || dataSpec.length != DataSpec.LENGTH_UNSET) {
            String range = "bytes=" + dataSpec.position + "-";
            if (dataSpec.length != DataSpec.LENGTH_UNSET) {
                range += (dataSpec.position + dataSpec.length - 1);
            }
            conn.setRequestProperty("Range", range);
        }
        conn.setRequestProperty("User-Agent", userAgent);
        conn.setRequestProperty("Accept-Encoding", "identity");
        // HttpURLConnection never follows redirects across protocols, so the flag needs no more
        conn.setInstanceFollowRedirects(true);
        conn.connect();
        return conn;
    }

    private void skip(long count) throws IOException {
        byte[] scratch = new byte[4096];
        while (count > 0) {
            int read = inputStream.read(scratch, 0, (int) Math.min(count, scratch.length));
            if (Thread.currentThread().isInterrupted()) {
                throw new InterruptedIOException();
            }
            if (read < 0) {
                return;
            }
            count -= read;
        }
    }

    @Override
    public int read(byte[] buffer, int offset, int length) throws IOException {
        if (length == 0) {
            return 0;
        }
        if (bytesRemaining == 0) {
            return RESULT_END_OF_INPUT;
        }
        int toRead = bytesRemaining == DataSpec.LENGTH_UNSET ? length : (int) Math.min(length, bytesRemaining);
        int read;
        try {
            read = inputStream.read(buffer, offset, toRead);
        } catch (IOException e) {
            throw new HttpDataSourceException(e);
        }
        if (read < 0) {
            if (bytesRemaining != DataSpec.LENGTH_UNSET) {
                throw new HttpDataSourceException(new java.io.EOFException());
            }
            return RESULT_END_OF_INPUT;
        }
        if (bytesRemaining != DataSpec.LENGTH_UNSET) {
            bytesRemaining -= read;
        }
        bytesRead += read;
        if (transferListener != null) {
            transferListener.onBytesTransferred(this, read);
        }
        return read;
    }

    @Nullable
    @Override
    public Uri getUri() {
        // Returns the requested uri, which stays set even when open fails; ExoPlayer's
        // DefaultHttpDataSource returns the connection's url instead, which reflects redirects, or
        // null when no connection is open.
        return uri;
    }

    @Override
    public void close() {
        if (inputStream != null) {
            // Every source here feeds the process-wide meter directly on close; in ExoPlayer the
            // bandwidth meter learns of transfers only when it is passed to the source as a
            // transfer listener.
            i.shared().onTransfer(bytesRead, SystemClock.elapsedRealtime() - openedAt);
        }
        closeConnection();
        uri = null;
    }

    private void closeConnection() {
        try {
            if (inputStream != null) {
                inputStream.close();
            }
        } catch (IOException ignored) {
            // closing anyway
        }
        inputStream = null;
        if (connection != null) {
            connection.disconnect();
            connection = null;
        }
    }
}
