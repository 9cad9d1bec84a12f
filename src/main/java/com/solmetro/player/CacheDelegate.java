/*
 * Forwards both CacheSource calls unchanged to the wrapped source; the package-private constructor
 * leaves creation to this package, as PlayerFactory.getCacheSource does.
 */
package com.solmetro.player;

import java.util.concurrent.atomic.AtomicBoolean;

public class CacheDelegate implements CacheSource {

    private final CacheSource delegate;

    CacheDelegate(CacheSource delegate) {
        this.delegate = delegate;
    }

    @Override
    public long getCachedLength(String uri) {
        return delegate.getCachedLength(uri);
    }

    @Override
    public void preCache(String uri, long length, AtomicBoolean cancelled) {
        delegate.preCache(uri, length, cancelled);
    }
}
