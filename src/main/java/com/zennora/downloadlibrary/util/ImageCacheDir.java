/*
 * Builds the image cache directory path under the storage root from StorageUtil, ending in a
 * slash.
 */
package com.zennora.downloadlibrary.util;

public class ImageCacheDir {
	public static String getImageCacheDirPath() {
		return (StorageUtil.isSdCardMounted() ? "" : "") + StorageUtil.getStorageRootPath() + "WifiMasterKey/cache/images/";
	}
}
