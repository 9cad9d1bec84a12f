/*
 * Sink for player log messages at three levels, attached through Player2.setLogger.
 */
package com.solmetro.player;

import android.support.annotation.NonNull;

public interface PlayerLogger {

    void info(@NonNull String msg);

    void warn(@NonNull String msg);

    void error(@NonNull String msg);
}
