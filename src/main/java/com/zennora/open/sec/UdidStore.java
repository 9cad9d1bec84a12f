/*
 * Keeps the device id in two places inside the app. One is a preferences entry; the other is a
 * one-row table managed through a DbManager that all instances share. saveUdid writes the
 * preferences first and then the table. Empty ids are ignored by both writers.
 */
package com.zennora.open.sec;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.util.List;

/**
 * The device id kept inside the app: in preferences ("e_udid") and as the one row of a table
 * (DbManager, which falls back to preference files when SQLite fails).
 */
public final class UdidStore {
    private static final String PREFS = "wk_sec_udid";
    private static final String KEY = "e_udid";
    /**
     * This field is static, so every UdidStore uses one DbManager. getDatabase creates it lazily
     * under the class lock.
     */
    private static DbManager database;

    final Context context;

    public UdidStore(Context context) {
        this.context = context.getApplicationContext();
    }

    /**
     * One table row: the id as primary key and the time it was written, in milliseconds.
     */
    @TableName("udid_record")
    public static final class UdidRecord {
        @Column(value = "udid", primaryKey = true)
        public String udid;

        @Column("ts")
        public long ts;

        public UdidRecord() {
        }

        UdidRecord(String udid) {
            this.udid = udid;
            this.ts = System.currentTimeMillis();
        }
    }

    SharedPreferences getPreferences(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    DbManager getDatabase(Context context) {
        synchronized (UdidStore.class) {
            if (database == null) {
                database = new DbManager(context, "wk_sec_udid.db", new DbConfig());
            }
            return database;
        }
    }

    /** Makes the table hold this id as its only row. */
    void storeUdidRecord(String udid) {
        if (TextUtils.isEmpty(udid)) {
            return;
        }
        DbManager db = getDatabase(context);
        // Reads at most 10 rows of the table.
        List<UdidRecord> records = db.query(UdidRecord.class, null, null, 10);
        // If the table already holds exactly this id as its only row, nothing is written.
        if (records != null && records.size() == 1 && udid.equals(records.get(0).udid)) {
            return;
        }
        // Otherwise, the rows that were read are deleted before the new row is inserted with the
        // current time.
        if (records != null && !records.isEmpty()) {
            db.delete(records);
        }
        db.insert(new UdidRecord(udid));
    }

    void storeUdidLocally(String udid) {
        if (TextUtils.isEmpty(udid)) {
            return;
        }
        getPreferences(context).edit().putString(KEY, udid).apply();
    }

    /**
     * Preferences are written before the table, so the preferences entry is already saved even if
     * the table write throws.
     */
    void saveUdid(String udid) {
        storeUdidLocally(udid);
        storeUdidRecord(udid);
    }
}
