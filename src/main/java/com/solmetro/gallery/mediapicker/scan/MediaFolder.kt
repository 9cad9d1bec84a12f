package com.solmetro.gallery.mediapicker.scan

/**
 * Media of one directory, or the combined "all" folder; type is the scanner's media type, 1 or 2.
 */
class MediaFolder(
        val name: String,
        val type: Int
) {

    /**
     * The live backing lists, so media added later show up for earlier callers too.
     */
    val images : MutableList<ImageInfo>
    val videos : MutableList<VideoInfo>


    init {
        images = ArrayList()
        videos = ArrayList()
    }

    companion object {
        fun create(name : String, type: Int): MediaFolder {
            return MediaFolder(name, type)
        }
    }

    fun addImage(imageInfo: ImageInfo) {
        images.add(imageInfo)
    }

    fun addVideo(videoInfo: VideoInfo) {
        videos.add(videoInfo)
    }

}
