/*
 * Like button panel for one video item: it shows the like count, a liked or unliked icon and a
 * new-user tips gif. Taps on the animation view, and double taps through doubleClickLike, lead to
 * toggleLike. toggleLike plays the animation, tracks an event and changes the item and local
 * likeCount at once, then calls VideoLikeApi. The error callbacks undo that change and reset the
 * icon. refreshLikeState redraws the text, icon, alpha and tips from likeCount and the item.
 * Owners hand over the item with setVideoData and may set controllers and the tracking source.
 */
package com.jaltabex.modules.mainUI.base.like.ui;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jaltabex.appInterface.task.NewUserTaskDialog;
import com.jaltabex.environment.ServiceProvider;
import com.jaltabex.environment.VideoConfig;
import com.jaltabex.framework.DataReport.EventTracker;
import com.jaltabex.framework.http.UnitedException;
import com.jaltabex.image.ImageLoader;
import com.jaltabex.message.event.VideoPlayEvent;
import com.jaltabex.modules.ModuleResources;
import com.jaltabex.modules.mainUI.MainUiListener;
import com.jaltabex.modules.mainUI.base.GuideAnimController;
import com.jaltabex.modules.mainUI.base.like.a.VideoLikeApi;
import com.jaltabex.modules.mainUI.base.like.b.DoubleClickLikeView;
import com.jaltabex.modules.media.MediaDataConverter;
import com.jaltabex.modules.video.struct.SmallVideoItem;
import com.jaltabex.struct.BaseCallback;
import com.jaltabex.utils.CommonUtils;
import com.jaltabex.utils.LogUtils;
import com.jaltabex.utils.NetworkErrorUtils;
import com.jaltabex.utils.NetworkUtils;
import com.jaltabex.utils.StringUtils;
import com.jaltabex.utils.ui.helper.ToastUtil;
import com.jaltabex.utils.ui.view.DouLikeAnimationView;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

public class VideoLikePanel extends RelativeLayout {
    private String channelId;
    private MainUiListener dequeController;
    /**
     * True only while a like was started by doubleClickLike; toggleLike reports it as "ent" "0",
     * and "1" for a button tap.
     */
    private boolean fromDoubleTap;
    private GuideAnimController guideController;
    private DouLikeAnimationView likeAnimView;
    /**
     * Local copy of the item's like count, loaded in setVideoData and written back to the item on
     * every change.
     */
    private int likeCount;
    private TextView likeCountView;
    private String source;
    private ImageView tipsView;
    private SmallVideoItem.ResultBean video;
    private boolean userSelf;

    public VideoLikePanel(Context context) {
        super(context);
        this.likeCount = 0;
        init(context);
    }

    public VideoLikePanel(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.likeCount = 0;
        init(context);
    }

    public VideoLikePanel(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        this.likeCount = 0;
        init(context);
    }

    private void init(Context context) {
        // attachToRoot is true, so the inflated children live under this panel and the
        // findViewById calls below can reach them.
        LayoutInflater.from(context).inflate(ModuleResources.LayoutRes.videosdk_panel_like, this, true);
        this.likeCountView = (TextView) findViewById(ModuleResources.IdRes2.video_like_count);
        this.likeAnimView = (DouLikeAnimationView) findViewById(ModuleResources.IdRes2.anim_view);
        this.tipsView = (ImageView) findViewById(ModuleResources.IdRes2.iv_tips);
        ImageLoader.loadGifResource(context, ModuleResources.DrawableRes2.videosdk_ic_tips_gif, this.tipsView);
        // Rapid repeat clicks are ignored. In a special build, a logged-out user is sent to login
        // instead of liking. An item with status 1 shows the under-review toast. Otherwise the tap
        // is marked as not a double tap and toggled.
        this.likeAnimView.setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public void onClick(View view) {
                if (!CommonUtils.isRapidClick()) {
                    if (VideoConfig.isSpecialBuild() && !ServiceProvider.provideLoginService().isLoggedIn()) {
                        ServiceProvider.provideLoginService().init(VideoLikePanel.this.getContext(), null);
                    } else {
                        VideoLikePanel.this.hasMediaAuthor();
                        if (VideoLikePanel.this.video != null && VideoLikePanel.this.video.getStatus() == 1) {
                            ToastUtil.postToastById(ModuleResources.StringRes.videosdk_under_review_forbidden_to_like);
                            return;
                        }
                        VideoLikePanel.this.fromDoubleTap = false;
                        VideoLikePanel.this.toggleLike();
                    }
                }
            }
        });
        // Each turn callback from the animation view redraws count, icon and tips, so the icon
        // follows the animation's progress.
        this.likeAnimView.setTurnAnimationListener(new DouLikeAnimationView.TurnAnimationListener() {
            @Override // com.jaltabex.utils.ui.view.DouLikeAnimationView.TurnAnimationListener
            public void onTurn(int i) {
                VideoLikePanel.this.refreshLikeState();
            }
        });
        // init runs before any setVideoData, so this paints the empty state: the title text
        // because likeCount is 0, the unliked icon at half alpha because there is no author.
        refreshLikeState();
    }

    /**
     * Optimistic local like: it hides the tips if shown (0 is View.VISIBLE, 8 is View.GONE), saves
     * the task count and adds one to the count. A count of 5 becomes 6 on both likeCount and the
     * item. The share guide is tried after the redraw.
     */
    private void applyLike() {
        if (this.video != null) {
            if (this.tipsView.getVisibility() == 0) {
                NewUserTaskDialog.saveTaskCount("40002", 0);
                this.tipsView.setVisibility(8);
            }
            this.video.setLiked(true);
            SmallVideoItem.ResultBean resultBean = this.video;
            int i = this.likeCount + 1;
            this.likeCount = i;
            resultBean.setLikeCount(i);
            refreshLikeState();
            if (this.guideController != null) {
                this.guideController.tryShowShareGuide();
            }
        }
    }

    /**
     * Local unlike with no lower bound: a count of 0 becomes -1, which refreshLikeState still
     * shows as the title text because it is not above zero.
     */
    private void applyDislike() {
        if (this.video != null) {
            this.video.setLiked(false);
            SmallVideoItem.ResultBean resultBean = this.video;
            int i = this.likeCount - 1;
            this.likeCount = i;
            resultBean.setLikeCount(i);
            refreshLikeState();
        }
    }

    /**
     * Counts of zero or less show the title string, while positive counts are formatted. The liked
     * icon needs both a liked item and an author with a media id. Without such an author the
     * button is drawn at half alpha. updateTips2 runs even when likeCountView is null.
     */
    private void refreshLikeState() {
        if (this.likeCountView != null) {
            if (this.likeCount <= 0) {
                this.likeCountView.setText(ModuleResources.StringRes.fvt_like_title);
            } else {
                this.likeCountView.setText(StringUtils.formatCount((long) this.likeCount));
            }
            if (this.video != null && this.video.isLiked() && hasMediaAuthor()) {
                this.likeAnimView.setImage(ModuleResources.DrawableRes2.videosdk_right_liked_icon01);
            } else {
                this.likeAnimView.setImage(ModuleResources.DrawableRes2.videosdk_right_unlike_icon);
            }
            this.likeAnimView.setAlpha(hasMediaAuthor() ? 1.0f : 0.5f);
        }
        updateTips2();
    }

    /**
     * True only when the item and its author exist and the author's media id is non-empty.
     */
    private boolean hasMediaAuthor() {
        if (this.video == null) {
            return false;
        }
        SmallVideoItem.AuthorBean author = this.video.getAuthor();
        if (author != null) {
            return !TextUtils.isEmpty(author.getMediaId());
        }
        return false;
    }

    /**
     * Without a network, only a toast is shown and nothing changes. Otherwise the event name
     * follows the current liked state, and "ent" is only added for a like.
     */
    public void toggleLike() {
        if (!NetworkUtils.isNetworkConnected(getContext())) {
            ToastUtil.postToast(getResources().getString(ModuleResources.StringRes.video_tab_net_error));
        } else if (this.video != null) {
            // Captured before applyLike or applyDislike flips the item, so the success callbacks
            // post !isLiked, which is the new state.
            final boolean isLiked = this.video.isLiked();
            HashMap<String, String> hashMap = new HashMap<>();
            String str = "dou_video_like";
            if (isLiked) {
                str = "dou_video_like_can";
                this.likeAnimView.startUnlikeAnim();
            } else {
                hashMap.put("ent", this.fromDoubleTap ? "0" : "1");
                this.likeAnimView.startLikeAnim();
            }
            EventTracker.trackVideoWithSource(str, this.video, hashMap, this.source);
            if (this.video != null) {
                if (isLiked) {
                    // The UI changes before the request is sent; the error callback below is the
                    // only path that restores the previous state.
                    applyDislike();
                    VideoLikeApi.dislike(this.video.getChannelId(), this.video, new BaseCallback<Void>() {
                        @Override
                        public void onSuccess(Void result) {
                            if (VideoLikePanel.this.video.getAuthor() != null) {
                                EventBus.getDefault().post(new VideoPlayEvent(VideoLikePanel.this.video, 0).setFlagged(!isLiked));
                            }
                        }

                        @Override
                        public void onError(UnitedException unitedException) {
                            NetworkErrorUtils.showError(unitedException);
                            // Rollback of a failed unlike: it marks the item liked again, adds the
                            // count back and resets the icon, then posts the restored state.
                            VideoLikePanel.this.video.setLiked(true);
                            VideoLikePanel.this.video.setLikeCount(++VideoLikePanel.this.likeCount);
                            VideoLikePanel.this.likeAnimView.resetToLiked();
                            if (VideoLikePanel.this.video.getAuthor() != null) {
                                EventBus.getDefault().post(new VideoPlayEvent(VideoLikePanel.this.video, 0).setFlagged(VideoLikePanel.this.video.isLiked()));
                            }
                        }
                    });
                    // The controller is told right after the request is sent, whatever its later
                    // outcome.
                    if (this.dequeController != null) {
                        this.dequeController.doDisLikeAction(this.video, 4);
                        return;
                    }
                    return;
                }
                applyLike();
                NewUserTaskDialog.reportTaskOnce("40002", MediaDataConverter.stripTildePrefix(this.video.getId()));
                VideoLikeApi.like(this.video.getChannelId(), this.video, new BaseCallback<Void>() {
                    @Override
                    public void onSuccess(Void result) {
                        if (VideoLikePanel.this.video.getAuthor() != null) {
                            EventBus.getDefault().post(new VideoPlayEvent(VideoLikePanel.this.video, 0).setFlagged(!isLiked));
                        }
                    }

                    @Override
                    public void onError(UnitedException unitedException) {
                        NetworkErrorUtils.showError(unitedException);
                        // Rollback of a failed like: it clears liked, removes the added count and
                        // resets the icon, then posts the restored state.
                        VideoLikePanel.this.video.setLiked(false);
                        VideoLikePanel.this.video.setLikeCount(--VideoLikePanel.this.likeCount);
                        VideoLikePanel.this.likeAnimView.resetToUnliked();
                        if (VideoLikePanel.this.video.getAuthor() != null) {
                            EventBus.getDefault().post(new VideoPlayEvent(VideoLikePanel.this.video, 0).setFlagged(VideoLikePanel.this.video.isLiked()));
                        }
                    }
                });
                if (this.dequeController != null) {
                    this.dequeController.doLikeAction(this.video, 2);
                }
            }
        }
    }

    /**
     * A null item or event does nothing, and status 1 shows the under-review toast without an
     * animation. Otherwise the heart plays on every accepted double tap. Only an unliked item is
     * toggled, so a double tap never unlikes.
     */
    public void doubleClickLike(ViewGroup viewGroup, MotionEvent motionEvent) {
        if (this.video != null && motionEvent != null) {
            hasMediaAuthor();
            if (this.video.getStatus() == 1) {
                ToastUtil.postToastById(ModuleResources.StringRes.videosdk_under_review_forbidden_to_like);
                return;
            }
            new DoubleClickLikeView(getContext()).show(viewGroup, motionEvent);
            if (!this.video.isLiked()) {
                this.fromDoubleTap = true;
                toggleLike();
            }
        }
    }

    public void setChannelId(String str) {
        this.channelId = str;
    }

    public void setDequeController(MainUiListener mainUiListener) {
        this.dequeController = mainUiListener;
    }

    public void setGuideController(GuideAnimController guideAnimController) {
        this.guideController = guideAnimController;
    }

    public void setSource(String str) {
        this.source = str;
    }

    public void setUserSelf(boolean z) {
        this.userSelf = z;
    }

    /**
     * A null item leaves likeCount at its old value. The redraw then shows that count with the
     * unliked icon at half alpha and leaves the tips visibility unchanged.
     */
    public void setVideoData(SmallVideoItem.ResultBean resultBean) {
        this.video = resultBean;
        if (resultBean != null) {
            this.likeCount = resultBean.getLikeCount();
        }
        refreshLikeState();
    }

    /**
     * The tips gif shows only when the item's status is not 1, it is not yet liked, and the
     * new-user task count check for "40002" passes; otherwise it is hidden.
     */
    public void updateTips2() {
        if (this.video == null) {
            return;
        }
        if (this.video.getStatus() == 1) {
            LogUtils.debug("updateTips() 视频状态不对");
            this.tipsView.setVisibility(8);
        } else if (this.video.isLiked()) {
            this.tipsView.setVisibility(8);
            LogUtils.debug("updateTips() 视频已被点过赞");
        } else if (NewUserTaskDialog.isTaskCountReached("40002", 0)) {
            this.tipsView.setVisibility(0);
        } else {
            this.tipsView.setVisibility(8);
        }
    }
}
