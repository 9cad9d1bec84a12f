/*
 * Hosts a video list page and, when the launch extras ask for it, a second media page in a
 * two-page pager that onCreate builds only after it has read the intent extras. Lifecycle
 * callbacks pass resume, pause, stop and exit on to the list controller that subclasses set up in
 * onListViewCreated. A delayed task in onResume starts the play timer and reports activation, but
 * only if onStop has not run in the meantime. EventBus subscriptions are registered in onCreate
 * and removed in onDestroy, and they route follow changes, published drafts and deleted videos to
 * the list controller or the upload status view.
 */
package com.jaltabex.modules.mainUI;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.PagerAdapter;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.jaltabex.environment.AppEnvironment;
import com.jaltabex.framework.DataReport.EventTracker;
import com.jaltabex.framework.config.ConfigController;
import com.jaltabex.message.event.FocusMediaChangeEvent;
import com.jaltabex.message.event.PublishDraftEvent;
import com.jaltabex.message.event.VideoItemStateEvent;
import com.jaltabex.modules.R;
import com.jaltabex.modules.comment.func.CommentDialogManager;
import com.jaltabex.modules.media.MediaPageContainer;
import com.jaltabex.modules.player.MediaManager;
import com.jaltabex.modules.theme.ThemeManager;
import com.jaltabex.modules.video.struct.SmallVideoItem;
import com.jaltabex.struct.MdaParam;
import com.jaltabex.utils.BLTaskMgr;
import com.jaltabex.utils.DisplayUtils;
import com.jaltabex.utils.LogUtils;
import com.jaltabex.utils.StopWatch;
import com.jaltabex.utils.ui.base.BaseActivity;
import com.jaltabex.utils.ui.base.SeekBarProvider;
import com.jaltabex.utils.ui.pager.SlideViewPager;
import com.jaltabex.utils.ui.pager.UserSwipePageListener;
import com.jaltabex.utils.ui.helper.StatusBarUtil;

import java.util.concurrent.atomic.AtomicBoolean;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class MainRootActivity extends BaseActivity implements SeekBarProvider {
    protected String source;
    protected String from;
    protected String mediaId;
    protected String channelId;
    protected String channelTag;
    /**
     * Read from the "need_media_page" extra; initPager turns it into a page count of 2 or 1, so it
     * must be set before initPager runs.
     */
    protected boolean needMediaPage;

    protected View videoListRoot;
    protected SlideViewPager viewPager;
    protected View videoListView;
    protected View bottomLayout;
    protected MediaPageContainer mediaPageContainer;
    /**
     * Looked up lazily by getSeekBar; it stays null while the content view has no view with that
     * id, so the lookup repeats on each call until it finds one.
     */
    protected VideoTabSeekBar tabSeekBar;
    protected VideoTabView listController;
    /**
     * Null when the intent carried no extras; the string fields then stay null and the boolean
     * flags stay false.
     */
    protected Bundle extras;
    protected CommentDialogManager commentDialog;
    // 是否为我的个人页
    protected boolean isSelf;
    /**
     * Drafts from onMessageEvent are delivered only while this is non-null.
     */
    protected UploadStatusView messageHandler;
    /**
     * Started by the delayed task in onResume and stopped in onPause.
     */
    protected StopWatch playTimer = new StopWatch();
    protected MdaParam mdaParam;

    /**
     * Set true in onStop and false in onResume; the delayed resume task checks it, so a stop that
     * lands inside the delay keeps that task from starting the timer or resuming the list.
     */
    private AtomicBoolean stopped = new AtomicBoolean(false);

    private void initPager() {
        viewPager.setSlideable(false);
        // Captured once by the adapter, so changing needMediaPage after initPager does not change
        // the number of pages.
        int pageCount = needMediaPage ? 2 : 1;
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return pageCount;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                View view;
                // The list page is inflated once and cached, so onListViewCreated runs at most
                // once per activity even if the pager destroys and recreates page 0.
                if (position == 0) {
                    if (videoListView == null) {
                        videoListView = LayoutInflater.from(MainRootActivity.this)
                                .inflate(R.layout.videosdk_user_video_list_activity, null);
                        bottomLayout = videoListView.findViewById(R.id.bottomLayout);

                        // The subclass sets up the list first, then updateBottomLayout(false)
                        // hides the bottom bar; it needs videoListView and bottomLayout, both
                        // assigned just above.
                        onListViewCreated(videoListView);
                        updateBottomLayout(false);
                    }
                    view = videoListView;
                } else {
                    // The media page is also created once and reused on every later
                    // instantiateItem call.
                    if (mediaPageContainer == null) {
                        mediaPageContainer = new MediaPageContainer(MainRootActivity.this);
                    }
                    view = mediaPageContainer;
                }

                // A cached view may still be attached to the container from earlier, and
                // ViewGroup.addView throws if the child already has a parent, so it is detached
                // first.
                if (view.getParent() instanceof ViewGroup) {
                    ((ViewGroup) view.getParent()).removeView(view);
                }
                container.addView(view);
                return view;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                // Only detaches the view; the cached field keeps it so instantiateItem can attach
                // it again.
                if (object instanceof View) {
                    container.removeView((View) object);
                }
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // instantiateItem returns the page view itself as its key, so identity comparison
                // is enough.
                return view == object;
            }
        });
        viewPager.addOnPageChangeListener(new UserSwipePageListener() {
            @Override
            public void onUserPageSelected(int position, boolean fromScrolling) {
                // The media page learns whether it is selected and refreshes with "slide" only
                // when the user scrolled onto page 1; the status bar switches to dark mode on page
                // 1 only while a theme is active and the media page exists.
                if (mediaPageContainer != null) {
                    mediaPageContainer.setPageSelected(position == 1);
                    if (position == 1 && fromScrolling) {
                        mediaPageContainer.refreshPage("slide");
                    }
                    if (ThemeManager.isThemeActive()) {
                        StatusBarUtil.setStatusBarDarkMode(MainRootActivity.this, position == 1);
                    }
                }
                // The list resumes on page 0 and pauses on any other page.
                if (listController != null) {
                    if (position == 0) {
                        listController.onResume();
                    } else {
                        listController.onPause();
                    }
                }
            }
        });
    }

    @Override
    public VideoTabSeekBar getSeekBar() {
        if (tabSeekBar == null) {
            tabSeekBar = findViewById(R.id.video_tab_seek_bar);
        }
        return tabSeekBar;
    }

    protected abstract void onListViewCreated(View listView);

    protected void updateBottomLayout(boolean isEditor) {
        // isEditor is forced to false when the config disables comment input or the account check
        // returns true, so the bottom bar can only be shown when neither holds.
        if (!ConfigController.getInstance().isCommentInputEnabled()
                || AppEnvironment.getInstance().isAccountActive()) {
            isEditor = false;
        }
        // Needs videoListView, so it works only after page 0 has been instantiated; both views are
        // expected to sit in a FrameLayout, or the casts below fail.
        FrameLayout playHolder = videoListView.findViewById(R.id.layout_video_list_place_holder);
        View seekBar = videoListView.findViewById(R.id.video_tab_seek_bar);
        if (isEditor) {
            // Returning early when the visibility already matches keeps the margins from being set
            // again; for example, showing an already visible bar leaves the 52 dp and 42 dp
            // margins as they are.
            if (bottomLayout.getVisibility() == View.VISIBLE) {
                // 原来是显示的，不做变更
                return;
            }
            FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) playHolder.getLayoutParams();
            // Lifts the player area by 52 dp and the seek bar by 42 dp while the bar is visible;
            // the hide branch puts both margins back to 0.
            lp.bottomMargin = DisplayUtils.dpToPx(52);
            bottomLayout.setVisibility(View.VISIBLE);
            if (seekBar != null) {
                FrameLayout.LayoutParams seekLp = (FrameLayout.LayoutParams) seekBar.getLayoutParams();
                seekLp.bottomMargin = DisplayUtils.dpToPx(42);
            }
        } else {
            if (bottomLayout.getVisibility() == View.GONE) {
                // 原来的是隐藏的，不做变更
                return;
            }
            FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) playHolder.getLayoutParams();
            lp.bottomMargin = 0;
            bottomLayout.setVisibility(View.GONE);
            if (seekBar != null) {
                FrameLayout.LayoutParams seekLp = (FrameLayout.LayoutParams) seekBar.getLayoutParams();
                seekLp.bottomMargin = 0;
            }
        }
        // The margins are changed on the existing LayoutParams objects without calling
        // setLayoutParams, so a layout pass is requested for them to take effect.
        bottomLayout.requestLayout();
    }

    @Override
    protected boolean shouldShowCommentBar() {
        // onMessageEvent checks this first, so a subclass returning false stops drafts from
        // reaching messageHandler.
        return true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void changeFollowState(FocusMediaChangeEvent event) {
        // Runs on the main thread; events arriving before the list controller exists, or with an
        // empty media id, are dropped.
        if (event == null || listController == null) {
            return;
        }

        if (TextUtils.isEmpty(event.getMediaId())) {
            return;
        }
        listController.onEventMessage(event);
    }

    @Override
    public void onBackPressed() {
        // 切换到第一页，不直接退出
        if (viewPager.getCurrentItem() != 0) {
            // A back press on any page other than the first scrolls to page 0 instead of leaving
            // the activity.
            viewPager.setCurrentItem(0, true);
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered before any view exists, which is why each subscriber checks its targets for
        // null.
        EventBus.getDefault().register(this);
        setContentView(R.layout.videosdk_activity_main_root);
        videoListRoot = findViewById(R.id.root_video_list);
        viewPager = findViewById(R.id.view_pager_main_root);

        Intent intent = getIntent();
        LogUtils.debugWithTag(TAG, "onCreate: intent=" + intent);
        if (intent != null) {
            extras = intent.getExtras();
            LogUtils.debugWithTag(TAG, "onCreate: bundle=" + extras);
            if (extras != null) {
                source = extras.getString("source");
                mediaId = extras.getString("media_id");
                from = extras.getString("from");
                channelId = extras.getString("channelId");
                // channelTag falls back to channelId when the extra is absent; onVideoDeleteEvent
                // uses it.
                channelTag = extras.getString("channelTag", channelId);
                needMediaPage = extras.getBoolean("need_media_page", false);
                isSelf = extras.getBoolean("is_self", false);
                // A fresh MdaParam replaces a missing one, but only when extras exist; with no
                // extras mdaParam stays null.
                mdaParam = (MdaParam) extras.getSerializable("KEY_MDA_PARAM");
                if (mdaParam == null) {
                    mdaParam = new MdaParam();
                }
            }
        }
        // Runs after the extras are read, so needMediaPage already holds its final value.
        initPager();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);

        if (commentDialog != null) {
            commentDialog.dismissAndReset();
        }

        if (mediaPageContainer != null) {
            mediaPageContainer.unregisterEventBus();
        }

        if (listController != null) {
            listController.onExit();
        }
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // A back key release that closes a showing comment dialog is consumed and goes no further.
        if (keyCode == KeyEvent.KEYCODE_BACK && commentDialog != null && commentDialog.dismissIfShowing()) {
            return true;
        }
        return super.onKeyUp(keyCode, event);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(PublishDraftEvent event) {
        if (!shouldShowCommentBar()) {
            return;
        }

        if (messageHandler != null && event != null && !isFinishing()) {
            // A draft is shown only when the event is not original, is public and has position 1
            // or 2, and only while the activity is not finishing.
            if (!event.isOriginal() && event.isPublic()) {
                if (!event.isOriginal() && (event.getPosition() == 1 || event.getPosition() == 2)) {
                    messageHandler.setDraft(event.getDraft());
                }
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // When the app is no longer in the foreground, the media manager is given the exit reason
        // "unknow".
        if (!AppEnvironment.getInstance().getForeground()) {
            MediaManager.getInstance().setExitReason("unknow");
        }
        playTimer.stop();
        if (listController != null) {
            // The player is released on every pause; when finishing, the list is also stopped here
            // and the media manager reset, because onStop skips listController.onStop while
            // finishing.
            listController.releasePlayer(2);
            if (isFinishing()) {
                listController.onStop();
                MediaManager.getInstance().resetForParent(listController, "onPause");
            }
        }
    }

    @Override
    protected void onResume() {
        // Cleared before anything else so that the delayed task posted below is allowed to run.
        stopped.set(false);
        super.onResume();
        if (commentDialog != null) {
            commentDialog.onShow();
        }
        int delayMillisecond = 0;
        // Waits 300 ms when the screen has just turned on, and 0 ms otherwise.
        if (AppEnvironment.getInstance().isScreenJustOn()) {
            delayMillisecond = 300;
        }
        MediaManager.getInstance().setExitReason("unknow");
        BLTaskMgr.postToMainDelayed(new Runnable() {
            @Override
            public void run() {
                // If the app is not in use or the activity has stopped by the time the task runs,
                // it returns before starting the timer.
                if (!AppEnvironment.getInstance().isInUse()) {
                    return;
                }
                if (stopped.get()) {
                    return;
                }
                playTimer.start();
                // The list resumes only while page 0 is showing, and the media view is reported
                // only while the media page is selected.
                if (listController != null && viewPager.getCurrentItem() == 0) {
                    listController.onResume();
                }

                if (mediaPageContainer != null && mediaPageContainer.isPageSelected()) {
                    mediaPageContainer.reportMediaView(channelId);
                }
                // 上报激活
                MdaParam tmp = new MdaParam(mdaParam);
                tmp.setChannelId(channelId);
                EventTracker.trackActive(source, tmp);
            }
        }, delayMillisecond);
    }

    @Override
    protected void onStop() {
        stopped.set(true);
        super.onStop();
        // Stops the list only when not finishing; the finishing case is handled in onPause.
        if (listController != null && !isFinishing()) {
            listController.onStop();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onVideoDeleteEvent(VideoItemStateEvent event) {
        // The event is used without a null check; the controller updates the item under
        // channelTag, and the activity closes once the vertical adapter has no items left.
        SmallVideoItem.ResultBean item = event.getVideoItem();
        if (item == null) {
            return;
        }
        if (listController == null) {
            return;
        }
        listController.notifyChannelItemChanged(item, channelTag);

        if (listController.getVerticalAdapter().getItemCount() <= 0) {
            finish();
        }
    }
}
