/*
 * Pairs each video codec choice with the MIME type string it stands for.
 */
package com.solmetro.gallery.editor.module.data

enum class MimeType(val type: String) {
    AUTO(""),
    H263("video/3gpp"),
    H264("video/avc"),
    H265("video/hevc"),
    MPEG4("video/mp4v-es")
}
