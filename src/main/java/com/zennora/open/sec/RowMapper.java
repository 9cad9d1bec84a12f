package com.zennora.open.sec;

import android.database.Cursor;

/**
 * 将Cursor转换成对象
 */
public interface RowMapper<T> {

    /**
     * 将cursor数据转换为对象
     */
    T fromCursor(Cursor cursor);

}
