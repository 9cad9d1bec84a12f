/*
 * The storage contract DbManager uses for its fallback. It mirrors DbManager's delete, query,
 * count and insert, and adds getVersion.
 */
package com.zennora.open.sec;

import android.support.annotation.NonNull;

import java.util.List;

public interface DbStorage {

    int getVersion();

    <T> int delete(@NonNull List<T> objects);

    <T> List<T> query(@NonNull Class<T> clazz, String withStats, String ignoreStats, int lim);

    int count(@NonNull Class<?> clazz);

    <T> int insert(@NonNull T object);

}
