/*
 * Reads a video file's metadata into a mutable holder, starting from either a content Uri or a
 * file path. Both entry points lead to parseMetadata, which uses MediaMetadataRetriever to fill in
 * size, rotation, duration, bitrates and a checksum. When reading fails, it sets hasError instead
 * of throwing. The crop and fromCamera fields are never set here and stay at their defaults until
 * a caller fills them.
 */
package com.solmetro.gallery.editor.module.data

import android.content.Context
import android.media.MediaMetadataRetriever
import android.net.Uri
import com.solmetro.gallery.common.Logger
import com.solmetro.gallery.common.util.UriUtils
import java.io.File
import java.io.FileInputStream

class VideoInfo {
    companion object {
        /**
         * A null or empty path returns the all-default instance without opening any file, and
         * hasError stays false in that case.
         */
        private fun parseMetadata(path: String?): VideoInfo {
            Logger.withTag("VideoInfo").debug("readMetadata, path=" + path)
            val info = VideoInfo()
            if (path != null) {
                if (path.isEmpty()) {
                    return info
                }
                try {
                    val file = File(path)
                    val retriever = MediaMetadataRetriever()
                    val fis = FileInputStream(file.absolutePath)
                    // The retriever reads through the stream's file descriptor rather than being
                    // handed the path.
                    retriever.setDataSource(fis.fd)
                    info.path = file.absolutePath
                    info.fileSize = file.length()
                    // If a metadata key is absent, extractMetadata gives null and valueOf throws.
                    // The catch below then sets hasError, keeping the fields already filled and
                    // leaving the later ones at their defaults.
                    info.rotation = Integer.valueOf(
						retriever.extractMetadata(
							MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION
						)
					)
                    info.width = Integer.valueOf(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH))
                    info.height = Integer.valueOf(
						retriever.extractMetadata(
							MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT
						)
					)
                    // Duration is in milliseconds, and the file bitrate below divides by it in
                    // seconds. For example, 5,000,000 bytes over 10,000 ms gives 40,000,000 bits /
                    // 10 s = 4,000,000 bits per second.
                    info.duration = java.lang.Long.valueOf(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION))
                    // hasAudio is true whenever the has-audio key is present at all, whatever its
                    // value.
                    info.hasAudio = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_HAS_AUDIO) != null
                    info.videoBitrate = java.lang.Long.valueOf(
						retriever.extractMetadata(
							MediaMetadataRetriever.METADATA_KEY_BITRATE
						)
					)
                    // bits per second over the whole file
                    info.fileBitrate = (info.fileSize * 8 / (1.0f * info.duration / 1000)).toLong()
                    // The checksum is a plain Long sum of the numbers plus the file name's hash,
                    // so changing any of them changes it.
                    info.checksum = info.fileSize + info.width + info.height + info.duration + info.videoBitrate + info.rotation + file.name.hashCode()

                    fis.close()
                    retriever.release()
                } catch (tr: Throwable) {
                    Logger.withTag("VideoInfo").error("createFromUri error", tr)
                    info.hasError = true
                }

            }
            return info
        }

        /**
         * The path that UriUtils.getPath yields goes straight to parseMetadata, so a null or empty
         * result gives the default instance.
         */
        fun fromUri(context: Context, uri: Uri): VideoInfo {
            Logger.withTag("VideoInfo").debug("createFromUri, uri=" + uri)
            return parseMetadata(UriUtils.getPath(uri, context))
        }

        fun fromPath(path: String?): VideoInfo {
            return parseMetadata(path)
        }
    }

    var path: String = ""

    var width = 0

    var height = 0

    var rotation = 0

    var duration = 0L

    var videoBitrate = 0L

    var fileSize = 0L

    var fileBitrate = 0L

    /**
     * cropStart and cropEnd are not read from the file; they are only kept here for whoever sets
     * them.
     */
    var cropStart = 0L

    var cropEnd = 0L

    var fromCamera = false

    var hasAudio = false

    var checksum = 0L

    var hasError = false

    /**
     * Formats the fields for logging; hasAudio, checksum and hasError are not included.
     */
    override fun toString(): String {
        return ("{\n"
				+ "path=" + this.path + ",\n"
				+ "width=" + this.width + "\n"
				+ "height=" + this.height + "\n"
				+ "rotation=" + this.rotation + "\n"
				+ "duration=" + this.duration + "\n"
				+ "fileSize=" + this.fileSize + "\n"
				+ "videoBitrate=" + this.videoBitrate + "\n"
				+ "fileBitrate=" + this.fileBitrate + "\n"
				+ "cropStart=" + this.cropStart + "\n"
				+ "cropEnd=" + this.cropEnd + "\n"
				+ "fromCamera=" + this.fromCamera + "\n"
				+ "}")
    }
}
