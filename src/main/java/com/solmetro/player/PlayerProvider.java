/*
 * Supplies a cache source and tagged players bound to a looper; PlayerFactory wraps both in
 * delegates.
 */
package com.solmetro.player;

import android.os.Looper;
import android.support.annotation.NonNull;

public interface PlayerProvider {

    CacheSource getCacheSource();

    Player2 createPlayer(@NonNull String tag, @NonNull Looper looper);
}
