/*
 * Shows a two-page swipeable screen: page 0 is an inflated video-list layout with a comment input
 * bar, and page 1 is a MediaPageContainer showing the selected video's author. onCreate reads the
 * intent extras (channel ids, MdaParam, source) and builds the pager. The list, the comment
 * manager and the EventBus registration are created lazily, the first time the pager instantiates
 * page 0. The list's selection and avatar callbacks push the chosen author into the author page
 * and unlock sliding, and the pager listener pauses or resumes the list as pages change. onResume
 * schedules play timing and an activity report, which is skipped if onStop ran first.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jaltabex.appInterface.EnterScene;
import com.jaltabex.environment.AppEnvironment;
import com.jaltabex.environment.ServiceProvider;
import com.jaltabex.framework.DataReport.EventTracker;
import com.jaltabex.framework.config.ConfigController;
import com.jaltabex.message.event.FocusMediaChangeEvent;
import com.jaltabex.message.event.PublishDraftEvent;
import com.jaltabex.modules.ModuleResources;
import com.jaltabex.modules.comment.func.CommentDialogManager;
import com.jaltabex.modules.guide.VideoTabGuideHolder;
import com.jaltabex.modules.mainUI.base.VideoTabItemView;
import com.jaltabex.modules.media.MediaPageContainer;
import com.jaltabex.modules.player.MediaManager;
import com.jaltabex.modules.scheme.SchemeRouter;
import com.jaltabex.modules.theme.ThemeManager;
import com.jaltabex.modules.video.struct.SmallVideoItem;
import com.jaltabex.struct.MdaParam;
import com.jaltabex.utils.BLTaskMgr;
import com.jaltabex.utils.DisplayUtils;
import com.jaltabex.utils.LogUtils;
import com.jaltabex.utils.StopWatch;
import com.jaltabex.utils.ui.SlideListener;
import com.jaltabex.utils.ui.activity.BaseActivity;
import com.jaltabex.utils.ui.activity.SeekBarProvider;
import com.jaltabex.utils.ui.helper.StatusBarUtil;
import com.jaltabex.utils.ui.pager.SlideViewPager;
import com.jaltabex.utils.ui.pager.UserSwipePageListener;
import com.jaltabex.utils.ui.text.RichTextView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements SlideListener so that onSlide can toggle both the bottom bar and pager sliding, and
 * SeekBarProvider so that getSeekBar can hand out the list's seek bar.
 */
public class VideoShareBackActivity extends BaseActivity implements SlideListener, SeekBarProvider {

	private SlideViewPager viewPager;
	private View rootView;
	private View bottomLayout;
	private MediaPageContainer mediaPageContainer;
	private VideoTabView videoListView;
	private CommentDialogManager commentController;
	private UploadStatusView mainLayoutController;

	private MdaParam mdaParam;
	private String source;
	private String headChannelId;
	private String channelId;
	private Bundle extras;
	private StopWatch playStats;
	private VideoTabSeekBar tabSeekBar;
	/**
	 * Set true in onStop and false at the start of onResume; the delayed task posted by onResume
	 * checks it so that play timing and the activity report are skipped once the activity has
	 * stopped.
	 */
	private boolean isStopped;

	private boolean initialized = false;

	/**
	 * Defaults source to "share" so that it has a value even when the intent carries no extras;
	 * onCreate overrides it from the "source" extra.
	 */
	public VideoShareBackActivity() {
		super();
		source = "share";
		playStats = new StopWatch();
	}

	/**
	 * Builds the VideoTabView only once and adds it to fill the placeholder (-1 is MATCH_PARENT);
	 * later calls only reselect it and replace its listeners. commentController is passed in, so
	 * it must exist before this runs, which the page 0 setup ensures.
	 */
	private void initVideoList(Bundle bundle) {
		if (videoListView == null) {
			videoListView = new VideoTabView(this, bundle, commentController, null, null);
			FrameLayout place_holder = (FrameLayout) rootView.findViewById(ModuleResources.IdRes.layout_video_list_place_holder);
			place_holder.addView(videoListView, new FrameLayout.LayoutParams(-1, -1));
		}
		videoListView.onSelected();
		videoListView.getVerticalAdapter().setVideoSelectedListener(new VideoFeedAdapter.OnVideoSelectedListener() {
			@Override
			public void onVideoSelected(SmallVideoItem.ResultBean resultBean) {
				// Items without an author are ignored, because the author page has nothing to show
				// for them.
				if (resultBean == null || resultBean.getAuthor() == null) {
					return;
				}
				// The comment bar appears only when AppEnvironment reports no active account.
				if (!AppEnvironment.getInstance().isAccountActive()) {
					setBottomBarVisible(true);
				}
				// Sliding to page 1 is unlocked only when the author page exists and a video with
				// an author has been selected.
				if (mediaPageContainer != null) {
					viewPager.setSlideable(true);
					mediaPageContainer.updateAuthorBean(resultBean);
				}
			}
		});
		videoListView.setAvatarClickListener(new VideoTabItemView.AvatarClickListener() {
			@Override
			public void onAvatarClick(SmallVideoItem.ResultBean feedsResultBean, String avatarSource, int position) {
				LogUtils.debugWithTag(logTag, "OnAvatarClickListener: " + position + " " + avatarSource + " " + feedsResultBean);
				// Jumps to the author page with a smooth scroll; a click position of 1 is reported
				// as "cl_avatar" and any other value as "cl_nickname".
				viewPager.setCurrentItem(1, true);
				if (mediaPageContainer != null) {
					mediaPageContainer.updateAuthorBean(feedsResultBean);
					mediaPageContainer.setPageSelected(true);
					mediaPageContainer.refreshPage(position == 1 ? "cl_avatar" : "cl_nickname");
				}
			}
		});
	}

	/**
	 * When config disables comment input, any request is treated as hide. Example: visible=true
	 * with input disabled hides the bar and resets both margins to 0. The early returns skip the
	 * work when the bar is already in the requested state.
	 */
	private void setBottomBarVisible(boolean visible) {
		if (!ConfigController.getInstance().isCommentInputEnabled()) {
			visible = false;
		}

		FrameLayout place_holder = (FrameLayout) rootView.findViewById(ModuleResources.IdRes.layout_video_list_place_holder);
		// Looked up fresh on each call and may be absent, so each use is null-checked; this local
		// hides the cached field.
		View tabSeekBar = rootView.findViewById(ModuleResources.IdRes.video_tab_seek_bar);

		if (visible) {
			if (bottomLayout.getVisibility() == View.VISIBLE) {
				return;
			}
			((FrameLayout.LayoutParams) place_holder.getLayoutParams()).bottomMargin = DisplayUtils.rawToPx(52.0F);
			bottomLayout.setVisibility(View.VISIBLE);
			if (tabSeekBar != null) {
				((FrameLayout.LayoutParams) tabSeekBar.getLayoutParams()).bottomMargin = DisplayUtils.rawToPx(42.0F);
			}
		} else {
			if (bottomLayout.getVisibility() == View.GONE) {
				return;
			}
			((FrameLayout.LayoutParams) place_holder.getLayoutParams()).bottomMargin = 0;
			bottomLayout.setVisibility(View.GONE);
			if (tabSeekBar != null) {
				((FrameLayout.LayoutParams) tabSeekBar.getLayoutParams()).bottomMargin = 0;
			}
		}

		// Needed because the margins were changed on existing LayoutParams and only take effect on
		// the next layout pass.
		bottomLayout.requestLayout();
	}

    private void initPager() {

        // Sliding stays locked until a video with an author is selected or onSlide enables it.
        viewPager.setSlideable(false);
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public boolean isViewFromObject(View view, Object object) {
                // Each page's key object is its view, so identity is enough.
                return view == object;
            }

            @Override
            public int getCount() {
                return 2;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                View view;
                if (position == 0) {
                    // The root is inflated only once; if the pager destroys and re-creates page 0,
                    // the same view and controllers are reused.
                    if (rootView == null) {
                        LayoutInflater from = LayoutInflater.from(VideoShareBackActivity.this);
                        rootView = from.inflate(ModuleResources.LayoutRes.videosdk_user_video_list_activity, null);
						if (shouldShowCommentBar()) {
							mainLayoutController = new UploadStatusView(VideoShareBackActivity.this,
								rootView.findViewById(ModuleResources.IdRes.mainLayout));
						}
                        bottomLayout = rootView.findViewById(ModuleResources.IdRes.bottomLayout);
                        commentController = new CommentDialogManager(VideoShareBackActivity.this, false, null);
                        commentController.bindText((RichTextView) rootView.findViewById(ModuleResources.IdRes.commentEnter));
                        commentController
                          .bindHeader((LinearLayout) rootView.findViewById(ModuleResources.IdRes.extraEmojiLayout),
                            (TextView) rootView.findViewById(ModuleResources.IdRes.vs_comment_send));

                        // Registered here rather than in onCreate, so events arrive only once the
                        // list layout exists.
                        EventBus.getDefault().register(VideoShareBackActivity.this);

                        // Runs after commentController is created, because initVideoList hands it
                        // to the VideoTabView; the bar starts hidden until a video is selected.
                        loadVideoList();
                        setBottomBarVisible(false);
                    }
                    view = rootView;
                } else {
                    if (mediaPageContainer == null) {
                        mediaPageContainer = new MediaPageContainer(VideoShareBackActivity.this);
                    }
                    view = mediaPageContainer;
                }
                // A view that is still attached to another parent cannot be added again, so it is
                // detached first.
                if (view.getParent() != null && view.getParent() instanceof ViewGroup) {
                    ((ViewGroup) view.getParent()).removeView(view);
                }
                container.addView(view);
                return view;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                if (object instanceof View) {
                    container.removeView((View) object);
                }
            }
        });

        viewPager.addOnPageChangeListener(new UserSwipePageListener() {
			@Override
			public void onUserPageSelected(int position, boolean isUserSwiped) {
				if (mediaPageContainer != null) {
					mediaPageContainer.setPageSelected(position == 1);
					if (position == 1 && isUserSwiped) {
						mediaPageContainer.refreshPage("slide");
					}
					if (ThemeManager.isThemeActive()) {
						StatusBarUtil.setStatusBarDarkMode(VideoShareBackActivity.this, position == 1);
					}
				}
				if (videoListView != null) {
					// The list plays only while page 0 is visible and pauses while the author page
					// is shown.
					if (position == 0) {
						videoListView.onResume();
					} else {
						videoListView.onPause();
					}
				}
			}
		});
	}

	private void loadVideoList() {
		// Does nothing until page 0 has inflated the root layout.
		if (rootView == null) {
            return;
        }
        initialized = true;
        initVideoList(extras);
	}

	private void exitVideoSdk() {
		// Records an SDK exit reason only when AppEnvironment is not selected and this is the only
		// counted activity.
		if (!AppEnvironment.getInstance().isSelected() && AppEnvironment.getInstance().getActivityCount() == 1) {
			// 退出视频SDK
			MediaManager.getInstance().setExitReason("exitVideoSdk");
		}
	}

	@Override
	public VideoTabSeekBar getSeekBar() {
		// Resolved from the activity content on first use and cached afterwards.
		if (tabSeekBar == null) {
			tabSeekBar = (VideoTabSeekBar) findViewById(ModuleResources.IdRes.video_tab_seek_bar);
		}
		return tabSeekBar;
	}

	@Override
	public void onSlide(boolean enable) {
		setBottomBarVisible(enable);
		// The pager can slide only if sliding is enabled and the author page exists.
		viewPager.setSlideable(enable && mediaPageContainer != null);
	}

	@Override
	protected boolean shouldShowCommentBar() {
		return true;
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void changeFollowState(FocusMediaChangeEvent event) {
		if (event != null && videoListView != null) {
			// Events without a media id are dropped before they reach the list.
			if (TextUtils.isEmpty(event.getMediaId())) {
				return;
			}
			videoListView.onEventMessage(event);
		}
	}

	@Override
	public void exitToTarget() {
		if (routerBean == null) {
			exitVideoSdk();
			return;
		}
		EnterScene scene = routerBean.getTargetScene();
		if (scene != EnterScene.PUSH) {
			exitVideoSdk();
			if (scene == EnterScene.H5 && AppEnvironment.isAppInTaskTop()) {
				ServiceProvider.provideLandingService().reportExit(scene, routerBean.getBackWay());
			}
			return;
		}

		boolean ret;
		if (EnterScene.isSDKOperate(routerBean.getSceneFrom())) {
			ret = SchemeRouter.backByActSite(this, routerBean);
		} else {
			ret = routerBean.getBackWay() == 3;
			ServiceProvider.provideLandingService().reportExit(scene, routerBean.getBackWay());
		}
		if (!ret) {
			exitVideoSdk();
		}
	}

	@Override
	public void onBackPressed() {
		// Back on the author page returns to the list first; only on page 0 does the activity
		// close.
		if (viewPager.getCurrentItem() != 0) {
			viewPager.setCurrentItem(0, true);
		} else {
			super.onBackPressed();
		}
	}

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(ModuleResources.LayoutRes.videosdk_activity_main_root);
		viewPager = (SlideViewPager) findViewById(ModuleResources.IdRes.view_pager_main_root);

		// Turns off the guide through VideoTabGuideHolder's static flag, which every user of that
		// class shares.
		VideoTabGuideHolder.guideEnabled = false;

		Intent intent = getIntent();
		LogUtils.debugWithTag(logTag, "onCreate: intent=" + intent);
		if (intent != null) {
			extras = intent.getExtras();
			LogUtils.debugWithTag(logTag, "onCreate: bundle=" + extras);
			if (extras != null) {
				channelId = extras.getString("channelId");
				// headChannelId falls back to channelId when its extra is absent.
				headChannelId = extras.getString("headChannelId", channelId);
				mdaParam = (MdaParam) extras.getSerializable("KEY_MDA_PARAM");
				// Keeps mdaParam non-null, because onResume builds a new MdaParam from it.
				if (mdaParam == null) {
					mdaParam = new MdaParam();
				}
				source = extras.getString("source", "share");
			}
		}

		// Runs after the extras are read, because page 0's setup passes extras to initVideoList.
		initPager();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);

		if (commentController != null) {
			commentController.dismissAndReset();
		}
		if (mediaPageContainer != null) {
			mediaPageContainer.unregisterEventBus();
		}
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {

		// The back key first closes a showing comment dialog and consumes the event; only
		// otherwise does normal handling run.
		if (keyCode == KeyEvent.KEYCODE_BACK && commentController != null
				&& commentController.dismissIfShowing()) {
			return true;
		}
		return super.onKeyUp(keyCode, event);
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onMessageEvent(PublishDraftEvent event) {
		if (!shouldShowCommentBar()) {
			return;
		}
		// A draft is shown only for public, non-original events at position 1 or 2, and only while
		// the upload view exists and the activity is not finishing.
		if (mainLayoutController != null && event != null && !isFinishing() && !event.isOriginal() && event.isPublic()
				&& !event.isOriginal() && (event.getPosition() == 1 || event.getPosition() == 2)) {
			mainLayoutController.setDraft(event.getDraft());
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		playStats.stop();
		if (videoListView != null) {
			// When the screen is off, the exit reason is recorded as "unknow".
			if (!DisplayUtils.isScreenOn()) {
				MediaManager.getInstance().setExitReason("unknow");
			}
			// The player is released on every pause; when finishing, the list is also stopped and
			// MediaManager is reset for it.
			videoListView.releasePlayer(2);
			if (isFinishing()) {
				videoListView.onStop();
				MediaManager.getInstance().resetForParent(videoListView, "other");
			}
		}
	}

	@Override
	protected void onResume() {
		// Cleared before any resume work, so that the task posted below can run.
		isStopped = false;
		super.onResume();
		if (commentController != null) {
			commentController.onShow();
		}
		int delayMillis = 0;
		// Delays the resume work by 300 ms while the secondary flag is set, and uses 0 otherwise.
		if (AppEnvironment.getInstance().isSecondaryFlag()) {
			delayMillis = 300;
		}
		if (mediaPageContainer != null && mediaPageContainer.isPageSelected()) {
			mediaPageContainer.reportMediaView(channelId);
		}
		BLTaskMgr.postOrRun(new Runnable() {
			@Override
			public void run() {
				// Nothing runs unless AppEnvironment reports the app in use and onStop has not
				// come in between.
				if (AppEnvironment.getInstance().isInUse()) {
					if (isStopped) {
						return;
					}
					AppEnvironment.getInstance().setSecondaryFlag(false);
					playStats.reset();
					playStats.start();
					if (videoListView != null && viewPager.getCurrentItem() == 0) {
						videoListView.onResume();
					}
					// The report uses a new MdaParam built from mdaParam. Its channel is the
					// current video's channel if there is one, and headChannelId otherwise.
					MdaParam param = new MdaParam(mdaParam);
					String channel = headChannelId;
					if (videoListView != null && videoListView.getVerticalAdapter() != null) {
						SmallVideoItem.ResultBean currentBean = videoListView.getVerticalAdapter().getCurrentBean();
						if (currentBean != null) {
							channel = currentBean.getChannelId();
						}
					}
					param.setChannelId(channel);
					EventTracker.trackActive(source, param);
				}
			}
		}, delayMillis);
	}

	@Override
	protected void onStop() {
		isStopped = true;
		super.onStop();
		// When finishing, onPause has already stopped the list, so it is stopped here only for a
		// non-final stop.
		if (!isFinishing() && videoListView != null) {
			videoListView.onStop();
		}
	}

}
