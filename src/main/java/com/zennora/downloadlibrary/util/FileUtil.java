/*
 * Makes sure a directory path exists, creating missing parents, and reports whether it does.
 */
package com.zennora.downloadlibrary.util;

import java.io.File;

public class FileUtil {
	/**
	 * 检查目录是否存在，不存在则创建
	 */
	public static boolean ensureDirectory(String path) {
		if (path == null)
			return false;

		File dir = new File(path);
		if (dir.exists()) {
			return true;
		}

		return dir.mkdirs();
	}
}
