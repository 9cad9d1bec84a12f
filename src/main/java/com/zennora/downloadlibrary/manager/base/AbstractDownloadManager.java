/*
 * Base for download managers that watch a download content provider. initialize wires a
 * main-thread Handler, a worker HandlerThread that runs a ContentObserver on the subclass's
 * content URI, and a BroadcastReceiver for the subclass's intent filter. Provider changes call the
 * subclass's dispatchProgress from the worker thread, while broadcasts are turned into
 * DownloadListener2 callbacks based on their action or status extra. Subclasses supply storage,
 * queries and the URI. initialize must run before updateTask or postOnMainThread, which rely on
 * the resolver and handler it sets.
 */
package com.zennora.downloadlibrary.manager.base;

import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.text.TextUtils;

import com.zennora.downloadlibrary.manager.model.DownloadInfo2;
import com.zennora.downloadlibrary.manager.model.DownloadQuery;
import com.zennora.downloadlibrary.manager.model.DownloadRequest;
import com.zennora.downloadlibrary.manager.util.DownloadSelection;
import com.zennora.downloadlibrary.manager.log.DownloadLogger;
import com.zennora.downloadlibrary.manager.DownloadListener2;

import java.util.ArrayList;
import java.util.List;

public abstract class AbstractDownloadManager {

    /**
     * Callbacks fire once per entry, so a listener added twice is notified twice.
     */
    protected List<DownloadListener2> listeners = new ArrayList<DownloadListener2>();
    private Handler mainHandler;
    private HandlerThread workerThread;
    private ContentResolver resolver;
    private ContentObserver observer;
    private BroadcastReceiver receiver;

    /**
     * Closes a possibly null cursor and swallows any Throwable from close, so cleanup never
     * interrupts the caller.
     */
    protected void closeCursor(Cursor cursor){
        try{
            if(cursor != null){
                cursor.close();
            }
        } catch (Throwable throwable){
            throwable.printStackTrace();
        }
    }

    public abstract long addTask(DownloadRequest request);

    public abstract long findTaskId(String key);

    protected abstract Uri getContentUri();

    public abstract DownloadInfo2 getTask(long id);

    public abstract List<DownloadInfo2> queryTasks(DownloadQuery query);

    /**
     * Writes the task's ContentValues to the row whose id matches, through the subclass's content
     * URI; it needs the resolver set by initialize.
     */
    public void updateTask(DownloadInfo2 taskInfo){
        ContentValues values = taskInfo.toContentValues();
        resolver.update(getContentUri(), values, DownloadSelection.getWhereClause(new long[]{taskInfo.getId()}), DownloadSelection.getWhereArgs(new long[]{taskInfo.getId()}));
    }

    public void addListener(DownloadListener2 listener){
        synchronized (AbstractDownloadManager.this) {
            listeners.add(listener);
            DownloadLogger.log("Add Listener " + listener);
        }
    }

    /**
     * Needs initialize to have created the handler; the runnable runs later on the main looper.
     */
    protected void postOnMainThread(Runnable runnable){
        mainHandler.post(runnable);
    }

    public abstract void resume(long... ids);

    protected abstract IntentFilter createIntentFilter();

    protected abstract DownloadInfo2 queryTaskById(long id);

    protected abstract List<DownloadInfo2> queryTasksImpl(DownloadQuery query);


    /**
     * Order matters here. The context and content URI are validated first, so a subclass must be
     * able to return its URI before its own constructor finishes. The worker thread is started
     * before its looper is taken for the observer's Handler, so onChange, and therefore
     * dispatchProgress, runs off the main thread. The observer also watches descendant URIs. On
     * API 33 and above the receiver is registered as not exported, so other apps cannot send it
     * broadcasts.
     */
    protected void initialize(Context context){
        if(context == null){
            throw new IllegalArgumentException("Context cannot be null");
        }

        if(getContentUri() == null){
            throw new IllegalArgumentException("Download ContentProvider cannot be null");
        }

        mainHandler = new Handler(Looper.getMainLooper());
        workerThread = new HandlerThread("download_work_thread");
        workerThread.start();

        Handler handler = new Handler(workerThread.getLooper());
        observer = new DownloadObserver(handler);
        resolver = context.getContentResolver();
        context.getContentResolver().registerContentObserver(getContentUri(), true, observer);
        receiver = new DownloadReceiver();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            context.registerReceiver(receiver, createIntentFilter(), Context.RECEIVER_NOT_EXPORTED);
        } else {
            context.registerReceiver(receiver, createIntentFilter());
        }
    }

    public abstract void pause(long... ids);

    public abstract void dispatchProgress();

    public abstract void delete(long... ids);

    private class DownloadObserver extends ContentObserver{

        public DownloadObserver(Handler handler) {
            super(handler);
        }

        /**
         * Every change notification triggers a full dispatchProgress on the worker thread.
         */
        @Override
        public void onChange(boolean selfChange) {
            super.onChange(selfChange);
            DownloadLogger.log("enter onChange");
            dispatchProgress();
        }
    }

    private class DownloadReceiver extends BroadcastReceiver{

        @Override
        public void onReceive(Context context, Intent intent) {
            DownloadLogger.log("enter onReceive");
            if(intent == null){
                return;
            }

            long id = intent.getLongExtra("extra_download_id", 0);
            int status = intent.getIntExtra("status", -1);
            DownloadLogger.log("id " + id + " status " + status + " action " + intent.getAction());
            if(TextUtils.equals("android.intent.action.NEW_DOWNLOAD_REMOVE", intent.getAction()) || TextUtils.equals("android.intent.action.NEW_DOWNLOAD_REMOVE", intent.getAction())){
                synchronized (listeners) {
                    for (DownloadListener2 listener : listeners) {
                        listener.onRemoved(id);
                    }
                }
                return;
            }

            if(TextUtils.equals("android.intent.action.NEW_DOWNLOAD_COMPLETE", intent.getAction()) || TextUtils.equals("android.intent.action.NEW_DOWNLOAD_COMPLETE", intent.getAction())){
                synchronized (listeners) {
                    for (DownloadListener2 listener : listeners) {
                        listener.onCompleted(id);
                    }
                }
                return;
            }


            switch(status){
                // Status 200 also maps to onCompleted, so a status broadcast reaches listeners the
                // same way a COMPLETE action does.
                case 200:
                {
                    synchronized (listeners) {
                        for (DownloadListener2 listener : listeners) {
                            listener.onCompleted(id);
                        }
                    }
                    break;
                }

                case 188:
                case 193:
                {
                    synchronized (listeners) {
                        for (DownloadListener2 listener : listeners) {
                            listener.onPaused(id);
                        }
                    }
                    break;
                }
                case 491:
                {
                    synchronized (listeners) {
                        for (DownloadListener2 listener : listeners) {
                            listener.onError(id, new Throwable("Download failed"));
                        }
                    }
                    break;
                }
                // Reads the task to get its byte counts; if no row has the id, the method returns
                // without any callback. Otherwise each listener gets onStarted followed by
                // onProgress.
                case 192: {
                    synchronized (listeners) {
                        DownloadInfo2 task = queryTaskById(id);
                        if(task == null){
                            return;
                        }
                        for (DownloadListener2 listener : listeners) {
                            listener.onStarted(id);

                            listener.onProgress(id, task.getCurrentBytes(), task.getTotalBytes());
                        }
                    }
                    break;
                }
                case 190:
                case 195:
                {
                    synchronized (listeners) {
                        for (DownloadListener2 listener : listeners) {
                            listener.onPending(id);
                        }
                    }
                    break;
                }
                default:
                    break;
            }
        }
    }

}
