/*
 * While the static track flag is on, appends player timing lines to an overlay text view as play
 * events arrive. Each timing is measured from startTime, which only onVideoCompleted sets. Most
 * per-stage timestamps start at 0, are recorded once, and are cleared by resetTrack, which
 * bindItem, onAttached and onPlayEnded call. resetTrack also wires the copy, detail, multi-player
 * and guide toggles, and refreshViews recomputes which views show. When tracking is off, most
 * callbacks return at once, but resets and view refreshes still run.
 */
package com.jaltabex.modules.mainUI;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewStub;
import android.widget.TextView;

import com.solmetro.player.GoodPlaybackException;
import com.jaltabex.environment.AppEnvironment;
import com.jaltabex.framework.DataReport.ReportSession;
import com.jaltabex.framework.config.ConfigController;
import com.jaltabex.framework.http.UnitedException;
import com.jaltabex.modules.R;
import com.jaltabex.modules.esid.EsidManager;
import com.jaltabex.modules.guide.VideoTabGuideHolder;
import com.jaltabex.modules.player.IPlayUI;
import com.jaltabex.modules.player.MediaManager;
import com.jaltabex.modules.player.PlayEventListener;
import com.jaltabex.modules.player.PlayerFlags;
import com.jaltabex.modules.player.VideoPreloader;
import com.jaltabex.modules.protobuf.media.domain.MediaDomain;
import com.jaltabex.modules.protobuf.media.domain.MediaDomainResponse;
import com.jaltabex.modules.video.VideoFeedManager;
import com.jaltabex.modules.video.struct.SmallVideoItem;
import com.jaltabex.struct.BaseCallback;
import com.jaltabex.utils.LogUtils;
import com.jaltabex.utils.ui.helper.ToastUtil;

/**
 * 视频播放轨迹查看工具
 */
public class PlayUITrack implements PlayEventListener {
    /**
     * Static, so it is shared by every instance and read at each event; the esid text, however, is
     * filled only if the flag is on when the constructor runs.
     */
    private static boolean trackEnabled;

    /**
     * Static and toggled by the switch view, so one instance's toggle takes effect in every
     * instance on its next refresh.
     */
    private static boolean showDetailInfo = true;
    private final IPlayUI playUI;
    private TextView esidView;
    private TextView playerView;
    private TextView copyView;
    private TextView switchView;
    private TextView multiPlayerView;
    private TextView guideView;

    private SmallVideoItem.ResultBean videoItem;

    private long loadStartTime;
    private long sizeReadyTime;
    private long bufferStartTime;
    private long playStartTime;
    private long seekStartTime;
    private long firstPlayTime;
    private long completeTime;
    private long prepareTime;
    /**
     * Integer.MAX_VALUE means not yet measured; onPrepared and onPageHidden compute it from
     * prepareTime and firstPlayTime, whichever of the two events arrives second.
     */
    private long firstFrameCost = Integer.MAX_VALUE;

    /**
     * Stays 0 until onVideoCompleted sets it, so earlier differences equal the current clock
     * value.
     */
    private long startTime;

    public PlayUITrack(View rootView, IPlayUI playUI) {
        this.playUI = playUI;
        ViewStub viewStub = rootView.findViewById(R.id.viewStub_track);
        // Inflating replaces the stub in the layout, so a later lookup of the same stub id on this
        // root finds nothing; each root supports one instance.
        viewStub.inflate();

        esidView = rootView.findViewById(R.id.tv_esid);
        if (isTrackEnabled()) {
            String ad_playSource = ConfigController.getInstance().getAdVideoSource(EsidManager.getEsid());
            String video_playSource = ConfigController.getInstance().getNameVideoSource(EsidManager.getEsid());
            esidView.setText("esid=" + EsidManager.getEsid() + "" + ad_playSource + "\nname esid=" + video_playSource);

            esidView.setVisibility(View.VISIBLE);
        } else {
            esidView.setVisibility(View.GONE);
        }

        playerView = rootView.findViewById(R.id.tv_track_player);
        copyView = rootView.findViewById(R.id.tv_track_copy);
        switchView = rootView.findViewById(R.id.tv_track_switch);
        multiPlayerView = rootView.findViewById(R.id.tv_track_multi_player);
        guideView = rootView.findViewById(R.id.tv_show_guide);
    }

    private void appendLog(String text) {
        appendLogOrdered(text, false);
    }

    /**
     * With isOrderDesc the new text goes on top, otherwise at the bottom; for example, existing
     * "a" and new "b" give "b\na" or "a\nb". Empty text is ignored.
     */
    private void appendLogOrdered(String text, boolean isOrderDesc) {
        if (!isTrackEnabled()) {
            return;
        }

        if (TextUtils.isEmpty(text)) {
            return;
        }

        String logText = playerView.getText().toString();
        if (!TextUtils.isEmpty(logText)) {
            if (isOrderDesc) {
                text = text + "\n"
                        + logText;
            } else {
                text = logText
                        + "\n" + text;
            }
        }

        playerView.setText(text);
    }

    public static void setTrackEnabled(boolean enabled) {
        trackEnabled = enabled;
    }

    public static boolean isTrackEnabled() {
        return trackEnabled;
    }

    private void resetTrack() {
        // completeTime is not cleared here, so once onDetached has set it, that method's block
        // does not run again for this instance.
        loadStartTime = 0;
        sizeReadyTime = 0;
        bufferStartTime = 0;
        playStartTime = 0;
        firstPlayTime = 0;
        seekStartTime = 0;
        prepareTime = 0;
        firstFrameCost = Integer.MAX_VALUE;

        // Listeners are installed, replacing earlier ones, and the log is cleared only when
        // tracking is on and an item is bound.
        if (isTrackEnabled() && videoItem != null) {
            copyView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ClipboardManager clipboard = (ClipboardManager) AppEnvironment.getAppContext().getSystemService(Context.CLIPBOARD_SERVICE);
                    // Copies the video URL, image URL, DHID and current log as plain text.
                    ClipData clip = ClipData.newPlainText(null, buildCopyText());
                    clipboard.setPrimaryClip(clip);
                    ToastUtil.postToast("已复制到剪切板");
                }
            });

            switchView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Flips the static detail flag and redraws this instance.
                    showDetailInfo = !showDetailInfo;
                    refreshViews();
                }
            });

            multiPlayerView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //多播放器模式开关
                    PlayerFlags.setEnabled(!PlayerFlags.isEnabled());
                    refreshViews();
                }
            });

            guideView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Flips the guide holder's static forceGuide flag; refreshViews then shows its
                    // state.
                    VideoTabGuideHolder.forceGuide = !VideoTabGuideHolder.forceGuide;
                    refreshViews();
                }
            });

            playerView.setText("");
        }
        refreshViews();
    }

    private String buildCopyText() {
        StringBuilder builder = new StringBuilder();
        // Concatenating with "" turns a null URL into the text "null" instead of throwing.
        builder.append("" + videoItem.getVideoUrl()).append("\n");
        builder.append("" + videoItem.getImageUrl()).append("\n");
        builder.append("DHID: " + AppEnvironment.getManager().getDhid()).append("\n");
        builder.append(playerView.getText());
        return builder.toString();
    }

    private void refreshViews() {
        // esid and switch show with the track flag alone; the log, copy, multi-player and guide
        // views also need the detail flag.
        boolean traceOpened = isTrackEnabled() && showDetailInfo;

        switchView.setText(traceOpened ? "" : "");
        multiPlayerView.setText(PlayerFlags.isEnabled() ? "多播放器模式" : "");
        esidView.setVisibility(isTrackEnabled() ? View.VISIBLE : View.GONE);
        switchView.setVisibility(isTrackEnabled() ? View.VISIBLE : View.GONE);
        playerView.setVisibility(traceOpened ? View.VISIBLE : View.GONE);
        copyView.setVisibility(traceOpened ? View.VISIBLE : View.GONE);
        multiPlayerView.setVisibility(traceOpened ? View.VISIBLE : View.GONE);
        guideView.setVisibility(traceOpened ? View.VISIBLE : View.GONE);

        if (VideoTabGuideHolder.forceGuide) {
            guideView.setText("已打开视频引导，请下拉刷新查看");
        } else {
            guideView.setText("已关闭视频引导");
        }
    }


    private void loadAuthorDomain() {
        // Requests domains for the author's media id and reads that same id from the response map;
        // the result line is put on top of the log.
        String mediaId = videoItem.getAuthor().getMediaId();
        LogUtils.debugFormat("PlayUITrack", "loadAuthorMediaDomain, mediaId = %s", mediaId);
        VideoFeedManager.getInstance().fetchRelatedVideos(videoItem.getAuthor().getMediaId(), new BaseCallback<MediaDomainResponse>() {
            @Override
            public void onError(UnitedException error) {
                LogUtils.debugFormat("PlayUITrack", "loadAuthorMediaDomain error, %s", error.getErrorMsg());
            }

            @Override
            public void onSuccess(MediaDomainResponse response) {
                LogUtils.debugWithTag("PlayUITrack", "loadAuthorMediaDomain success");
                MediaDomain domain = response.getDomainMap().get(mediaId);
                if (domain == null) {
                    LogUtils.debugWithTag("PlayUITrack", "no domain");
                    return;
                }

                String text = String.format("", domain.getId(), domain.getDomain(), domain.getStatus(), domain.getRemark());
                appendLogOrdered(text, true);
            }
        });
    }

    @Override
    public void onPlayStarted() {
        if (isTrackEnabled()) {
            long playStartCost = System.currentTimeMillis() - startTime;
            String playText = "" + playStartCost;

            appendLog(playText);
        }
    }

    @Override
    public void onPlayStopped() {
        if (!isTrackEnabled()) {
            return;
        }

        // Logged once per reset, because the guard field is set on the first call.
        if (bufferStartTime == 0) {
            bufferStartTime = System.currentTimeMillis();
            long bufferCost = bufferStartTime - startTime;
            appendLog("" + bufferCost);
        }
    }

    @Override
    public void onPrepared() {
        if (!isTrackEnabled()) {
            return;
        }

        // The first prepare time is kept; later calls do not overwrite it.
        if (prepareTime == 0) {
            prepareTime = System.currentTimeMillis();
        }

        // Computed here only if onPageHidden has already set firstPlayTime; otherwise onPageHidden
        // computes it.
        if (firstFrameCost == Integer.MAX_VALUE) {
            if (firstPlayTime > 0) {
                firstFrameCost = firstPlayTime - prepareTime;
                appendLog("" + firstFrameCost);
            }
        }
    }

    @Override
    public void onVideoSizeChanged(int width, int height) {
        if (!isTrackEnabled()) {
            return;
        }

        // The size is logged on every call, the load cost only on the first call after a reset.
        appendLog("" + width + "*" + height);
        if (sizeReadyTime == 0) {
            sizeReadyTime = System.currentTimeMillis();
            long loadCost = sizeReadyTime - startTime;
            appendLog("" + loadCost);
        }
    }

    @Override
    public void onPlaybackError(GoodPlaybackException error) {
        if (isTrackEnabled()) {
            String errorText = System.currentTimeMillis() - startTime + " " + error.getTypeDesc();
            appendLog(errorText);
        }
    }

    public void bindItem(SmallVideoItem.ResultBean item) {
        // Stores the item before resetting, so resetTrack sees it and installs the listeners.
        this.videoItem = item;
        resetTrack();
    }

    @Override
    public void onRepeatCount(int repeatCount) {
        if (!isTrackEnabled()) {
            return;
        }

        // onRepeatCount and onScrollAway share playStartTime, so whichever runs first after a
        // reset logs the elapsed time.
        if (playStartTime == 0) {
            playStartTime = System.currentTimeMillis();
            long repeatCost = playStartTime - startTime;
            appendLog(repeatCost + "");
        }
    }

    @Override
    public void onBufferStart() {
        if (isTrackEnabled()) {
            long playStartCost = System.currentTimeMillis() - startTime;
            String playText = playStartCost + "";

            appendLog(playText);
        }
    }

    @Override
    public void onPlayEnded() {
        // Resets first, even with tracking off; the logging below needs a bound item whose item
        // list has a first entry.
        resetTrack();
        if (!isTrackEnabled()) {
            return;
        }

        loadAuthorDomain();

        String url = videoItem.getVideoUrl();
        loadStartTime = System.currentTimeMillis();
        appendLog("" + videoItem.getVideoQuality());
        appendLog("" + playUI.getPlayerName());
        appendLog("" + videoItem.getImageWidth() + "*" + videoItem.getImageHeght());
        appendLog("" + ReportSession.getChannelIndex(videoItem) + "" + ReportSession.getGlobalIndex(videoItem));
        appendLog("" + (videoItem.getItem().get(0).getVideo().getDura() / 1000) + "");
        VideoPreloader preloader = MediaManager.getInstance().getPlaybackHelper();
        int videoSize = videoItem.getVideoSize();
        if (videoSize > 0) {
            // Divides by 1024; with a duration the rate follows, for example 2048000 becomes 2000,
            // a duration of 10000 becomes 10, and the rate is 2000 / 10 = 200, using integer
            // division.
            videoSize = videoSize / 1024;
            appendLog("" + videoSize + "");

            int duration = videoItem.getVideoDuration() / 1000;
            if (duration > 0) {
                String playRatio = String.format("", videoItem.getPlayRatio());
                appendLog("" + videoSize / duration + "" + playRatio + ")");
            }
        }
        appendLog("" + preloader.getCachedSize(url) / 1024 + "");
        // Elapsed time from startTime to the loadStartTime recorded above.
        appendLog("" + (loadStartTime - startTime));
    }

    @Override
    public void onScrollAway() {
        if (!isTrackEnabled()) {
            return;
        }

        if (playStartTime == 0) {
            playStartTime = System.currentTimeMillis();
            final long repeatCost = playStartTime - startTime;
            appendLog("" + repeatCost);
        }
    }

    @Override
    public void onAttached() {
        resetTrack();
    }

    @Override
    public void onPageResume() {
        if (!isTrackEnabled()) {
            return;
        }

        // Logs once per reset through the seekStartTime guard.
        if (seekStartTime == 0) {
            seekStartTime = System.currentTimeMillis();
            final long repeatCost = System.currentTimeMillis() - startTime;
            appendLog("" + repeatCost);
        }
    }

    @Override
    public void onPageHidden() {
        if (!isTrackEnabled()) {
            return;
        }

        if (firstPlayTime == 0) {
            firstPlayTime = System.currentTimeMillis();
            // The second number subtracts playStartTime, which is still 0 if neither onRepeatCount
            // nor onScrollAway has run.
            appendLog("" + (firstPlayTime - startTime) + "" + (firstPlayTime - playStartTime));

        }
        if (firstFrameCost == Integer.MAX_VALUE) {
            // Uses prepareTime only if onPrepared has already recorded it.
            if (prepareTime > 0) {
                firstFrameCost = firstPlayTime - prepareTime;
                appendLog("" + firstFrameCost);
            }
        }
    }

    @Override
    public void onDetached() {
        if (!isTrackEnabled()) {
            return;
        }

        if (completeTime == 0) {
            completeTime = System.currentTimeMillis();
            appendLog("" + (completeTime - startTime));

            // Clears the stage times but keeps prepareTime and firstFrameCost.
            loadStartTime = 0;
            sizeReadyTime = 0;
            bufferStartTime = 0;
            playStartTime = 0;
            firstPlayTime = 0;
            seekStartTime = 0;
        }
    }

    @Override
    public void onVideoCompleted() {
        // The only place startTime is set, so it is the base for every later difference.
        startTime = System.currentTimeMillis();
    }
}
