/*
 * Output video path and duration; isRawFromUser defaults to false.
 */
package com.solmetro.gallery.editor.api

data class VideoResult(
    val path: String,
    val duration: Long,
    val isRawFromUser: Boolean = false
)
