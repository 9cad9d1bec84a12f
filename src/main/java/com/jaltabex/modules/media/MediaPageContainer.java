/*
 * Hosts a media author's profile page: it picks one of two content views, keeps the author state,
 * the author's video list and the approval list, and forwards data and change events to that view.
 * Callers bind an author through bindMediaPage or updateAuthorBean, which both go through
 * resetPage and then start loads on MediaDataLoader. The loader reports back through the
 * LoadListener callbacks. EventBus subscribers patch the shared lists and author counts when
 * likes, shares, deletions, pinning, comments, follows or account edits happen elsewhere. The
 * container registers itself on the bus while it is being built, so unregisterEventBus must be
 * called when it is discarded.
 */
package com.jaltabex.modules.media;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.jaltabex.appInterface.EnterScene;
import com.jaltabex.appInterface.ExperimentConfig;
import com.jaltabex.appInterface.VideoRootActivity;
import com.jaltabex.appInterface.VideoSdkHost;
import com.jaltabex.environment.ServiceProvider;
import com.jaltabex.environment.VideoConfig;
import com.jaltabex.framework.DataReport.DataReportEvents;
import com.jaltabex.framework.DataReport.EventTracker;
import com.jaltabex.framework.DataReport.RecommendReporter;
import com.jaltabex.framework.http.UnitedException;
import com.jaltabex.message.event.ClearEvent;
import com.jaltabex.message.event.FocusMediaChangeEvent;
import com.jaltabex.message.event.NetworkChangeEvent;
import com.jaltabex.message.event.PublishDraftEvent;
import com.jaltabex.message.event.UpdateCommentCountEvent;
import com.jaltabex.message.event.UserMediaChangeEvent;
import com.jaltabex.message.event.VideoItemStateEvent;
import com.jaltabex.message.event.VideoPlayEvent;
import com.jaltabex.message.event.VideoTopSetEvent;
import com.jaltabex.modules.ModuleResources;
import com.jaltabex.modules.account.AccountManager;
import com.jaltabex.modules.account.FollowCallback;
import com.jaltabex.modules.account.FollowManager;
import com.jaltabex.modules.account.struct.MediaAccountItem;
import com.jaltabex.modules.model.DataType;
import com.jaltabex.modules.person.VideoUserDetailView;
import com.jaltabex.modules.protobuf.messages3.DeviceStatsProto;
import com.jaltabex.modules.scheme.RouterBean;
import com.jaltabex.modules.share.ShareCallbacks;
import com.jaltabex.modules.share.ShareManager;
import com.jaltabex.modules.share.SharePanelController;
import com.jaltabex.modules.share.ShareTarget;
import com.jaltabex.modules.share.innermodel.ShareInnerItem;
import com.jaltabex.modules.video.struct.ContentModel;
import com.jaltabex.modules.video.struct.SmallVideoItem;
import com.jaltabex.struct.MdaParam;
import com.jaltabex.utils.CommonUtils;
import com.jaltabex.utils.LogUtils;
import com.jaltabex.utils.NetworkErrorUtils;
import com.jaltabex.utils.StringUtils;
import com.jaltabex.utils.ui.base.BaseActivity;
import com.jaltabex.utils.ui.helper.ToastUtil;
import com.jaltabex.utils.ui.layout.TitleBarLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MediaPageContainer extends FrameLayout implements MediaDataLoader.LoadListener,
        TitleBarLayout.OnTitleActionListener {
    /**
     * Request token handed to the loader in resetPage. It starts at 1, and updateAuthorBean
     * increments it before each author reset, so every reset made that way gets a new token.
     */
    private int loadSeq = 1;
    /**
     * Page state shared by reference with the loader and with the content view built in initView.
     * Here its isFollowed flag marks the page as the user's own: bindMediaPage sets it from
     * isMine, and reportDataEvent and the share items read it that way.
     */
    private VideoState pageInfo = new VideoState();
    private OperateDataHolder dataHolder = new OperateDataHolder();
    private MediaDataLoader loader = new MediaDataLoader(pageInfo, dataHolder, this);
    /**
     * The same list instances are handed to the content view in initView. They are cleared in
     * place in resetPage and never reassigned, and their last element's seq is the paging cursor
     * for the next request.
     */
    private ArrayList<ContentModel> videoList = new ArrayList<>();
    private ArrayList<ContentModel> approvalList = new ArrayList<>();
    private MediaPageController contentView;
    private MdaParam mdaParam;
    private String activityId;
    private String videoId;
    private String requestPageId;
    private View shareSuccessTip;
    private TextView moreRecommendView;
    private boolean pageSelected;
    private boolean videoLoaded;
    /**
     * Default channel id used until bindMediaPage supplies one. It is passed to the view, the
     * loader, share items and follow requests.
     */
    private String curChannelId = "57003";
    private SharePanelController shareHelper;

    public MediaPageContainer(@NonNull Context context) {
        super(context);
        // Every constructor ends in initView, so each instance inflates its layout and registers
        // on EventBus exactly once.
        initView(context);
    }

    public MediaPageContainer(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public MediaPageContainer(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * Finds the first item whose id matches the event id through MediaDataConverter.isSameAuthor
     * and returns its index, or -1 when nothing matches. Event position 0 is a like toggle and any
     * other position counts a share. For example, an unlike on an item with approval count 0
     * leaves it at 0 because of Math.max, and a match at the third item returns 2.
     */
    private int updateLikeCount(VideoPlayEvent event, boolean isTabData) {
        LogUtils.d("MediaPageContainer", "updateLikeCount: " + event);
        boolean isThumbEvent = event.getPosition() == 0;
        List<ContentModel> data = isTabData ? approvalList : videoList;
        String id = event.getId();
        boolean changed = event.isFlagged();
        int pos = 0;
        for (ContentModel item : data) {
            boolean isCorrect = MediaDataConverter.isSameAuthor(id, item.getId());
            if (isCorrect) {
                if (isThumbEvent) {
                    item.setApproval(changed);
                    item.setApprovalCount(changed ? item.getApprovalCount() + 1 : Math.max(0, item.getApprovalCount() - 1));
                } else {
                    item.setShareType(item.getShareType() + 1);
                }
                return pos;
            }
            ++pos;
        }
        return -1;
    }

    private void initView(Context context) {
        LayoutInflater.from(context).inflate(ModuleResources.LayoutRes.videosdk_userdetail_layout, this, true);
        // The experiment flag chooses the content view; only the VideoUserDetailView variant also
        // receives the approval list.
        if (ExperimentConfig.isLx27844Enabled()) {
            contentView = new VideoUserDetailView(context, pageInfo, videoList, approvalList, this);
        } else {
            contentView = new MediaHomeView(context, pageInfo, videoList, this);
        }
        FrameLayout root = (FrameLayout) findViewById(ModuleResources.IdRes2.layout_user_detail_container);
        // Only a content view that is actually a View is attached, stretched to fill the container
        // (-1 is MATCH_PARENT for both dimensions).
        if (contentView instanceof View) {
            root.addView((View) contentView, new FrameLayout.LayoutParams(-1, -1));
        }
        moreRecommendView = (TextView) findViewById(ModuleResources.IdRes2.tv_more_recommend_video);
        if (contentView != null) {
            contentView.setCurChannelId(curChannelId);
        }
        EventBus.getDefault().register(this);
    }

    /**
     * Handles like and share events for the author's own video list. The author's total like count
     * changes only when the liked video is found in videoList (pos >= 0). The view always receives
     * the event with the second flag cleared, even when pos is -1.
     */
    private void updateLikeOrShareCntForMediaVideo(VideoPlayEvent event) {
        if (pageInfo.getAuthor() != null) {
            if (event.getVideoItem() == null) {
                return;
            }
            LogUtils.d("MediaPageContainer", "updateLikeOrShareCntForMediaVideo: " + event);
            boolean isThumbEvent = event.getPosition() == 0;
            boolean changed = event.isFlagged();
            int pos = updateLikeCount(event, false);
            UserMediaChangeEvent mediaChangeEvent = null;
            if (isThumbEvent && pos >= 0) {
                int likeCnt = pageInfo.getAuthor().getLikeCnt();
                int count = changed ? likeCnt + 1 : Math.max(0, likeCnt - 1);
                pageInfo.getAuthor().setLikeCnt(count);
                mediaChangeEvent = new UserMediaChangeEvent(pageInfo.getAuthorMediaId());
                mediaChangeEvent.setLikeChanged(true);
            }
            if (contentView != null) {
                // onVideoLikeShareChanged passes this same event object to the approval-tab
                // handler next, which sets the flag back to true. The view therefore has to read
                // the flag during this call.
                event.setSecondFlag(false);
                contentView.onEvent(event, mediaChangeEvent, pos);
            }
        }
    }


    /**
     * Clears page, loader and list state before a new author is shown. The new token and channel
     * are set on the loader right after its reset, so later requests carry the current values.
     */
    private void resetPage(SmallVideoItem.AuthorBean authorBean, String videoId) {
        LogUtils.d("MediaPageContainer", "reset: " + authorBean);
        pageInfo.reset();
        loader.reset();
        loader.setRequestToken(loadSeq);
        loader.setChannelId(curChannelId);
        pageInfo.setAuthor(authorBean);
        pageInfo.setTag(curChannelId);
        // Own page only when the experiment is enabled and the author's media id equals the
        // logged-in user's media id. bindMediaPage overrides this with isMine after calling here.
        pageInfo.setFollowed(authorBean != null && ExperimentConfig.isLx27844Enabled() &&
                StringUtils.equalsSafe(authorBean.getMediaId(), AccountManager.getInstance().getUserInfo().getMediaId()));
        videoList.clear();
        approvalList.clear();
        videoLoaded = false;
        this.videoId = videoId;
        // The request page id is kept only when the host activity is MediaDetailActivity.
        // Elsewhere it is blanked, and reportDataEvent later falls back to the mdaParam channel
        // id.
        if (CommonUtils.getActivity(this) == null || !(CommonUtils.getActivity(this) instanceof MediaDetailActivity)) {
            requestPageId = "";
        }
        if (shareSuccessTip != null) {
            shareSuccessTip.setVisibility(GONE);
        }
        if (contentView != null) {
            contentView.onShow();
            contentView.setMdaParam(mdaParam);
        }
    }

    /**
     * Marks a video as seen for the current author and moves the matching list item into the view
     * through insertVideo. It does nothing on shared (bound) pages, for other authors, or when
     * MediaSeenTracker reports the mark did not succeed. Only the first matching item is inserted.
     */
    private void updateSeenItem(String mediaId, String videoId) {
        LogUtils.d("MediaPageContainer", "updateSeenItem: " + mediaId + "  " + videoId);
        if (pageInfo.isShared()) return;
        if (!StringUtils.equalsSafe(mediaId, pageInfo.getAuthorMediaId())) {
            return;
        }
        if (!MediaSeenTracker.markSeen(mediaId, videoId)) {
            LogUtils.d("MediaPageContainer", "updateSeenItem failed");
            return;
        }
        for (ContentModel item : videoList) {
            boolean isCorrect = MediaDataConverter.isSameAuthor(videoId, item.getId());
            if (isCorrect) {
                if (contentView != null) {
                    contentView.insertVideo(item);
                }
                break;
            }
        }
    }

    /**
     * Handles the approval tab. If the event's media id equals the page author's (ignoring case),
     * the view only gets the event with no change event and position -1. Otherwise the approval
     * list item is updated. The author's like total also changes for any like toggle, whether or
     * not updateLikeCount found the item.
     */
    private void updateLikeOrShareCntForApprovalTab(VideoPlayEvent event) {
        if (pageInfo.getAuthor() != null) {
            if (event.getVideoItem() == null) {
                return;
            }
            LogUtils.d("MediaPageContainer", "updateLikeOrShareCntForApprovalTab: " + event);
            boolean isThumbEvent = event.getPosition() == 0;
            boolean changed = event.isFlagged();
            boolean isBelongMediaPage = StringUtils.equalsIgnoreCaseSafe(pageInfo.getAuthor().getMediaId(), event.getMediaId());
            if (isBelongMediaPage) {
                if (contentView != null) {
                    event.setSecondFlag(true);
                    contentView.onEvent(event, null, -1);
                }
            } else {
                UserMediaChangeEvent mediaChangeEvent = null;
                int pos = updateLikeCount(event, true);
                if (isThumbEvent) {
                    int likeCnt = pageInfo.getAuthor().getLikeCnt();
                    int count = changed ? likeCnt + 1 : Math.max(0, likeCnt - 1);
                    pageInfo.getAuthor().setLikeCnt(count);
                    mediaChangeEvent = new UserMediaChangeEvent(pageInfo.getAuthorMediaId());
                    mediaChangeEvent.setLikeChanged(true);
                }
                if (contentView != null) {
                    event.setSecondFlag(true);
                    contentView.onEvent(event, mediaChangeEvent, pos);
                }
            }
        }
    }

    private void loadAuthorBean(String mediaId) {
        LogUtils.d("MediaPageContainer", "loadAuthorBean: " + mediaId);
        // Returns early when the id is empty or author details are already expanded, for example
        // when bindMediaPage filled them from stats. onAccountEditEvent clears the expanded flag
        // first to force a reload.
        if (TextUtils.isEmpty(mediaId) || pageInfo.isExpanded()) {
            LogUtils.d("MediaPageContainer", "loadAuthorBean: NO REQUEST");
            return;
        }
        // Requests by pageInfo's author id, not by the argument; every caller passes that same id.
        loader.loadAuthor(pageInfo.isFollowed(), pageInfo.getAuthorMediaId());
    }

    /**
     * Builds the profile-view analytics map and sends it. On a blocked page, fans, likes and video
     * are all null. Otherwise they come from the author's counters. Own pages use MY_MEDIA without
     * mediaid or relation. Other pages add relation 0 when the author is not followed, 2 when
     * followed with follow type 3, and 1 for any other followed type.
     */
    private void reportDataEvent() {
        String key = null;
        Map<String, String> map = new HashMap<>();
        if (!pageInfo.isBlocked()) {
            map.put("fans", String.valueOf(pageInfo.getAuthor().getFansCnt()));
            map.put("likes", String.valueOf(pageInfo.getAuthor().getLikeCnt()));
            key = String.valueOf(pageInfo.getAuthor().getWorksCnt());
        } else {
            map.put("fans", null);
            map.put("likes", null);

        }
        map.put("video", key);

        String event;
        if (pageInfo.isFollowed()) {
            event = DataReportEvents.MY_MEDIA;
        } else {
            event = DataReportEvents.OTHER_MEDIA;
            map.put("mediaid", pageInfo.getAuthorMediaId());
            int relation = 0;
            if (pageInfo.getAuthor().isFollow()) {//是否被关注
                if (pageInfo.getAuthor().getFollowType() == 3) {
                    relation = 2;
                } else {
                    relation = 1;
                }
            }
            map.put("relation", String.valueOf(relation));
        }
        // The mdaParam entries are merged after the page's own keys, so any key they share
        // overwrites the value set above.
        if (mdaParam != null) {
            map.putAll(mdaParam.getMediaPageMdaParamMap());
        }
        if (!TextUtils.isEmpty(activityId)) {
            map.put("in_act", activityId);
        }
        // The fallback is stored in the field, so later reports reuse the channel id until
        // resetPage or bindMediaPage replace it.
        if (TextUtils.isEmpty(requestPageId) && mdaParam != null) {
            requestPageId = mdaParam.getChannelId();
        }
        reportMediaView(requestPageId);
        EventTracker.sendEvent(event, map);
    }

    /**
     * Opens the "more" share panel anchored on the given view. The panel controller is created
     * once and reused.
     */
    public void showShareDialog(final View anchor) {
        if (shareHelper == null) {
            shareHelper = new SharePanelController(
                    CommonUtils.getContextFromView(this),
                    new ShareCallbacks.ChannelsCallback() {
                        @Override
                        public void onChannelsReady(List<ShareTarget> data) {
                            // The share-success tip is a ViewStub that is inflated on first use
                            // only; after that the inflated view is looked up and reused.
                            if (shareSuccessTip == null) {
                                ((ViewStub) findViewById(ModuleResources.IdRes2.viewStub_share_contacts_suc)).inflate();
                                shareSuccessTip = findViewById(ModuleResources.IdRes2.layout_share_suc_tip);
                            }
                            ShareInnerItem shareItem = new ShareInnerItem();
                            shareItem.setAuthorInfo(pageInfo.getAuthor(), pageInfo.getSourceId());
                            shareItem.setMine(pageInfo.isFollowed());
                            shareItem.source = "othermedia";
                            shareItem.channel = curChannelId;
                            // A ClearEvent is attached only on non-bound pages whose context and
                            // anchor activity are both not BaseActivity instances.
                            boolean sendClearEvent = !pageInfo.isShared() &&
                                    !(getContext() instanceof BaseActivity) &&
                                    !(CommonUtils.getActivity(anchor) instanceof BaseActivity);
                            ShareManager.showShareTip(shareSuccessTip, data, shareItem, sendClearEvent ? new ClearEvent() : null);
                        }
                    });
        }
        if (pageInfo.getAuthor() != null) {
            ShareInnerItem shareItem = new ShareInnerItem();
            MediaAccountItem accountItem = AccountManager.getInstance().getUserInfo().getAccountItem();
            // When the logged-in account owns this page, the author's name, head and description
            // are replaced with the account's current values before sharing. This mutates the
            // shared author object itself.
            if (accountItem != null && StringUtils.equalsSafe(accountItem.getAccountId(), pageInfo.getAuthorMediaId())) {
                pageInfo.getAuthor().setName(accountItem.getValidName());
                pageInfo.getAuthor().setHead(accountItem.getValidHeadUrl());
                pageInfo.getAuthor().setDesc(accountItem.getValidIntro());
            }
            shareItem.setAuthorInfo(pageInfo.getAuthor(), pageInfo.getSourceId());
            shareItem.setMine(pageInfo.isFollowed());
            shareItem.source = "othermedia";
            shareItem.channel = curChannelId;
            shareHelper.setShareData(shareItem);
            shareHelper.setResultBean(pageInfo.getResult());
            shareHelper.showMorePanel(anchor);
        } else {
            ToastUtil.postToastById(ModuleResources.StringRes.video_tab_net_check);
        }
        EventTracker.trackEventOnly(DataReportEvents.OTHER_MEDIA_MORE_CLICK);
    }

    @Override
    public void onTitleAction(View v, int action) {
        // Action 1 goes back through the hosting activity, action 2 opens the share panel and
        // action 3 follows the author.
        switch (action) {
            case 1:
                if (getContext() instanceof Activity) {
                    ((Activity) getContext()).onBackPressed();
                }
                break;
            case 2:
                showShareDialog(v);
                break;
            case 3:
                // On a special build with no logged-in user, login is started and the follow is
                // dropped. Both login callbacks are empty, so the user has to tap again after
                // logging in.
                if (VideoConfig.isSpecialBuild() && !ServiceProvider.provideLoginService().isLoggedIn()) {
                    ServiceProvider.provideLoginService().init(getContext(), new VideoSdkHost.LoginCallback() {
                        @Override
                        public void onSuccess() {
                        }

                        @Override
                        public void onFailure() {

                        }
                    });
                    return;
                }
                if (pageInfo.getAuthor() != null) {
                    String mediaId = pageInfo.getAuthorMediaId();
                    FollowManager.getInstance().requestFollow(pageInfo.getAuthorMediaId(), curChannelId, new FollowCallback(mediaId, "", true, "USER_DETAIL") {
                        @Override
                        public void onError(UnitedException e) {
                            NetworkErrorUtils.showError(e);
                        }

                        @Override
                        public void onSuccess(Boolean flag) {
                            super.onSuccess(flag);
                            // Only a positive result updates state. Follow status is re-read from
                            // FollowManager and the fan count goes up by one.
                            if (flag) {
                                if (pageInfo.getAuthor() == null) {
                                    return;
                                }
                                pageInfo.getAuthor().setFollow(FollowManager.getInstance().isFollowed(pageInfo.getAuthor().getMediaId()));
                                pageInfo.getAuthor().setFansCnt(pageInfo.getAuthor().getFansCnt() + 1);
                                // getId() is the id captured when the button was tapped. The
                                // view is only notified if the page still shows that same author.
                                if (StringUtils.equalsSafe(getId(), pageInfo.getAuthorMediaId())) {
                                    UserMediaChangeEvent mediaChangeEvent = new UserMediaChangeEvent(pageInfo.getAuthorMediaId());
                                    mediaChangeEvent.setFansChanged(true);
                                    mediaChangeEvent.setFollowChanged(true);
                                    if (contentView != null) {
                                        contentView.addEventListener(mediaChangeEvent);
                                    }
                                }
                            }
                        }
                    });
                }
                break;
        }
    }

    /**
     * Start of a load is forwarded to the view through onDataLoaded.
     */
    @Override
    public void onLoadStart(DataType type) {
        LogUtils.d("MediaPageContainer", "onStart: " + type);
        if (contentView != null) {
            contentView.onDataLoaded(type);
        }

    }

    @Override
    public void onLoadSuccess(DataType type, Object obj) {
        LogUtils.d("MediaPageContainer", "onSuc: " + type + " " + obj);
        if (contentView != null) {
            contentView.onDataUpdated(type, obj);
        }
        // Analytics are sent when author data arrives on a cached page. videoLoaded stops
        // refreshPage and onNetworkChanged from fetching the first video page again.
        if (type == DataType.AUTHOR && pageInfo.isCached()) {
            reportDataEvent();
        }
        if (type == DataType.VIDEO) {
            videoLoaded = true;
        }
    }

    /**
     * Binds the page for a given author, from outside the feed flow. The page is marked shared and
     * disabled, so refreshPage and updateSeenItem later ignore it. When stats are supplied, the
     * author details come from them and no author request is made. Video and operate loads always
     * start at the end.
     */
    public void bindMediaPage(SmallVideoItem.AuthorBean author, boolean hasMoreVideoEntry,
                              String channelId, String pageId, MdaParam mdaParam, boolean isMine, DeviceStatsProto.DeviceStats stats) {
        if (author == null) return;
        this.mdaParam = mdaParam;
        this.curChannelId = channelId;
        if (contentView != null) {
            contentView.setCurChannelId(curChannelId);
        }
        this.requestPageId = pageId;
        // The video id is taken from mdaParam only when there are no stats and mdaParam exists;
        // otherwise it is an empty string.
        this.videoId = stats == null && mdaParam != null ? mdaParam.getVideoId() : "";
        this.pageInfo.setShared(true);
        this.pageInfo.setEnabled(false);
        setPageSelected(true);
        if (hasMoreVideoEntry) {
            moreRecommendView.setVisibility(VISIBLE);
            // The click handler captures the isMine and mdaParam parameters, not the fields, so it
            // keeps using the values given to this call.
            moreRecommendView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    String pageName = isMine ? "myhome" : "otherhome";
                    EventTracker.trackPageView(pageName);
                    RouterBean routerBean = new RouterBean();
                    routerBean.setSceneFrom(EnterScene.LX_INFO.getSceneFrom());
                    if (mdaParam != null) {
                        routerBean.setSourceActsite(mdaParam.getSourceActsite());
                    }
                    VideoRootActivity.start(v.getContext(), false, routerBean);
                }
            });
            String pageName = isMine ? "myhome" : "otherhome";
            EventTracker.trackPageName(pageName);
        } else {
            moreRecommendView.setVisibility(GONE);
        }
        // resetPage runs after the shared, enabled and channel settings above. setFollowed and
        // setCached must come after it because resetPage sets the followed flag itself.
        resetPage(author, videoId);
        pageInfo.setFollowed(isMine);
        pageInfo.setCached(true);
        if (stats == null) {
            loadAuthorBean(pageInfo.getAuthorMediaId());
        } else {
            pageInfo.setBlocked(false);
            pageInfo.setSourceId(stats.getSource());
            // Marking the details expanded makes later loadAuthorBean calls skip the network
            // request. Each stats field equal to 1 turns on its flag.
            pageInfo.setExpanded(true);
            pageInfo.setFavorited(stats.getMaxSize() == 1);
            pageInfo.setLiked(stats.getDetail().getState() == 1);
            pageInfo.setHidden(stats.getMaxDelay() == 1);
            pageInfo.setSelected(stats.getMinDelay() == 1);
            pageInfo.setPosition(stats.getTotal());
            // Caching was enabled just above, so this report always runs on the stats path. The
            // null listener call then asks the view to redraw from pageInfo.
            if (pageInfo.isCached()) {
                reportDataEvent();
            }
            if (contentView != null) {
                contentView.addEventListener((UserMediaChangeEvent) null);
            }
        }
        loadVideoList();
        this.loader.loadOperate();

    }

    /**
     * Takes the video currently playing. When it belongs to the same author and the same result as
     * before, the video is only marked seen. Otherwise the page is reset to the new author. For
     * example, a second video by the same author has a different result id, so channelChanged is
     * true and the page resets.
     */
    public void updateAuthorBean(SmallVideoItem.ResultBean resultBean) {
        LogUtils.d("MediaPageContainer", "updateAuthorBean: " + resultBean);
        if (resultBean == null || resultBean.getAuthor() == null) return;
        boolean channelChanged = false;
        if (pageInfo.getResult() != null
                && !StringUtils.equalsSafe(pageInfo.getResult().getId(), resultBean.getId())) {
            channelChanged = true;
        }
        pageInfo.setResult(resultBean);
        if (!TextUtils.isEmpty(pageInfo.getAuthorMediaId()) && !channelChanged &&
                StringUtils.equalsSafe(resultBean.getMediaId(), pageInfo.getAuthorMediaId())) {
            updateSeenItem(resultBean.getMediaId(), resultBean.getId());
        } else {
            LogUtils.d("MediaPageContainer", "reset author by video: " + resultBean.getAuthor());
            // A new mdaParam is built from the video and loadSeq is bumped, so the reset loader
            // gets a token different from the one used for the previous author.
            mdaParam = new MdaParam(resultBean.getMdaParam());
            mdaParam.setSourcePage(resultBean.source);
            loadSeq++;
            resetPage(resultBean.getAuthor(), resultBean.getId());
            MediaSeenTracker.markSeen(resultBean.getMediaId(), resultBean.getId());
        }
    }

    /**
     * Refreshes a page from the feed; bound pages and pages without an author are ignored. The
     * report is sent only when details are already expanded. In that case loadAuthorBean also
     * skips its request, and the AUTHOR success callback sends the report otherwise.
     */
    public void refreshPage(String activity) {
        if (pageInfo.isShared()) {
            return;
        }
        if (pageInfo.getAuthor() == null) return;
        this.activityId = activity;
        pageInfo.setCached(true);
        if (pageInfo.isExpanded()) {
            reportDataEvent();
        }
        loadAuthorBean(pageInfo.getAuthorMediaId());
        // Only the first video page is fetched here once, while operate data is requested on every
        // refresh.
        if (!videoLoaded) {
            loadVideoList();
        }
        loader.loadOperate();
    }

    public void loadNextPage(boolean isVideoTab) {
        if (isVideoTab) {
            loadVideoList();
        } else {
            loadApprovalList();
        }
    }

    public boolean isPageSelected() {
        return pageSelected;
    }

    /**
     * Pages by the seq of the last loaded item, or 0 when the list is empty. For example, if the
     * last item has seq 120, the next request asks from 120.
     */
    public void loadVideoList() {
        LogUtils.d("MediaPageContainer", "loadVideoList");
        long seq = videoList.size() > 0 ? videoList.get(videoList.size() - 1).getSeq() : 0;
        loader.loadVideoList(seq, mdaParam);
    }

    @Override
    public void onLoadFailed(DataType type, Object obj) {
        LogUtils.d("MediaPageContainer", "onFail: " + type + " " + obj);
        // Operate failures are ignored. The other three types are passed to the view through
        // onDataChanged.
        switch (type) {
            case OPERATE:
                break;
            case AUTHOR:
                // When the author's state is not OK, the loaded videos are dropped before the view
                // is told about the failure.
                if (!pageInfo.getAuthor().isStateOk()) {
                    videoList.clear();
                }
                if (contentView != null) {
                    contentView.onDataChanged(type, obj);
                }
                if (pageInfo.isCached()) {
                    reportDataEvent();
                }
                break;
            case APPROVAL:
                LogUtils.d("MediaPageContainer", "APPROVAL Error");
                if (contentView != null) {
                    contentView.onDataChanged(type, obj);
                }
                break;
            case VIDEO:
                LogUtils.d("MediaPageContainer", "Video Error");
                if (contentView != null) {
                    contentView.onDataChanged(type, obj);
                }
                break;
        }
    }

    /**
     * Sends a recommendation view report for the author with the current video id. It is skipped
     * for blocked pages and when the author is the logged-in user.
     */
    public void reportMediaView(String pageId) {
        if (pageInfo != null && !pageInfo.isBlocked()) {
            if (!StringUtils.equalsSafe(pageInfo.getAuthorMediaId(), AccountManager.getInstance().getUserInfo().getMediaId())) {
                RecommendReporter.reportMedia(pageInfo.getAuthorMediaId(), videoId, pageId);
            }
        }
    }

    public void loadApprovalList() {
        LogUtils.d("MediaPageContainer", "loadApprovalList");
        // On someone else's page with the selected flag off, no request is made; the view is told
        // through onDataChanged with value 3.
        if (!pageInfo.isFollowed()) {
            if (!pageInfo.isSelected()) {
                contentView.onDataChanged(DataType.APPROVAL, 3);
                return;
            }
        }
        long seq = approvalList.size() > 0 ? approvalList.get(approvalList.size() - 1).getSeq() : 0;
        loader.loadApprovalList(seq, mdaParam);
    }

    /**
     * Balances the registration made in initView. Without this call the bus keeps delivering
     * events to the container.
     */
    public void unregisterEventBus() {
        EventBus.getDefault().unregister(this);
    }

    /**
     * Runs only when an author id is set. It redraws the view and then re-sends the analytics
     * report.
     */
    public void refreshAuthorInfo() {
        if (pageInfo != null && !TextUtils.isEmpty(pageInfo.getAuthorMediaId())) {
            if (contentView != null) {
                contentView.refresh();
            }
            reportDataEvent();
        }
    }

    public void refreshTheme() {
        LogUtils.d("refreshTheme");
        if (contentView != null) {
            contentView.clearData();
        }
    }

    /**
     * Handles edits to the current author's account. A full event clears the expanded flag and
     * reloads author details from the server. A cache-only event patches only the changed fields
     * locally and passes the event to the view.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAccountEditEvent(UserMediaChangeEvent event) {
        LogUtils.d("MediaPageContainer", "onAccountEditEvent: " + event);
        if (event == null || pageInfo.getAuthor() == null) return;
        boolean isAuthorAccountEditEvent = StringUtils.equalsSafe(event.getMediaId(), pageInfo.getAuthorMediaId());
        if (!isAuthorAccountEditEvent) {
            return;
        }
        if (!event.isOnlyCache()) {
            pageInfo.setExpanded(false);
            loadAuthorBean(pageInfo.getAuthorMediaId());
        } else {
            if (event.isNameChanged()) {
                pageInfo.getAuthor().setName(event.getName());
            }
            if (event.isAvatarChanged()) {
                pageInfo.getAuthor().setHead(event.getMediaAvatar());
            }
            if (event.isCoverChanged()) {
                pageInfo.getAuthor().setBg(event.getCover());
            }
            if (event.isDescriptionChanged()) {
                pageInfo.getAuthor().setDesc(event.getDescription());
            }
            if (contentView != null) {
                contentView.addEventListener(event);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNetworkChanged(NetworkChangeEvent event) {
        // Retries only when connected and this page is selected: author details if not yet
        // expanded, and the first video page if not yet loaded.
        if (event.isConnected() && pageSelected) {
            LogUtils.d("MediaPageContainer", "onNetworkChanged: " + event);
            if (!pageInfo.isExpanded()) {
                loadAuthorBean(pageInfo.getAuthorMediaId());
            }
            if (!videoLoaded) {
                loadVideoList();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUploadEvent(PublishDraftEvent event) {

    }

    /**
     * Removes the deleted video of the current author from videoList and the view.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onVideoDeleteEvent(VideoItemStateEvent event) {
        SmallVideoItem.ResultBean item = event.getVideoItem();
        if (item == null) return;
        boolean isVideoEvent = StringUtils.equalsSafe(item.getMediaId(), pageInfo.getAuthorMediaId());
        if (!isVideoEvent) return;
        if (CommonUtils.isCollectionEmpty(videoList)) return;
        LogUtils.d("MediaPageContainer", "onVideoDeleteEvent: " + event);
        ContentModel result = null;
        for (ContentModel data : videoList) {
            if (data != null && !TextUtils.isEmpty(data.getId()) &&
                    MediaDataConverter.isSameAuthor(data.getId(), item.getId())) {
                // The loop breaks right after remove, so the for-each never advances over the list
                // it just changed, which would throw ConcurrentModificationException.
                if (videoList.remove(data)) {
                    result = data;
                    break;
                }
            }
        }
        if (result != null) {
            if (contentView != null) {
                contentView.removeVideo(result);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onVideoLikeShareChanged(VideoPlayEvent event) {
        updateLikeOrShareCntForMediaVideo(event);
        updateLikeOrShareCntForApprovalTab(event);
    }

    /**
     * Updates the pinned flag of the matching video of the current author, re-sorts videoList and
     * then calls the view's onHide.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onVideoTopSetEvent(VideoTopSetEvent event) {
        if (event == null) {
            return;
        }
        boolean shouldDeal = StringUtils.equalsSafe(event.mediaId, pageInfo.getAuthorMediaId());
        if (!shouldDeal) {
            return;
        }
        if (CommonUtils.isCollectionEmpty(videoList)) return;
        LogUtils.d("MediaPageContainer", "onVideoTopSetEvent: " + event);
        boolean hasVideo = false;
        for (ContentModel item : videoList) {
            if (item != null) {
                if (MediaDataConverter.isSameAuthor(item.getId(), event.videoId)) {
                    item.setTopPinned(event.top);
                    // A newly pinned video gets the current time as its last play time, so it
                    // sorts ahead of videos pinned earlier.
                    if (event.top)
                        item.setLastPlayTime(System.currentTimeMillis());
                    hasVideo = true;
                    break;
                }
            }
        }
        if (!hasVideo) {
            return;
        }
        // Pinned videos first; within each group, larger times come first.
        Comparator<ContentModel> comparator = new Comparator<ContentModel>() {
            public int compare(ContentModel first, ContentModel second) {
                long firstTime;
                long secondTime;
                if (first.isTopPinned() && second.isTopPinned()) {
                    firstTime = second.getLastPlayTime();
                    secondTime = first.getLastPlayTime();
                } else if (first.isTopPinned()) {
                    return -1;
                } else if (second.isTopPinned()) {
                    return 1;
                } else {
                    firstTime = second.getCreateDt();
                    secondTime = first.getCreateDt();
                }
                return firstTime < secondTime ? -1 : (firstTime == secondTime ? 0 : 1);
            }
        };
        Collections.sort(videoList, comparator);
        if (contentView != null) {
            contentView.onHide();
        }
    }

    public void setPageSelected(boolean pageSelected) {
        this.pageSelected = pageSelected;
    }

    /**
     * Updates the comment count of the first item with exactly that id in each list, using plain
     * id equality rather than isSameAuthor. The view is not notified here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateCommentCountEvent(UpdateCommentCountEvent event) {
        LogUtils.d("MediaPageContainer", "updateCommentCountEvent");
        if (event == null) {
            return;
        }
        for (ContentModel resultBean : videoList) {
            if (StringUtils.equalsSafe(resultBean.getId(), event.getCommentId())) {
                if (resultBean.getCommentCount() != event.getCount()) {
                    resultBean.setCommentCount(event.getCount());
                }
                break;
            }
        }
        if (!approvalList.isEmpty()) {
            for (ContentModel approval : approvalList) {
                if (StringUtils.equalsSafe(approval.getId(), event.getCommentId())) {
                    if (approval.getCommentCount() != event.getCount()) {
                        approval.setCommentCount(event.getCount());
                    }
                    break;
                }

            }
        }

    }

    /**
     * Reacts to follow changes. If the change is about this author, the fan count goes up or down
     * by one (never below 0) and the follow flag is set. Otherwise the author's following count
     * changes only on the user's own page. The counts are updated even when there is no content
     * view.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateFollowState(FocusMediaChangeEvent event) {
        if (event == null) return;
        if (pageInfo == null || pageInfo.getAuthor() == null) return;
        if (TextUtils.isEmpty(event.getMediaId())) return;
        LogUtils.d("MediaPageContainer", "updateFollowState: " + event);
        UserMediaChangeEvent mediaChangeEvent = new UserMediaChangeEvent(pageInfo.getAuthorMediaId());
        mediaChangeEvent.setFansChanged(true);
        mediaChangeEvent.setFollowChanged(true);
        mediaChangeEvent.setFocusMediaEvent(event);
        if (StringUtils.equalsSafe(pageInfo.getAuthorMediaId(), event.getMediaId())) {
            if (event.isChanged()) {
                pageInfo.getAuthor().setFansCnt(pageInfo.getAuthor().getFansCnt() + 1);
                pageInfo.getAuthor().setFollow(true);
            } else {
                pageInfo.getAuthor().setFollow(false);
                pageInfo.getAuthor().setFansCnt(Math.max(0, pageInfo.getAuthor().getFansCnt() - 1));
            }
            if (contentView == null) return;
        } else {
            if (!pageInfo.isFollowed()) return;
            pageInfo.getAuthor().setFollowCount(event.isChanged() ? pageInfo.getAuthor().getFollowCount() + 1 :
                    pageInfo.getAuthor().getFollowCount() - 1);
            if (contentView == null) return;
        }
        // The change event, which carries the original follow event, reaches the view through
        // removeEventListener.
        contentView.removeEventListener(mediaChangeEvent);

    }

}
