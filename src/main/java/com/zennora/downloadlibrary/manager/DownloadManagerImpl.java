/*
 * Concrete download manager backed by DownloadStore. Requests are copied into a store
 * RequestBuilder and enqueued. Queries go through a QueryBuilder whose Cursor is read into
 * DownloadInfo2 lists and then closed. Pause, resume and delete act on the store by id, and each
 * also builds a JSON description per affected task. Construction runs the base initialize, which
 * registers a content observer and a broadcast receiver on the provider URI this class derives
 * from the app package; observer changes lead to dispatchProgress, which posts onProgress to the
 * main thread for tasks whose status is not excluded.
 */
package com.zennora.downloadlibrary.manager;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.IntentFilter;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.Pair;

import com.zennora.downloadlibrary.DownloadConstants;
import com.zennora.downloadlibrary.DownloadStore;
import com.zennora.downloadlibrary.DownloadStore.QueryBuilder;
import com.zennora.downloadlibrary.manager.model.DownloadInfo2;
import com.zennora.downloadlibrary.manager.model.DownloadInfo2.CursorReader;
import com.zennora.downloadlibrary.manager.model.DownloadQuery;
import com.zennora.downloadlibrary.manager.model.DownloadRequest;
import com.zennora.downloadlibrary.manager.log.DownloadLogger;
import com.zennora.downloadlibrary.manager.util.DownloadErrorReporter;
import com.zennora.downloadlibrary.manager.base.AbstractDownloadManager;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class DownloadManagerImpl extends AbstractDownloadManager {
    private final Context context;

    /**
     * Storage backend used for every enqueue, query, pause, resume and remove call.
     */
    private DownloadStore store;
    private static volatile DownloadManagerImpl instance = null;

    private DownloadManagerImpl(Context context) {
        // Must be assigned before initialize, because initialize calls getContentUri, which reads
        // this field to rebuild the provider authority; while it is null the authority would be
        // left as it was.
        this.context = context;
        initialize(context);
        store = new DownloadStore(context);
    }

    /**
     * Protected, so outside this package it is reachable only from subclasses; DownloadManager2
     * obtains it from within the package. Double-checked locking keeps one instance, built with
     * the context from the first call.
     */
    protected static DownloadManagerImpl getInstance(Context context) {
        if (instance == null) {
            synchronized (DownloadManagerImpl.class) {
                if (instance == null) {
                    instance = new DownloadManagerImpl(context);
                }
            }
        }

        return instance;
    }

    /**
     * Builds a JSON description of a request under the given operation name; the hint is resolved
     * with the stored context and added only when it is non-null.
     */
    private void logRequest(DownloadRequest request, String ope){
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("operation", ope);
            jsonObject.put("sourceID", request.getSourceId());
            jsonObject.put("effective", request.getEffective());
            jsonObject.put("type", request.getType());
            jsonObject.put("pkg", request.getPackageName());
            jsonObject.put("urls", request.getUrls());
            jsonObject.put("sid", request.getSid());
            jsonObject.put("pos", request.getPos());
            jsonObject.put("url", request.getUri().toString());
            jsonObject.put("showtask", request.isShowTask() ? "Y" : "N");
            jsonObject.put("recall", request.getRecall());
            jsonObject.put("api", request.getApi());
            jsonObject.put("filename", request.getFileName());
            if(request.getHint(context) != null){
                jsonObject.put("hint", request.getHint(context).toString());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Looks up the current rows for the given ids and builds one JSON description per task. It
     * returns without work for null or empty ids and when the query finds nothing. Because it
     * reads the rows, callers must run it while those rows still exist.
     */
    private void logTaskOperation(String ope, long... ids) {
        if (ids == null) {
            return;
        }
        if (ids.length == 0) {
            return;
        }
        DownloadQuery query = new DownloadQuery();
        query.setIds(ids);
        List<DownloadInfo2> tasks = queryTasksImpl(query);
        if (tasks == null) {
            return;
        }
        if (tasks.size() == 0) {
            return;
        }
        for(DownloadInfo2 task : tasks){
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("operation", ope);
                jsonObject.put("sourceID", task.getSourceId());
                jsonObject.put("effective", task.getEffective());
                jsonObject.put("type", task.getType());
                jsonObject.put("pkg", task.getPackageName());
                jsonObject.put("urls", task.getUrls());
                jsonObject.put("sid", task.getSid());
                jsonObject.put("pos", task.getPos());
                jsonObject.put("totalbytes", task.getTotalBytes());
                jsonObject.put("url", task.getUri().toString());
                jsonObject.put("showtask", task.isShowTask() ? "Y" : "N");
                jsonObject.put("recall", task.getRecall());
                jsonObject.put("api", task.getApi());
                jsonObject.put("filename", task.getFileName());
                if(task.getHint() != null){
                    jsonObject.put("hint", task.getHint().toString());
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Copies every request attribute onto a store RequestBuilder and returns the id from
     * store.enqueue. Headers are added only when the list is non-null and non-empty, so a request
     * without headers sends none.
     */
    @TargetApi(Build.VERSION_CODES.ECLAIR)
    @Override
    public long addTask(DownloadRequest request) {
        DownloadStore.RequestBuilder requestBuilder = new DownloadStore.RequestBuilder(request.getUri());
        List<Pair<String, String>> headers = request.getHeaders();
        if (headers != null && headers.size() > 0) {
            for(Pair<String, String> pair : headers){
                requestBuilder.addRequestHeader(pair.first, pair.second);
            }
        }
        requestBuilder.setAllowedNetworkTypes(request.getAllowedNetworkTypes());
        requestBuilder.setDescription((CharSequence) request.getDescription());
        // Unlike the other fields, which are copied as they are, the hint is resolved here with
        // the stored context.
        requestBuilder.setHint(request.getHint(context));
        requestBuilder.setTitle((CharSequence) request.getTitle());
        requestBuilder.setMimeType(request.getMimeType());
        requestBuilder.setSourceId(request.getSourceId());
        requestBuilder.setFileName((CharSequence) request.getFileName());
        requestBuilder.setShowTask(request.isShowTask());
        requestBuilder.setAllowedOverRoaming(request.isAllowedOverRoaming());
        requestBuilder.setNotificationVisibility(request.getNotificationVisibility());
        requestBuilder.setApi(request.getApi());
        requestBuilder.setEffective(request.getEffective());
        requestBuilder.setPackageName(request.getPackageName());
        requestBuilder.setUrls(request.getUrls());
        requestBuilder.setSid(request.getSid());
        requestBuilder.setPos(request.getPos());
        requestBuilder.setExtras(request.getExtras());
        requestBuilder.setType(request.getType());
        requestBuilder.setRecall(request.getRecall());
        requestBuilder.setTag(request.getTag());
        requestBuilder.setToken(request.getToken());
        // Logging and error reporting happen before enqueue, so they still run if enqueue throws.
        logRequest(request, "insert");
        DownloadErrorReporter.report("fudl_error", request, "memorylimits");
        return store.enqueue(requestBuilder);
    }

    /**
     * Returns the id of the first row matched by the key, or -1 when the reader yields null or no
     * rows. When there are several matches, the store's row order decides which id is returned.
     */
    @Override
    public long findTaskId(String key) {
        Cursor cursor = store.queryByKey(key);
        CursorReader cursorReader = new CursorReader();
        List<DownloadInfo2> taskList = cursorReader.read(cursor);
        closeCursor(cursor);
        if(taskList != null && taskList.size() > 0){
            return taskList.get(0).getId();
        }
        return -1;
    }

    /**
     * Derives the provider URI from the app package. If the shared authority is empty, does not
     * contain the package name, or differs from the package name plus authoritySuffix, the static
     * authority and both download URIs in DownloadConstants are rewritten. The second test is
     * implied by the third. With a null context nothing is rewritten, and the URI uses whatever
     * authority is already set. The result always points at the ad_my_downloads path.
     */
    @Override
    protected Uri getContentUri() {
        // Rebuild the provider authority and URIs when they don't match this app's package
        if(context != null && (TextUtils.isEmpty(DownloadConstants.authority) ||
                !DownloadConstants.authority.contains(context.getPackageName()) ||
                !TextUtils.equals(DownloadConstants.authority, TextUtils.concat(context.getPackageName(), DownloadConstants.authoritySuffix).toString()))){
            // These fields are static and shared across the process, so this rewrite also changes
            // the URIs that any other code reads from DownloadConstants.
            DownloadConstants.authority = TextUtils.concat(context.getPackageName(), DownloadConstants.authoritySuffix).toString();
            DownloadConstants.allDownloadsUri = Uri.parse("content://" + DownloadConstants.authority + "/ad_all_downloads");
            DownloadConstants.myDownloadsUri = Uri.parse("content://" + DownloadConstants.authority + "/ad_my_downloads");
        }
        return Uri.parse("content://" + DownloadConstants.authority + "/ad_my_downloads");
    }

    @Override
    public DownloadInfo2 getTask(long id) {
        // Delegates to queryTaskById, so the result is null when no row has that id.
        return queryTaskById(id);
    }

    @Override
    public List<DownloadInfo2> queryTasks(DownloadQuery query) {
        return queryTasksImpl(query);
    }

    @Override
    public void resume(long... taskIds) {
        store.resumeDownload(taskIds);
        logTaskOperation("update_resume", taskIds);
    }

    /**
     * Actions the base DownloadReceiver listens for. Only REMOVE and COMPLETE are handled by their
     * action; the others are dispatched on their status extra.
     */
    @Override
    protected IntentFilter createIntentFilter() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("android.intent.action.NEW_DOWNLOAD_COMPLETE");
        intentFilter.addAction("android.intent.action.NEW_DOWNLOAD_STATUS_CHANGED");
        intentFilter.addAction("android.intent.action.NEW_DOWNLOAD_PAUSE");
        intentFilter.addAction("android.intent.action.NEW_DOWNLOAD_REMOVE");
        intentFilter.addAction("android.intent.action.NEW_DOWNLOAD_RESUME");
        intentFilter.addAction("android.intent.action.NEW_VIEW_DOWNLOADS");
        return intentFilter;
    }

    /**
     * Filters by the single id and returns the first row, or null when the reader returns null or
     * an empty list.
     */
    @Override
    protected DownloadInfo2 queryTaskById(long id) {
        QueryBuilder queryBuilder = new QueryBuilder();
        queryBuilder.setFilterById(new long[]{id});
        Cursor cursor = store.query(queryBuilder);
        List<DownloadInfo2> taskList = new CursorReader().read(cursor);
        closeCursor(cursor);
        if(taskList == null || taskList.size() == 0){
            return null;
        }
        return taskList.get(0);
    }

    /**
     * Each filter is applied only when it is set, and an empty key counts as unset; ordering is
     * always applied with the query's column and direction. The cursor is read into a list and
     * closed before returning. The result may be null if the reader yields null, which callers
     * such as logTaskOperation check.
     */
    @Override
    protected List<DownloadInfo2> queryTasksImpl(DownloadQuery query) {
        QueryBuilder queryBuilder = new QueryBuilder();
        if(query.getIds() != null){
            queryBuilder.setFilterById(query.getIds());
        }
        if(query.getStatus() != null){
            queryBuilder.setFilterByStatus(query.getStatus().intValue());
        }
        if(!TextUtils.isEmpty(query.getKey())){
            queryBuilder.setFilterByKey(query.getKey());
        }
        queryBuilder.orderBy(query.getOrderColumn(), query.getOrderDirection());
        Cursor cursor = store.query(queryBuilder);
        List<DownloadInfo2> taskList = new CursorReader().read(cursor);
        closeCursor(cursor);

        return taskList;
    }

    @Override
    public void pause(long... taskIds) {
        store.pauseDownload(taskIds);
        logTaskOperation("update_pause", taskIds);
    }

    /**
     * Called from the base observer on its worker thread, and by any direct caller. It queries all
     * tasks with no filter, and for each task whose status is not excluded it posts an onProgress
     * call to the main thread.
     */
    @Override
    public void dispatchProgress() {
        DownloadLogger.log("enter new dispatchDownloadEvent");
        QueryBuilder builder = new QueryBuilder();
        Cursor cursor = store.query(builder);
        List<DownloadInfo2> taskList = new CursorReader().read(cursor);
        closeCursor(cursor);
        if (taskList == null || taskList.size() == 0) {
            DownloadLogger.log("tasks empty");
            return;
        }
        for (final DownloadInfo2 info : taskList) {
            DownloadLogger.log("task id " + info.getId() + "task name " + info.getFileName() + " status " + info.getStatus());
            boolean notify = true;
            final int status = info.getStatus();
            // Tasks in these states get no progress callback
            switch (status) {
                case 188:
                case 190:
                case 193:
                case 195:
                case 200:
                case 491:
                case 501:
                case 502:
                case 503:
                    notify = false;
                    break;
                // Any other status, 192 included, is reported.
                default:
                    notify = true;
                    break;
            }
            if (!notify){
                DownloadLogger.log("task id " + info.getId() + " skip");
            } else {
                // Each task gets its own runnable. The byte counts are captured at query time, but
                // the listener list is read when the runnable runs on the main thread, so a
                // listener added in between still receives the call.
                postOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        synchronized (listeners) {
                            for (DownloadListener2 listener : listeners) {
                                DownloadLogger.log("onProgress id " + info.getId() + " soFar " + info.getCurrentBytes() + " total " + info.getTotalBytes());
                                listener.onProgress(info.getId(), info.getCurrentBytes(), info.getTotalBytes());
                            }
                        }
                    }
                });
            }
        }

    }

    @Override
    public void delete(long... taskIds) {
        // Logged before removal because logTaskOperation looks the rows up and would find nothing
        // once they are removed.
        logTaskOperation("delete", taskIds);
        store.remove(taskIds);
    }
}
