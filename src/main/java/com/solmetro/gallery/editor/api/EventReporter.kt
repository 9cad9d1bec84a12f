/*
 * Receives named events, optionally with string parameters, from the editor.
 */
package com.solmetro.gallery.editor.api

interface EventReporter {
    fun report(event: String)
    fun report(event: String, params: Map<String, String>)
}
