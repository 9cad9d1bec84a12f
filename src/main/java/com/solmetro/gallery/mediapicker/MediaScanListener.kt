/*
 * Callback contract through which picker adapters report a tapped media item, a whole scan result,
 * or a tapped folder.
 */
package com.solmetro.gallery.mediapicker

import com.solmetro.gallery.mediapicker.scan.MediaFolder
import com.solmetro.gallery.mediapicker.scan.MediaInfo
import com.solmetro.gallery.mediapicker.scan.ScanResult2

interface MediaScanListener {

    fun onMediaSelected(mediaInfo: MediaInfo)

    fun onMediaGroupSelected(result: ScanResult2)

    fun onFolderSelected(folder: MediaFolder)

}
