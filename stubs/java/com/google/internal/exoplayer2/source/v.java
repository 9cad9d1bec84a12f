/*
 * Stand-in for the repackaged ExoPlayer's track group array (com.google.internal.exoplayer2.source.v),
 * which no registry serves: the kinds of track the loaded media holds.
 */
package com.google.internal.exoplayer2.source;

import java.util.Collections;
import java.util.List;

public final class v {

    public static final v EMPTY = new v(Collections.<String>emptyList());

    /** Track kinds, e.g. "video/avc" or "video". */
    public final List<String> tracks;

    public v(List<String> tracks) {
        this.tracks = Collections.unmodifiableList(tracks);
    }

    public int length() {
        return tracks.size();
    }
}
