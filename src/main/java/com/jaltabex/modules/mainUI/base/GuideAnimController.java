/*
 * Decides when to play one of three guide animations on a video's share or comment icon, then
 * plays it. setItem resets the per-item flags when the video changes, and setPlayPosition records
 * the feed index. onPlayCounted or tryShowShareGuide then gate each guide through canShowGuide
 * before starting and recording it. The gate combines remote switches read once into GuideConfig,
 * public enable flags on this instance, per-item flags, a minimum distance from the last guided
 * position and a per-day cap kept in preferences. The position and daily counters are static, so
 * every controller in the process shares them. Each start cancels the previous AnimatorSet.
 */
package com.jaltabex.modules.mainUI.base;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.content.Context;
import android.widget.ImageView;

import com.jaltabex.framework.config.ConfigController;
import com.jaltabex.modules.R;
import com.jaltabex.modules.player.IPlayUI;
import com.jaltabex.modules.player.PlayEventListener;
import com.jaltabex.modules.video.struct.SmallVideoItem;
import com.jaltabex.utils.PreferenceUtils;
import com.jaltabex.utils.ui.text.IconTextView;

import java.util.Calendar;

/**
 * 引导动画控制器
 * 负责控制评论引导动画、二次播放引导动画、分享按钮动画的播放逻辑
 * 处理各种边界条件和防重复播放逻辑
 */
public class GuideAnimController implements PlayEventListener {

    // 上下文
    private final Context context;

    // UI组件
    private final IconTextView shareIcon;
    private final IconTextView commentIcon;

    // 当前视频信息
    private SmallVideoItem.ResultBean currentItem;
    /**
     * Recomputed in setItem; guides play only for items whose channel id is in the fixed list
     * there.
     */
    private boolean isSupportedChannel;

    /**
     * The running guide set; cancelling it fires the set's cancel listener, which restores the
     * icon's scale and rotation.
     */
    private AnimatorSet currentAnimator;
    private final GuideConfig config;

    /**
     * 引导配置
     * 包含引导动画的相关配置参数
     */
    private static class GuideConfig {
        /** 单例实例 */
        private static GuideConfig instance;
        
        /**
         * 是否启用评论引导
         */
        public boolean reviewEnabled;
        
        /**
         * 是否启用分享引导
         */
        public boolean shareEnabled;
        
        /**
         * 最小显示间隔（小视频个数）
         */
        public int minGap;
        
        /**
         * 单日最大显示次数
         */
        public int maxPerDay;

        /**
         * 私有构造函数，初始化配置参数
         */
        private GuideConfig() {
            // Each switch counts as on only when its config value is exactly 1; the gap and daily
            // cap default to 1 and 3.
            ConfigController ctrl = ConfigController.getInstance();
            this.reviewEnabled = ctrl.getInt("guide_review", 0) == 1;
            this.shareEnabled = ctrl.getInt("guide_share", 0) == 1;

            this.minGap = ctrl.getInt("guide_gap", 1);
            this.maxPerDay = ctrl.getInt("guide_max", 3);
        }

        /**
         * 获取GuideConfig的单例实例
         *
         * @return GuideConfig实例
         */
        private static GuideConfig getInstance() {
            // Built on first use and then reused by every controller, so the config values are
            // read only once.
            if (instance == null) {
                synchronized (GuideConfig.class) {
                    if (instance == null) {
                        instance = new GuideConfig();
                    }
                }
            }
            return instance;
        }
    }

    /**
     * 构造函数
     *
     * @param context 上下文
     * @param shareIcon 分享图标
     * @param commentIcon 评论图标
     */
    public GuideAnimController(Context context, 
                              IconTextView shareIcon,
                              IconTextView commentIcon) {
        this.context = context;
        this.shareIcon = shareIcon;
        this.commentIcon = commentIcon;

        this.config = GuideConfig.getInstance();
    }

    /**
     * 播放分享按钮动画
     * 旋转+放大+闪烁效果
     */
    private void startShareAnimation() {
        // Marking the share guide as started blocks every later guide for this item until setItem
        // moves to another item.
        animationStarted = true;

        if (currentAnimator != null) {
            currentAnimator.cancel();
            currentAnimator = null;
        }

        final ImageView shareImage = this.shareIcon.getIcon();

        AnimatorSet animatorSet = new AnimatorSet();

        float rotation = 0;

        long upDuration = 1200;

        ObjectAnimator animator1 = ObjectAnimator.ofPropertyValuesHolder(shareImage, PropertyValuesHolder.ofFloat("rotation", rotation, 360)
                , PropertyValuesHolder.ofFloat("scaleX", 1, 1.2f)
                , PropertyValuesHolder.ofFloat("scaleY", 1, 1.2f)).setDuration(upDuration);
        // The fade 1→0→1 lasts 900 ms and repeats once, so this middle step sits between two 1200
        // ms spin steps.
        ValueAnimator animator2 = ObjectAnimator.ofFloat(shareImage, "alpha", 1, 0, 1);
        animator2.setDuration(900);
        animator2.setRepeatCount(1);

        ObjectAnimator animator3 = ObjectAnimator.ofPropertyValuesHolder(shareImage, PropertyValuesHolder.ofFloat("rotation", rotation, 360)
                , PropertyValuesHolder.ofFloat("scaleX", 1.2f, 1)
                , PropertyValuesHolder.ofFloat("scaleY", 1.2f, 1)).setDuration(upDuration);
        animatorSet.playSequentially(animator1, animator2, animator3);

        animatorSet.start();
        animatorSet.setStartDelay(500);

        // The end callback restarts the set once, so the spin–blink–spin sequence plays twice; a
        // cancel instead puts scale, rotation and alpha back to rest.
        animatorSet.addListener(new AnimatorListenerAdapter() {
            private int endCount = 0;

            @Override
            public void onAnimationEnd(Animator animation) {
                endCount++;
                if(endCount <= 1) {
                    animatorSet.start();
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                shareImage.setScaleX(1.0f);
                shareImage.setScaleY(1.0f);
                shareImage.setRotation(0);
                shareImage.setAlpha(1.0f);
            }
        });
        currentAnimator = animatorSet;
    }


    /**
     * 播放评论动画
     * 缩放+晃动效果
     */
    private void startCommentGuide() {
        // commentHintShown stays true until the item changes or cancelAndReset clears it.
        guideActive = true;
        commentHintShown = true;
        if (currentAnimator != null) {
            currentAnimator.cancel();
            currentAnimator = null;
        }
        final ImageView commentImage = this.commentIcon.getIcon();
        AnimatorSet animatorSet = new AnimatorSet();

        ValueAnimator a1 = ObjectAnimator.ofPropertyValuesHolder(commentImage, PropertyValuesHolder.ofFloat("scaleX", 1.0f, 0.0f)
                , PropertyValuesHolder.ofFloat("scaleY", 1.0f, 0.0f)).setDuration(500);
        // The icon and label are swapped while the image is scaled to zero, so the change is
        // hidden until a2 grows it back.
        a1.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                commentIcon.setIconAndLabel(R.drawable.videosdk_right_comment_first, context.getString(R.string.fvt_comment_first_title));
            }
        });

        ValueAnimator a2 = ObjectAnimator.ofPropertyValuesHolder(commentImage, PropertyValuesHolder.ofFloat("scaleX", 0.0f, 1.0f)
                , PropertyValuesHolder.ofFloat("scaleY", 0.0f, 1.0f)).setDuration(500);

        // The rotation repeats forever, so the set never ends on its own; only a cancel stops it,
        // and that restores scale and rotation but not the swapped icon and label.
        ValueAnimator a3 = ObjectAnimator.ofFloat(commentImage, "rotation", 0.0f, 10, -10, 10, -10, 0.0f);
        a3.setDuration(1500);
        a3.setRepeatCount(ValueAnimator.INFINITE);
        commentImage.setPivotX(commentImage.getWidth() / 2);
        commentImage.setPivotY(commentImage.getHeight() / 2);

        animatorSet.playSequentially(a1, a2, a3);
        animatorSet.start();

        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationCancel(Animator animation) {
                commentImage.setScaleX(1.0f);
                commentImage.setScaleY(1.0f);
                commentImage.setRotation(0);
            }
        });
        currentAnimator = animatorSet;
    }

    /**
     * 播放二次播放引导动画（评论图标）
     * 缩放+晃动效果
     */
    private void startLikeGuide() {
        guideActive = true;
        if (currentAnimator != null) {
            currentAnimator.cancel();
            currentAnimator = null;
        }
        final ImageView commentImage = commentIcon.getIcon();
        AnimatorSet animatorSet = new AnimatorSet();

        // One 1000 ms pulse shrinks the icon to nothing and back, followed by the same endless
        // wobble as the comment guide, without changing the icon or label.
        ObjectAnimator animator1 = ObjectAnimator.ofPropertyValuesHolder(commentImage
                , PropertyValuesHolder.ofFloat("scaleX", 1f, 0f, 1f)
                , PropertyValuesHolder.ofFloat("scaleY", 1f, 0f, 1f)).setDuration(1000);

        ValueAnimator animator2 = ObjectAnimator.ofFloat(commentImage, "rotation", 0.0f, 10, -10, 10, -10, 0.0f);
        animator2.setDuration(1500);
        animator2.setRepeatCount(ValueAnimator.INFINITE);
        commentImage.setPivotX(commentImage.getWidth() / 2);
        commentImage.setPivotY(commentImage.getHeight() / 2);

        animatorSet.playSequentially(animator1, animator2);
        animatorSet.start();

        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationCancel(Animator animation) {
                commentImage.setScaleX(1.0f);
                commentImage.setScaleY(1.0f);
                commentImage.setRotation(0);
            }
        });
        currentAnimator = animatorSet;
    }

    /**
     * 重置状态
     * 重置动画状态和控制标志
     */
    private void resetState() {
        // Runs when the item changes; the static lastGuidePosition and daily count are not
        // touched.
        guideActive = false;
        animationStarted = false;
        currentItem = null;

        commentHintShown = false;

        guideSuppressed = false;
    }

    /**
     * 记录引导已显示
     * 更新最后引导位置并增加显示计数
     */
    private void recordGuideShown() {
        // Uses the position last passed to setPlayPosition, so that must be set before a guide is
        // shown for the gap check to refer to the right video.
        lastGuidePosition = playPosition;
        incrementShowCount();
    }

    /**
     * 防重复播放逻辑
     *
     * @return 是否可以播放动画
     */
    private boolean canShowGuide() {
        // currentItem must have been set through setItem before this runs.
        if (!isSupportedChannel) return false;

        // A nonzero guideType means a guide was already recorded for this item: 1 for the comment
        // or second-play guide, 2 for the share guide.
        if(currentItem.guideType != 0) return false;

        if (guideSuppressed) return false;

        if(animationStarted) return false;

        if (guideActive) return false;

        // With minGap 1 and the last guide at position 4, positions 3, 4 and 5 are refused and 6
        // is allowed.
        if (lastGuidePosition != -1 &&
                Math.abs(playPosition - lastGuidePosition) <= config.minGap) {
            return false;
        }

        if (getDailyShowCount() >= config.maxPerDay) {
            return false;
        }

        return true;
    }

    /**
     * 当前视频位置
     */
    private int playPosition = -1;
    /**
     * True once a comment or second-play guide starts; like animationStarted, it is cleared only
     * by resetState.
     */
    private boolean guideActive;
    /**
     * 分享引导动画已播放
     */
    private boolean animationStarted;

    /** 上次显示引导的视频位置，-1表示未显示过 */
    private static int lastGuidePosition = -1;

    /** 每日显示次数计数器，-1表示未初始化 */
    private static int dailyShowCount = -1;
    /**
     * Day of the year to which dailyShowCount belongs.
     */
    private static int showDay = -1;

    // 为true时不再展示引导
    public boolean guideSuppressed = false;

    public boolean commentHintShown = false;

    /**
     * 获取每日显示次数
     *
     * @return 当日已显示引导的次数
     */
    private static int getDailyShowCount() {
        if (dailyShowCount == -1) {
            // The stored value packs day and count as day*10 + count, so 1253 means day 125 with 3
            // shows; decoding relies on the count staying a single digit.
            int countDay = PreferenceUtils.getInt("guide_show_count", 0);
            dailyShowCount = countDay % 10;
            showDay = countDay / 10;

            // Runs only on first use; if the stored day is not today, the count restarts at 0 for
            // today.
            int day = Calendar.getInstance().get(Calendar.DAY_OF_YEAR);
            if(showDay != day){
                dailyShowCount = 0;
                showDay = day;
            }
        }
        return dailyShowCount;
    }

    /**
     * 增加显示计数
     * 增加当日显示引导的次数
     */
    private static void incrementShowCount() {
        dailyShowCount++;
        // Writes back in the same packed form, so day 125 with the count going from 2 to 3 stores
        // 1253.
        PreferenceUtils.putInt("guide_show_count", showDay * 10 + dailyShowCount);
    }

    @Override
    public void onPlayCounted(IPlayUI.PlayCounter counter) {
        // Needs both the instance flag and the remote switch; otherwise play counts are ignored.
        if (reviewEnabled && config.reviewEnabled) {
            if (!canShowGuide()) {
                return;
            }
            // The comment guide needs the first play to reach 3000 in counter.position with no
            // comments; any other play count returns before anything is recorded.
            if (counter.playTimes == 1 && counter.position >= 3000L && currentItem.getCommentCount() == 0) {
                startCommentGuide(); //第一次播放超过3s且无评论
            } else if (counter.playTimes == 2) {
                startLikeGuide();    //第二次播放
            } else {
                return;
            }
            // Marking the item makes canShowGuide refuse any further guide for it.
            currentItem.guideType = 1;
            recordGuideShown();
        }
    }

    public void tryShowShareGuide() {
        // Same two-level switch as the review guide; a shown share guide is recorded as guideType
        // 2.
        if (shareEnabled && config.shareEnabled) {
            if (!canShowGuide()) {
                return;
            }
            startShareAnimation();
            currentItem.guideType = 2;
            recordGuideShown();
        }
    }

    /**
     * 是否开启评论引导
     */
    public boolean reviewEnabled = false;

    /**
     * 是否开启分享引导
     */
    public boolean shareEnabled = false;

    public boolean hasPendingGuide = false;


    /**
     * 设置当前小视频内容
     * @param item
     */
    public void setItem(SmallVideoItem.ResultBean item) {
        // Compared by reference, so setting the same object again keeps its flags; item must be
        // non-null.
        if (currentItem != item) {
            resetState();
            currentItem = item;
            String channelId = item.getChannelId();
            isSupportedChannel =
                    ("57000".equals(channelId) || "57008".equals(channelId)
                            || "57011".equals(channelId) || "57013".equals(channelId));
        }
    }

    /**
     * 取消动画
     */
    public void cancelAnimation() {
        // Leaves guideActive and animationStarted set, so a cancelled guide still blocks another
        // on the same item.
        if(currentAnimator != null) {
            currentAnimator.cancel();
            currentAnimator = null;
        }
    }

    // 设置当前视频位置
    public void setPlayPosition(int position) {
        playPosition = position;
    }

    public void cancelAndReset() {
        if(currentAnimator != null) {
            currentAnimator.cancel();
            currentAnimator = null;
        }
        // Unlike cancelAnimation, also clears commentHintShown.
        commentHintShown = false;
    }
}
