package com.jaltabex.modules.mainUI.base;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.jaltabex.environment.ServiceProvider;
import com.jaltabex.environment.VideoConfig;
import com.jaltabex.framework.DataReport.EventTracker;
import com.jaltabex.image.ImageLoader;
import com.jaltabex.message.event.FocusMediaChangeEvent;
import com.jaltabex.message.event.VideoPlayEvent;
import com.jaltabex.modules.ModuleResources;
import com.jaltabex.modules.account.FollowCallback;
import com.jaltabex.modules.account.FollowManager;
import com.jaltabex.modules.comment.func.CommentDialogManager;
import com.jaltabex.modules.mainUI.MainUiListener;
import com.jaltabex.modules.mainUI.VideoTabPlayUI;
import com.jaltabex.modules.mainUI.base.like.ui.VideoLikePanel;
import com.jaltabex.modules.mainUI.bottom.VideoTabInfoLayout;
import com.jaltabex.modules.mainUI.snap.PageListener;
import com.jaltabex.modules.player.PlayEventListener;
import com.jaltabex.modules.share.ShareCallbacks;
import com.jaltabex.modules.share.SharePanelController;
import com.jaltabex.modules.share.ShareTarget;
import com.jaltabex.modules.share.innermodel.ShareInnerItem;
import com.jaltabex.modules.video.InterestTagManager;
import com.jaltabex.modules.video.struct.SmallVideoItem;
import com.jaltabex.utils.CommonUtils;
import com.jaltabex.utils.LogUtils;
import com.jaltabex.utils.StringUtils;
import com.jaltabex.utils.ui.text.IconTextView;

import java.util.List;

/**
 * 视频 Item：一页一条视频，由 VideoFeedAdapter 创建并绑定。
 * The page shows the player (VideoTabPlayUI with its bottom bar), the info block at the bottom
 * left (VideoTabInfoLayout), the action column on the right (author avatar with the follow button
 * FollowAnimateView, the like panel VideoLikePanel, comment and share) and the operate areas
 * (HotTopicBannerHolder). GuideAnimController listens to the player and animates the comment and
 * share icons. A tap pauses or resumes the play, a double tap likes.
 */
public class VideoTabItemView extends RelativeLayout implements PageListener,
        CommentDialogManager.CommentClickListener {

    /**
     * clickFrom is 1 for the avatar and 2 for the nickname.
     */
    public interface AvatarClickListener {
        void onAvatarClick(SmallVideoItem.ResultBean bean, String eventId, int clickFrom);
    }

    private final String logTag = "VideoTabItemView_" + Integer.toHexString(hashCode());

    private final MainUiListener mainUiListener;
    private final InterestTagManager tagManager;

    private final VideoTabPlayUI playUI;
    private final VideoTabInfoLayout infoLayout;
    private final View actionLayout;
    private final ImageView avatarView;
    private final FollowAnimateView followView;
    private final VideoLikePanel likePanel;
    private final IconTextView commentView;
    private final IconTextView shareView;
    private final GuideAnimController guideController;
    private final HotTopicBannerHolder bannerHolder;
    private final GestureDetector gestureDetector;

    private SmallVideoItem.ResultBean video;
    private AvatarClickListener avatarClickListener;
    private CommentDialogManager.CommentActionListener commentActionListener;
    private PlayEventListener repeatPlayListener;
    private int videoIndex;
    private int itemPosition;
    private boolean tabSelected;
    private boolean mainTab;
    private boolean hasShowFull;
    private boolean followRequesting;

    public VideoTabItemView(Context context, MainUiListener mainUiListener, InterestTagManager tagManager) {
        super(context);
        this.mainUiListener = mainUiListener;
        this.tagManager = tagManager;

        LayoutInflater.from(context).inflate(ModuleResources.LayoutRes.feed_video_tab_item, this, true);
        playUI = findViewById(ModuleResources.IdRes2.feed_play_ui);
        infoLayout = findViewById(ModuleResources.IdRes2.feed_info_layout);
        actionLayout = findViewById(ModuleResources.IdRes2.feed_action_layout);
        avatarView = findViewById(ModuleResources.IdRes2.feed_author_avatar);
        followView = findViewById(ModuleResources.IdRes2.feed_follow_view);
        likePanel = findViewById(ModuleResources.IdRes2.feed_like_panel);
        commentView = findViewById(ModuleResources.IdRes2.feed_comment_view);
        shareView = findViewById(ModuleResources.IdRes2.feed_share_view);

        commentView.setIconAndLabel(ModuleResources.DrawableRes2.videosdk_right_comment_icon,
                context.getString(ModuleResources.StringRes.fvt_comment_title));
        shareView.setIconAndLabel(ModuleResources.DrawableRes2.videosdk_right_share_icon,
                context.getString(ModuleResources.StringRes.fvt_share_title));

        guideController = new GuideAnimController(context, shareView, commentView);
        playUI.setEventListener(guideController);
        likePanel.setGuideController(guideController);
        likePanel.setDequeController(mainUiListener);

        bannerHolder = new HotTopicBannerHolder(this);

        avatarView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (CommonUtils.isRapidClick() || video == null) {
                    return;
                }
                EventTracker.trackVideo("dou_video_head", video, video.source);
                if (avatarClickListener != null) {
                    avatarClickListener.onAvatarClick(video, video.source, 1);
                }
            }
        });
        followView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (CommonUtils.isRapidClick()) {
                    return;
                }
                requestFollow();
            }
        });
        commentView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (CommonUtils.isRapidClick() || video == null) {
                    return;
                }
                guideController.cancelAndReset();
                if (commentActionListener != null) {
                    commentActionListener.onItemClick(VideoTabItemView.this, video);
                    commentActionListener.onViewAction(v, video);
                }
            }
        });
        shareView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (CommonUtils.isRapidClick() || video == null) {
                    return;
                }
                guideController.cancelAnimation();
                showSharePanel(v);
            }
        });

        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                togglePlay();
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                if (video == null) {
                    return false;
                }
                // A double tap on a special build without login asks for login like the button.
                if (VideoConfig.isSpecialBuild() && !ServiceProvider.provideLoginService().isLoggedIn()) {
                    ServiceProvider.provideLoginService().init(getContext(), null);
                    return true;
                }
                likePanel.doubleClickLike(VideoTabItemView.this, e);
                return true;
            }
        });
        playUI.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                infoLayout.onDanmuTouch(event);
                return gestureDetector.onTouchEvent(event);
            }
        });
    }

    /**
     * Binds one video. index is the video's ordinal among the videos of the list (guides and
     * banners count by it); preloadAhead tells that the item lies ahead of the one playing.
     */
    public void bindVideo(int index, boolean preloadAhead, SmallVideoItem.ResultBean bean) {
        if (bean == null) {
            return;
        }
        LogUtils.debugWithTag(logTag, "bindVideo: " + index + " " + bean.getId() + " ahead=" + preloadAhead);
        this.video = bean;
        this.videoIndex = index;

        playUI.startPlay(bean, bean.getChannelId(), mainUiListener);

        infoLayout.setMainTab(mainTab);
        infoLayout.setShouldShowTime(!mainTab);
        infoLayout.setAvatarClickListener(avatarClickListener);
        infoLayout.bindVideo(bean, bean.source);

        likePanel.setChannelId(bean.getChannelId());
        likePanel.setSource(bean.source);
        likePanel.setUserSelf(bean.isSelfCreate());
        likePanel.setVideoData(bean);

        guideController.setItem(bean);
        guideController.setPlayPosition(index);

        ImageLoader.loadCircle(getContext(), StringUtils.toSafeString(bean.getUserImageUrl()), avatarView,
                ModuleResources.DrawableRes2.videosdk_avatar_default);
        refreshFollowButton();
        refreshCommentCount();
        refreshShareCount();

        bannerHolder.setVideoItem(bean);
        bannerHolder.bindHotTopic(infoLayout, actionLayout);
        bannerHolder.bindBanner(index, false);
        bannerHolder.bindPendant();
    }

    public void setItemViewPosition(int position) {
        this.itemPosition = position;
        infoLayout.setItemViewPosition(position);
    }

    public void setAvatarClickListener(AvatarClickListener listener) {
        this.avatarClickListener = listener;
        infoLayout.setAvatarClickListener(listener);
    }

    public void setOnVideoCommentIconClickListener(CommentDialogManager.CommentActionListener listener) {
        this.commentActionListener = listener;
    }

    /**
     * Listener for the repeated play of the first video; it is told the player's events.
     */
    public void setPlayUIListenerOnRepeatPlay(PlayEventListener listener) {
        if (repeatPlayListener == listener) {
            return;
        }
        if (repeatPlayListener != null) {
            playUI.removePlayStateListener(repeatPlayListener);
        }
        repeatPlayListener = listener;
        playUI.setEventListener(listener);
    }

    public void setHasShowFull(boolean hasShowFull) {
        this.hasShowFull = hasShowFull;
    }

    /**
     * The item is shown in full again (page resumed): the player hears of the user's selection.
     */
    public void markHasShowFull() {
        if (!hasShowFull) {
            return;
        }
        playUI.release();
    }

    public void setIsSelected(boolean selected) {
        this.tabSelected = selected;
    }

    public void setMainTab(boolean mainTab) {
        this.mainTab = mainTab;
        infoLayout.setMainTab(mainTab);
    }

    /**
     * The page of this item was selected: playback starts (the adapter calls this from
     * playVideo).
     */
    public void onRecycle() {
        if (video == null) {
            return;
        }
        LogUtils.debugWithTag(logTag, "play: " + video.getId() + " selected=" + tabSelected);
        if (!tabSelected) {
            return;
        }
        // VideoTabPlayUI.release() reports the user's selection; its pause() starts the play.
        playUI.release();
        playUI.pause();
        // releaseDanmu() asks the danmu view for this video's bullet comments.
        infoLayout.releaseDanmu();
        infoLayout.pauseDanmu();
    }

    /**
     * Pauses with the given pause type (see VideoTabPlayUI.setPlayState).
     */
    public void pauseVideo(int pauseType) {
        playUI.setPlayState(pauseType);
        // startDanmu() holds the danmu view's cycle (it calls DanmuView.pause()).
        infoLayout.startDanmu();
    }

    /**
     * Resumes a play paused with pauseType (VideoTabPlayUI.seekTo resumes by type).
     */
    public void onPlayStateChanged(int pauseType) {
        if (playUI.getPlayState() == 0) {
            onRecycle();
            return;
        }
        playUI.seekTo(pauseType);
        // pauseDanmu() restarts the danmu view's cycle (it calls DanmuView.resume()).
        infoLayout.pauseDanmu();
    }

    /**
     * The tab holding this item became visible again.
     */
    public void onVisible() {
        tabSelected = true;
        if (playUI.getPlayState() == 0) {
            onRecycle();
        } else {
            onPlayStateChanged(2);
        }
    }

    /**
     * The tab holding this item was left.
     */
    public void deselect() {
        tabSelected = false;
        pauseVideo(2);
    }

    /**
     * A tap: pause type 1 (by the user) when playing, resume when paused by the user.
     */
    private void togglePlay() {
        if (video == null) {
            return;
        }
        if (playUI.getPlayWhenReady()) {
            pauseVideo(1);
        } else if (playUI.getPlayState() == 0) {
            onRecycle();
        } else {
            onPlayStateChanged(1);
        }
    }

    /**
     * Like (position 0) or share (position 1) of a video from anywhere: the counts of this item
     * follow when it shows that video.
     */
    public void onLikeOrShareEvent(VideoPlayEvent event) {
        if (event == null || video == null || !StringUtils.equalsSafe(event.getId(), video.getId())) {
            return;
        }
        SmallVideoItem.ResultBean source = event.getVideoItem();
        if (event.getPosition() == 0) {
            video.setLiked(event.isFlagged());
            if (source != null && source != video) {
                video.setLikeCount(source.getLikeCount());
            }
            likePanel.setVideoData(video);
        } else if (event.getPosition() == 1) {
            if (source != null && source != video) {
                video.setShareCnt(source.getShareCnt());
            }
            refreshShareCount();
        }
    }

    /**
     * A follow change of a media account: the follow button of this item follows it.
     */
    public void onFollowEvent(FocusMediaChangeEvent event) {
        if (event == null || video == null || video.getAuthor() == null) {
            return;
        }
        if (!StringUtils.equalsSafe(video.getAuthor().getMediaId(), event.getMediaId())) {
            return;
        }
        boolean wasFollowed = video.getAuthor().isFollow();
        video.getAuthor().setFollow(event.isChanged());
        if (event.isChanged() && !wasFollowed && followView.getVisibility() == VISIBLE) {
            // FollowAnimateView turns the plus into a check mark and hides itself at the end.
            followView.startAnimation();
        } else {
            refreshFollowButton();
        }
    }

    @Override
    public void onCountChanged(SmallVideoItem.ResultBean data) {
        if (data != null && video != null && StringUtils.equalsSafe(data.getId(), video.getId())) {
            if (data != video) {
                video.setCommentCount(data.getCommentCount());
            }
            refreshCommentCount();
        }
    }

    @Override
    public void onScrollStart() {
        bannerHolder.setBannerHidden(true);
    }

    @Override
    public void onScrollEnd() {
        bannerHolder.setBannerHidden(false);
    }

    @Nullable
    public SmallVideoItem.ResultBean getVideo() {
        return video;
    }

    public VideoTabPlayUI getPlayUI() {
        return playUI;
    }

    private void requestFollow() {
        if (video == null || video.getAuthor() == null || followRequesting) {
            return;
        }
        final SmallVideoItem.AuthorBean author = video.getAuthor();
        if (TextUtils.isEmpty(author.getMediaId()) || author.isFollow()) {
            return;
        }
        if (!ServiceProvider.provideLoginService().isLoggedIn()) {
            ServiceProvider.provideLoginService().init(getContext(), null);
            return;
        }
        followRequesting = true;
        EventTracker.trackVideo("dou_video_follow", video, video.source);
        FollowManager.getInstance().requestFollow(author.getMediaId(), video.getChannelId(), video,
                new FollowCallback(author.getMediaId(),
                        getContext().getString(ModuleResources.StringRes.feed_follow_failed), true, "VIDEO_TAB") {
                    @Override
                    public void onSuccess(Boolean body) {
                        followRequesting = false;
                        super.onSuccess(body);
                    }

                    @Override
                    public void onError(com.jaltabex.framework.http.UnitedException error) {
                        followRequesting = false;
                        super.onError(error);
                        refreshFollowButton();
                    }
                });
    }

    private void showSharePanel(View anchor) {
        final SmallVideoItem.ResultBean bean = video;
        SharePanelController controller = new SharePanelController(CommonUtils.getContextFromView(anchor),
                new ShareCallbacks.ChannelsCallback() {
                    @Override
                    public void onChannelsReady(List<ShareTarget> channels) {
                        LogUtils.debugWithTag(logTag, "share channels: " + (channels == null ? 0 : channels.size()));
                    }
                });
        controller.setCallbacks(mainUiListener, tagManager);
        controller.setResultBean(bean);
        ShareInnerItem item = new ShareInnerItem();
        item.setCurrentPlayTime(bean.getCurrentPlayingTime());
        item.setRealPlayTime(bean.getRealPlayingTime());
        item.setVideoInfo(bean);
        item.setMine(bean.isSelfCreate());
        controller.setShareData(item);
        controller.showMorePanel(anchor);
    }

    /**
     * The plus shows for an author the user does not follow and who is not the user.
     */
    private void refreshFollowButton() {
        if (followView.isAnimating()) {
            return;
        }
        SmallVideoItem.AuthorBean author = video == null ? null : video.getAuthor();
        boolean show = author != null && !TextUtils.isEmpty(author.getMediaId())
                && !author.isFollow() && !FollowManager.getInstance().isFollowed(author)
                && !video.isSelfCreate();
        followView.stopAnimation();
        followView.setVisibility(show ? VISIBLE : GONE);
    }

    private void refreshCommentCount() {
        commentView.setNum(video == null ? 0 : video.getCommentCount());
    }

    private void refreshShareCount() {
        shareView.setNum(video == null ? 0 : video.getShareCnt());
    }
}
