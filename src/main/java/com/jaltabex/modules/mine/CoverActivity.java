/*
 * Lets the user pick a video frame as its cover. start encodes the video path into the intent
 * data. onCreate decodes it, opens a MediaMetadataRetriever, and VideoFrameExtractor reports
 * frames as a path and bitmap. Each frame is cached in the adapter and added to a horizontal
 * strip, and the first frame is shown once two exist. Tapping a thumbnail selects and previews it.
 * Save looks up the selected frame's bitmap and writes it as a JPEG on a background task. It then
 * posts a MediaIdEvent with the file path and finishes.
 */
package com.jaltabex.modules.mine;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jaltabex.framework.DataReport.EventTracker;
import com.jaltabex.modules.ModuleResources;
import com.jaltabex.modules.mine.adapter.BaseItemAdapter;
import com.jaltabex.modules.mine.adapter.CoverImageAdapter;
import com.jaltabex.message.event.MediaIdEvent;
import com.jaltabex.modules.theme.ThemeManager;
import com.jaltabex.utils.CommonUtils;
import com.jaltabex.utils.LogUtils;
import com.jaltabex.utils.VideoFrameExtractor;
import com.jaltabex.utils.ui.activity.BaseActivity2;
import com.jaltabex.utils.ui.helper.ToastUtil;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 封面编辑器
 */

public class CoverActivity extends BaseActivity2 implements View.OnClickListener, BaseItemAdapter.ItemClickListener {
    /**
     * Holds the encoded path built by start; onCreate decodes it before handing it to the
     * retriever.
     */
    Uri videoUri;
    ImageView coverView;
    MediaMetadataRetriever retriever;

    RecyclerView thumbnailList;
    CoverImageAdapter thumbnailAdapter;
    /**
     * Starts at 0, so saving without tapping a thumbnail uses the first frame.
     */
    private int selectedIndex = 0;
    private View loadingView;

    TextView cancelView;
    TextView saveView;
    View dividerView;

    private LinearLayoutManager layoutManager;
    private String fromSource;
    private String sourcePage;
    private String draftId;

    /**
     * In this activity onSaved is called from the task's background thread with the written file's
     * path.
     */
    public interface SaveCallback {
        void onSaved(String path);
    }

    /**
     * @param video   视频数据源
     */
    public static void start(Context context, String video, String from, String sourcePage, String draftId) {
        // video must not be null, since contains is called on it.
        Intent intent = new Intent(context, CoverActivity.class);
        // Needed so the activity can be started from a context that is not an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        String fixedVideo = video;
        if (fixedVideo.contains("%")) {
            // Escapes a literal % not followed by two hex digits, e.g. "a%b" becomes "a%25b".
            // Existing %XX sequences are left alone.
            fixedVideo = fixedVideo.replaceAll("%(?![0-9a-fA-F]{2})", "%25");
        }
        if (fixedVideo.contains("+")) {
            // URLDecoder turns + into a space, so + is pre-escaped to survive decoding in
            // onCreate.
            fixedVideo = fixedVideo.replaceAll("\\+", "%2B");
        }
        // URLEncoder adds another layer. Uri.getPath and URLDecoder.decode in onCreate each remove
        // one, e.g. "a%b+c" ends up as "a%25b%2Bc" after getPath and as "a%b+c" after decode.
        intent.setData(Uri.parse(URLEncoder.encode(fixedVideo)));
        intent.putExtra("from", from);
        intent.putExtra("source_page", sourcePage);
        intent.putExtra("draft", draftId);
        context.startActivity(intent);
    }

    private void showCover(Bitmap bitmap) {
        try {
            // Any Throwable from setting the bitmap is ignored, so the activity stays open.
            coverView.setImageBitmap(bitmap);
        } catch (Throwable ignore) {
        }
    }

    /**
     * Despite its name, this saves the frame at index rather than previewing it. The loading view
     * stays visible until the activity finishes.
     */
    private void showFrame(final int index) {

        loadingView.setVisibility(View.VISIBLE);
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (!isFinishing()) {
                    String framePath = (String) thumbnailAdapter.getItem(index);
                    // The bitmap is fetched from CoverCache by the frame path the adapter holds at
                    // index.
                    Bitmap thisBitmap = CoverCache.getInstance().getBitmap(framePath);
                    saveCover(thisBitmap);
                }
            }
        });

    }

    private void saveCover(Bitmap bitmap) {
        String folderKey = "videosdk";
        // The quotes make ".jpg" literal, so names are 14 digits plus ".jpg"; two saves in the
        // same second produce the same name.
        String fileKey = new SimpleDateFormat("yyyyMMddHHmmss'.jpg'").format(new Date());
        saveBitmap(bitmap, folderKey, fileKey, new SaveCallback() {
            @Override
            public void onSaved(String path) {
                // Runs on the save task's thread; subscribers receive the saved JPEG path before
                // the activity closes.
                EventBus.getDefault().post(new MediaIdEvent(path));
                finish();
            }
        });
    }

    /**
     * Must run after cancelView and saveView are looked up; onCreate keeps that order.
     */
    public void applyTheme() {
        getWindow().getDecorView().setBackgroundColor(ThemeManager.getColor2(ModuleResources.ColorRes2.videosdk_windowBgColor_theme_light));
        dividerView = findViewById(ModuleResources.IdRes2.divider);
        dividerView.setBackgroundColor(ThemeManager.getColor2(ModuleResources.ColorRes2.videosdk_divider_color_theme_light));
        cancelView.setTextColor(ThemeManager.getColor2(ModuleResources.ColorRes2.videosdk_toolbar_title_theme_light));
        saveView.setTextColor(ThemeManager.getColor2(ModuleResources.ColorRes2.videosdk_toolbar_title_theme_light));
    }

    public void showCoverAt(int index) {
        // The bitmap is fetched on the calling thread, and only the display is posted to the UI
        // thread.
        final Bitmap bitmap = CoverCache.getInstance().getBitmap((String) thumbnailAdapter.getItem(index));
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (!isFinishing()) {
                    showCover(bitmap);
                }
            }
        });
    }

    public void saveBitmap(Bitmap bitmap, String folder, String filename,
                           SaveCallback callback) {
        SaveBitmapTask task = new SaveBitmapTask(bitmap, folder, filename, callback);
        // The empty Void array is what doInBackground later casts back to Void[].
        task.execute(new Void[0]);
    }

    @Override
    public void onItemClick(View v, int position) {
        if (CommonUtils.isRapidClick()) {
            return;
        }

        // -1 means no adapter position, so the tap is ignored.
        if (position == -1) {
            return;
        }
        // Hides the frame overlay on the previously selected row. Rows scrolled off screen return
        // null and are skipped.
        View cur = layoutManager.findViewByPosition(thumbnailAdapter.getSelectedPosition());
        if (cur != null) {
            ImageView frameImage = (ImageView) cur.findViewById(ModuleResources.IdRes2.frameImage);
            frameImage.setVisibility(View.GONE);
        }
        selectedIndex = position;
        thumbnailAdapter.setSelectedPosition(position);
        showCoverAt(position);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == ModuleResources.IdRes2.cancelText) {
            onBackPressed();
        } else if (view.getId() == ModuleResources.IdRes2.saveText) {
            EventTracker.trackDraftPage(fromSource, sourcePage, draftId);
            showFrame(selectedIndex);
        }
    }

    private class SaveBitmapTask extends AsyncTask {
        private final Bitmap bitmap;
        private final String directory;
        private final String fileName;
        private final SaveCallback callback;
        private final Handler handler;

        public SaveBitmapTask(Bitmap bitmap,
                              String directory,
                              String fileName,
                              SaveCallback callback) {
            this.bitmap = bitmap;
            this.directory = directory;
            this.fileName = fileName;
            this.callback = callback;
            this.handler = new Handler();
        }

        private void writeBitmap(String folderKey, String fileKey, Bitmap bitmap) {
            File sdcard = Environment.getExternalStorageDirectory();
            // Writes to videosdk/<fileKey> under external storage; mkdirs creates the folder when
            // it is absent.
            File file = new File(sdcard, folderKey + '/' + fileKey);
            try {
                file.getParentFile().mkdirs();

                FileOutputStream out = new FileOutputStream(file);
                // JPEG at quality 100.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
                out.close();

                // Reached only after the stream closes. On IOException the trace is printed and
                // the callback is skipped, so no event is posted and the activity does not finish.
                callback.onSaved(file.getPath());

            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        protected Void runSave(Void... params) {
            writeBitmap(directory, fileName, bitmap);
            return null;
        }

        @Override
        protected Object doInBackground(Object[] objects) {
            // The cast holds because saveBitmap always executes with a Void array.
            return runSave((Void[]) objects);
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(ModuleResources.LayoutRes.videosdk_activity_cover);
        videoUri = getIntent().getData();
        fromSource = getIntent().getStringExtra("from");
        sourcePage = getIntent().getStringExtra("source_page");
        draftId = getIntent().getStringExtra("draft");
        // Without data there is no video to read, so the activity finishes before any view is
        // bound.
        if (videoUri == null) {
            finish();
            return;
        }
        cancelView = (TextView) findViewById(ModuleResources.IdRes2.cancelText);
        saveView = (TextView) findViewById(ModuleResources.IdRes2.saveText);

        applyTheme();
        loadingView = findViewById(ModuleResources.IdRes2.loadView);
        coverView = (ImageView) findViewById(ModuleResources.IdRes2.coverImage);
        thumbnailList = (RecyclerView) findViewById(ModuleResources.IdRes2.recyclerView);


        saveView.setOnClickListener(this);
        cancelView.setOnClickListener(this);


        retriever = new MediaMetadataRetriever();

        thumbnailAdapter = new CoverImageAdapter(this);
        thumbnailAdapter.setItemClickListener(this);
        layoutManager = new LinearLayoutManager(getBaseContext(), LinearLayoutManager.HORIZONTAL, false);
        thumbnailList.setLayoutManager(layoutManager);
        thumbnailList.setAdapter(thumbnailAdapter);

        try {
            LogUtils.error("CoverActivity dataSource path=" + videoUri.getPath() + "  decodePath=" + URLDecoder.decode(videoUri.getPath()));
            // On failure the user sees a toast, a crash event with code "10008" is tracked, and
            // the activity finishes before frame extraction starts.
            retriever.setDataSource(URLDecoder.decode(videoUri.getPath()));
        } catch (Exception e) {
            ToastUtil.postToast("无法解析视频封面");
            EventTracker.trackCrash("10008", "无法解析视频封面");
            finish();
            return;
        }


        VideoFrameExtractor.extractFrames(videoUri.getPath(), retriever, new VideoFrameExtractor.FrameCallback() {
            @Override
            public void onFrame(final String path, final Bitmap bitmap) {
                // Cached on the callback thread before the UI post, so the bitmap is already
                // stored when the row is added.
                thumbnailAdapter.cacheBitmap(path, bitmap);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (!isFinishing()) {
                            thumbnailAdapter.add(path);
                            // The visibility check makes this run once: after the loading view is
                            // hidden, later frames only add thumbnails.
                            if ((thumbnailAdapter.getItemCount() >= 2) && (loadingView.getVisibility() == View.VISIBLE)) {
                                // 帧数 >= 2 时显示第一帧作为默认封面
                                loadingView.setVisibility(View.GONE);
                                showCoverAt(0);
                            }
                        }
                    }
                });
            }

            @Override
            public void onComplete() {
                // Hides the loading view even when fewer than two frames arrived; in that case no
                // cover is shown automatically.
                loadingView.setVisibility(View.GONE);
            }
        });

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
