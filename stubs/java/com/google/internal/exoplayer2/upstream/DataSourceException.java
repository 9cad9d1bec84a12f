/*
 * Stand-in for the repackaged ExoPlayer's DataSourceException
 * (com.google.internal.exoplayer2.upstream.DataSourceException), which no registry serves: a read
 * asked for bytes outside the resource.
 */
package com.google.internal.exoplayer2.upstream;

import java.io.IOException;

public final class DataSourceException extends IOException {

    public static final int POSITION_OUT_OF_RANGE = 0;

    public final int reason;

    public DataSourceException(int reason) {
        super("data source error " + reason);
        this.reason = reason;
    }
}
