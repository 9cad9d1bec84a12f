/*
 * Singleton that keeps a udid in two text files on external storage: a primary path and a
 * secondary path built from brand, SDK level and manufacturer. A read tries the primary and then
 * the secondary, and after a hit passes the found file to FileUtils.copyRecursive toward the other
 * path. A write goes to both paths. Both paths are set once in the constructor. If that fails, the
 * primary stays null, and reads return null while writes do nothing.
 */
package com.zennora.open.sec;

import android.content.Context;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;

import java.io.File;

public final class SdcardCache {
    private static SdcardCache instance = new SdcardCache();
    private String pendingUdid;
    private String primaryPath;
    private String secondaryPath;

    private SdcardCache() {
        try {
            this.primaryPath = Environment.getExternalStorageDirectory() + File.separator + ".wk_u1d0i2d9";
            // Shape is <external>/<BRAND>/.<SDK_INT><MANUFACTURER>, so SDK level 29 gives a file
            // name starting with ".29".
            this.secondaryPath = Environment.getExternalStorageDirectory() + File.separator + Build.BRAND + File.separator + '.' + Build.VERSION.SDK_INT + Build.MANUFACTURER;
        } catch (Exception e) {
            Logger.broadcastTree.e(e);
        }
    }

    public static SdcardCache getInstance() {
        return instance;
    }

    final String readUdid(Context context) {
        try {
            if (TextUtils.isEmpty(this.primaryPath)) {
                return null;
            }
            // From API 23 on, READ_EXTERNAL_STORAGE must be granted at runtime. Without it the
            // read logs and returns null.
            if (!(Build.VERSION.SDK_INT >= 23 ? PermissionUtils.hasPermission(context, "android.permission.READ_EXTERNAL_STORAGE") : true)) {
                Logger.wtf("1", new Object[0]);
                return null;
            }
            String readFile = FileUtils.readFile(this.primaryPath, "UTF-8");
            if (!TextUtils.isEmpty(readFile)) {
                FileUtils.copyRecursive(this.primaryPath, this.secondaryPath);
                return readFile;
            }
            String readFile2 = FileUtils.readFile(this.secondaryPath, "UTF-8");
            // A missing secondary file returns null, and an empty one returns "". Callers test the
            // result with TextUtils.isEmpty.
            if (TextUtils.isEmpty(readFile2)) {
                return readFile2;
            }
            FileUtils.copyRecursive(this.secondaryPath, this.primaryPath);
            return readFile2;
        } catch (Exception e) {
            Logger.broadcastTree.e(e);
            return null;
        }
    }

    /**
     * Without write permission the udid is kept only in memory in pendingUdid. Exceptions are
     * logged, and a failure on the primary write skips the secondary one.
     */
    final void writeUdid(Context context, String udid) {
        try {
            if (TextUtils.isEmpty(this.primaryPath)) {
            } else if (PermissionUtils.hasWritePermission(context)) {
                FileUtils.writeFile(this.primaryPath, udid);
                FileUtils.writeFile(this.secondaryPath, udid);
            } else {
                Logger.wtf("1", new Object[0]);
                this.pendingUdid = udid;
            }
        } catch (Exception e) {
            Logger.broadcastTree.e(e);
        }
    }
}
