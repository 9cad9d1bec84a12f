package com.solmetro.player;

import android.support.annotation.NonNull;
import android.support.annotation.WorkerThread;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * EmptyCacheSource meets this contract by reporting 0 and doing nothing. CacheBackedSource meets
 * it with a disk cache.
 */
public interface CacheSource {

    /**
     * Получить закешированную длинну
     *
     * @return длинна закешированных данных, 0 если данных нет
     */
    long getCachedLength(@NonNull String uri);

    /**
     * Прогрузить и закешировать определенное количество байтов
     * Блокирует тред на тот момент пока не прогрузятся выбранное количество байт.
     *
     * @param uri               - адрес видео
     * @param bytes             - желаемое количество прогруженных байт
     * @param cancelPrefetching - флаг отмены прогрузки
     */
    @WorkerThread
    void preCache(@NonNull String uri, long bytes, AtomicBoolean cancelPrefetching);
}
