/*
 * Stand-in for the old, obfuscated build of the ExoPlayer video engine that the ad SDK calls
 * (com.google.android.exoplayer2 with its short class names); no registry serves that build. It
 * keeps only the members the ad SDK calls. The player simulates playback on a clock (no
 * decoding); the cache really fetches and keeps bytes.
 */
package com.google.android.exoplayer2.upstream;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/** Makes HTTP sources that fetch a range with a Range header. */
public final class j implements f.a_2 {
    private final String userAgent;

    public j(Context context, String userAgent) {
        this.userAgent = userAgent;
    }

    @Override
    public f a() {
        return new HttpSource(userAgent);
    }

    static final class HttpSource implements f {
        private final String userAgent;
        private HttpURLConnection connection;
        private InputStream in;
        private long remaining;

        HttpSource(String userAgent) {
            this.userAgent = userAgent;
        }

        @Override
        public long open(DataSpec dataSpec) throws IOException {
            connection = (HttpURLConnection) new URL(dataSpec.uri.toString()).openConnection();
            connection.setConnectTimeout(8000);
            connection.setReadTimeout(8000);
            connection.setRequestProperty("User-Agent", userAgent);
            String range = "bytes=" + dataSpec.position + "-"
                    + (dataSpec.length == -1 ? "" : String.valueOf(dataSpec.position + dataSpec.length - 1));
            connection.setRequestProperty("Range", range);
            int code = connection.getResponseCode();
            if (code != 200 && code != 206) {
                throw new IOException("HTTP " + code + " for " + dataSpec.uri);
            }
            in = connection.getInputStream();
            long total = -1;
            String contentRange = connection.getHeaderField("Content-Range");
            if (contentRange != null && contentRange.contains("/")) {
                try {
                    total = Long.parseLong(contentRange.substring(contentRange.lastIndexOf('/') + 1).trim());
                } catch (NumberFormatException ignored) {
                }
            } else if (code == 200) {
                total = connection.getContentLength();
                if (dataSpec.position > 0) {
                    long skipped = in.skip(dataSpec.position);
                    if (skipped < dataSpec.position) {
                        throw new IOException("short resource " + dataSpec.uri);
                    }
                }
            }
            remaining = dataSpec.length;
            return total;
        }

        @Override
        public int read(byte[] buffer, int offset, int length) throws IOException {
            if (remaining == 0) {
                return -1;
            }
            int max = remaining > 0 ? (int) Math.min(length, remaining) : length;
            int n = in.read(buffer, offset, max);
            if (n > 0 && remaining > 0) {
                remaining -= n;
            }
            return n;
        }

        @Override
        public void close() throws IOException {
            if (in != null) {
                in.close();
            }
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
