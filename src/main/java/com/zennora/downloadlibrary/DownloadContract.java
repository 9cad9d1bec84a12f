package com.zennora.downloadlibrary;

import android.net.Uri;

/**
 * The store's table as others update it. CONTENT_URI is set once the store knows the app's
 * package (DownloadConstants.setPackage).
 */
public class DownloadContract {
    public static Uri CONTENT_URI;
}
