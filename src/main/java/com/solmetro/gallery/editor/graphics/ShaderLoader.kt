/*
 * Builds a GL program from two shader files in the app's assets. createProgram reads each file as
 * text, compiles it as a vertex or fragment shader, then attaches both and links. It reads through
 * GalleryApp.appContext and issues GL calls, so it needs an initialised app and a current GL
 * context.
 */
package com.solmetro.gallery.editor.graphics

import android.opengl.GLES20
import com.solmetro.gallery.GalleryApp
import java.io.InputStream

object ShaderLoader {
    private fun compileShader(type: Int, shaderCode: String): Int {
        val shader = GLES20.glCreateShader(type)
        GLES20.glShaderSource(shader, shaderCode)
        GLES20.glCompileShader(shader)
        return shader
    }

    private fun readAssetText(fileName: String): String {
        val sb = StringBuilder()
        try {
            val inputStream: InputStream = GalleryApp.appContext.assets.open(fileName)
            val buf = ByteArray(1024)
            var len: Int
            while (inputStream.read(buf).also { len = it } != -1) {
                sb.append(String(buf, 0, len))
            }
        } catch (e: Exception) {
            // Any read failure yields an empty source string instead of throwing.
            return ""
        }
        // Converts Windows line endings to plain newlines.
        return Regex("\\r\\n").replace(sb.toString(), "\n")
    }

    fun createProgram(vertexShaderPath: String, fragmentShaderPath: String): Int {
        val vertexShader = readAssetText(vertexShaderPath)
        val fragShader = readAssetText(fragmentShaderPath)
        return linkProgram(vertexShader, fragShader)
    }

    private fun linkProgram(vertexSource: String, fragmentSource: String): Int {
        val vShader = compileShader(GLES20.GL_VERTEX_SHADER, vertexSource)
        val fShader = compileShader(GLES20.GL_FRAGMENT_SHADER, fragmentSource)
        val program = GLES20.glCreateProgram()
        GLES20.glAttachShader(program, vShader)
        GLES20.glAttachShader(program, fShader)
        GLES20.glLinkProgram(program)

        // Shaders can be flagged for deletion once attached, and the linked program keeps them
        // alive until the program itself is deleted.
        GLES20.glDeleteShader(vShader)
        GLES20.glDeleteShader(fShader)
        return program
    }
}
