/*
 * Picks a storage root ending in a slash: the external storage directory when it is mounted,
 * otherwise the data directory's data subfolder.
 */
package com.zennora.downloadlibrary.util;

import android.os.Environment;

public class StorageUtil {

	public static boolean isSdCardMounted() {
		String status = Environment.getExternalStorageState();
		return (status.equals(Environment.MEDIA_MOUNTED));
	}

	public static String getStorageRootPath() {
		return isSdCardMounted() ? Environment.getExternalStorageDirectory().getAbsolutePath() + "/"
				: Environment.getDataDirectory().getAbsolutePath() + "/data/";
	}
}
