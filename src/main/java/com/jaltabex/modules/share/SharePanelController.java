/*
 * Builds and drives the share panels for a video or other shared item: the centre list dialog
 * (showCenterPanel) and the bottom "more" panel (showMorePanel). Callers first hand in the item
 * through setShareData, and may also call setCallbacks and setShareDialog. The show methods choose
 * which entries to add from the item's state, the deletable flag, the source code, the build type
 * and the A/B switches, and they register this controller as the click listener. onItemClick then
 * sends the chosen entry to ShareManager, the report screen, the delete dialog, the dislike or pin
 * requests, or the speed dialog, and logs tracking events along the way. The fields filled by
 * setShareData are the state that every one of these paths reads, so that call has to come before
 * the others.
 */
package com.jaltabex.modules.share;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.jaltabex.environment.AppEnvironment;
import com.jaltabex.environment.ServiceProvider;
import com.jaltabex.environment.VideoConfig;
import com.jaltabex.framework.DataReport.DataReportEvents;
import com.jaltabex.framework.DataReport.EventTracker;
import com.jaltabex.framework.http.UnitedException;
import com.jaltabex.message.event.VideoTopSetEvent;
import com.jaltabex.modules.AbTestFlags;
import com.jaltabex.modules.ModuleResources;
import com.jaltabex.modules.account.request.AccountRequests;
import com.jaltabex.modules.mainUI.MainUiListener;
import com.jaltabex.modules.report.ReportActivity;
import com.jaltabex.modules.share.innermodel.CenterShareEnum;
import com.jaltabex.modules.share.innermodel.ShareAppEnum;
import com.jaltabex.modules.share.innermodel.ShareDialogItem;
import com.jaltabex.modules.share.innermodel.ShareFunction;
import com.jaltabex.modules.share.innermodel.ShareInnerItem;
import com.jaltabex.modules.share.ui.ShareDialog;
import com.jaltabex.modules.share.ui.SpeedDialog;
import com.jaltabex.modules.video.InterestTagManager;
import com.jaltabex.modules.video.VideoFeedManager;
import com.jaltabex.modules.video.struct.SmallVideoItem;
import com.jaltabex.struct.BaseCallback;
import com.jaltabex.utils.CommonUtils;
import com.jaltabex.utils.LogUtils;
import com.jaltabex.utils.NetworkErrorUtils;
import com.jaltabex.utils.StringUtils;
import com.jaltabex.utils.ui.ToastUtils;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SharePanelController implements ShareCallbacks.ItemClickListener {
    /**
     * Used to build every dialog, to check whether an Activity is finishing before the more panel
     * is shown, and to start the report screen.
     */
    private Context context;
    private ShareCallbacks.ChannelsCallback shareListener;
    /**
     * Created lazily by the first showMorePanel call and reused afterwards. The share dialog's
     * dismiss listener slides it back in.
     */
    private ShareBottomDialog operationPanel;
    /**
     * Created lazily and reused. showCenterPanel clears it and refills it on every call.
     */
    private CenterShareDialog centerDialog;
    private MainUiListener mainCallback; // main listener
    /**
     * Only used after a dislike, when it is asked to request tags for the current source code.
     */
    private InterestTagManager videoCallback;
    /**
     * Set through setShareDialog. showShareDialog calls it without a null check, so it must be set
     * before a timeline click goes down that path.
     */
    private ShareDialog shareDialog;
    /**
     * Kept only so that a second speed dialog is not opened while one is still showing.
     */
    private SpeedDialog playSpeedDialog;
    private SmallVideoItem.AuthorBean authorBean;
    private SmallVideoItem.ResultBean resultBean;
    /**
     * Owned by this controller. setShareData fills it with copyFrom, and both show methods
     * overwrite its entrance, so the entrance reflects whichever panel was opened last.
     */
    private ShareInnerItem shareData = new ShareInnerItem();
    /**
     * Taken from data.channel and matched against a fixed set of codes to decide whether the
     * dislike entry appears in either panel.
     */
    private String sourceCode;
    /**
     * Taken from data.source. It is sent with the share tracking event and as source_id in the
     * report bundle.
     */
    private String sourceId;
    /**
     * Taken from data.isMine(). When true, the panels offer delete (and pin) in place of report
     * and dislike.
     */
    private boolean isDeletable;

    /**
     * Stores only the context and the channel listener. The item data and callbacks arrive later
     * through the setters.
     */
    public SharePanelController(Context context,
                                ShareCallbacks.ChannelsCallback listener) {
        this.context = context;
        this.shareListener = listener;
    }

    /**
     * Maps the type to a share code for tracking, builds a ShareItem for that type from shareData,
     * and passes it to ShareManager with the channel listener and main callback. onItemClick uses
     * type 0 for the system entry, 1 for timeline and 2 for friend shares.
     */
    private void shareByType(int shareType) {
        final String shareCode = String.valueOf(ShareCodes.toShareCode(shareType));
        EventTracker.trackVideoShareModel(shareData, sourceId, shareData.getEntrance(), shareCode);
        ShareItem shareItem = shareData.buildShareInfo(shareType);
        ShareManager.doShareModel(context, shareItem, shareData, shareListener, shareData.getEntrance(), mainCallback);
    }

    /**
     * Fills the report bundle through one of two branches. A video item gets report type 1 with
     * the content, channel and media ids. An item with shareType 1 and no video gets report type
     * 3, with targetId as the media id. When neither branch applies, only source_id is sent.
     */
    private void openReport() {
        final Intent intent = new Intent(context, ReportActivity.class);
        final Bundle bundle = new Bundle();
        if (shareData.hasVideo()) {
            bundle.putInt("extra_report_type", 1);
            bundle.putString("content_id", resultBean.getId());
            bundle.putString("channelId", resultBean.getChannelId());
            bundle.putSerializable("result_bean", resultBean);
            // The author can be null, and in that case the media id is left out of the bundle.
            if (authorBean != null) {
                bundle.putString("media_id", authorBean.getMediaId());
            }
            EventTracker.trackEventMap("dou_video_for_diss", shareData.getVideoExtraParams());
            // Besides the bundle, the video and the exposure listener are handed to ReportActivity
            // through its static fields.
            ReportActivity.sharedVideoItem = resultBean;
            ReportActivity.exposureListener = mainCallback;
        } else if (shareData.shareType == 1) {
            bundle.putInt("extra_report_type", 3);
            if (resultBean != null) {
                bundle.putSerializable("result_bean", resultBean);
            }
            bundle.putString("media_id", shareData.targetId);
            bundle.putString("channelId", "57003");
            EventTracker.trackEventOnly(DataReportEvents.OTHER_MEDIA_DISS_CLICK);
        }
        bundle.putString("source_id", sourceId);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    private void showShareDialog(int type) {
        shareDialog.showWithData(shareData, shareData.getEntrance());
        // The listener is set on every show, so it always refers to the current operationPanel.
        shareDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (operationPanel != null) {
                    operationPanel.slideIn();
                    // Slides the panel back in first, then closes the whole panel if the dialog
                    // reports that a share actually happened.
                    if (shareDialog.isShared()) operationPanel.dismiss();
                }
            }
        });
    }

    /**
     * Returns without tracking when there is no video or when a speed dialog is already on screen.
     * Each call builds a new dialog for the current resultBean.
     */
    private void showPlaySpeedDialog() {
        if (resultBean == null) return;
        if (playSpeedDialog != null && playSpeedDialog.isShowing()) return;
        playSpeedDialog = new SpeedDialog(context, resultBean);
        playSpeedDialog.show();
        HashMap<String, String> eventMap = new HashMap<>();
        eventMap.put("speed", String.format("", resultBean.getPlayRatio()));
        EventTracker.trackVideoWithSource("", resultBean, eventMap, resultBean.source);
    }

    public void showCenterPanel() {
        shareData.setEntrance("");
        if (centerDialog == null)
            centerDialog = new CenterShareDialog(context, new ShareListHolder(context));
        // The dialog is reused, so old entries are cleared first to keep them from piling up
        // across calls.
        centerDialog.clearShares();
        // Entries are added in a fixed order: dislike (only for the listed source codes) and
        // report for items that are not the user's own, then friend and timeline shares, then
        // delete, then play speed. For example, the user's own shareable video in a normal build
        // with speed enabled shows SHARE_FRIEND, SHARE_TIMELINE, DELETE and PLAY_SPEED.
        if (!isDeletable) {
            if (StringUtils.equalsSafe(sourceCode, "57000") || StringUtils.equalsSafe(sourceCode, "57020") || StringUtils.equalsSafe(sourceCode, "57008") || StringUtils.equalsSafe(sourceCode, "57013") || StringUtils.equalsSafe(sourceCode, "57011")) {
                centerDialog.addShares(CenterShareEnum.DISLIKE);
            }
            centerDialog.addShares(CenterShareEnum.REPORT);
        }

        // resultBean is dereferenced here without a null check, so this method requires
        // setShareData or setResultBean to have supplied a video.
        if (resultBean.isStatusShareable() && !VideoConfig.isSpecialBuild()) {
            centerDialog.addShares(
                    CenterShareEnum.SHARE_FRIEND,
                    CenterShareEnum.SHARE_TIMELINE);
        }

        if (isDeletable) centerDialog.addShares(CenterShareEnum.DELETE);
        if (AbTestFlags.isPlaySpeedEnabled()) {
            centerDialog.addShares(CenterShareEnum.PLAY_SPEED);
        }

        centerDialog.setClickListener(this);
        centerDialog.refresh();
        centerDialog.show();
    }

    public void showMorePanel(View anchorView) {

        // Returns before any state changes when there is no context or the Activity is finishing.
        if (context == null) return;
        if (context instanceof Activity && ((Activity) context).isFinishing()) return;
        // 报告上报
        shareData.setEntrance("for");

        if (operationPanel == null) {
            operationPanel = new ShareBottomDialog(context, shareListener, mainCallback);
            operationPanel.setItemClickListener(this);
        }
        operationPanel.bindShareData(shareData);
        operationPanel.setAnchorView(anchorView);

        // A non-video item changes the entrance from "for" to "more" and sends the MORE_CLICK
        // event at once. Video items are tracked only after the panel is shown.
        if (!shareData.hasVideo()) {
            shareData.setEntrance("more");
            HashMap<String, String> eventMap = shareData.getReportParams();
            EventTracker.sendEvent(DataReportEvents.MORE_CLICK, eventMap);
        }

        // Only shareType 1 can be blocked. Switch "1" controls the user's own items and switch "2"
        // controls everyone else's. For example, an own item with switch "1" off is blocked, so it
        // gets no friends, no platforms, and no copy-link or QR entries.
        boolean blockByLocalConfig = false;
        if (shareData.shareType == 1) {
            if (shareData.isMine() && !ShareConfig.isSwitchOn("1") ||
                    !shareData.isMine() && !ShareConfig.isSwitchOn("2")) {
                blockByLocalConfig = true;
            }
        }
        // A video always enables all four entry groups. A non-video item depends on the matching
        // ShareConfig entry flag.
        boolean shouldShowFriendEntry = (shareData.hasVideo() || ShareConfig.isEntry0Enabled());
        boolean shouldShowTimeLine = (shareData.hasVideo() || ShareConfig.isEntry1Enabled());
        boolean shouldShowSysEntry = (shareData.hasVideo() || ShareConfig.isEntry2Enabled());
        boolean shouldShowThirdPartEntry = (shareData.hasVideo() || ShareConfig.isEntry3Enabled());
        final List<ShareDialogItem> friendList = new ArrayList<>();
        // A non-video item always counts as shareable. A video needs isStatusShareable, so
        // resultBean must be non-null whenever hasVideo is true.
        final boolean isVideoShareable = !shareData.hasVideo() || resultBean.isStatusShareable();
        if (ServiceProvider.provideAccountBridge() != null &&
                isVideoShareable && shouldShowFriendEntry && !blockByLocalConfig) {
            List<ShareTarget> contactsList = ServiceProvider.provideAccountBridge().getShareTargets();
            LogUtils.debugWithTag("MultiOperationPanel", "contactsList: " + contactsList);
            if (!CommonUtils.isCollectionEmpty(contactsList)) {
                // At most 15 targets are taken, in list order. Null targets are skipped and do not
                // count toward the limit.
                final int SHOW_FRIENDS_LIMIT = 15;
                for (ShareTarget item : contactsList) {
                    if (friendList.size() >= SHOW_FRIENDS_LIMIT)
                        break;
                    if (item != null) {
                        friendList.add(new ShareDialogItem(item));
                    }
                }
            }
        }
        final List<ShareDialogItem> platformList = new ArrayList<>();
        // Collects the codes of the platform entries that are shown, as a comma-separated string
        // sent as "arrival". For a video in a normal build with only WeChat installed, it builds
        // "0," then "1," then "3,4," then "2", giving "0,1,3,4,2". If the system entry is hidden,
        // a trailing comma is left.
        StringBuilder arrivalBuilder = new StringBuilder();
        if (isVideoShareable && !blockByLocalConfig) {
            // The special build drops only the in-app friend and timeline entries. The third-party
            // and system entries still follow their own flags.
            if (!VideoConfig.isSpecialBuild()) {
                if (shouldShowFriendEntry) {
                    platformList.add(new ShareDialogItem(ShareAppEnum.FRIEND));
                    arrivalBuilder.append("0,");
                }
                if (shouldShowTimeLine) {
                    arrivalBuilder.append("1,");
                    platformList.add(new ShareDialogItem(ShareAppEnum.TIMELINE));
                }
            }
            if (shouldShowThirdPartEntry) {
                if (CommonUtils.isWeChatInstalled(context)) {
                    arrivalBuilder.append("3,4,");
                    platformList.add(new ShareDialogItem(ShareAppEnum.WX_FRIEND));
                    platformList.add(new ShareDialogItem(ShareAppEnum.WX_TIMELINE));
                }
                if (CommonUtils.isQqInstalled(context)) {
                    arrivalBuilder.append("5,6,");
                    platformList.add(new ShareDialogItem(ShareAppEnum.QQ));
                    platformList.add(new ShareDialogItem(ShareAppEnum.QZONE));
                }
                if (CommonUtils.isWeiboInstalled(context)) {
                    arrivalBuilder.append("7,");
                    platformList.add(new ShareDialogItem(ShareAppEnum.WEIBO));
                }
            }
            if (shouldShowSysEntry) {
                arrivalBuilder.append("2");
                platformList.add(new ShareDialogItem(ShareAppEnum.SYSTEM));
            }
        }
        // 功能列表：播放倍速、置顶、删除/举报、下载、不喜欢、复制链接、二维码
        final List<ShareDialogItem> functionList = new ArrayList<>();
        if (AbTestFlags.isPlaySpeedEnabled() && shareData.hasVideo()) {
            functionList.add(new ShareDialogItem(ShareFunction.PLAY_SPEED));
        }

        // Pinning is offered only for the user's own videos, and the entry toggles to unpin when
        // the video is already on top.
        if (AbTestFlags.isTopEnabled() && isDeletable && shareData.hasVideo()) {
            if (resultBean.isTop()) {
                functionList.add(new ShareDialogItem(ShareFunction.TOP_UNSET));
            } else {
                functionList.add(new ShareDialogItem(ShareFunction.TOP_SET));
            }
        }

        // Delete applies only to the user's own videos, so the user's own non-video items get
        // neither delete nor report. Report is offered only for shareType 0 or 1.
        if (isDeletable) {
            if (shareData.hasVideo()) {
                functionList.add(new ShareDialogItem(ShareFunction.DELETE));
            }
        } else if (shareData.shareType == 0 ||
                shareData.shareType == 1) {
            functionList.add(new ShareDialogItem(ShareFunction.REPORT));
        }

        if (shareData.hasVideo()) {
            if (isVideoShareable)
                functionList.add(new ShareDialogItem(ShareFunction.DOWNLOAD));
            // This is the same set of source codes that showCenterPanel checks for its dislike
            // entry.
            if (StringUtils.equalsSafe(sourceCode, "57000") ||
                    StringUtils.equalsSafe(sourceCode, "57020") ||
                    StringUtils.equalsSafe(sourceCode, "57008") ||
                    StringUtils.equalsSafe(sourceCode, "57011") ||
                    StringUtils.equalsSafe(sourceCode, "57013")) {
                functionList.add(new ShareDialogItem(ShareFunction.DISLIKE));
            }
        }
        // Copy link follows the system-entry flag and the QR code follows the third-party flag,
        // under the same shareable and block rules as the platform list.
        if (isVideoShareable && !blockByLocalConfig) {
            if (shouldShowSysEntry)
                functionList.add(new ShareDialogItem(ShareFunction.COPY_LINK));
            if (shouldShowThirdPartEntry) {
                ShareDialogItem qrItem = new ShareDialogItem(ShareFunction.QR_CODE);
                // Non-video items get a different label for the QR entry.
                if (!shareData.hasVideo()) {
                    qrItem.label = StringUtils.getResourceString(ModuleResources.StringRes.videosdk_share_qrcode_except_video);
                }
                functionList.add(qrItem);
            }
        }

        // The lists are bound before the emptiness check, so even a panel that is not shown holds
        // the latest (possibly empty) lists.
        operationPanel.bindItems(friendList, platformList, functionList);
        if (friendList.isEmpty() && platformList.isEmpty() && functionList.isEmpty()) {
            LogUtils.errorTagged("MultiOperationPanel", "NO PANEL ITEM");
            return;
        }
        operationPanel.show();

        HashMap<String, String> eventMap = shareData.getReportParams();
        // "chat" is "1" when at least one friend target was listed, and "0" otherwise.
        eventMap.put("arrival", arrivalBuilder.toString());
        eventMap.put("chat", friendList.isEmpty() ? "0" : "1");
        EventTracker.sendEvent("dou_video_for_sh", eventMap);
    }

    /**
     * The bottom panel receives mainCallback only when showMorePanel first creates it, and a
     * default share dialog receives it in setShareDialog. Call this before either of those for the
     * callback to reach them.
     */
    public void setCallbacks(MainUiListener mainCallback
            , InterestTagManager videoCallback) {
        this.mainCallback = mainCallback;
        this.videoCallback = videoCallback;
    }

    public void setShareDialog(ShareDialog dialog) {
        // A null argument builds a default dialog wired to the current main callback and channel
        // listener.
        if (dialog == null) {
            dialog = new ShareDialog(context);
            dialog.setMainUi(mainCallback);
            dialog.setCallback(shareListener);
        }
        this.shareDialog = dialog;
    }

    /**
     * Derives the source code, source id, video and deletable flag from the incoming data. The
     * author is refreshed only when the data carries a video, so a call without a video keeps the
     * previous author.
     */
    public void setShareData(ShareInnerItem data) {
        shareData.copyFrom(data);
        sourceCode = data.channel;
        sourceId = data.source;
        resultBean = data.video;
        this.isDeletable = data.isMine();
        if (resultBean != null) {
            LogUtils.debugWithTag("MultiOperationPanel", "setResultBean: resultBean=" + resultBean);
            authorBean = resultBean.getAuthor();
            LogUtils.debugWithTag("MultiOperationPanel", "setResultBean: authorBean=" + authorBean);
            // A watermark is triggered for the video's id and channel each time a video is set.
            ShareService.triggerWaterMark(resultBean.getId(), resultBean.getChannelId());
        }
        {
            // Under the same host-app-id condition that onItemClick uses to route timeline shares
            // to showShareDialog, a default dialog is created if none was set, so that path has a
            // dialog to show.
            if ("".equals(ServiceProvider.provideVideoConfig().getHostAppId()) && shareDialog == null) {
                setShareDialog(null);
            }
        }
    }

    @Override
    public void onItemClick(ShareDialogItem item) {
        // Entries from both panels arrive here, and item.data is compared by identity against the
        // constants of both panels. The centre dialog is closed first, whichever entry was chosen.
        if (centerDialog != null && centerDialog.isShowing()) centerDialog.dismiss();
        // 分享：删除、举报
        if (item.data == CenterShareEnum.DELETE || item.data == ShareFunction.DELETE) {
            DeleteVideoDialog dialog = new DeleteVideoDialog(context, resultBean, shareData.getVideoExtraParams());
            dialog.show();
        } else if (item.data == CenterShareEnum.REPORT || item.data == ShareFunction.REPORT) {
            openReport();
        }
        // 分享：分享朋友圈，分享到其他
        else if (item.data == CenterShareEnum.SHARE_TIMELINE || item.data == ShareAppEnum.TIMELINE) {
            // Here the share dialog is shown and the share is tracked. The other case hands off
            // directly to ShareManager, which tracks the share inside shareByType.
            if ("".equals(ServiceProvider.provideVideoConfig().getHostAppId())) {
                showShareDialog(1);
                final String shareCode = String.valueOf(ShareCodes.toShareCode(1));
                EventTracker.trackVideoShareModel(shareData, sourceId, shareData.getEntrance(), shareCode);
            } else {
                shareByType(1);
            }
        } else if (item.data == CenterShareEnum.SHARE || item.data == ShareAppEnum.SYSTEM) {
            shareByType(0);
            // Only the system share sets the secondary flag on the app environment, after the
            // share has been handed off.
            AppEnvironment.getInstance().setSecondaryFlag(true);
        } else if (item.data == CenterShareEnum.SHARE_FRIEND || item.data == ShareAppEnum.FRIEND || item.data == ShareFunction.MORE) {
            shareByType(2);
        }
        // 我不喜欢
        else if (item.data == CenterShareEnum.DISLIKE || item.data == ShareFunction.DISLIKE) {
            // A dislike first updates the UI through the main callback with action 6, then
            // refreshes tags and reports the content to the server. The click event is sent at
            // once, and the result event follows later with result "0" or "1".
            if (mainCallback != null) {
                mainCallback.doDisLikeAction(resultBean, 6);
            }
            if (videoCallback != null) videoCallback.requestTags(sourceCode);
            VideoFeedManager.getInstance().reportContentAction(resultBean.getId(),
                    resultBean.getChannelId(), resultBean.getExtInfo(), new BaseCallback<Void>() {
                        @Override
                        public void onSuccess(Void data) {
                            ToastUtils.ToastUtil.postToastById(ModuleResources.StringRes.videosdk_toast_dislike);
                            HashMap<String, String> eventMap = shareData.getVideoExtraParams();
                            eventMap.put("result", "0");
                            EventTracker.trackEventMap("dou_video_for_hate_res", eventMap);
                        }

                        @Override
                        public void onError(UnitedException e) {
                            NetworkErrorUtils.showError(e);
                            HashMap<String, String> eventMap = shareData.getVideoExtraParams();
                            eventMap.put("result", "1");
                            eventMap.put("reason", e.getErrorMsg());
                            EventTracker.trackEventMap("dou_video_for_hate_res", eventMap);
                        }
                    });
            EventTracker.trackEventMap("dou_video_for_hate", shareData.getVideoExtraParams());
        } else if (item.data == ShareFunction.TOP_SET || item.data == ShareFunction.TOP_UNSET) {
            // TOP_SET pins the video and TOP_UNSET unpins it. The same flag goes into both the
            // tracking "sendtype" and the request.
            final boolean setTop = item.data == ShareFunction.TOP_SET;
            HashMap<String, String> eventMap = shareData.getVideoExtraParams();
            eventMap.put("sendtype", setTop ? "0" : "1");
            EventTracker.trackEventMap("dou_video_top", eventMap);

            AccountRequests.setFollowState(resultBean.getId(), setTop, new BaseCallback<Boolean>() {
                @Override
                public void onSuccess(Boolean data) {
                    EventBus.getDefault().post(new VideoTopSetEvent(authorBean.getMediaId(), resultBean.getId(), setTop));
                    // The local pin state changes only after the request succeeds, so the next
                    // showMorePanel shows the opposite entry only when the server accepted the
                    // change.
                    resultBean.setIsTop(setTop);
                    ToastUtils.ToastUtil.postToastById(setTop ? ModuleResources.StringRes.videosdk_toast_top_set_success
                            : ModuleResources.StringRes.videosdk_toast_top_unset_success);
                    HashMap<String, String> eventMap = shareData.getVideoExtraParams();
                    eventMap.put("result", "0");
                    eventMap.put("sendtype", setTop ? "0" : "1");
                    EventTracker.trackEventMap("dou_video_top_res", eventMap);
                }

                @Override
                public void onError(UnitedException e) {
                    NetworkErrorUtils.showError(e);
                    HashMap<String, String> eventMap = shareData.getVideoExtraParams();
                    eventMap.put("result", "1");
                    eventMap.put("sendtype", setTop ? "0" : "1");
                    eventMap.put("reason", e.getErrorMsg());
                    EventTracker.trackEventMap("dou_video_top_res", eventMap);
                }
            });
        } else if (item.data == ShareFunction.PLAY_SPEED || item.data == CenterShareEnum.PLAY_SPEED) {
            // The click is tracked before showPlaySpeedDialog runs, so an already open speed
            // dialog still produces this event even though no new dialog appears.
            if (resultBean == null) return;
            HashMap<String, String> eventMap = new HashMap<>();
            eventMap.put("from", item.data == ShareFunction.PLAY_SPEED ? "share_dial" : "");
            eventMap.put("speed", String.format("", resultBean.getPlayRatio()));
            EventTracker.trackVideoWithSource("", resultBean, eventMap, resultBean.source);
            showPlaySpeedDialog();
        }
    }

    /**
     * Replaces only the video. The author, deletable flag, source fields and shareData stay as
     * setShareData left them, so report and dislike requests use this bean while hasVideo still
     * follows the earlier data.
     */
    public void setResultBean(SmallVideoItem.ResultBean resultBean) {
        this.resultBean = resultBean;
    }
}
