/*
 * Process-wide singleton that maps annotated entity classes to SQLite tables. It takes the table
 * name from the TableName annotation, builds the column list through ColumnParser, and creates or
 * extends the table on demand. Names, fields and columns are cached per class. After a successful
 * check, a per-database set of verified tables lets ensureTable return true without touching the
 * schema for the rest of the process. All methods are synchronized on the one instance, and
 * ensureTable calls back into the SqliteTemplate it is given for existence checks, queries and
 * DDL.
 */
package com.zennora.open.sec;

import android.database.Cursor;
import android.text.TextUtils;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The Class EntityMapper.
 */
public final class EntityMapper {

    /**
     * The tableinfo cache.
     */
    private final Map<Class<?>, String> tableinfoCache;

    /**
     * The fields cache.
     */
    private final Map<Class<?>, List<Field>> fieldsCache;

    /**
     * The columns cache.
     */
    private final Map<Class<?>, List<ColumnInfo>> columnsCache;

    /**
     * The created tables.
     */
    private final Map<String, Set<String>> createdTables;

    /**
     * The Constant INSTANCE.
     */
    private static final EntityMapper INSTANCE;

    static {
        INSTANCE = new EntityMapper();
    }

    /**
     * Gets the single instance of EntityMapper.
     *
     * @return single instance of EntityMapper
     */
    public static EntityMapper getInstance() {
        return INSTANCE;
    }

    /**
     * Instantiates a new entity mapper.
     */
    private EntityMapper() {
        super();
        tableinfoCache = new ConcurrentHashMap<Class<?>, String>();
        fieldsCache = new ConcurrentHashMap<Class<?>, List<Field>>();
        columnsCache = new ConcurrentHashMap<Class<?>, List<ColumnInfo>>();
        createdTables = new ConcurrentHashMap<String, Set<String>>();
    }

    /**
     * Checks if is mapped entity.
     *
     * @param clazz the clazz
     * @return true, if is mapped entity
     */
    private synchronized boolean isMappedEntity(Class<?> clazz) {
        if (clazz == null) {
            return false;
        }

        // A class counts as mapped exactly when getTableName yields a non-null name.
        String tablName = getTableName(clazz);
        return tablName != null;
    }


    private synchronized Set<String> createdTablesOf(String database) {
        // An empty database name gets a fresh throwaway set, so tables added to it are never
        // remembered and each call redoes the schema check.
        if (TextUtils.isEmpty(database)) {
            return new HashSet<String>();
        }
        if (createdTables.containsKey(database)) {
            return createdTables.get(database);
        } else {
            Set<String> set = new HashSet<String>();
            createdTables.put(database, set);
            return set;
        }
    }

    /**
     * Ensure table.
     *
     * @param template the template
     * @param clazz    the clazz
     * @return true, if successful
     */
    public synchronized boolean ensureTable(final SqliteTemplate template, Class<?> clazz) {
        if (clazz == null) {
            return false;
        }

        if (!isMappedEntity(clazz)) {
            return false;
        }

        final String tableName = getTableName(clazz);
        // Fast path: this table was already created or checked against this database name earlier
        // in the process.
        if (createdTablesOf(template.databaseName).contains(tableName)) {
            return true;
        }

        final List<ColumnInfo> columns = getColumns(clazz);
        if (null == columns || 0 == columns.size()) {
            return false;
        }

        // Missing table: build one CREATE statement. Existing table: compare its columns with the
        // mapped ones and add the missing columns.
        if (!template.tableExists(tableName)) {
            // create table
            boolean result = false;

            if (!TextUtils.isEmpty(tableName) && columns != null && columns.size() != 0) {
                StringBuilder build = new StringBuilder();

                String headsql = "CREATE TABLE IF NOT EXISTS " + tableName + " ( ";
                build.append(headsql);

                // The comma goes before every column except the first written one, so an ignored
                // first column leaves no stray comma. For example, columns a, b (ignored) and c
                // give "CREATE TABLE IF NOT EXISTS t ( a_sql,c_sql );".
                boolean isFirst = true;
                for (ColumnInfo column : columns) {
                    if (column.ignore) {
                        continue;
                    }
                    if (isFirst) {
                        isFirst = false;
                    } else {
                        build.append(",");
                    }
                    String createColumnSql = column.toColumnSql();
                    build.append(createColumnSql);
                }

                build.append(" );");
                result = template.execSql(build.toString());
            }

            // On failure the table is not recorded, so the next call tries to create it again.
            if (!result) {
                return false;
            }

            createdTablesOf(template.databaseName).add(tableName);
            return true;
        } else {
            // check & add column
            return template.query(" SELECT * FROM " + tableName + " LIMIT 0", new RowMapper<Boolean>() {

                /**
                 * {@inheritDoc}
                 */
                @Override
                public Boolean fromCursor(Cursor cursor) {

                    boolean success = true;
                    if (cursor == null) {
                        return false;
                    }

                    // The LIMIT 0 query returns no rows, but the cursor still knows the table's
                    // column names, so getColumnIndex returning -1 marks a mapped column that the
                    // table lacks.
                    List<ColumnInfo> newColumns = new ArrayList<ColumnInfo>();
                    for (ColumnInfo column : columns) {
                        // the column not exist
                        if (cursor.getColumnIndex(column.name) == -1) {
                            newColumns.add(column);
                        }
                    }

                    StringBuilder build = new StringBuilder();
                    String addColumnSql = "ALTER TABLE " + tableName + " ADD COLUMN ";
                    build.append(addColumnSql);

                    for (ColumnInfo column : newColumns) {
                        // Each missing column gets its own ALTER statement, built on a fresh copy
                        // of the shared prefix, because SQLite's ADD COLUMN adds one column per
                        // statement.
                        StringBuilder temp = new StringBuilder(build);

                        // A missing primary-key column is skipped without clearing success, so the
                        // table can still be recorded as verified without it.
                        if (column.primaryKey) {
                            GlobalTaskScheduler.debug("add primaryKey column is not supported!");
                            continue;
                        }

                        if (column.ignore) {
                            continue;
                        }

                        String createColumnSql = column.toColumnSql();
                        temp.append(createColumnSql);

                        String execSql = temp.toString();
                        boolean result = template.execSql(execSql);

                        if (result) {
                            // nothing to do
                        } else {
                            // A failed ALTER clears success but the loop goes on, so the remaining
                            // columns are still tried; the table is left unrecorded, and the next
                            // call tries again for whatever is still missing.
                            success = false;
                            continue;
                        }
                    }

                    if (!success) {
                        return false;
                    }

                    createdTablesOf(template.databaseName).add(tableName);
                    return true;
                }
            });
        }
    }

    /**
     * Gets the table name.
     *
     * @param clazz the clazz
     * @return the table name
     */
    public synchronized String getTableName(Class<?> clazz) {
        // Only non-null names are cached, so a class without a usable annotation is inspected
        // again on every call.
        if (tableinfoCache.containsKey(clazz)) {
            return tableinfoCache.get(clazz);
        }

        String tableName = null;
        if (clazz != null) {
            TableName annotation = (TableName) clazz.getAnnotation(TableName.class);
            if (annotation != null && !TextUtils.isEmpty(annotation.value())
                    && !TextUtils.isEmpty(annotation.value())) {
                tableName = annotation.value();
                // The name is normalised, so " Events " becomes "events".
                tableName = tableName.trim().toLowerCase();
            }
        }

        if (tableName == null || TextUtils.isEmpty(tableName.trim())) {
            return null;
        } else {
            tableinfoCache.put(clazz, tableName);
            return tableName;
        }
    }

    /**
     * Gets the columns.
     *
     * @param clazz the clazz
     * @return the columns
     */
    public synchronized List<ColumnInfo> getColumns(Class<?> clazz) {
        // Unmapped classes get an immutable empty list and nothing is cached for them.
        if (!isMappedEntity(clazz)) {
            return Collections.emptyList();
        }

        if (columnsCache.containsKey(clazz)) {
            return columnsCache.get(clazz);
        }
        List<Field> fields = null;
        if (fieldsCache.containsKey(clazz)) {
            fields = fieldsCache.get(clazz);
        } else {
            fields = ColumnParser.collectFields(clazz);
            // The field list is cached only when non-empty, while the column list below is cached
            // even when empty, so later calls return it from columnsCache.
            if (fields.size() > 0) {
                fieldsCache.put(clazz, fields);
            }
        }

        List<ColumnInfo> columns = new ArrayList<ColumnInfo>();
        for (Field field : fields) {
            // Every field here already passed collectFields, so toColumn yields a non-null
            // ColumnInfo for it.
            ColumnInfo columnInfo = ColumnParser.toColumn(field);
            columns.add(columnInfo);
        }

        // The same list instance is stored and returned, so all callers share it.
        columnsCache.put(clazz, columns);

        return columns;
    }

    /**
     * Checks for primary key.
     *
     * @param clazz the clazz
     * @return true, if successful
     */
    public synchronized boolean hasPrimaryKey(Class<?> clazz) {

        List<ColumnInfo> fields = getColumns(clazz);
        if (fields == null || fields.size() == 0) {
            return false;
        }
        for (ColumnInfo field : fields) {
            if (field.primaryKey) {
                return true;
            }
        }
        return false;
    }

    /**
     * Gets the primary key field.
     *
     * @param clazz the clazz
     * @return the primary key field
     */
    public synchronized ColumnInfo getPrimaryKeyColumn(Class<?> clazz) {

        List<ColumnInfo> fields = getColumns(clazz);
        if (fields == null || fields.size() == 0) {
            return null;
        }
        // Returns the first flagged column in list order, which puts subclass fields ahead of
        // superclass fields.
        for (ColumnInfo field : fields) {
            if (field.primaryKey) {
                return field;
            }
        }
        return null;
    }


}
