/*
 * Holds PickerType, a source-only annotation, so it is absent at runtime.
 */
package com.solmetro.gallery.mediapicker

object PickerConfig {

    @Retention(AnnotationRetention.SOURCE)
    annotation class PickerType
}
