/*
 * Records, for each entity class, the name of its indexed column and its boolean ignore column,
 * drawing on EntityMapper's column metadata. Each class is parsed at most once. The single
 * instance lives in a holder class that is initialized on first access. Every accessor is
 * synchronized, and each one triggers parseTable before reading the maps.
 */
package com.zennora.open.sec;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

final class TableInfoCache {

    static final class Holder {
        final static TableInfoCache INSTANCE = new TableInfoCache();
    }

    private final Map<Class<?>, String> tableNames = new HashMap<>();
    private final Map<Class<?>, ColumnInfo> backupKeys = new HashMap<>();

    /**
     * Classes are recorded by hashCode, and parseTable returns early for any hash already in the
     * list.
     */
    private final List<Integer> registeredHashes = new ArrayList<>();

    private TableInfoCache() {
    }

    private synchronized void parseTable(Class clazz) {
        if (clazz == null) return;
        if (registeredHashes.contains(clazz.hashCode())) {
            return;
        }
        for (ColumnInfo info : EntityMapper.getInstance().getColumns(clazz)) {
            // Each indexed column overwrites the entry, so the last one in column order wins.
            if (info.index) {
                tableNames.put(clazz, info.name);
            }
            if (info.ignore) {
                // Only primitive boolean fields are accepted. Any other type is logged and not
                // stored.
                if (info.field.getType() == boolean.class) {
                    backupKeys.put(clazz, info);
                } else {
                    Logger.debug("backup key must be boolean type");
                }
            }
        }
        registeredHashes.add(clazz.hashCode());
    }

    /**
     * Returns the first indexed column's value as text, so a null value becomes "null". A null
     * column list or any Throwable gives "".
     */
    public synchronized String getPrimaryKeyValue(Object object) {
        try {
            parseTable(object.getClass());
            List<ColumnInfo> list = EntityMapper.getInstance().getColumns(object.getClass());
            if (list == null) {
                return "";
            }
            for (ColumnInfo info : list) {
                if (info.index) {
                    return info.field.get(object) + "";
                }
            }
        } catch (Throwable e) {
            Logger.broadcastTree.e(e);
        }
        return "";
    }

    /**
     * Returns null when the class has no indexed column. A null class skips parsing and also gets
     * null from the map.
     */
    public synchronized String getTableName(Class clazz) {
        parseTable(clazz);
        return tableNames.get(clazz);
    }

    public synchronized ColumnInfo getBackupKeyColumn(Class clazz) {
        parseTable(clazz);
        return backupKeys.get(clazz);
    }

}
