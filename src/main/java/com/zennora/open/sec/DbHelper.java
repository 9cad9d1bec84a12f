/*
 * Shares one writable SQLiteDatabase among callers by reference counting. Each getWritableDatabase
 * call opens the database lazily and increments refCount, and callers are expected to pair it with
 * onDatabaseReleased, which decrements and, when the count reaches zero, hands a Closer to
 * TaskScheduler after cancelling any earlier pending close. Closer re-checks the count under the
 * helper's monitor, so a reacquire before it runs keeps the connection open. closeDatabase closes
 * at once regardless of holders. onOpen sets a rollback journal mode only when no table options
 * were supplied.
 */
package com.zennora.open.sec;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.concurrent.Future;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * SQLite操作帮助类
 */
final class DbHelper extends SQLiteOpenHelper {

    DbHelper(Context context, String dbName, SqliteTemplate.TableOptions options) {
        // Null selects the default cursor factory; with version 2 and an empty onUpgrade, a
        // version change leaves the schema untouched.
        super(context, dbName, null, 2);
        this.listener = options;
    }

    /**
     * 关闭游标
     */
    static void closeCursor(Cursor cursor) {
        // Accepts null and swallows close errors, so it can be called unconditionally from finally
        // blocks.
        if (cursor != null) {
            try {
                cursor.close();
            } catch (Throwable e) {
                Log2.wtf(e, "close sql cursor error");
            }
        }
    }

    /**
     * 表选项，为空时在onOpen中设置日志模式
     */
    private SqliteTemplate.TableOptions listener;

    private SQLiteDatabase database;
    /**
     * 数据库操作的引用数量，用于关闭逻辑
     * 就是open时++，close时--，只有操作的数量为0的时候，才会真正关闭操作的数据库
     */
    private AtomicInteger refCount = new AtomicInteger();
    private Future<?> closeFuture;
    /**
     * 关闭数据库操作的任务提交
     */
    private Closer closer = new Closer();

    /**
     * 强制关闭数据库连接的
     */
    final synchronized void closeDatabase() {
        if (database != null) {
            // Every current holder loses the connection, so the count is zeroed; the next
            // getWritableDatabase reopens it and counts from 1.
            refCount.set(0);
            try {
                database.close();
            } catch (Throwable e) {
                Log2.LOGGER.error(e);
            }
            database = null;
        }
    }

    /**
     * The db argument is only checked for null; each non-null release lowers the count once.
     * Example: two acquisitions give 2, the first release gives 1 and schedules nothing, the
     * second gives 0 and schedules the Closer.
     */
    final synchronized void onDatabaseReleased(SQLiteDatabase db) {
        if (db == null) {
            return;
        }
        try {
            if (refCount.decrementAndGet() == 0) {
                if (closeFuture != null) {
                    // cancel(false) does not interrupt a Closer already running, and at most one
                    // pending close task is tracked.
                    closeFuture.cancel(false);
                }
                closeFuture = TaskScheduler.getInstance().schedule2(closer);
            }
        } catch (Throwable e) {
            Log2.verbose(e, "close db error");
        }
    }

    @Override
    public final synchronized SQLiteDatabase getWritableDatabase() {
        try {
            if (database == null) {
                database = super.getWritableDatabase();
            }
            if (database == null) {
                Log2.wtf("getWritableDatabase return null");
            }
            refCount.incrementAndGet();
        } catch (Throwable e) {
            // On an exception the count is not incremented and whatever the field currently holds,
            // possibly null, is returned.
            Log2.wtf(e, "getWritableDb error");
        }
        return database;
    }

    /**
     * 不做任何处理
     */
    @Override
    public final void onCreate(SQLiteDatabase db) {
    }


    /**
     * 没有表选项时，设置日志模式
     */
    @Override
    public final void onOpen(SQLiteDatabase db) {
        if (listener == null) {
            // 事务模式：回滚日志
            Cursor cr = null;
            try {
                cr = db.rawQuery("PRAGMA journal_mode=DELETE", null);
            } catch (Throwable ignore) {
            } finally {
                closeCursor(cr);
            }

            super.onOpen(db);
        }
    }

    /**
     * 不做任何处理
     * @param version_1 当前版本
     * @param version_2 更新后的版本
     */
    @Override
    public final void onUpgrade(SQLiteDatabase db, int version_1, int version_2) {

    }


    /**
     * 数据库操作完成后，自动关闭数据库操作对象
     */
    final class Closer implements Runnable {

        @Override
        public void run() {
            // Locks the outer helper, the same monitor as its synchronized methods, so the count
            // check and close cannot interleave with getWritableDatabase.
            synchronized (DbHelper.this) {
                if (refCount.get() == 0 && database != null) {
                    database.close();
                    database = null;
                }
            }
        }
    }

}
