/*
 * Holds the folder lists one scan produced, image and video kept apart.
 */
package com.solmetro.gallery.mediapicker.scan

class ScanResult2 (val imageFolders: List<MediaFolder>,
                   val videoFolders: List<MediaFolder>)
