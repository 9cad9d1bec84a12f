/*
 * Describes one download the app asks for: the source URI, request headers, the destination folder
 * type and file name, and the texts and numbers recorded with the task. The app builds it with the
 * constructor and setters. setDestination and addHeader return the request, so those two calls can
 * be chained. getHint turns the folder type and name into a file URI, falling back to internal
 * storage when there is no external files folder. Unset texts stay null; getTitle falls back to
 * the file name.
 */
package com.zennora.downloadlibrary.manager.model;

import android.content.Context;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Pair;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * A download the app asks for: its URI, where the file goes, and what the library records with it
 * (tag, token, package, source, ...). Unset texts are null.
 */
public class DownloadRequest {
    private final Uri uri;
    /**
     * Headers keep insertion order and duplicates; the same name added twice is sent twice.
     */
    private final List<Pair<String, String>> headers = new ArrayList<>();
    private String destinationDir;
    private String fileName;
    private String fileType;
    private String title;
    private String description;
    private String source;
    private String tag;
    private String token;
    private String packageName;
    private String api;
    private String sid;
    private String pos;
    private String urls;
    private String extras;
    private String type;
    private String recall;
    private String effective;
    private String category;
    private int validHours;
    private int retainHours;
    /**
     * Unless a setter runs, these default to -1, 0, true and true. validHours and retainHours
     * default to 0.
     */
    private int allowedNetworkTypes = -1;
    private int notificationVisibility = 0;
    private boolean showTask = true;
    private boolean allowedOverRoaming = true;

    public DownloadRequest(Uri uri) {
        this.uri = uri;
    }

    /** The file goes to the app's external files folder of that type (e.g. Download), under the name. */
    public DownloadRequest setDestination(Context context, String dirType, String name) {
        // Only the folder type and name are stored; getHint resolves them into a real path when it
        // is called.
        this.destinationDir = dirType;
        this.fileName = name;
        return this;
    }

    /** The file URI of the destination; the external files folder when there is one, else internal. */
    public Uri getHint(Context context) {
        // With no context or no file name there is no destination to name, so the result is null.
        if (context == null || TextUtils.isEmpty(fileName)) {
            return null;
        }
        // An unset folder type means Environment.DIRECTORY_DOWNLOADS. For example, type "Download"
        // and name "a.apk" give <external files dir>/Download/a.apk.
        File dir = context.getExternalFilesDir(TextUtils.isEmpty(destinationDir) ? Environment.DIRECTORY_DOWNLOADS : destinationDir);
        // getExternalFilesDir returns null when external storage is unavailable. The file then
        // goes under the app's internal files dir in a "downloads" folder.
        if (dir == null) {
            dir = new File(context.getFilesDir(), "downloads");
        }
        return Uri.fromFile(new File(dir, fileName));
    }

    public DownloadRequest addHeader(String name, String value) {
        headers.add(Pair.create(name, value));
        return this;
    }

    public List<Pair<String, String>> getHeaders() {
        // Returns the live list, so adding to it changes the request.
        return headers;
    }

    public Uri getUri() {
        return uri;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileType(String fileType) {
        this.fileType = fileType;
    }

    /** The MIME type of the file type: apks are package archives. */
    public String getMimeType() {
        // Matching ignores case ("APK" works). Any other or unset type gives null.
        return "apk".equalsIgnoreCase(fileType) ? "application/vnd.android.package-archive" : null;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitle() {
        // Without an explicit title, the file name is shown, which may itself be null.
        return title != null ? title : fileName;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getDescription() {
        return description;
    }

    public void setSource(String source) {
        this.source = source;
    }

    /**
     * Returns the value set through setSource.
     */
    public String getSourceId() {
        return source;
    }

    public void setValidHours(int validHours) {
        this.validHours = validHours;
    }

    public int getValidHours() {
        return validHours;
    }

    public void setRetainHours(int retainHours) {
        this.retainHours = retainHours;
    }

    public int getRetainHours() {
        return retainHours;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getTag() {
        return tag;
    }

    /** Ties the task to the ad that started it. */
    public void setToken(String token) {
        this.token = token;
    }

    public String getToken() {
        return token;
    }

    public void setApi(String api) {
        this.api = api;
    }

    public String getApi() {
        return api;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }

    public String getSid() {
        return sid;
    }

    public void setPos(String pos) {
        this.pos = pos;
    }

    public String getPos() {
        return pos;
    }

    public void setUrls(String urls) {
        this.urls = urls;
    }

    public String getUrls() {
        return urls;
    }

    public void setExtras(String extras) {
        this.extras = extras;
    }

    public String getExtras() {
        return extras;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }

    public void setRecall(String recall) {
        this.recall = recall;
    }

    public String getRecall() {
        return recall;
    }

    public void setEffective(String effective) {
        this.effective = effective;
    }

    public String getEffective() {
        return effective;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getCategory() {
        return category;
    }

    public void setAllowedNetworkTypes(int allowedNetworkTypes) {
        this.allowedNetworkTypes = allowedNetworkTypes;
    }

    public int getAllowedNetworkTypes() {
        return allowedNetworkTypes;
    }

    public void setNotificationVisibility(int notificationVisibility) {
        this.notificationVisibility = notificationVisibility;
    }

    public int getNotificationVisibility() {
        return notificationVisibility;
    }

    public void setShowTask(boolean showTask) {
        this.showTask = showTask;
    }

    public boolean isShowTask() {
        return showTask;
    }

    public void setAllowedOverRoaming(boolean allowedOverRoaming) {
        this.allowedOverRoaming = allowedOverRoaming;
    }

    public boolean isAllowedOverRoaming() {
        return allowedOverRoaming;
    }
}
