/*
 * Routes entity inserts, queries, deletes and counts between a SQLite main store and a DbStorage
 * fallback. Each public method is synchronized on the instance, and that lock guards
 * consecutiveErrors and cachedHashes. insert switches to the fallback after maxErrorCount failed
 * main inserts, or whenever DbConfig.forceFallback is set. query reads the fallback only when the
 * main store returns nothing, and it records the hash codes of the items it gets there. A later
 * delete whose items all match those codes is sent to the fallback. Errors are logged through
 * Logger.broadcastTree and end as -1 or null.
 */
package com.zennora.open.sec;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 数据库相关操作类<br>
 * 主存储出错时改用备用存储
 */
public final class DbManager {

    private Context mContext;

    /**
     * Used for ensureTable, queryList, delete, insert and countRows. Each of these calls
     * ensureTable for the entity class before touching a table.
     */
    public SqliteTemplate mainStorage;
    public DbStorage fallbackStorage;

    /**
     * Counts failed main-store inserts since the last main insert that returned a positive value.
     */
    private AtomicInteger consecutiveErrors = new AtomicInteger(0);

    @NonNull
    private DbConfig config;

    public DbManager(@NonNull Context context, @NonNull String dbName,
                     @NonNull DbConfig config) {
        if (TextUtils.isEmpty(dbName)) {
            throw new IllegalArgumentException("dbName is empty");
        }
        // The application context is kept, so the manager does not hold on to the caller's
        // context.
        mContext = context.getApplicationContext();
        this.config = config;

        // For example, suffix "remote" and name "events" give "remote_events". An empty suffix
        // leaves the name unchanged.
        if (config.prefixDbName) {
            // 数据库名前加上进程标识
            String processSuffix = ProcessUtils2.getProcessSuffix(mContext);
            if (!TextUtils.isEmpty(processSuffix)) {
                dbName = processSuffix + "_" + dbName;
            }
        }
        mainStorage = new SqliteTemplate(mContext, dbName);
        fallbackStorage = new DbStorage2(mContext);
    }

    /**
     * 按主键删除实体；若全部实体都来自备用存储，则从备用存储删除。
     *
     * @param objects list of entities
     */
    public final synchronized <T> int delete(@NonNull List<T> objects) {
        int affectedLines = -1;
        try {
            // An empty list returns 0 before either store is touched.
            if (objects.isEmpty()) {
                return 0;
            }
            if (config.fallbackEnabled) {
                boolean allCached = false;
                // allCached ends true only when cachedHashes is non-empty and every object's
                // hashCode is in it. A single miss sends the whole batch to the main store.
                if (!cachedHashes.isEmpty()) {
                    allCached = true;
                    for (T o : objects) {
                        if (!cachedHashes.contains(o.hashCode())) {
                            allCached = false;
                            break;
                        }
                    }
                }
                if (allCached) {
                    return fallbackStorage.delete(objects);
                }
            }
            // The first element's class picks the table and the key column for the whole list.
            Class<?> clazz = objects.get(0).getClass();
            mainStorage.ensureTable(clazz);
            String tableName = EntityMapper.getInstance().getTableName(clazz);
            if (TextUtils.isEmpty(tableName)) {
                Logger.debug("Please define table name on %s", clazz);
                return -1;
            }
            if (!EntityMapper.getInstance().hasPrimaryKey(clazz)) {
                Logger.debug("Cannot delete no primary key entity.");
                return -1;
            }
            ColumnInfo columnInfo = EntityMapper.getInstance().getPrimaryKeyColumn(clazz);
            StringBuilder whereClause = new StringBuilder();
            // Values 1 and O'Brien produce: key in ('1','O''Brien'). Every value is quoted as a
            // string literal.
            whereClause.append(columnInfo.name).append(" in (");
            String separator = "";
            for (T o : objects) {
                Object value = null;
                try {
                    value = columnInfo.field.get(o);
                } catch (IllegalAccessException ignore) {
                }
                // One null key aborts the whole call with -1 before anything is deleted.
                if (value == null) {
                    Logger.debug("Cannot get primary key value.");
                    return -1;
                }
                whereClause.append(separator);
                separator = ",";
                // 转义单引号，避免破坏 SQL 字面量
                whereClause.append("'").append(String.valueOf(value).replace("'", "''")).append("'");
            }
            whereClause.append(")");
            affectedLines = mainStorage.delete(tableName, whereClause.toString());
            // A -1 result gets one retry. A second -1 is logged and returned.
            if (affectedLines == -1) {
                affectedLines = mainStorage.delete(tableName, whereClause.toString());
                if (affectedLines == -1) {
                    Logger.wtf("delete events error!");
                }
            }
        } catch (Throwable e) {
            Logger.broadcastTree.verbose(e);
        }
        // If something threw before the delete ran, this is still -1.
        return affectedLines;
    }

    /**
     * Hash codes of items that query returned from the fallback. This class only ever adds to the
     * list.
     */
    private final ArrayList<Integer> cachedHashes = new ArrayList<>();

    /**
     * 数据表查询，主存储无数据时从备用存储查询
     */
    public final synchronized <T> List<T> query(@NonNull Class<T> clazz, String withStats, String ignoreStats, int lim) {
        List<T> items = null;
        try {
            mainStorage.ensureTable(clazz);
            // 从指定表中获取相应的数据
            items = mainStorage.queryList(clazz, withStats, ignoreStats, lim);
            // If the fallback returns null, the loop throws, the catch logs it, and the method
            // returns null.
            if ((items == null || items.isEmpty()) && config.fallbackEnabled) {
                items = fallbackStorage.query(clazz, withStats, ignoreStats, lim);
                for (T o : items) {
                    cachedHashes.add(o.hashCode());
                }
            }
        } catch (Throwable e) {
            Logger.broadcastTree.verbose(e);
        }
        return items;
    }

    public final synchronized int count(@NonNull Class<?> clazz) {
        int rows = 0;
        try {
            int toRow, fromRow;
            // The fallback is counted first. For example, fallback 2 and main 5 give 7. A -1 from
            // either store returns -1. When the fallback is disabled it adds 0.
            if (config.fallbackEnabled) {
                fromRow = fallbackStorage.count(clazz);
                if (fromRow == -1) return -1;
                rows += fromRow;
            } else {
                fromRow = 0;
            }
            toRow = mainStorage.countRows(mainStorage.tableInfo.getTableName(clazz));
            if (toRow == -1) return -1;
            rows += toRow;

            Object[] rowCounts = {toRow, fromRow};
        } catch (Throwable e) {
            Logger.broadcastTree.verbose(e);
        }
        return rows;
    }

    public final synchronized <T> int insert(@NonNull T object) {
        int inserted = -1;
        try {
            if (config.fallbackEnabled) {
                boolean fallback = false;
                // With maxErrorCount 3, the fourth insert after three main failures goes straight
                // to the fallback. While fallbackEnabled stays true, the main store is then not
                // tried again, so the counter cannot reset.
                if (consecutiveErrors.get() >= config.maxErrorCount) {
                    fallback = true;
                    Logger.wtf("SQLite has reached max error times");
                }
                if (fallback || DbConfig.forceFallback) {
                    return fallbackStorage.insert(object);
                }
            }
            try {
                Class<?> clazz = object.getClass();
                mainStorage.ensureTable(clazz);
                // 插入数据
                inserted = mainStorage.insert(object);
                // A -1 result gets one retry against the main store.
                if (inserted == -1) {
                    // 插入失败时重试一次
                    inserted = mainStorage.insert(object);
                }
                // A result of 0 neither resets the counter nor counts as a failure.
                if (inserted > 0 && consecutiveErrors.get() > 0) {
                    consecutiveErrors.set(0);
                }
            } catch (Exception e) {
                Logger.broadcastTree.verbose(e);
            }
            // Only -1 counts as a failure. An exception in the inner block leaves inserted at -1,
            // so it also lands here.
            if (inserted == -1 && config.fallbackEnabled) {
                Logger.debug("main storage insert failed");
                consecutiveErrors.incrementAndGet();
                return fallbackStorage.insert(object);
            }
        } catch (Throwable e) {
            Logger.broadcastTree.verbose(e);
        }
        return inserted;
    }

}
