/*
 * Plain data for the download dialog: app details, permission rows, a display type where 1 means
 * app info only, and the reporting scene.
 */
package com.zennora.adsdk.download2;

import java.util.List;

public class DownloadInfo2 {

    public String version;//应用版本
    public String developer;//开发者
    public String privacyUrl;//协议链接
    public List<Permission> permissions;//权限列表

    public int permissionType;
    public String scene;

    public static class Permission{
        public String title;
        public String detail;
    }
}
