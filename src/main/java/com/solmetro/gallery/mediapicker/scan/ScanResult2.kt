package com.solmetro.gallery.mediapicker.scan

/**
 * Only the list for the scanned media type is filled; the other stays empty.
 */
class ScanResult2 (private val imageFolders: List<MediaFolder>,
                   private val videoFolders: List<MediaFolder>){

    fun getImageFolders(): List<MediaFolder> {
        return imageFolders
    }

    fun getVideoFolders() : List<MediaFolder>{
        return videoFolders;
    }
}
