/*
 * Names the two kinds of media sample, video and audio.
 */
package com.solmetro.gallery.editor.module.data

enum class SampleType {
    VIDEO, AUDIO
}
