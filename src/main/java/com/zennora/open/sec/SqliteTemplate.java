/*
 * A thin data-access layer over one SQLite database, opened through DbHelper, with EntityMapper
 * turning annotated classes into table names and columns. insert makes sure the table exists, then
 * fills ContentValues from a bean by reflection. queryList builds a SELECT and turns each row back
 * into a new instance. delete, countRows, tableExists and execSql work on raw table names and SQL.
 * Each method that opens the database is synchronized on the instance and hands the database back
 * with onDatabaseReleased in a finally block. Most failures are logged and reported as false, -1
 * or an empty result instead of being thrown.
 */
package com.zennora.open.sec;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The Class SqliteTemplate.
 */
public final class SqliteTemplate {

    /**
     * The Interface TableOptions.
     */
    public interface TableOptions {

    }

    /**
     * The Class DbConfig.
     */
    public final class DbConfig {

        /**
         * The options.
         */
        final TableOptions options = null;

        /**
         * The database name.
         */
        final String databaseName;

        /**
         * The context.
         */
        final Context context;

        /**
         * Instantiates a new db config.
         *
         * @param context      the context
         * @param databaseName the database name
         */
        public DbConfig(Context context, String databaseName) {
            this.context = context;
            this.databaseName = databaseName;
        }
    }


    /**
     * The table info.
     */
    public EntityMapper tableInfo;

    /**
     * The database name.
     */
    String databaseName;

    /**
     * The db helper.
     */
    private DbHelper dbHelper;

    /**
     * The app context.
     */
    private static Context appContext;

    /**
     * Instantiates a new sQLite template.
     *
     * @param context      the context
     * @param databaseName the database name
     */
    public SqliteTemplate(Context context, String databaseName) {
        this(context, databaseName, (byte) 0);
    }

    /**
     * Instantiates a new sQLite template.
     *
     * @param context      the context
     * @param databaseName the database name
     * @param unused       not used
     */
    private SqliteTemplate(Context context, String databaseName, byte unused) {
        tableInfo = EntityMapper.getInstance();
        // A static field, so each new template overwrites the application context shared by all
        // instances.
        appContext = context.getApplicationContext();
        DbConfig config = new DbConfig(context, databaseName);

        // DbConfig.options is always null, so DbHelper receives null table options.
        dbHelper = new DbHelper(config.context.getApplicationContext(), config.databaseName, config.options);
        this.databaseName = config.databaseName;
    }

    /**
     * Fill content values.
     *
     * @param <T>    the generic type
     * @param fields the fields
     * @param values the values
     * @param bean   the bean
     */
    private static <T> void fillContentValues(List<ColumnInfo> fields, ContentValues values, T bean) {
        for (ColumnInfo field : fields) {
            // Auto-increment columns are left out so SQLite assigns the key; ignored columns have
            // no table column.
            if (field.autoIncrement || field.ignore) {
                continue;
            }

            String columnName = field.name;
            Object columnValue;

            try {
                columnValue = field.field.get(bean);

                // A null in a notNull column throws SQLException, which the catch below rethrows
                // so the whole insert is aborted.
                if (columnValue == null && field.notNull) {
                    throw new SQLException("insert error for not null field[" + field.name + "]");
                }

                // Other nulls are simply omitted, so the column takes its default value.
                if (columnValue == null) {
                    // do nothing
                } else if ("BLOB".equals(field.sqlType)) {
                    values.put(columnName, (byte[]) columnValue);
                } else if ("REAL".equals(field.sqlType)) {
                    values.put(columnName, ((Number) columnValue).doubleValue());
                } else {
                    values.put(columnName, String.valueOf(columnValue));
                }
            } catch (SQLException e) {
                throw e;
            } catch (Exception e) {
            }
        }
    }

    /**
     * Query.
     *
     * @param <T>    the generic type
     * @param sql    the sql
     * @param mapper the mapper
     * @return T
     */
    public synchronized <T> T query(String sql, RowMapper<T> mapper) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        if (db == null) {
            GlobalTaskScheduler.debug("DB is null");
            // The mapper is always called, with a null cursor when the database is unavailable or
            // the query fails, so every mapper must handle null.
            return mapper.fromCursor(null);
        }

        Cursor cursor = null;
        try {
            cursor = db.rawQuery(sql, null);
            return mapper.fromCursor(cursor);
        } catch (Throwable e) {
            GlobalTaskScheduler.wtf(e, "SQLiteTemplate error for rawQuery[%s]", sql);
            return mapper.fromCursor(null);
        } finally {
            // The cursor is closed after the mapper returns, so a mapper must copy what it needs
            // and not keep the cursor.
            DbHelper.closeCursor(cursor);
            dbHelper.onDatabaseReleased(db);
        }
    }

    /**
     * Query list.
     *
     * @param <T>     the generic type
     * @param clazz   the clazz
     * @param where   the where
     * @param orderBy the order by
     * @param limit   the limit
     * @return List<T>
     */
    public synchronized <T> List<T> queryList(final Class<T> clazz, String where, String orderBy, int limit) {
        if (clazz == null) {
            return Collections.emptyList();
        }
        String tableName = tableInfo.getTableName(clazz);

        // For example, where "ts > 5", orderBy "ts DESC" and limit 10 give "SELECT * FROM events
        // WHERE ts > 5 ORDER BY ts DESC LIMIT 10". A limit of 0 or less drops the LIMIT clause,
        // and where and orderBy are inserted verbatim.
        StringBuilder build = new StringBuilder()
                .append("SELECT * FROM ").append(tableName)
                .append(TextUtils.isEmpty(where) ? "" : (" WHERE " + where))
                .append(TextUtils.isEmpty(orderBy) ? "" : (" ORDER BY " + orderBy))
                .append(limit <= 0 ? "" : (" LIMIT " + limit));

        return query(build.toString(), new RowMapper<List<T>>() {
            @Override
            public List<T> fromCursor(Cursor cursor) {
                List<T> result = new ArrayList<T>();

                if (cursor == null) {
                    return result;
                }

                List<ColumnInfo> columns = tableInfo.getColumns(clazz);
                while (null != cursor && cursor.moveToNext()) {
                    T model;
                    try {
                        // Needs an accessible no-argument constructor; a row whose instance cannot
                        // be created is skipped with a warning.
                        model = clazz.newInstance();
                    } catch (Exception e) {
                        GlobalTaskScheduler.warn("newInstance error for[%s]", e, clazz);
                        continue;
                    }

                    for (ColumnInfo column : columns) {
                        if (column.ignore) {
                            continue;
                        }
                        Class<?> fieldClazz = column.field.getType();
                        String columnName = column.name;

                        int columnIndex = cursor.getColumnIndex(columnName);
                        // A mapped column absent from the result set is skipped, and the field
                        // keeps its constructor value.
                        if (columnIndex == -1) {
                            GlobalTaskScheduler.warn("can not get columnInfo[%s]", columnName);
                            continue;
                        }

                        Object value = null;
                        // The cursor getter is chosen by the Java field type first, then by a BLOB
                        // sqlType, and otherwise the value is read as a string. A field of any
                        // other type, such as boolean, therefore gets a String and the set below
                        // fails.
                        if (fieldClazz == long.class || fieldClazz == Long.class) {
                            value = Long.valueOf(cursor.getLong(columnIndex));
                        } else if (fieldClazz == int.class || fieldClazz == Integer.class) {
                            value = Integer.valueOf(cursor.getInt(columnIndex));
                        } else if (fieldClazz == double.class || fieldClazz == Double.class) {
                            value = Double.valueOf(cursor.getDouble(columnIndex));
                        } else if (fieldClazz == float.class || fieldClazz == Float.class) {
                            value = Float.valueOf(cursor.getFloat(columnIndex));
                        } else if ("BLOB".equals(column.sqlType)) {
                            value = cursor.getBlob(columnIndex);
                        } else {
                            value = cursor.getString(columnIndex);
                        }

                        try {
                            column.field.setAccessible(true);
                            column.field.set(model, value);
                        } catch (Exception e) {
                            // Set failures are logged at verbose level and the field is left
                            // unchanged; the row is still added.
                            GlobalTaskScheduler.verbose(e, "field[%s] set value error", column.field);
                        }
                    }
                    result.add(model);
                }

                return result;
            }
        });
    }

    /**
     * Insert.
     *
     * @param <T>  the generic type
     * @param bean the bean
     * @return int
     */
    public synchronized <T> int insert(T bean) {
        if (bean == null) {
            // A null bean returns 0, which is distinct from the -1 of a failure and the 1 of a
            // success.
            return 0;
        }

        SQLiteDatabase db = dbHelper.getWritableDatabase();
        try {
            Class<?> clazz = bean.getClass();
            String tableName = tableInfo.getTableName(clazz);

            // Creates the table or adds missing columns before writing, so new fields on the
            // entity class do not break the insert.
            if (!ensureTable(clazz)) {
                return -1;
            }

            List<ColumnInfo> fields = tableInfo.getColumns(clazz);
            ContentValues values = new ContentValues();

            fillContentValues(fields, values, bean);

            // insertOrThrow throws on constraint violations, and the outer catch turns that into
            // -1; the returned value is the new row id.
            long count = db.insertOrThrow(tableName, null, values);
            if (count == -1) {
                return -1;
            }
            ColumnInfo field = tableInfo.getPrimaryKeyColumn(clazz);
            // The new row id is written back into an auto-increment primary key. Int and Integer
            // fields get it narrowed to int, and any other field type gets a Long, so row id 7
            // sets the field to 7.
            if (field != null && field.autoIncrement) {
                if (count >= 0) {
                    try {
                        Class<?> keyType = field.field.getType();
                        field.field.set(bean, (keyType == int.class || keyType == Integer.class)
                                ? (Object) Integer.valueOf((int) count) : (Object) Long.valueOf(count));
                    } catch (IllegalAccessException e) {
                        GlobalTaskScheduler.debug(e, "autoIncrement field is not long?");
                    }
                }
            }

            return 1;
        } catch (Throwable e) {
            GlobalTaskScheduler.logger.d(e);
            // After any failure the database is closed through DbHelper before -1 is returned.
            dbHelper.closeDatabase();
            return -1;
        } finally {
            // Releases the database on every path, including the early -1 returns inside the try.
            dbHelper.onDatabaseReleased(db);
        }
    }

    /**
     * Delete.
     *
     * @param tableName   the table name
     * @param whereClause the where clause
     * @return the total number of rows deleted
     */
    public synchronized int delete(String tableName, String whereClause) {
        if (TextUtils.isEmpty(tableName)) {
            return -1;
        }

        // A missing table gives -1, so callers can tell "no table" apart from "0 rows deleted".
        if (!tableExists(tableName)) {
            return -1;
        }

        SQLiteDatabase db = dbHelper.getWritableDatabase();
        if (db == null) {
            return -1;
        }

        try {
            int execCount = db.delete(tableName, whereClause, null);
            return execCount;
        } catch (Throwable e) {
            GlobalTaskScheduler.wtf(e, "delete error for [%s, %s, %s]", tableName, whereClause, null);
            dbHelper.closeDatabase();
            return -1;
        } finally {
            dbHelper.onDatabaseReleased(db);
        }
    }

    /**
     * Ensure table.
     *
     * @param clazz the clazz
     * @return true, if successful
     */
    public synchronized boolean ensureTable(Class<?> clazz) {
        return tableInfo.ensureTable(this, clazz);
    }

    /**
     * Delete all.
     *
     * @param clazz the clazz
     * @return the int
     */
    public int deleteAll(Class<?> clazz) {
        // Passing "1" as the where clause matches every row and still returns the number of rows
        // removed.
        return delete(tableInfo.getTableName(clazz), "1");
    }

    /**
     * Exe sql.
     *
     * @param sql the sql
     * @return true, if successful
     */
    public synchronized boolean execSql(String sql) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        if (db == null) {
            GlobalTaskScheduler.debug("DB is null");
            return false;
        }

        try {
            // Runs a single statement with no result. Errors are logged and reported as false, and
            // the database is not closed.
            db.execSQL(sql);
            return true;
        } catch (Throwable e) {
            GlobalTaskScheduler.wtf(e, "exe error for [%s]", sql);
            return false;
        } finally {
            dbHelper.onDatabaseReleased(db);
        }
    }

    /**
     * Table exists.
     *
     * @param tableName the table name
     * @return true, if successful
     */
    public synchronized boolean tableExists(String tableName) {
        if (TextUtils.isEmpty(tableName)) {
            return false;
        }

        SQLiteDatabase db = dbHelper.getWritableDatabase();
        if (db == null) {
            return false;
        }

        // The table name is bound as a parameter in the sqlite_master lookup rather than
        // concatenated into the SQL.
        String sql = "select DISTINCT tbl_name from sqlite_master where tbl_name = ?";
        Cursor cursor = null;
        try {
            cursor = db.rawQuery(sql, new String[]{tableName});
            if (cursor != null) {
                boolean exist = cursor.getCount() > 0;
                if (!exist) {
                    GlobalTaskScheduler.warn("table[%s] not exists", tableName);
                }
                return exist;
            } else {
                GlobalTaskScheduler.warn("rawQuery return null cursor for [%s]", sql);
                return false;
            }
        } catch (Throwable e) {
            GlobalTaskScheduler.logger.d(e);
            return false;
        } finally {
            DbHelper.closeCursor(cursor);
            dbHelper.onDatabaseReleased(db);
        }
    }

    /**
     * Count rows.
     *
     * @param tableName the table name
     * @return the int
     */
    public synchronized int countRows(String tableName) {
        if (TextUtils.isEmpty(tableName)) {
            return -1;
        }
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        if (db == null) {
            return -1;
        }
        // The where clause and arguments are always null here, so every row of the table is
        // counted.
        String where = null;
        String[] selectionArgs = null;

        StringBuilder sql = new StringBuilder();
        sql.append("SELECT count(*) FROM ").append(tableName)
                .append(TextUtils.isEmpty(where) ? "" : (" WHERE " + where));

        Cursor cursor = null;
        try {
            // tableExists gets and releases its own database reference while this method still
            // holds one.
            if (!tableExists(tableName)) {
                return -1;
            }
            cursor = db.rawQuery(sql.toString(), selectionArgs);
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    // A count(*) query returns exactly one row, and column 0 holds the count.
                    return cursor.getInt(0);
                }
            } else {
                return -1;
            }
        } catch (Throwable e) {
            GlobalTaskScheduler.logger.d(e);
        } finally {
            DbHelper.closeCursor(cursor);
            dbHelper.onDatabaseReleased(db);
        }
        // Reached after a caught exception or a cursor with no first row.
        return -1;
    }
}
