/*
 * Scans the device media store off the main thread and groups matching images or videos into
 * folders by parent directory, each list led by an all-items folder. scan stores the listener and
 * media type in fields, runs buildResult on a background executor, then posts the ScanResult2 back
 * to the main thread. Only the branch matching the stored type queries the store, and the other
 * returns an empty list. clearCallback can be called at any time to drop a delivery that has not
 * happened yet.
 */
package com.solmetro.gallery.mediapicker.scan

import android.content.Context
import android.database.Cursor
import android.provider.MediaStore

import com.solmetro.gallery.R
import com.solmetro.gallery.AppExecutors
import com.solmetro.gallery.common.util.CursorUtils
import com.solmetro.gallery.mediapicker.MediaScanListener
import com.solmetro.gallery.mediapicker.scan.MediaInfo.MediaType

import java.io.File

class MediaScanner(
    private val mContext: Context
) {
    // 1 = images, 2 = videos
    @MediaType
    private var mediaType: Int = 1

    /**
     * Set by scan, nulled by clearCallback, and read on the main thread only when a result is
     * delivered.
     */
    private var callback: MediaScanListener? = null

    companion object {
        fun create(context: Context): MediaScanner {
            // Keeps the application context rather than the caller's, so the scanner does not hold
            // on to the caller's context.
            return MediaScanner(context.applicationContext)
        }
    }

    /**
     * A scan still running will deliver nothing after this, because delivery reads the field
     * rather than the listener passed to scan.
     */
    fun clearCallback() {
        callback = null
    }

    fun scan(@MediaType type: Int, callback: MediaScanListener) {
        this.callback = callback;
        mediaType = type
        AppExecutors.execute(Runnable {
            val scanResult = buildResult()
            AppExecutors.runOnMain(Runnable {
                // Reads the field at delivery time, so a clearCallback made while the background
                // work ran drops the result.
                this.callback?.onMediaGroupSelected(scanResult);
            })
        })
    }


    private fun buildResult(): ScanResult2 {
        // Both scans always run, but the one not matching mediaType returns an empty list without
        // querying. With type 1, videoFolders is empty.
        return ScanResult2(scanImages(), scanVideos());
    }

    /**
     * Returns the all-images folder first, then one folder per parent directory. Images in each
     * folder keep the query's newest-modified-first order.
     */
    private fun scanImages(): List<MediaFolder> {
        val MIN_WIDTH = 10
        val MIN_HEIGHT = 10
        // Size limit in whole megabytes, compared after integer division below.
        val allImageMaxSize = 25

        val flows: MutableList<MediaFolder> = ArrayList<MediaFolder>()
        // A non-image type yields an empty list, not even the all-images folder.
        if (mediaType != 1) {
            return flows
        }

        val allImageFolder: MediaFolder = MediaFolder.create(
            mContext.getString(R.string.media_picker_all_image), mediaType
        )
        flows.add(allImageFolder)

        val resolver = mContext.contentResolver
        val cursor: Cursor? = resolver.query(
            MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
            arrayOf(
                "_data",
                MediaStore.MediaColumns.SIZE,
                MediaStore.MediaColumns.WIDTH,
                MediaStore.MediaColumns.HEIGHT
            ),

            "(mime_type=? or mime_type=?) ",

            arrayOf("image/jpeg", "image/png"),
            MediaStore.MediaColumns.DATE_MODIFIED + " desc"
        )

        // A null or empty cursor still returns the list holding the empty all-images folder.
        if (cursor == null || cursor.count == 0) {
            CursorUtils.close(cursor)
            return flows;
        }

        val folders: MutableMap<String, MediaFolder> = HashMap()
        while (cursor.moveToNext()) {
            val path = cursor.getString(cursor.getColumnIndex("_data"))
            val size = cursor.getLong(cursor.getColumnIndex(MediaStore.MediaColumns.SIZE))
            val width = cursor.getInt(cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.WIDTH))
            val height = cursor.getInt(cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.HEIGHT))

            // Division truncates, so 27,000,000 bytes gives 25 and is kept, while 27,262,976 bytes
            // gives 26 and is skipped. Rows with width or height under 10, including 0, are
            // dropped.
            if (((size / 1024 / 1024).toInt() > allImageMaxSize || width < MIN_WIDTH || height < MIN_HEIGHT)) {
                continue
            }


            val imageFile = File(path)
            // Paths with no parent directory are skipped.
            val folderFile: File = imageFile.parentFile ?: continue

            val folderPath: String = folderFile.absolutePath
            // Keyed by absolute path, so two directories that share a name stay separate folders
            // even though both show the same name.
            var mediaFolder = folders.get(folderPath)
            if (mediaFolder == null) {
                val folderName = folderFile.name
                mediaFolder = MediaFolder.create(folderName, mediaType)
                folders.put(folderPath, mediaFolder)
            }

            // The same ImageInfo instance is placed in both its directory folder and the
            // all-images folder.
            val imageInfo = ImageInfo(path)
            mediaFolder.addImage(imageInfo)
            allImageFolder.addImage(imageInfo)
        }
        CursorUtils.close(cursor)

        // HashMap order, so directory folders come in no defined order after the all-images
        // folder.
        flows.addAll(folders.values)
        return flows
    }

    private fun scanVideos(): List<MediaFolder> {
        val list: MutableList<MediaFolder> = ArrayList<MediaFolder>()
        // A non-video type yields an empty list, not even the all-video folder.
        if (mediaType != 2) {
            return list
        }
        val allVideoFolder: MediaFolder = MediaFolder.create(
            mContext.getString(R.string.media_picker_all_video), mediaType
        )
        list.add(allVideoFolder)

        val resolver = mContext.contentResolver
        val uri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI
        // Only mp4 videos are queried, newest modified first. Unlike images, no size or dimension
        // filter is applied.
        val cursor: Cursor? = resolver.query(
            uri,
            arrayOf(
                "_data", MediaStore.MediaColumns.SIZE,
                MediaStore.Video.Media.DURATION,
                MediaStore.MediaColumns.WIDTH,
                MediaStore.MediaColumns.HEIGHT
            ),

            "(mime_type=? )",
            arrayOf("video/mp4"),
            MediaStore.MediaColumns.DATE_MODIFIED + " desc"
        )

        // A null or empty cursor still returns the list holding the empty all-video folder.
        if (cursor == null ||  cursor.count == 0) {
            CursorUtils.close(cursor);
            return list;
        }


        val folders: MutableMap<String, MediaFolder> = HashMap()
        while (cursor.moveToNext()) {
            val path = cursor.getString(cursor.getColumnIndex("_data"))
            val duration =
                cursor.getInt(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DURATION))

            val size = cursor.getLong(cursor.getColumnIndex(MediaStore.MediaColumns.SIZE))
            val width = cursor.getInt(cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.WIDTH))
            val height = cursor.getInt(cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.HEIGHT))

            val videoFile = File(path)
            // Paths with no parent directory are skipped.
            val folderFile = videoFile.parentFile ?: continue

            val folderPath: String = folderFile.absolutePath
            // Grouped by absolute parent path, the same way as images.
            var mediaFolder = folders.get(folderPath)
            if (mediaFolder == null) {
                val folderName = folderFile.name
                mediaFolder = MediaFolder.create(folderName, mediaType)
                folders.put(folderPath, mediaFolder)
            }

            // The same VideoInfo instance goes into both its directory folder and the all-video
            // folder.
            val videoInfo = VideoInfo(path, duration)
            mediaFolder.addVideo(videoInfo)
            allVideoFolder.addVideo(videoInfo);
        }
        CursorUtils.close(cursor)

        // HashMap order, so directory folders follow the all-video folder in no defined order.
        list.addAll(folders.values)
        return list
    }
}
