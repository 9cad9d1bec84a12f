/*
 * Holds the store's names as statics. The authority and both URIs start as null and are filled in
 * only by setPackage, which DownloadProvider.onCreate calls before it registers its URI patterns.
 * setPackage is synchronized, rebuilds the values only when the package changes and always copies
 * myDownloadsUri into DownloadContract.CONTENT_URI. Code that reads the URIs before any setPackage
 * call gets null. The column names here are the ones DownloadProvider.Helper uses to create the
 * table, so renaming one changes both the created schema and every query.
 */
package com.zennora.downloadlibrary;

import android.net.Uri;

/**
 * Names of the download store: its provider authority (the app's package name followed by
 * authoritySuffix, set by DownloadManagerImpl and DownloadStore), its URIs, columns, status codes
 * and broadcast actions.
 */
public class DownloadConstants {
    public static final String authoritySuffix = ".addownloads";
    /**
     * Null until the first setPackage call.
     */
    public static String authority;
    public static Uri allDownloadsUri;
    public static Uri myDownloadsUri;

    public static final String TABLE = "ad_downloads";
    /**
     * The provider matches both paths against the same table, so they address the same rows.
     */
    public static final String PATH_MY = "ad_my_downloads";
    public static final String PATH_ALL = "ad_all_downloads";

    /**
     * Column names of the ad_downloads table, used both by the provider's CREATE TABLE and by the
     * queries.
     */
    public static final String COLUMN_ID = "_id";
    public static final String COLUMN_URI = "uri";
    public static final String COLUMN_TAG = "tag";
    public static final String COLUMN_TOKEN = "token";
    public static final String COLUMN_STATUS = "status";
    public static final String COLUMN_DC_STATUS = "dc_status";
    public static final String COLUMN_CONTROL = "control";
    public static final String COLUMN_NUM_FAILED = "numfailed";
    public static final String COLUMN_REASON = "reason";
    public static final String COLUMN_TOTAL_BYTES = "total_bytes";
    public static final String COLUMN_CURRENT_BYTES = "current_bytes";
    public static final String COLUMN_LOCAL_URI = "local_uri";
    public static final String COLUMN_HINT = "hint";
    public static final String COLUMN_FILE_NAME = "file_name";
    public static final String COLUMN_TITLE = "title";
    public static final String COLUMN_DESCRIPTION = "description";
    public static final String COLUMN_ICON_URL = "icon_url";
    public static final String COLUMN_MIME_TYPE = "mime_type";
    public static final String COLUMN_HEADERS = "headers";
    public static final String COLUMN_ALLOWED_NETWORK_TYPES = "allowed_network_types";
    public static final String COLUMN_ALLOW_ROAMING = "allow_roaming";
    public static final String COLUMN_VISIBILITY = "visibility";
    public static final String COLUMN_SHOW_TASK = "show_task";
    public static final String COLUMN_API = "api";
    public static final String COLUMN_EFFECTIVE = "effective";
    public static final String COLUMN_PACKAGE_NAME = "package_name";
    public static final String COLUMN_URLS = "urls";
    public static final String COLUMN_SID = "sid";
    public static final String COLUMN_POS = "pos";
    public static final String COLUMN_EXTRAS = "extras";
    public static final String COLUMN_TYPE = "type";
    public static final String COLUMN_RECALL = "recall";
    public static final String COLUMN_SOURCE_ID = "source_id";
    public static final String COLUMN_CATEGORY = "category";
    public static final String COLUMN_VALID_HOURS = "valid_hours";
    public static final String COLUMN_RETAIN_HOURS = "retain_hours";
    public static final String COLUMN_CREATE_TIME = "create_time";

    /**
     * When an update sets status to STATUS_PENDING (190), the provider calls kick on
     * DownloadWorker.
     */
    public static final int STATUS_PENDING = 190;
    public static final int STATUS_RUNNING = 192;
    public static final int STATUS_PAUSED = 193;
    public static final int STATUS_SUCCESS = 200;
    public static final int STATUS_ERROR = 491;

    /** Type of the tasks this store downloads itself (the list pauses and resumes only these). */
    public static final int TYPE_OWN = 1;

    public static final String ACTION_STATUS_CHANGED = "android.intent.action.NEW_DOWNLOAD_STATUS_CHANGED";
    public static final String ACTION_COMPLETE = "android.intent.action.NEW_DOWNLOAD_COMPLETE";
    public static final String ACTION_REMOVE = "android.intent.action.NEW_DOWNLOAD_REMOVE";
    public static final String EXTRA_DOWNLOAD_ID = "extra_download_id";
    public static final String EXTRA_STATUS = "status";

    /** Points the authority and URIs at the given package, when they are not already. */
    public static synchronized void setPackage(String packageName) {
        String wanted = packageName + authoritySuffix;
        // Calling equals on wanted handles the first call, when authority is still null. The same
        // package again rebuilds nothing.
        if (!wanted.equals(authority)) {
            authority = wanted;
            allDownloadsUri = Uri.parse("content://" + authority + "/" + PATH_ALL);
            myDownloadsUri = Uri.parse("content://" + authority + "/" + PATH_MY);
        }
        // Runs on every call, even when nothing changed, so CONTENT_URI matches myDownloadsUri
        // after any setPackage.
        DownloadContract.CONTENT_URI = myDownloadsUri;
    }
}
