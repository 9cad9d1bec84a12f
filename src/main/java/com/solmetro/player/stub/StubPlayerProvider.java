/*
 * Provider PlayerFactory picks when the type is DEFAULT_CACHE; each call returns a fresh
 * EmptyCacheSource or StubPlayer, and tag and looper are ignored.
 */
package com.solmetro.player.stub;

import android.os.Looper;
import android.support.annotation.NonNull;

import com.solmetro.player.CacheSource;
import com.solmetro.player.Player2;
import com.solmetro.player.PlayerProvider;

public class StubPlayerProvider implements PlayerProvider {

    @Override
    public CacheSource getCacheSource() {
        return new EmptyCacheSource();
    }

    @Override
    public Player2 createPlayer(@NonNull String tag, @NonNull Looper looper) {
        return new StubPlayer();
    }
}
