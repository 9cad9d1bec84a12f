/*
 * Abstract base for the ExoPlayer listener interface Player.a_2. It gives each callback shown here
 * an empty body, so a subclass overrides only the events it needs. Every callback it does not
 * override is ignored.
 */
package com.zennora.adsdk.video.player.event;

import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.a.g;
import com.google.android.exoplayer2.q;
import com.google.android.exoplayer2.source.r;
import com.google.android.exoplayer2.y;

public abstract class PlayerEventAdapter implements Player.a_2 {

    @Override
    public void a(y source, Object extra, int value) {
    }

    @Override
    public void a(r groups, g selections) {
    }

    @Override
    public void a(boolean isLoading) {
    }

    @Override
    public void a(int value) {
    }

    @Override
    public void a() {
    }

    @Override
    public void a(q parameters) {
    }

    @Override
    public void b(int value) {
    }
}
