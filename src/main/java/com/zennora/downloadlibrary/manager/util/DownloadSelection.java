/*
 * Builds an SQL where clause that matches tasks by id, together with its argument array. Call both
 * methods with the same ids array so placeholders and arguments line up, for example {3, 7} gives
 * "<id column> IN (?, ?)" with {"3", "7"}.
 */
package com.zennora.downloadlibrary.manager.util;

import com.zennora.downloadlibrary.DownloadConstants;

/**
 * Where clause and parameters that pick tasks by id.
 */
public class DownloadSelection {

    /**
     * One "?" per id; an empty array gives "IN ()" and a null array throws NullPointerException.
     */
    public static String getWhereClause(long[] ids) {
        StringBuilder where = new StringBuilder(DownloadConstants.COLUMN_ID + " IN (");
        for (int i = 0; i < ids.length; i++) {
            where.append(i == 0 ? "?" : ", ?");
        }
        return where.append(")").toString();
    }

    public static String[] getWhereArgs(long[] ids) {
        String[] args = new String[ids.length];
        for (int i = 0; i < ids.length; i++) {
            args[i] = String.valueOf(ids[i]);
        }
        return args;
    }
}
