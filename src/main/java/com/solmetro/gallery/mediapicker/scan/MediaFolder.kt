package com.solmetro.gallery.mediapicker.scan

/**
 * Media of one directory, or the combined "all" folder; type is the scanner's media type, 1 or 2.
 */
class MediaFolder(
        private val name: String,
        private val type: Int
) {

    private val images : MutableList<ImageInfo>
    private val videos : MutableList<VideoInfo>


    init {
        images = ArrayList()
        videos = ArrayList()
    }

    companion object {
        fun create(name : String, type: Int): MediaFolder {
            return MediaFolder(name, type)
        }
    }

    /**
     * Returns the live backing list, so images added later show up for earlier callers too.
     */
    fun getImages() : List<ImageInfo>{
         return images
    }

    fun addImage(imageInfo: ImageInfo) {
        images.add(imageInfo)
    }

    fun addVideo(videoInfo: VideoInfo) {
        videos.add(videoInfo)
    }

    fun getVideos() : List<VideoInfo>{
        return videos

    }

    fun getName(): String {
        return name
    }

    fun getType(): Int {
        return type
    }
}
