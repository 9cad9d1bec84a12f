/*
 * Singleton facade over the package's DownloadManagerImpl singleton: each task and listener
 * operation is forwarded to that delegate. addTask also builds a JSON event for requests tagged
 * with the "jsapi" api, once the delegate has assigned an id. The protected hooks that the base
 * class uses during initialize all return null here. That is harmless because this class never
 * calls initialize. The observer, the receiver and listener dispatch all live in the delegate, so
 * listeners added here are stored and called there.
 */
package com.zennora.downloadlibrary.manager;

import android.content.Context;
import android.content.IntentFilter;
import android.net.Uri;
import android.text.TextUtils;

import com.zennora.downloadlibrary.manager.model.DownloadInfo2;
import com.zennora.downloadlibrary.manager.model.DownloadQuery;
import com.zennora.downloadlibrary.manager.model.DownloadRequest;
import com.zennora.downloadlibrary.manager.base.AbstractDownloadManager;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class DownloadManager2 extends AbstractDownloadManager {

    /**
     * Shared DownloadManagerImpl instance that does all real work; its constructor is what
     * registers the observer and the receiver.
     */
    private AbstractDownloadManager delegate;

    private static volatile DownloadManager2 instance = null;

    private DownloadManager2(Context context) {
        delegate = DownloadManagerImpl.getInstance(context);
    }

    /**
     * Double-checked locking on the volatile field creates one instance per process. The context
     * is used only on the first call; later calls ignore their argument and return the existing
     * instance.
     */
    public static DownloadManager2 getInstance(Context context) {
        if (instance == null) {
            synchronized (DownloadManager2.class) {
                if (instance == null) {
                    instance = new DownloadManager2(context);
                }
            }
        }

        return instance;
    }

    /**
     * Only requests whose api equals "jsapi" get an event. The id field carries the task id the
     * delegate returned, and an "adv" category is encoded as "2".
     */
    private void reportJsApiEvent(DownloadRequest request, long taskId) {
        if(!TextUtils.equals(request.getApi(), "jsapi")){
            return;
        }
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("id", taskId);
            jsonObject.put("sid", request.getSid());
            jsonObject.put("api", request.getApi());
            if(TextUtils.equals(request.getCategory(), "adv")){
                jsonObject.put("category", "2");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Enqueues through the delegate first because the event needs the new task id; that id is
     * returned unchanged.
     */
    @Override
    public long addTask(DownloadRequest request) {
        long id = delegate.addTask(request);

        reportJsApiEvent(request, id);

        return id;
    }

    @Override
    public long findTaskId(String key) {
        return delegate.findTaskId(key);
    }

    /**
     * Returns null because this facade never registers its own observer; the delegate supplies the
     * real provider URI.
     */
    @Override
    protected Uri getContentUri() {
        return null;
    }

    @Override
    public DownloadInfo2 getTask(long id) {
        return delegate.getTask(id);
    }

    @Override
    public List<DownloadInfo2> queryTasks(DownloadQuery query) {
        return delegate.queryTasks(query);
    }

    /**
     * Forwarded rather than inherited, because the base implementation uses a resolver that only
     * initialize sets, and this class never runs initialize.
     */
    @Override
    public void updateTask(DownloadInfo2 taskInfo) {
        delegate.updateTask(taskInfo);
    }

    /**
     * Listeners land in the delegate's list, since the delegate's receiver and dispatchProgress
     * are the code that invokes them.
     */
    @Override
    public void addListener(DownloadListener2 listener) {
        delegate.addListener(listener);
    }

    @Override
    public void resume(long... taskIds) {
        delegate.resume(taskIds);
    }

    @Override
    protected IntentFilter createIntentFilter() {
        return null;
    }

    /**
     * Like the other protected hooks here, this is not used: the public getTask and queryTasks
     * forward to the delegate instead.
     */
    @Override
    protected DownloadInfo2 queryTaskById(long id) {
        return null;
    }

    @Override
    protected List<DownloadInfo2> queryTasksImpl(DownloadQuery query) {
        return null;
    }

    @Override
    public void pause(long... taskIds) {
        delegate.pause(taskIds);
    }

    @Override
    public void dispatchProgress() {
        delegate.dispatchProgress();
    }

    @Override
    public void delete(long... taskIds) {
        delegate.delete(taskIds);
    }
}
