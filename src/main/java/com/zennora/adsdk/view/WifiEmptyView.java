/*
 * Wraps a lazily built video player view for an ad and relays its download, show and click events
 * to listeners the host sets. getAdView or initHandler packs the video view once from videoConfig,
 * resultBean, reqParams and videoListener, with this object as the button-click receiver, and
 * reuses it afterwards. Download callbacks from the base class arrive through bindView's progress
 * listener and onStateChanged. They are forwarded to downloadListener2 and update the video view's
 * completion progress through updateVideoState, which also keeps playState for the next time the
 * view is handed out. Click and creative views supplied by the host get listeners that act only
 * once an AdListener has been set.
 */
package com.zennora.adsdk.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.zennora.adsdk.AdSdk;
import com.zennora.adsdk.R;
import com.zennora.adsdk.dialog.download.DownloadDialogHelper;
import com.zennora.adsdk.download.DownloadInfo;
import com.zennora.adsdk.item.AdAbsItem;
import com.zennora.adsdk.listener.AdListener;
import com.zennora.adsdk.listener.DownloadListener2;
import com.zennora.adsdk.listener.DownloadProgressListener;
import com.zennora.adsdk.j.listener.VideoPlaybackListener;
import com.zennora.adsdk.utils.AdLogger;
import com.zennora.adsdk.utils.ToastUtil;
import com.zennora.adsdk.video.api.PlayerConfig;
import com.zennora.adsdk.video.api.VideoPlayerView;
import com.zennora.adsdk.video.api.VideoViewPacker;
import com.zennora.adsdk.video.api.listener.OnViewClickListener;
import com.zennora.downloadlibrary.listener.DownloadStatusListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Observer;

public class WifiEmptyView extends BaseAdView implements OnViewClickListener, DownloadStatusListener, Observer {
    /**
     * Built on the first getAdView or initHandler call and reused after that; until then it is
     * null, so state updates only change playState.
     */
    private VideoPlayerView videoView;
    private PlayerConfig videoConfig;
    /**
     * Kept so that a video view built later receives it; setEmptyViewVideoListener also pushes it
     * into a view that already exists.
     */
    private VideoPlaybackListener videoListener;
    private DownloadListener2 downloadListener2;
    private List<View> clickViews;
    private List<View> creativeViews;
    private AdListener interactionListener2;
    /**
     * Last download state passed to updateVideoState; it is replayed into the video view each time
     * the view is handed out.
     */
    private int playState;

    public WifiEmptyView(Context context) {
        super(context);
        // Zero width and height layout params, so this view takes no room where it is added.
        setLayoutParams(new ViewGroup.LayoutParams(0, 0));
    }

    /**
     * Records the state first so it survives while no video view exists yet, then forwards all
     * three values to the video view.
     */
    private void updateVideoState(long current, long duration, int state) {
        playState = state;
        if (videoView != null) {
            videoView.updateCompleteProgress(current, duration, state);
        }
    }

    /**
     * Removes both the click and the touch listener from every view in the list; a null or empty
     * list is ignored.
     */
    private void clearClickListeners(List<View> views) {
        if (views != null && views.size() > 0) {
            for (View v : views) {

                v.setOnClickListener(null);
                v.setOnTouchListener(null);
            }
        }
    }

    /**
     * Uses the same lazy build as getAdView but packs the view with the given context instead of
     * getContext(). Both paths share the videoView field, so whichever runs first decides the
     * context used.
     */
    public View initHandler(Context context) {
        if (videoView == null) {
            AdLogger.logDebug("WifiEmptyView getAdView(context) new video view");
            videoView = VideoViewPacker.getInstance().packView(context, videoConfig, resultBean, reqParams, videoListener, this);
        } else {
            AdLogger.logDebug("WifiEmptyView getAdView(context) return exist video view");
        }
        // Resets progress to 0 of 1 while keeping the stored play state, each time the view is
        // returned.
        videoView.updateCompleteProgress(0, 1, playState);
        return videoView;
    }

    @Override
    protected void onBeforeDownload(DownloadInfo downloadInfo) {
        super.onBeforeDownload(downloadInfo);
        if (getContext() == null) {
            return;
        }
        // Picks the toast from the base class's current download state: 0, 1 and 6 show the start
        // message, 2 the pause message and 3 the again message. Any other state shows nothing.
        switch (currentState) {
            case 0:
            case 1:
            case 6:
                AdLogger.logDebug("WifiEmptyView showDownloadToast download_start");
                ToastUtil.makeToast(getContext(), getContext().getString(R.string.download_start));
                break;
            case 2:
                AdLogger.logDebug("WifiEmptyView showDownloadToast download_pause");
                ToastUtil.makeToast(getContext(), getContext().getString(R.string.download_pause));
                break;
            case 3:
                AdLogger.logDebug("WifiEmptyView showDownloadToast download_again");
                ToastUtil.makeToast(getContext(), getContext().getString(R.string.download_again));
                break;
            default:
                break;

        }
    }

    @Override
    public void refreshDownloadView(AdAbsItem data, long fileSize, long sizeWritten, int status) {
        super.refreshDownloadView(data, fileSize, sizeWritten, status);
        // Passes fileSize in the current slot and sizeWritten in the duration slot, with status as
        // the state that is also kept in playState.
        updateVideoState(fileSize, sizeWritten, status);
    }



    @Override
    protected void onViewReady() {
        super.onViewReady();
        // Does nothing until setEmptyViewInteractionListener has been called.
        if (interactionListener2 != null) {
            interactionListener2.onAdShow(resultBean);
        }
    }

    @Override
    public void onClick3(View v) {
        AdLogger.logDebug("WifiEmptyView onVideoViewButtonClick view = " + v);
        // Receives button clicks from the packed video view, because this object is passed to
        // packView as its click listener.
        onItemClick(v);
    }

    @Override
    protected void bindView() {
        // Turns on the base class's download alert option; showDownloadDialog below supplies the
        // confirmation sheet.
        setShowDownloadWithAlert(true);
        setDownloadListener(new DownloadProgressListener() {
            @Override
            public void onDownloadSuccess(AdAbsItem data) {
                AdLogger.logDebug("WifiEmptyView onDownloadSuccess data = " + data.getDescription());
                if (downloadListener2 != null) {
                    downloadListener2.onDownloadSuccess(data);
                }
            }

            @Override
            public void onDownloadFail(AdAbsItem data) {
                AdLogger.logDebug("WifiEmptyView onDownloadFail data = " + data.getDescription());
                if (downloadListener2 != null) {
                    downloadListener2.onDownloadFail(data);
                }
            }

            @Override
            public void onDownloadPause(AdAbsItem data) {
                AdLogger.logDebug("WifiEmptyView onDownloadPause data = " + data.getDescription());
                // Pause and progress events reach the host only when its listener is also a
                // DownloadProgressListener, and they carry resultBean rather than the callback's
                // data.
                if (downloadListener2 != null && downloadListener2 instanceof DownloadProgressListener) {
                    DownloadProgressListener progressListener = (DownloadProgressListener) downloadListener2;
                    progressListener.onDownloadPause(resultBean);
                }
            }

            @Override
            public void onDownloadStart(AdAbsItem data) {
                AdLogger.logDebug("WifiEmptyView onDownloadStart data = " + data.getDescription());
                if (downloadListener2 != null) {
                    downloadListener2.onDownloadStart(data);
                }
            }

            @Override
            public void onInstalled(AdAbsItem data) {
                AdLogger.logDebug("WifiEmptyView onInstalled data = " + data.getDescription());
                if (downloadListener2 != null) {
                    downloadListener2.onInstalled(data);
                }
            }

            @Override
            public void onDownloading(AdAbsItem data, long progress, long max) {
                AdLogger.logDebug("WifiEmptyView onDownloading data = " + data.getDescription() +
                        " current = " + progress + " total = " + max);
                if (downloadListener2 != null && downloadListener2 instanceof DownloadProgressListener) {
                    DownloadProgressListener progressListener = (DownloadProgressListener) downloadListener2;
                    progressListener.onDownloading(resultBean, progress, max);
                }
            }
        });
    }

    @Override
    protected void onStateChanged(int state, float progress) {
        // Only states 3, 4, 5 and 6 are handled; each one notifies downloadListener2 with
        // resultBean and then pushes the state to the video view with -1 for both progress values.
        // Any other state returns early and leaves playState unchanged. For example, state 4 calls
        // onDownloadSuccess(resultBean) and then updateVideoState(-1, -1, 4).
        switch (state) {
            case 3:
                AdLogger.logDebug("WifiEmptyView onDownloadInit mCurrentState = STATUS_PAUSED");
                if (downloadListener2 != null && downloadListener2 instanceof DownloadProgressListener) {
                    DownloadProgressListener progressListener = (DownloadProgressListener) downloadListener2;
                    progressListener.onDownloadPause(resultBean);
                }
                break;
            case 6:
                AdLogger.logDebug("WifiEmptyView onDownloadInit mCurrentState = STATE_ERROR");
                if (downloadListener2 != null) {
                    downloadListener2.onDownloadFail(resultBean);
                }
                break;
            case 4:
                AdLogger.logDebug("WifiEmptyView onDownloadInit mCurrentState = STATUS_DOWNLOADED");
                if (downloadListener2 != null) {
                    downloadListener2.onDownloadSuccess(resultBean);
                }
                break;
            case 5:
                AdLogger.logDebug("WifiEmptyView onDownloadInit mCurrentState = STATUS_INSTALLED");
                if (downloadListener2 != null) {
                    downloadListener2.onInstalled(resultBean);
                }
                break;
            default:
                return;
        }
        updateVideoState(-1, -1, state);
    }

    /**
     * Show a dialog to confirm download or not.
     */
    @Override
    protected void showDownloadDialog(final DownloadInfo downloadInfo) {
        // Without a context no sheet is shown, so confirmDownload is not reached from here.
        if (getContext() == null) {
            return;
        }
        // Builds and shows a cancelable action sheet at 85 percent of the width, with the message
        // that getDownloadText chooses for the current state.
        final com.zennora.adsdk.dialog.ActionSheetDialog adpatternDownloadDialog
                = new com.zennora.adsdk.dialog.ActionSheetDialog.Builder(getContext())
                .setContentView(R.layout.layout_download_alert)
                .setText(R.id.des, getDownloadText(downloadInfo))
                .setCancelable(true)
                .setWidthPercent(0.85f)
                .createAndShow();

        // This button opens DownloadDialogHelper's dialog for resultBean with the tag
        // "connect_wifiad", but only when both the ad data and a context exist. The sheet is
        // dismissed either way, and the close callback does nothing.
        adpatternDownloadDialog.setOnClickListener(R.id.sensitive, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(resultBean != null && getContext() != null) {
                    DownloadDialogHelper.showDownloadDialog(resultBean, getContext(), "connect_wifiad", new DownloadDialogHelper.CloseCallback() {
                        @Override
                        public void onClosed() {

                        }
                    });
                }
                adpatternDownloadDialog.dismiss();
            }
        });
        adpatternDownloadDialog.setOnClickListener(R.id.confirm, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hands the same DownloadInfo back to the base class's confirmDownload, then
                // closes the sheet.
                confirmDownload(downloadInfo);

                adpatternDownloadDialog.dismiss();
            }
        });
        adpatternDownloadDialog.setOnClickListener(R.id.cancel, new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Cancel only closes the sheet; no download call is made.
                adpatternDownloadDialog.dismiss();
            }
        });
    }

    /**
     * Lazily packs the video view with getContext() on the first call. Set the config and video
     * listener before calling this, because a later setVideoConfig does not reach a view that is
     * already built.
     */
    public View getAdView() {
        if (videoView == null) {
            AdLogger.logDebug("WifiEmptyView getAdView() new video view");
            videoView = VideoViewPacker.getInstance().packView(getContext(), videoConfig, resultBean, reqParams, videoListener, this);
        } else {
            AdLogger.logDebug("WifiEmptyView getAdView() return exist video view");
        }
        videoView.updateCompleteProgress(0, 1, playState);
        return videoView;
    }

    /**
     * Receives the forwarded download events; any DownloadListener2 works, but pause and progress
     * events need the DownloadProgressListener subtype.
     */
    public void setEmptyViewDownloadListener(DownloadListener2 downloadListener) {
        this.downloadListener2 = downloadListener;
    }

    public void setEmptyViewInteractionListener(AdListener interactionListener) {
        this.interactionListener2 = interactionListener;
    }

    public void setEmptyViewVideoListener(VideoPlaybackListener videoListener) {
        this.videoListener = videoListener;
        if (videoView != null) {
            videoView.setVideoListener(videoListener);
        }
    }

    public void setVideoConfig(PlayerConfig videoConfig) {
        this.videoConfig = videoConfig;
    }

    /**
     * Null or empty input leaves the previous click views and their listeners untouched.
     */
    public void setClickViews(List<View> views) {
        if (views == null || views.isEmpty()) {
            return;
        }

        // Clears listeners on the incoming views, not on the stored ones, before the stored list's
        // contents are replaced.
        clearClickListeners(views);

        if (clickViews == null) {
            clickViews = new ArrayList<>();
        }
        clickViews.clear();
        clickViews.addAll(views);
        for (View clickView : clickViews) {
            // Each click runs the base click handling and then reports onAdClicked, but only once
            // an interaction listener exists; before that, clicks are swallowed.
            clickView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (interactionListener2 == null) {
                        return;
                    }
                    onItemClick(v);
                    interactionListener2.onAdClicked(v, resultBean);
                }
            });
        }


    }

    /**
     * Works like setClickViews, but each click first sends an attach-click report through the
     * SDK's event reporter, then runs onItemClick and ends with onAdCreativeClick.
     */
    public void setCreativeViews(List<View> views) {
        if (views == null || views.isEmpty()) {
            return;
        }

        clearClickListeners(views);

        if (creativeViews == null) {
            creativeViews = new ArrayList<>();
        }
        creativeViews.clear();
        creativeViews.addAll(views);
        for (View creativeView : creativeViews) {
            creativeView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (interactionListener2 == null) {
                        return;
                    }
                    bindClickListener();
                    onItemClick(v);
                    interactionListener2.onAdCreativeClick(v, resultBean);
                }
            });
        }

    }

    private void bindClickListener() {
        // Reads the reporter from the SDK singleton's config on every call.
        AdSdk.getInstance().getConfig().getEventReporter().reportAttachClick(resultBean);

    }

    private String getDownloadText(DownloadInfo info) {
        // Returns an empty string when either the context or the download info is missing.
        if (getContext() == null || info == null) {
            return "";
        }
        // Default text, kept for any state other than 0, 1, 2, 3, 4 and 6.
        String result = getContext().getString(R.string.feed_download_dlg_msg);
        // Each case formats its string with info.name; for example, state 3 yields the continue
        // message and state 2 the pause message.
        switch (currentState) {
            case 0:
            case 1:
                result = getContext().getString(R.string.download_immediately, info.name);
                break;
            case 3:
                result = getContext().getString(R.string.download_continue, info.name);
                break;
            case 2:
                result = getContext().getString(R.string.pause_immediately, info.name);
                break;
            case 6:
                result = getContext().getString(R.string.download_immediately, info.name);
                break;
            case 4:
                result = getContext().getString(R.string.install_immediately, info.name);
                break;
            default:
                break;

        }
        return result;
    }

}
