/*
 * Exercises DownloadStore and DownloadManager2 against StubServer, which serves APK bodies of the
 * size asked for in the URL. Each test resets the process singletons with FreshProcess before it
 * makes a new AppHost and activity. It then enqueues a task and advances the app with host.settle,
 * polling the status through store.query until the wanted code appears. One test builds the
 * download list's adapter to click a row's button on a mobile network. Another records
 * DownloadListener2 callbacks through a no-op base class.
 */
package com.zennora.downloadlibrary;

import android.app.Activity;
import android.support.v7.app.AlertDialog;
import android.content.DialogInterface;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.view.View;
import android.widget.FrameLayout;

import com.jaltabex.videosdkdemo.AppHost;
import com.zennora.adsdk.FreshProcess;
import com.zennora.downloadlibrary.manager.DownloadListener2;
import com.zennora.downloadlibrary.manager.DownloadManager2;
import com.zennora.downloadlibrary.manager.model.DownloadRequest;
import com.zennora.downloadlibrary.ui.DownloadList;
import com.zennora.downloadlibrary.ui.DownloadListAdapter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import stub.server.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The download store's status rules, its progress to listeners and the download list's actions. */
@RunWith(RobolectricTestRunner.class)
public class DownloadStoreTest {
    /**
     * 3 MiB, that is 3 × 1024 × 1024 = 3,145,728 bytes, sent as the size query parameter and
     * compared with the finished file's length.
     */
    private static final int SIZE = 3 * 1024 * 1024;

    private AppHost host;
    private Activity activity;
    private DownloadStore store;

    @Before
    public void setUp() {
        // Must run before new AppHost so that the download singletons and the FileProvider cache
        // are rebuilt for this test's application.
        FreshProcess.reset();
        host = new AppHost();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        store = new DownloadStore(activity);
    }

    @Test
    public void pausedTaskIsListedAndTheListResumesItOnMobileAfterConfirming() {
        // The nanoTime suffix gives every run its own file name, so a file left by an earlier run
        // cannot pass for this download.
        long id = store.enqueue(request("list-" + System.nanoTime() + ".apk", SIZE));
        store.pauseDownload(id);
        host.settle(500);
        // 193 is the status the list shows as "Paused", with a "Continue" button.
        assertEquals(193, status(id));

        // On a mobile network, Continue asks first. The positive button of the newest dialog
        // confirms, and the task goes on to 200.
        setNetwork(ConnectivityManager.TYPE_MOBILE);
        View row = listRow(id);
        DownloadList.ViewHolder holder = (DownloadList.ViewHolder) row.getTag();
        assertEquals("Paused", holder.statusView.getText().toString());
        assertEquals("Continue", holder.actionButton.getText().toString());

        holder.actionButton.performClick();
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(id, 200);

        // The finished file must hold exactly SIZE bytes.
        assertEquals(SIZE, new File(localPath(id)).length());
        assertEquals("Pause", holder.actionButton.getText().toString());
    }

    @Test
    public void failedFetchEndsInErrorAndResumeRetriesIt() {
        long id = store.enqueue(new DownloadStore.RequestBuilder(
                Uri.parse(StubServer.url() + "/ads/media/missing.bin")).setTitle("missing"));
        waitFor(id, 491);

        store.resumeDownload(id);
        // Right after resumeDownload, the retry may not have started yet or may already have
        // failed again, so any of these three codes is accepted.
        assertTrue(status(id) == 190 || status(id) == 192 || status(id) == 491);
        waitFor(id, 491);
        // Only pending or running tasks can be paused.
        store.pauseDownload(id);
        assertEquals(491, status(id));
    }

    @Test
    public void progressReachesListenersUntilCompleteAndRemoveDropsTaskAndFile() {
        final List<long[]> progress = new ArrayList<>();
        final List<Long> completed = new ArrayList<>();
        final List<Long> removed = new ArrayList<>();
        DownloadManager2 manager = DownloadManager2.getInstance(activity);
        // The listener is added to the manager, so the task added below through addTask reports
        // its progress, completion and removal to it.
        manager.addListener(new RecordingListener() {
            @Override
            public void onProgress(long id, long soFar, long total) {
                progress.add(new long[]{soFar, total});
            }

            @Override
            public void onCompleted(long id) {
                completed.add(id);
            }

            @Override
            public void onRemoved(long id) {
                removed.add(id);
            }
        });
        DownloadRequest request = new DownloadRequest(Uri.parse(apkUrl("progress.apk", SIZE)));
        request.setDestination(activity, "Download", "progress-" + System.nanoTime() + ".apk");
        long id = manager.addTask(request);
        waitFor(id, 200);
        // Extra settling lets callbacks posted to the main thread arrive before the lists are
        // read.
        host.settle(500);

        assertTrue(completed.contains(id));
        assertFalse(progress.isEmpty());
        for (long[] step : progress) {
            // The total is unknown (-1) until the server has answered. Snapshots read on the
            // observer's thread and on the main thread may arrive out of order.
            assertTrue(step[1] == -1 || step[1] == SIZE);
            assertTrue(step[0] >= 0 && step[0] <= SIZE);
        }
        String path = localPath(id);
        assertTrue(new File(path).isFile());

        // delete removes both the row and the file. status then returns -1 because the query finds
        // no row.
        manager.delete(id);
        host.settle(300);
        assertEquals(-1, status(id));
        assertFalse(new File(path).exists());
        assertTrue(removed.contains(id));
    }

    // ---------------------------------------------------------------- helpers

    private static String apkUrl(String name, int size) {
        return StubServer.url() + "/ads/apk/" + name + "?size=" + size;
    }

    private DownloadStore.RequestBuilder request(String name, int size) {
        File file = new File(activity.getExternalFilesDir("Download"), name);
        return new DownloadStore.RequestBuilder(Uri.parse(apkUrl(name, size)))
                .setTitle(name).setHint(Uri.fromFile(file));
    }

    private int status(long id) {
        // The try-with-resources closes the cursor. A missing row gives -1.
        try (Cursor cursor = store.query(new DownloadStore.QueryBuilder().setFilterById(id))) {
            return cursor.moveToFirst() ? cursor.getInt(cursor.getColumnIndexOrThrow("status")) : -1;
        }
    }

    private String localPath(long id) {
        try (Cursor cursor = store.query(new DownloadStore.QueryBuilder().setFilterById(id))) {
            cursor.moveToFirst();
            // The local_uri column holds a URI, and getPath turns it into a file path. The row
            // must exist.
            return Uri.parse(cursor.getString(cursor.getColumnIndexOrThrow("local_uri"))).getPath();
        }
    }

    private void waitFor(long id, int status) {
        // Polls up to 50 times with a 200 ms settle each, about 10 seconds of app time. The final
        // assert shows the last status on a timeout.
        for (int i = 0; i < 50 && status(id) != status; i++) {
            host.settle(200);
        }
        assertEquals(status, status(id));
    }

    private View listRow(long id) {
        // A fresh adapter over the store lists the current tasks. The row is found by its item id,
        // which is the download id.
        DownloadListAdapter adapter = new DownloadListAdapter(activity, store, new DownloadList.ItemSelector());
        FrameLayout parent = new FrameLayout(activity);
        for (int i = 0; i < adapter.getCount(); i++) {
            if (adapter.getItemId(i) == id) {
                return adapter.getView(i, null, parent);
            }
        }
        throw new AssertionError("task " + id + " not listed");
    }

    private void setNetwork(int type) {
        ConnectivityManager manager = (ConnectivityManager) activity.getSystemService(ConnectivityManager.class);
        // Robolectric's shadow reports a connected network of the given type as the active one.
        shadowOf(manager).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, type, 0, true, NetworkInfo.State.CONNECTED));
    }

    /**
     * Every callback is a no-op, so a test overrides only the ones it records.
     */
    private static class RecordingListener implements DownloadListener2 {
        @Override
        public void onPending(long id) {
        }

        @Override
        public void onStarted(long id) {
        }

        @Override
        public void onProgress(long id, long soFar, long total) {
        }

        @Override
        public void onPaused(long id) {
        }

        @Override
        public void onCompleted(long id) {
        }

        @Override
        public void onError(long id, Throwable throwable) {
        }

        @Override
        public void onRemoved(long id) {
        }
    }
}
