/*
 * A single lazily created instance holds the listeners for share results and publish-session
 * progress. openShare prepares a draft publisher session, registers it as the gallery editor's
 * draft listener, records the referrer and entry source, then opens the given URI. getVideoTimeMin
 * reads the minimum video time from remote config, with a default of 3.
 */
package com.jaltabex.modules.share2;

import android.app.Activity;
import android.net.Uri;
import android.text.TextUtils;

import com.jaltabex.editor.GalleryEditorHelper;
import com.jaltabex.editor.VideoDraftPublisher;
import com.jaltabex.environment.AppEnvironment;
import com.jaltabex.framework.DataReport.EventTracker;
import com.jaltabex.framework.config.ConfigController;
import com.jaltabex.utils.DialogUtils;

public class ShareHelper {

    private static ShareHelper instance;
    private VideoDraftPublisher session;
    private ResultListener resultListener;
    private SessionListener sessionListener;

    private ShareHelper() {
    }

    /**
     * Created on first use; later calls return the same instance.
     */
    public static ShareHelper getInstance() {
        if (instance == null) {
            instance = new ShareHelper();
        }
        return instance;
    }

    public SessionListener getSessionListener() {
        return sessionListener;
    }

    /**
     * The session is created and registered before the URI opens, so drafts produced afterwards go
     * to it. Each call replaces the previous session.
     */
    public void openShare(Activity activity, Uri uri) {
        session = new VideoDraftPublisher(
                AppEnvironment.getAppContext(),
                "",
                "friend",
                "friend");
        GalleryEditorHelper.setDraftListener(session);
        EventTracker.referrer = "lx_pub";
        AppEnvironment.getInstance().recordEnter("lx_other", true);
        DialogUtils.openUriSafely(activity, uri);
    }

    public void setResultListener(ShareHelper.ResultListener resultListener) {
        this.resultListener = resultListener;
    }

    public void setSessionListener(ShareHelper.SessionListener sessionListener) {
        this.sessionListener = sessionListener;
    }

    public ResultListener getResultListener() {
        return resultListener;
    }

    /**
     * Throws NumberFormatException if the configured value is not an integer; an empty or missing
     * value gives 3.
     */
    public int getVideoTimeMin() {
        String value = ConfigController.getInstance().getValue("video_time_min");
        if (!TextUtils.isEmpty(value)) {
            return Integer.parseInt(value);
        } else {
            return 3;
        }
    }

    public interface SessionListener {

        void onStart();

        void onProgress(int progress);
    }

    public interface ResultListener {

        void onSuccess();

        void onFailure(int code, String error);

    }
}
