/*
 * Accepts only directory entries whose names begin with the fixed backup prefix, for use with
 * File.list or File.listFiles; the directory argument is ignored.
 */
package com.zennora.open.sec;

import java.io.File;
import java.io.FilenameFilter;

/**
 * The Class BackupFileFilter.
 */
public final class BackupFileFilter implements FilenameFilter {

    /*
     * (non-Javadoc)
     *
     * @see
     * java.io.FilenameFilter#accept(java.io.File, java.lang.String)
     */
    @Override
    public boolean accept(File dir, String filename) {
        String regex = "__wk_backup_storage_";
        if (filename.startsWith(regex)) {
            return true;
        }
        return false;
    }
}
