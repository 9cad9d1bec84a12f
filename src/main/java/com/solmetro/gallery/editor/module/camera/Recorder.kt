/*
 * Recording control: start writing to a path, stop, and get notified on completion.
 */
package com.solmetro.gallery.editor.module.camera

interface Recorder {
    fun setCallback(callback: Callback2)
    fun startRecording(path: String)
    fun stopRecording()

    interface Callback2 {
        fun onComplete()
    }
}
