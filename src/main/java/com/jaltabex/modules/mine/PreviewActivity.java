/*
 * Plays a local video whose file path arrives as the intent data. start builds that intent.
 * onCreate sets up the toolbar and a tap-to-close layout, or finishes at once when no data is
 * present. A global layout listener starts playback after the first layout and sets ready, which
 * gates the pause and resume calls in onPause and onResume. onDestroy releases the player.
 */
package com.jaltabex.modules.mine;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewTreeObserver;

import com.jaltabex.modules.ModuleResources;
import com.jaltabex.utils.ui.activity.BaseActivity2;
import com.jaltabex.utils.ui.view.PreviewVideo;

public class PreviewActivity extends BaseActivity2 {
    private PreviewVideo videoView;
    private boolean ready = false;
    private Uri videoUri;

    public static void start(Context context, String path) {
        Intent intent = new Intent(context, PreviewActivity.class);
        // NEW_TASK lets start be called from a non-activity context. CLEAR_TOP finishes any
        // activities above an existing instance in its task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.setData(Uri.parse(path));
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ModuleResources.LayoutRes.videosdk_activity_preview);
        videoView = findViewById(ModuleResources.IdRes2.videoview);
        findViewById(ModuleResources.IdRes2.mainLayout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PreviewActivity.this.finish();
            }
        });
        initToolbar(ModuleResources.IdRes2.toolbar);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(ModuleResources.DrawableRes2.videosdk_selector_arrow_dark);

        videoUri = getIntent().getData();
        if (videoUri == null) {
            finish();
            return;
        }

        // A plain path such as /sdcard/a.mp4 parses to a Uri with no scheme whose getPath returns
        // the same string. A '?' or '#' in the path would be split off by Uri parsing.
        videoView.setUp(videoUri.getPath());

        // Playback starts once the view has been laid out
        videoView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // ready gates onPause and onResume, so the player gets no pause or resume before
                // playback has started.
                ready = true;
                videoView.startPlay();
                // removeOnGlobalLayoutListener needs API 16. On older versions the listener stays
                // registered and runs again on every later layout pass.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    videoView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (videoView != null) {
            videoView.release();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (videoView != null && ready) {
            videoView.pause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (videoView != null && ready) {
            videoView.resume();
        }
    }
}
