/*
 * Receives a single VideoResult when the editor delivers its output.
 */
package com.solmetro.gallery.editor.api

interface ResultCallback {
    fun onResult(result: VideoResult)
}
