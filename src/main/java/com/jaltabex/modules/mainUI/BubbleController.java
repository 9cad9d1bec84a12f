/*
 * Fetches an operations item for a logged-in user and, when enough hours have passed since the
 * last display, loads its image with Glide and shows it as a floating bubble. loadBubble is the
 * entry point. Once the image arrives, the show time is stored and showBubble plays a scale-in,
 * shake, scale-out animation chain. Tapping the bubble hides it, reports the tap and opens the
 * item's target. The "bubbleShowTime" and "bubbleShowFreq" preferences are the only state kept
 * between calls.
 */
package com.jaltabex.modules.mainUI;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.jaltabex.environment.AppEnvironment;
import com.jaltabex.framework.DataReport.EventTracker;
import com.jaltabex.framework.http.UnitedException;
import com.jaltabex.modules.ModuleResources;
import com.jaltabex.modules.account.AccountManager;
import com.jaltabex.modules.apk.ApkManager;
import com.jaltabex.modules.apk.OperateManager;
import com.jaltabex.modules.apk.OperateRouter;
import com.jaltabex.modules.guide.VideoTabGuideHolder;
import com.jaltabex.modules.protobuf.operate.OperateData;
import com.jaltabex.struct.BaseCallback;
import com.jaltabex.utils.LogUtils;
import com.jaltabex.utils.PreferenceUtils;
import com.jaltabex.utils.ui.bubble.BubbleImageView;

import java.util.List;

public class BubbleController {
    private BubbleImageView bubbleView;
    protected View itemView;

    public BubbleController(View view) {
        itemView = view;
        // The passed view must contain a BubbleImageView with this id; it is looked up once and
        // reused by every later call.
        bubbleView = (BubbleImageView) view.findViewById(ModuleResources.IdRes2.bubbleLayout);
    }

    /**
     * The active-account check is repeated here because this runs from the asynchronous image
     * callback, well after loadBubble's own check.
     */
    private void showBubble(final Activity activity, final OperateData.OperateItem item) {
        if (AppEnvironment.getInstance().isAccountActive()){
            return;
        }

        bubbleView.setVisibility(View.VISIBLE);
        // A tap stops whatever step of the animation chain is running and hides the bubble at
        // once. Tracking and routing happen only when an item is present.
        bubbleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bubbleView.clearAnimation();
                bubbleView.setVisibility(View.GONE);
                if (item != null) {
                    EventTracker.trackOperateVideo("", "actsite", "", item);
                    OperateRouter.openOperateFromVideo(activity, item, "actsite", true, "", "");
                }
            }
        });
        // First link of the chain: when scale-in ends, the shake starts, and when the shake ends,
        // the scale-out starts.
        Animation animation = AnimationUtils.loadAnimation(activity, ModuleResources.AnimRes.videosdk_bubble_scalein);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                playShakeAnimation(activity);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        bubbleView.startAnimation(animation);
    }

    /**
     * The scale-out started here has no listener, so the chain stops after it.
     */
    private void playShakeAnimation(final Context context) {
        Animation animation = AnimationUtils.loadAnimation(context, ModuleResources.AnimRes.videosdk_bubble_shake);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                Animation outAnimation = AnimationUtils.loadAnimation(context, ModuleResources.AnimRes.videosdk_bubble_scaleout);
                bubbleView.startAnimation(outAnimation);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        bubbleView.startAnimation(animation);
    }

    /**
     * Does nothing unless all of these hold: no active account, the up-guide is off, the activity
     * is alive, and the user has a non-empty uid and is logged in. Only then is the operations
     * list requested.
     */
    public void loadBubble(final Activity activity) {
        if (AppEnvironment.getInstance().isAccountActive()){
            return;
        }

        if (VideoTabGuideHolder.isUpGuideEnabled()) {
            return;
        }
        if (activity != null && !activity.isFinishing()) {
            if (!TextUtils.isEmpty(AccountManager.getInstance().getUserInfo().getUid())) {
                if (AccountManager.getInstance().getUserInfo().hasLogin()) {
                    OperateManager.getInstance().fetchOperateList("",
                            AccountManager.getInstance().getUserInfo().getUid(),
                            8, new BaseCallback<List<OperateData.OperateItem>>() {
                                @Override
                                public void onSuccess(List<OperateData.OperateItem> operateItems) {
                                    if (operateItems == null || operateItems.isEmpty()) {
                                        return;
                                    }
                                    // Only the first item of the returned list is considered; the
                                    // rest are ignored.
                                    final OperateData.OperateItem item = operateItems.get(0);
                                    int hour;
                                    // showFrequency is a minimum gap in hours; 0 falls back to 24.
                                    // For example, showFrequency 6 gives hour = 6, while 0 gives
                                    // 24.
                                    if (item.getShowFrequency() != 0) {
                                        hour = item.getShowFrequency();
                                    } else {
                                        //默认展示一次
                                        hour = 24;
                                    }

                                    //展示频率保存到本地
                                    PreferenceUtils.putInt("bubbleShowFreq", hour);


                                    // 0 means the bubble has never been shown, which always passes
                                    // the check below.
                                    long lastAppearTime = PreferenceUtils.getLong2("bubbleShowTime", 0);
                                    long timeMillis = System.currentTimeMillis();
                                    // Integer division truncates to whole hours. For example, a
                                    // bubble last shown 90 minutes ago gives 5,400,000 ms, which
                                    // is 1 hour, so with hour = 2 it is not shown again yet.
                                    long timeHour = (timeMillis - lastAppearTime) / 1000 / 60 / 60;

                                    LogUtils.debugWithTag("bubble", "hour=" + hour);
                                    LogUtils.debugWithTag("bubble", "timeHour=" + timeHour);
                                    if (lastAppearTime == 0 || timeHour >= hour) {
                                        // Filtered items are only reported through
                                        // trackCleanOperate and never displayed.
                                        if (!ApkManager.shouldFilterApkShow(item)) {
                                            // Activity.isDestroyed exists only from API 17, so the
                                            // SDK check keeps older devices from calling it.
                                            if (!TextUtils.isEmpty(item.getImageUrl())
                                                    && !activity.isFinishing()
                                                    && (Build.VERSION.SDK_INT < 17 || !activity.isDestroyed())) {
                                                // DiskCacheStrategy.ALL keeps both the source and
                                                // the transformed image on disk, so later displays
                                                // of the same URL can skip the network.
                                                Glide.with((Activity) activity)
                                                        .load(item.getImageUrl())
                                                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                                                        .into(new SimpleTarget() {
                                                            @Override
                                                            public void onResourceReady(Object resource, GlideAnimation glideAnimation) {
                                                                // The untyped SimpleTarget hands over an Object,
                                                                // which is cast to GlideDrawable here.
                                                                showDrawable((GlideDrawable) resource, glideAnimation);
                                                            }

                                                            public void showDrawable(GlideDrawable glideDrawable, GlideAnimation<? super GlideDrawable> animation) {
                                                                // setBackground(Drawable) needs API 16. On older
                                                                // devices nothing is shown and no show time is
                                                                // recorded, so the check repeats on the next
                                                                // loadBubble.
                                                                if (Build.VERSION.SDK_INT >= 16 && glideDrawable != null) {
                                                                    if (bubbleView == null) {
                                                                        return;
                                                                    }
                                                                    bubbleView.setBackground(glideDrawable);
                                                                    EventTracker.trackMediaOperate("", "media", "", item);
                                                                    //记录展示的时间
                                                                    PreferenceUtils.putLong("bubbleShowTime", System.currentTimeMillis());
                                                                    // The show time is saved just before the bubble
                                                                    // appears, so the hour interval counts from this
                                                                    // display.
                                                                    showBubble(activity, item);
                                                                }
                                                            }
                                                        });
                                            }
                                        } else {
                                            EventTracker.trackCleanOperate("", "media", "", item);
                                        }
                                    }
                                }

                                @Override
                                public void onError(UnitedException ex) {
                                    // Failures are only logged: there is no retry, and the bubble
                                    // stays hidden until loadBubble is called again.
                                    LogUtils.debugWithTag("bubble", "msg=" + ex.getErrorMsg());
                                }
                            });
                }
            }
        }
    }
}
