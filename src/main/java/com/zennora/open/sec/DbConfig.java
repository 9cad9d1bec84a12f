/*
 * Settings DbManager reads for name prefixing, fallback storage, its error threshold and forced
 * fallback.
 */
package com.zennora.open.sec;

public final class DbConfig {

    public boolean prefixDbName = true;

    public boolean fallbackEnabled = true;

    /**
     * 主存储连续出错达到该次数后改用备用存储
     */
    public int maxErrorCount = 3;

    public static boolean forceFallback = false;

}
