/*
 * Holds one user id in memory and mirrors it into private preferences whenever WKCommon has an
 * application. The stored value is read lazily, at most once: the loaded flag marks that the
 * preferences have been read or written, so a later getUserId does not reread them. Each method is
 * synchronized on the single instance.
 */
package com.zennora.data.open;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import com.zennora.openapi.common.WKCommon;

/**
 * The signed-in user id, kept in the app's preferences once WKConfig.init has given the SDK an
 * application (before that, only in memory).
 */
final class UserSession {
    private static final String PREFS = "wk_data_user";
    private static final String KEY_UID = "uid";
    private static final UserSession instance = new UserSession();

    private String userId;
    private boolean loaded;

    private UserSession() {
    }

    static UserSession getInstance() {
        return instance;
    }

    synchronized String getUserId() {
        SharedPreferences prefs = prefs();
        if (!loaded && prefs != null) {
            // A stored id wins over the one in memory. With no stored id, the in-memory value is
            // kept as the default.
            userId = prefs.getString(KEY_UID, userId);
            loaded = true;
        }
        return userId;
    }

    synchronized void setUserId(String uid) {
        userId = uid;
        SharedPreferences prefs = prefs();
        if (prefs != null) {
            // apply writes to disk asynchronously, while the in-memory copy is already updated.
            prefs.edit().putString(KEY_UID, uid).apply();
            loaded = true;
        }
    }

    synchronized void logout() {
        userId = null;
        SharedPreferences prefs = prefs();
        if (prefs != null) {
            prefs.edit().remove(KEY_UID).apply();
            loaded = true;
        }
    }

    private static SharedPreferences prefs() {
        Application app = WKCommon.getInstance().getApplication();
        // Null until WKCommon holds an application. Every caller then works only in memory.
        return app == null ? null : app.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
