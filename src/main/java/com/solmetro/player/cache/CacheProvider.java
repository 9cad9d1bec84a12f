/*
 * The provider PlayerFactory uses for any type other than DEFAULT_CACHE. It creates one
 * CacheBackedSource when constructed and returns that same instance from every getCacheSource
 * call. createPlayer builds a new ExoPlayerImpl for each tag and looper.
 */
package com.solmetro.player.cache;

import android.content.Context;
import android.os.Looper;
import android.support.annotation.NonNull;

import com.solmetro.player.CacheSource;
import com.solmetro.player.Player2;
import com.solmetro.player.PlayerProvider;

public class CacheProvider implements PlayerProvider {

    private final Context context;
    private final CacheSource cacheSource;

    public CacheProvider(Context context) {
        this.context = context;
        cacheSource = new CacheBackedSource(context);
    }

    @Override
    public CacheSource getCacheSource() {
        return cacheSource;
    }

    @Override
    public Player2 createPlayer(@NonNull String tag, @NonNull Looper looper) {
        return new ExoPlayerImpl(context, tag, looper);
    }
}
