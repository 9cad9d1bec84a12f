package com.solmetro.gallery.common.util

import android.content.ContentResolver
import android.content.Context
import android.net.Uri
import android.provider.MediaStore
import com.solmetro.gallery.common.Logger

object UriUtils {

    /**
     * The file path behind [uri]: the path of a file Uri (or of a Uri without scheme), the _data
     * column of a content Uri. Null when the Uri names no readable file path.
     */
    fun getPath(uri: Uri, context: Context): String? {
        val scheme = uri.scheme
        if (scheme == null || ContentResolver.SCHEME_FILE == scheme) {
            return uri.path
        }
        if (ContentResolver.SCHEME_CONTENT != scheme) {
            return null
        }
        try {
            context.contentResolver.query(uri, arrayOf(MediaStore.MediaColumns.DATA), null, null, null)
                ?.use { cursor ->
                    if (cursor.moveToFirst()) {
                        val index = cursor.getColumnIndex(MediaStore.MediaColumns.DATA)
                        if (index >= 0) {
                            return cursor.getString(index)
                        }
                    }
                }
        } catch (e: Exception) {
            Logger.withTag("UriUtils").error("getPath: $uri", e)
        }
        return null
    }
}
