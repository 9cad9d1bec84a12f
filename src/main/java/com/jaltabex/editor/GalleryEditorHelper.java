/*
 * Bridges the app to the VideoEditor singleton and does nothing below Android KitKat, where each
 * entry point returns early or gives null or false. initEditor registers a result callback that
 * copies a finished video to the public DCIM folder and hands the result to the current draft
 * listener. It also registers an event reporter that tags editor events with that listener's page
 * and source tag. openEditor and openRecorder apply duration limits from config before opening the
 * editor, and the static draftListener is shared by all these paths and replaced by each
 * setDraftListener call.
 */
package com.jaltabex.editor;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;

import com.solmetro.gallery.editor.api.DimensionBridge;
import com.solmetro.gallery.editor.api.EventReporter;
import com.solmetro.gallery.editor.api.ResultCallback;
import com.solmetro.gallery.editor.api.VideoEditor;
import com.solmetro.gallery.editor.api.VideoResult;
import com.jaltabex.environment.ServiceProvider;
import com.jaltabex.framework.DataReport.EventTracker;
import com.jaltabex.framework.config.ConfigController;
import com.jaltabex.modules.share.ShareDownloadManager;
import com.jaltabex.utils.BLTaskMgr;
import com.jaltabex.utils.DateUtil;
import com.jaltabex.utils.FileUtils;

import java.io.File;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class GalleryEditorHelper {
    /**
     * The one listener read by both the result callback and the event reporter; setting it to null
     * stops publishing and drops the extra event fields.
     */
    private static VideoDraftPublisher draftListener = null;
    /**
     * Evaluated once when the class loads, and checked first by the public methods that reach the
     * editor.
     */
    private static final boolean sdkSupported = Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT;

    public static VideoDraftPublisher getDraftListener(){
        if (!sdkSupported) {
            return null;
        }
        return draftListener;
    }

    public static void initEditor(Context context) {
        if (!sdkSupported) {
            return;
        }
        VideoEditor.INSTANCE.init(context);
        VideoEditor.INSTANCE.setResultCallback(new ResultCallback() {
            @Override
            public void onResult(VideoResult result) {
                // Runs for every result, including a null one, before the copy and publish steps.
                ServiceProvider.provideAdService().reset();
                // A result with a path is copied to DCIM/videos/pub_<yyyyMMdd-HHmmss>.mp4 on a
                // background thread. Two results within the same second target the same file name.
                // Copy failures are ignored, so publishing still proceeds.
                if (result != null && !TextUtils.isEmpty(result.getPath())) {
                    BLTaskMgr.executeHeavy(new BLTaskMgr.NamedTask("saveDraft") {
                        @Override
                        public void run() {
                            try {
                                final File srcfile = new File(result.getPath());
                                final File destFile = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
                                final String fileTail = DateUtil.formatDate("yyyyMMdd-HHmmss", new Date());
                                final File finalFile = new File(destFile, "videos/pub_" + fileTail + ".mp4");
                                FileUtils.copyFile(srcfile, finalFile);
                                ShareDownloadManager.saveToMediaStore(context, finalFile, result.getDuration());
                            }catch (Throwable e){
                                // ignored
                            }
                        }
                    });
                }
                // The listener gets the result even when it was null or had no path and nothing
                // was copied. It is called at once, without waiting for the background copy.
                if (draftListener != null) {
                    draftListener.publishDraft(result);
                }
            }
        });
        VideoEditor.INSTANCE.setEventReporter(new EventReporter() {
            @Override
            public void report(String event_id) {
                // With a listener, the from and source_page fields come from it; without one, the
                // event goes out bare through trackEvent.
                if (getDraftListener() != null) {
                    Map<String, String> amap = new HashMap<>();
                    amap.put("from", getDraftListener().getFromPage());
                    amap.put("source_page", getDraftListener().getSourceTag());
                    EventTracker.sendEvent(event_id, amap);
                } else {
                    EventTracker.trackEvent(event_id);
                }
            }

            @Override
            public void report(String event_id, Map<String, String> args) {
                // The caller's args are added last, so an entry named from or source_page replaces
                // the listener's value. With null args and no listener, the map sent is empty.
                Map<String, String> cargs = new HashMap<>();
                if (getDraftListener() != null) {
                    cargs.put("from", getDraftListener().getFromPage());
                    cargs.put("source_page", getDraftListener().getSourceTag());
                }
                if (args != null) {
                    cargs.putAll(args);
                }
                EventTracker.sendEvent(event_id, cargs);
            }
        });

    }

    public static void openEditor(Context context, Uri videoPath) {
        if (!sdkSupported) {
            return;
        }
        applyVideoDurationLimits();
        VideoEditor.INSTANCE.openVideo(context, videoPath);
    }

    public static void setDraftListener(VideoDraftPublisher listener) {
        if (!sdkSupported) {
            return;
        }
        draftListener = listener;
    }

    public static boolean isActivityEditable(Activity activity) {
        if (!sdkSupported) {
            return false;
        }
        // Below KitKat this returns false; otherwise the editor decides whether the activity is
        // one of its own.
        return VideoEditor.INSTANCE.isEditorActivity(activity);
    }

    public static void openRecorder(Context context) {
        if (!sdkSupported) {
            return;
        }
        applyVideoDurationLimits();
        VideoEditor.INSTANCE.openCamera(context);
    }

    /**
     * Reads video_time_min and video_time_max from config, with defaults 3 and 30, so a max of
     * "60" and no min gives (3, 60). A non-numeric value throws before setDimensions runs, so that
     * call leaves the editor's limits as they were.
     */
    private static void applyVideoDurationLimits() {
        try {
            String time_min = ConfigController.getInstance().getValue("video_time_min");
            int min_duration = 3;
            if (!TextUtils.isEmpty(time_min)) {
                min_duration = Integer.parseInt(time_min);
            }
            String time_max = ConfigController.getInstance().getValue("video_time_max");
            int max_duration = 30;
            if (!TextUtils.isEmpty(time_max)) {
                max_duration = Integer.parseInt(time_max);
            }
            DimensionBridge.INSTANCE.setDimensions(min_duration, max_duration);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
