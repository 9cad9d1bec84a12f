/*
 * Process-wide factory that fixes one PlayerProvider at first use and hands out players and cache
 * sources from it, each wrapped in a delegate. getInstance builds the single instance with
 * double-checked locking, and ignores the context and type of every later call. A type equal to
 * DEFAULT_CACHE selects StubPlayerProvider; any other value, DEFAULT_PLAYER included, selects
 * CacheProvider.
 */
package com.solmetro.player;

import android.content.Context;
import android.os.Looper;
import android.support.annotation.NonNull;

import com.solmetro.player.cache.CacheProvider;
import com.solmetro.player.stub.StubPlayerProvider;

public class PlayerFactory {

    public static int DEFAULT_PLAYER = 1;
    public static int DEFAULT_CACHE = 2;

    private final Context context;
    private final PlayerProvider provider;
    private static PlayerFactory instance;

    private PlayerFactory(Context context, int type) {
        this.context = context;
        if (type == DEFAULT_CACHE)  {
            provider = new StubPlayerProvider();
        } else {
            provider = new CacheProvider(context);
        }
    }

    public static PlayerFactory getInstance(Context context, int type) {
        if (instance == null) {
            synchronized (PlayerFactory.class) {
                if (instance == null) {
                    instance = new PlayerFactory(context, type);
                }
            }
        }
        return instance;
    }

    public CacheDelegate getCacheSource() {
        // Each call makes a new wrapper; CacheProvider gives back the same source every time,
        // while StubPlayerProvider makes a fresh one.
        return new CacheDelegate(provider.getCacheSource());
    }

    public PlayerDelegate createPlayer(@NonNull String tag, @NonNull Looper looper) {
        return new PlayerDelegate(provider.createPlayer(tag, looper));
    }
}
