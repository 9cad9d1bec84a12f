/*
 * Stand-in for the repackaged ExoPlayer's FileDataSource
 * (com.google.internal.exoplayer2.upstream.FileDataSource, factory a_2), which no registry serves:
 * reads a local file range.
 */
package com.google.internal.exoplayer2.upstream;

import android.net.Uri;
import android.support.annotation.Nullable;

import java.io.EOFException;
import java.io.IOException;
import java.io.RandomAccessFile;

/**
 * Reads a byte range of a local file through RandomAccessFile: open seeks to the position and
 * fixes the byte count, and read counts it down. Unlike ExoPlayer's FileDataSource, no transfer
 * listener is told of the open, the reads or the close.
 */
public final class FileDataSource implements g {

    public static final class FileDataSourceException extends IOException {
        public FileDataSourceException(IOException cause) {
            super(cause);
        }
    }

    public static final class a_2 implements g.a_2 {
        @Override
        public FileDataSource a() {
            return new FileDataSource();
        }
    }

    @Nullable
    private RandomAccessFile file;
    @Nullable
    private Uri uri;
    private long bytesRemaining;

    @Override
    public long open(DataSpec dataSpec) throws FileDataSourceException {
        try {
            uri = dataSpec.uri;
            file = new RandomAccessFile(dataSpec.uri.getPath(), "r");
            file.seek(dataSpec.position);
            bytesRemaining = dataSpec.length == DataSpec.LENGTH_UNSET
                    ? file.length() - dataSpec.position : dataSpec.length;
            if (bytesRemaining < 0) {
                throw new EOFException();
            }
            return bytesRemaining;
        } catch (IOException e) {
            throw new FileDataSourceException(e);
        }
    }

    @Override
    public int read(byte[] buffer, int offset, int length) throws FileDataSourceException {
        if (length == 0) {
            return 0;
        }
        if (bytesRemaining == 0) {
            return RESULT_END_OF_INPUT;
        }
        try {
            int read = file.read(buffer, offset, (int) Math.min(bytesRemaining, length));
            if (read < 0) {
                // the file is shorter than the range asked for
                throw new EOFException();
            }
            bytesRemaining -= read;
            return read;
        } catch (IOException e) {
            throw new FileDataSourceException(e);
        }
    }

    @Nullable
    @Override
    public Uri getUri() {
        return uri;
    }

    @Override
    public void close() throws FileDataSourceException {
        uri = null;
        try {
            if (file != null) {
                file.close();
            }
        } catch (IOException e) {
            throw new FileDataSourceException(e);
        } finally {
            file = null;
        }
    }
}
