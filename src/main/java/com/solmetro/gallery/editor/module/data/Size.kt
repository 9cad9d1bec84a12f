/*
 * Holds a width and height, compared by value as a data class.
 */
package com.solmetro.gallery.editor.module.data

data class Size(val width: Int, val height: Int)
