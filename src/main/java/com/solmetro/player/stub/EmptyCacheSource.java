/*
 * CacheSource that caches nothing, used by StubPlayerProvider: every URI reports 0 cached bytes,
 * and preCache returns at once without blocking or reading the cancel flag.
 */
package com.solmetro.player.stub;

import android.support.annotation.NonNull;

import com.solmetro.player.CacheSource;

import java.util.concurrent.atomic.AtomicBoolean;

public class EmptyCacheSource implements CacheSource {

    @Override
    public long getCachedLength(@NonNull String uri) {
        return 0;
    }

    @Override
    public void preCache(@NonNull String uri, long bytes, AtomicBoolean cancelPrefetching) {
        // empty cache
    }
}
