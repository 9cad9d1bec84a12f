package com.solmetro.gallery.common.util

import android.database.Cursor

object CursorUtils {

    /** Closes [cursor] if it is open; null is accepted. */
    fun close(cursor: Cursor?) {
        if (cursor != null && !cursor.isClosed) {
            cursor.close()
        }
    }
}
