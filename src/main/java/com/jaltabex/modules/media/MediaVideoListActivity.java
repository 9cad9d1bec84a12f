/*
 * Full-screen video list page that can sit beside an author media page in a pager. start launches
 * it plainly, startWithAnim passes an AnimBean so the page zooms open from the tapped cell, and
 * startFromFootprint parks the video list in VideoCacheManager and passes its cache id. onCreate
 * reads the anim bean, a comment and the slide flag from the intent. onListViewCreated then builds
 * the comment dialog, the vertical list and the upload status bar, and the list's selection and
 * avatar callbacks decide when the pager may slide. finish plays the matching zoom-out before
 * closing, and onPause reports how long the page was watched.
 */
package com.jaltabex.modules.media;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.FrameLayout;

import com.jaltabex.environment.AppEnvironment;
import com.jaltabex.framework.DataReport.DataReportEvents;
import com.jaltabex.framework.DataReport.EventTracker;
import com.jaltabex.modules.ModuleResources;
import com.jaltabex.modules.comment.func.CommentDialogManager;
import com.jaltabex.modules.comment.struct.CommentItem;
import com.jaltabex.modules.mainUI.MainRootActivity;
import com.jaltabex.modules.mainUI.UploadStatusView;
import com.jaltabex.modules.mainUI.VideoFeedAdapter;
import com.jaltabex.modules.mainUI.VideoTabView;
import com.jaltabex.modules.mainUI.base.AnimatorEndListener;
import com.jaltabex.modules.mainUI.base.VideoTabItemView;
import com.jaltabex.modules.video.VideoCacheManager;
import com.jaltabex.modules.video.struct.SmallVideoItem;
import com.jaltabex.utils.CommonUtils;
import com.jaltabex.utils.LogUtils;
import com.jaltabex.utils.StringUtils;
import com.jaltabex.utils.ui.SlideListener;
import com.jaltabex.utils.ui.helper.ToastUtil;
import com.jaltabex.utils.ui.text.RichTextView;

import java.util.ArrayList;

/**
 * Desc: activity of single video play page with media page
 */
public class MediaVideoListActivity extends MainRootActivity implements SlideListener {

    /**
     * Read from the "disable_slide" extra. It stops paging only while the selected video's author
     * matches mediaId.
     */
    private boolean slideDisabled;
    private AnimBean animBean;
    private CommentItem comment;

    /**
     * The NEW_TASK flag lets contexts that are not activities start this page.
     */
    public static void start(Context context, Bundle bundle) {
        Intent intent = new Intent(context, MediaVideoListActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        context.startActivity(intent);
    }

    /**
     * The bean travels under "anim_bean", the key that onCreate reads back.
     */
    public static void startWithAnim(Context context, Bundle bundle, AnimBean animBean) {
        Intent intent = new Intent(context, MediaVideoListActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        if (null != animBean) {
            intent.putExtra("anim_bean", animBean);
        }
        context.startActivity(intent);

        // The enter transition is set to the none animation, so only the scale-up in onCreate is
        // seen. overridePendingTransition exists only on Activity, hence the type check.
        if (animBean != null && context instanceof Activity && animBean.isWithAnim()) {
            ((Activity) context).overridePendingTransition(ModuleResources.AnimRes.videosdk_none, 0);
        }
    }

    /**
     * 弹缩效果
     */
    public static void startFromFootprint(Context context, String unionId, int index, int pageNo, ArrayList<SmallVideoItem.ResultBean> videoItems) {
        // CACHE_ID carries the same key that the list is stored under in VideoCacheManager just
        // below, so the two strings must stay equal.
        Intent intent = new Intent(context, MediaVideoListActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Bundle bundle = new Bundle();
        bundle.putString("channelId", "57004");
        bundle.putString("pid", "66639005");
        bundle.putInt("index", index);
        bundle.putInt("presenter_type", 0);
        bundle.putBoolean("cache_video_list", true);
        bundle.putBoolean("need_media_page", true);
        bundle.putString("source", "footprint_list");
        bundle.putInt("pageno", pageNo);
        bundle.putString("from", "footprint");
        bundle.putString("unionId", unionId);
        bundle.putString("CACHE_ID", "57004");
        intent.putExtras(bundle);

        // The cache is filled before startActivity, so the list is already in place when the new
        // page starts.
        VideoCacheManager.putCache("57004", videoItems);

        context.startActivity(intent);

        if (context instanceof Activity) {
            ((Activity) context).overridePendingTransition(ModuleResources.AnimRes.videosdk_zoom_in_center, 0);
        }

        // The tracked video id is "" when no item is found at index.
        SmallVideoItem.ResultBean itemAt = CommonUtils.getItemAt(videoItems, index);
        String id = "";
        if (itemAt != null) {
            id = itemAt.getId();
        }
        EventTracker.trackEventValue(DataReportEvents.EVENT_PLAY_FOOTPRINT_VIDEO, "videoid", id);
    }

    /**
     * The dialog is built only when isAccountActive is false, and before setupVerticalList,
     * because VideoTabView takes it in its constructor. The reply check below uses the same
     * condition, so showReply runs on the dialog made here.
     */
    @Override
    protected void onListViewCreated(View listView) {
        if (!AppEnvironment.getInstance().isAccountActive()) {
            commentDialog = new CommentDialogManager(this, isSelf || "mnews".equals(source), null);
            RichTextView commentText = videoListView.findViewById(ModuleResources.IdRes2.commentEnter);
            commentDialog.bindText(commentText);
            commentDialog.bindHeader(videoListView.findViewById(ModuleResources.IdRes2.extraEmojiLayout),
                    videoListView.findViewById(ModuleResources.IdRes2.vs_comment_send));
        }
        setupVerticalList(extras);
        if (shouldShowBottomBar()) {
            messageHandler = new UploadStatusView(this, videoListView.findViewById(ModuleResources.IdRes2.mainLayout));
        }
        // A comment passed in the "msg" extra opens a reply box, or shows a toast if that comment
        // was deleted.
        if (comment != null && !AppEnvironment.getInstance().isAccountActive()) {
            if (comment.isDelete()) {
                ToastUtil.postToastById(ModuleResources.StringRes.videosdk_cmt_deleted);
            } else {
                commentDialog.showReply(comment);
            }
        }
    }

    private void setupVerticalList(Bundle bundle) {

        listController = new VideoTabView(this, bundle, commentDialog, null, null);

        // When the selected video's author differs from mediaId, sliding depends only on whether a
        // media page exists. For the page's own author, the disable_slide extra decides.
        listController.getVerticalAdapter().setVideoSelectedListener(new VideoFeedAdapter.OnVideoSelectedListener() {
            @Override
            public void onVideoSelected(SmallVideoItem.ResultBean item) {
                if (item != null && item.getAuthor() != null) {
                    if (mediaPageContainer != null) {
                        mediaPageContainer.updateAuthorBean(item);
                    }
                    if (item.getAuthor() != null && !StringUtils.equalsSafe(mediaId, item.getAuthor().getMediaId())) {
                        viewPager.setSlideable(mediaPageContainer != null);
                    } else {
                        viewPager.setSlideable(!slideDisabled);
                    }
                    if (!AppEnvironment.getInstance().isAccountActive()) {
                        updateBottomLayout(true);
                    }
                }
            }
        });

        FrameLayout layout = videoListView.findViewById(ModuleResources.IdRes2.layout_video_list_place_holder);
        layout.addView(listController, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));

        // Type 1 refreshes with "cl_avatar" and any other type with "cl_nickname". When media
        // paging is off or the pager cannot slide, the tap goes back instead.
        listController.setAvatarClickListener(new VideoTabItemView.AvatarClickListener() {
            @Override
            public void onAvatarClick(SmallVideoItem.ResultBean item, String uid, int type) {
                if (needMediaPage && viewPager.isSlideable()) {
                    viewPager.setCurrentItem(1, true);
                    if (mediaPageContainer != null) {
                        mediaPageContainer.updateAuthorBean(item);
                        mediaPageContainer.setPageSelected(true);
                        if (type == 1) {
                            mediaPageContainer.refreshPage("cl_avatar");
                        } else {
                            mediaPageContainer.refreshPage("cl_nickname");
                        }
                    }
                } else {
                    onBackPressed();
                }
            }
        });

    }

    /**
     * Sliding is allowed only while popVisible is true and a media page exists.
     */
    @Override
    public void onSlide(boolean popVisible) {
        updateBottomLayout(popVisible);
        viewPager.setSlideable(popVisible && mediaPageContainer != null);
    }

    @Override
    protected boolean shouldShowBottomBar() {
        return true;
    }

    /**
     * With no edge resource, the root scales down to the exit pivot over 300 ms and the method
     * returns; the end listener then calls finish again. Because the bean is marked exited by
     * then, that second call goes straight to super.finish with no transition. With an edge
     * resource, the activity closes at once and uses that resource as its exit transition.
     */
    @Override
    public void finish() {
        LogUtils.debugWithTag(logTag, "finish");
        int animResId = 0;
        if (animBean != null && animBean.isWithAnim()) {
            // The close aims at the position now shown, or at the opening index when no list
            // exists. For example, opening at 4 and scrolling to 9 aims the close at cell 9.
            int fromIndex;
            if (listController == null) {
                fromIndex = animBean.getIndex();
            } else {
                fromIndex = listController.getVerticalAdapter().getCurrentPosition();
            }

            if (!animBean.isExited()) {
                animBean.computeExitAnim(fromIndex);
                animResId = animBean.getExitAnim()[2];
                LogUtils.debugWithTag(logTag, "view anim index = " + fromIndex + " " + animBean);
                if (animResId == 0) {
                    videoListRoot.setPivotX(animBean.getExitAnim()[0]);
                    videoListRoot.setPivotY(animBean.getExitAnim()[1]);
                    ObjectAnimator scaleXAnim = ObjectAnimator.ofFloat(videoListRoot, "scaleX", 1.0F, 0.0F);
                    ObjectAnimator scaleYAnim = ObjectAnimator.ofFloat(videoListRoot, "scaleY", 1.0F, 0.0F);
                    AnimatorSet mAnimatorSet = new AnimatorSet();
                    mAnimatorSet.playTogether(scaleXAnim, scaleYAnim);
                    mAnimatorSet.setDuration(300);
                    mAnimatorSet.addListener(new AnimatorEndListener() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            LogUtils.debugWithTag(logTag, "onAnimationEnd finish");
                            finish();
                        }
                    });
                    mAnimatorSet.start();
                    // Returning keeps the activity open until the scale-down ends.
                    return;
                }
            }
        }
        LogUtils.debugWithTag(logTag, "super.finish");
        super.finish();
        if (animResId != 0) {
            //关闭动画
            LogUtils.debugWithTag(logTag, "activity anim: " + animResId);
            overridePendingTransition(0, animResId);
        }
    }

    /**
     * A parcel under "anim_bean" that is not an AnimBean is ignored. With animation on, the root
     * scales from 0 to 1 around the tapped cell's centre over 300 ms, the mirror of the close in
     * finish.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        LogUtils.debugWithTag(logTag, "onCreate: intent=" + intent);
        if (intent != null) {
            if (intent.hasExtra("msg")) {
                comment = (CommentItem) intent.getSerializableExtra("msg");
            }
            if (intent.hasExtra("anim_bean")) {
                Parcelable parcel = intent.getParcelableExtra("anim_bean");
                if (parcel instanceof AnimBean) {
                    animBean = (AnimBean) parcel;
                }
            }
        }
        if (null != extras) {
            slideDisabled = extras.getBoolean("disable_slide", false);
        }
        if (animBean != null && animBean.isWithAnim()) {
            videoListRoot.setPivotY(animBean.getPivotY());
            videoListRoot.setPivotX(animBean.getPivotX());
            ObjectAnimator scaleXAnim = ObjectAnimator.ofFloat(videoListRoot, "scaleX", 0.0F, 1.0F);
            ObjectAnimator scaleYAnim = ObjectAnimator.ofFloat(videoListRoot, "scaleY", 0.0F, 1.0F);
            AnimatorSet mAnimatorSet = new AnimatorSet();
            mAnimatorSet.playTogether(scaleXAnim, scaleYAnim);
            mAnimatorSet.setDuration(300);
            mAnimatorSet.start();
            LogUtils.debugWithTag(logTag, "onCreate: " + animBean);
        }
    }

    /**
     * Stops the play timer and reports the seconds only when they are above 0. isSelf is checked
     * before the footprint source, so a user's own video opened from the footprint list is tagged
     * as "dou_myvideo".
     */
    @Override
    protected void onPause() {
        super.onPause();
        //时长关键事件
        playTimer.stop();
        long deltaTime = playTimer.getSeconds();
        if (deltaTime > 0) {
            String flag = "dou_othervideo";
            if (isSelf) {
                flag = "dou_myvideo";
            } else if (StringUtils.equalsSafe("footprint", source)) {
                flag = "footprint";
            }
            EventTracker.trackPageTime(flag, deltaTime);
        }
    }
}
