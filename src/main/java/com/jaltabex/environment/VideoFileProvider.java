/*
 * Subclass of the support library's FileProvider that adds no behavior of its own.
 */
package com.jaltabex.environment;

import android.support.v4.content.FileProvider;

public class VideoFileProvider extends FileProvider {
}
