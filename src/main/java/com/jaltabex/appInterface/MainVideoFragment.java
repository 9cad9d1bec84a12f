/*
 * Hosts a two-page SlideViewPager: page 0 is the VideoMainPage feed and page 1 is the
 * MediaPageContainer author page. initPages builds both pages once the activity exists. Lifecycle,
 * hidden-state and EventBus callbacks then route into doResume and doPause, which drive playback
 * only when page 0 is current. The flags resumed, isSelected and dialogShowing together gate the
 * delayed resume. Reaching page 1 by avatar click or by swiping loads an author, while bus events
 * rebuild the pages, toggle swiping or change the feed's parameters.
 */
package com.jaltabex.appInterface;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jaltabex.environment.AppEnvironment;
import com.jaltabex.environment.ServiceProvider;
import com.jaltabex.framework.DataReport.DataReportEvents;
import com.jaltabex.framework.DataReport.EventTracker;
import com.jaltabex.framework.config.VideoTabConfig;
import com.jaltabex.message.MessageCountManager;
import com.jaltabex.message.event.ClearEvent;
import com.jaltabex.message.event.DialogShowEvent;
import com.jaltabex.message.event.EmptyEvent;
import com.jaltabex.message.event.MdaEvent;
import com.jaltabex.message.event.MdaFlagEvent;
import com.jaltabex.message.event.PositionEvent;
import com.jaltabex.message.event.VisibilityEvent;
import com.jaltabex.modules.ModuleResources;
import com.jaltabex.modules.ad.AdVisibility;
import com.jaltabex.modules.ad.NestAdManager;
import com.jaltabex.modules.ad.VideoAdManager;
import com.jaltabex.modules.location.LocationSearcher;
import com.jaltabex.modules.mainUI.PageChangeListenerAdapter;
import com.jaltabex.modules.mainUI.TabHolder;
import com.jaltabex.modules.mainUI.VideoMainPage;
import com.jaltabex.modules.mainUI.base.VideoTabItemView;
import com.jaltabex.modules.media.MediaPageContainer;
import com.jaltabex.modules.player.H265SupportReporter;
import com.jaltabex.modules.player.MediaManager;
import com.jaltabex.modules.theme.ThemeChangedEvent;
import com.jaltabex.modules.theme.ThemeManager;
import com.jaltabex.modules.video.struct.SmallVideoItem;
import com.jaltabex.struct.MdaParam;
import com.jaltabex.utils.BLTaskMgr;
import com.jaltabex.utils.DisplayUtils;
import com.jaltabex.utils.LogUtils;
import com.jaltabex.utils.ui.activity.BaseActivity;
import com.jaltabex.utils.ui.fragment.LoggingFragment;
import com.jaltabex.utils.ui.helper.StatusBarUtil;
import com.jaltabex.utils.ui.pager.SlideViewPager;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainVideoFragment extends LoggingFragment {

	/**
	 * An avatar click sets this false so the next onPageSelected skips the slide refresh;
	 * onPageSelected then resets it to true.
	 */
	private boolean autoSwitchToMedia = true;
	private boolean resumed = false;
	private boolean isSelected;
	private boolean dialogShowing = false;
	private int rootPageType;
	private SlideViewPager viewPager;  //  综合视频 ，
	private PageAdapter pagerAdapter;
	private ViewGroup bottomTabLayout;
	/**
	 * 0 after onResume, 1 when resume was deferred for screen-on or background, and 2 once the
	 * delayed task ran; onPause skips doPause while it is 1.
	 */
	private int resumeState;
	private MediaPageContainer mediaContainer;  //  自媒体页
	/**
	 * The index matches the pager position: 0 is mainPage and 1 is mediaContainer, refilled in
	 * each initPages call.
	 */
	private List<View> pages = new ArrayList<>(2);
	/**
	 * Limits the first-request ad fetch in onVideoSdkSelected to once per initPages.
	 */
	private boolean channelInitDone = false;
	/**
	 * When true, AppEnvironment selection, enter/exit and home-active state are left untouched.
	 */
	private boolean isInnerActivity = false;
	private String channelId = "57000";
	private VideoMainPage mainPage;

	/**
	 * Acts only from page 0: it suppresses the slide refresh, jumps to page 1, loads this author
	 * and refreshes with cl_avatar for id 1, or with cl_nickname for any other id.
	 */
	private VideoTabItemView.AvatarClickListener authorClickListener = new VideoTabItemView.AvatarClickListener() {
		@Override
		public void onAvatarClick(SmallVideoItem.ResultBean author, String mda, int id) {
			LogUtils.debugWithTag(tag, "onAuthorClick: " + author);
			if (viewPager.getCurrentItem() == 0) {
				// Cleared before setCurrentItem because ViewPager calls onPageSelected during that
				// call, which would otherwise refresh with the playing video's author and the
				// slide tag.
				autoSwitchToMedia = false;
				viewPager.setCurrentItem(1, true);
				mediaContainer.updateAuthorBean(author);

				if (id == 1) {
					mediaContainer.refreshPage("cl_avatar");
				} else {
					mediaContainer.refreshPage("cl_nickname");
				}
			}
			
		}
	};

	/**
	 * Called when the feed's video changes; it enables swiping and preloads the author only when
	 * the item, its author and the container are all non-null.
	 */
	private void showAuthorPage(SmallVideoItem.ResultBean author) {
		viewPager.setSlideable(true);
		if (author != null && author.getAuthor() != null&&mediaContainer!=null) {
			mediaContainer.updateAuthorBean(author);
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		LogUtils.infoTagged(tag, "onDestroy");
		EventBus.getDefault().unregister(this);

		if (null != mainPage) {
			mainPage.release();
		}
	}

	/**
	 * Reads launch arguments, falling back to defaults when there are none, then builds or reuses
	 * both pages and installs the adapter and page listener. It needs the view from onCreateView,
	 * because findView looks up the pager in it.
	 */
	private void initPages() {
		Bundle bd = getArguments();
		// The root page type defaults to 2 when the look feature is on, otherwise 0; only the
		// value 1 later skips attaching the activity.
		int rootDefaultType = VideoTabConfig.isLookEnabled() ? 2 : 0;
		int defaultTab = -1;
		boolean isFocus = false;
		MdaParam param = null;
		if (null != bd) {
			rootPageType = bd.getInt("root_page_type", rootDefaultType);
			defaultTab = bd.getInt("default_tab", -1);
			isFocus = bd.getBoolean("is_init_focus", false);
			isInnerActivity = bd.getBoolean("is_inner_activity", false);
			param = (MdaParam) bd.getSerializable("KEY_MDA_PARAM");
			channelId = bd.getString("channelId", "57000");
		}
		// With no explicit tab, is_init_focus picks tab 3; otherwise the configured home tab is
		// used, so with no arguments the tab comes from getHomeDefaultTab().
		if (defaultTab == -1) {
			defaultTab = isFocus ? 3 : VideoTabConfig.getHomeDefaultTab();
		}
		if (param == null) {
			param = new MdaParam();
		}
		// Reset so that a rebuilt page set repeats the first-request ad fetch on its next
		// selection.
		channelInitDone = false;
		
		// With first-request mode off, ads are requested here at build time; otherwise
		// onVideoSdkSelected does it. A scene id of -1, in any case, skips the cache refill.
		if (!VideoAdManager.isFirstRequestEnabled()) {
			if (NestAdManager.isTaiChiEnabled(channelId)) {
				NestAdManager.requestAd(getContext(), channelId);
			} else {
				String tcId = VideoAdManager.getDiForScene(channelId);
				if (!"-1".equalsIgnoreCase(tcId)) {
					VideoAdManager.refillCache(tcId);
				}
			}
		}

		viewPager = (SlideViewPager) findView(ModuleResources.IdRes2.view_pager_main_root);
		// Pages are reused across initPages calls unless switchYouthMode has nulled them first.
		if (null == mainPage) {
			mainPage = new VideoMainPage(getContext(), defaultTab, param, bd);
		}
		mainPage.getVideoContainerPage().setAvatarClickListener(authorClickListener);
		mainPage.getVideoContainerPage().setVideoChangeListener(author -> showAuthorPage(author));

		if (null == mediaContainer) {
			mediaContainer = new MediaPageContainer(getContext());
		}
		// Cleared first so repeated calls keep exactly two pages.
		pages.clear();
		pages.add(mainPage);
		pages.add(mediaContainer);

		mainPage.setBottomTabLayout(bottomTabLayout);

		// A limit of 2 keeps both pages attached, so neither is destroyed when the other is shown.
		viewPager.setOffscreenPageLimit(2);

		pagerAdapter = new PageAdapter();

		// Existing listeners are removed before adding, so a rebuild does not stack duplicate
		// listeners.
		viewPager.clearOnPageChangeListeners();
		viewPager.addOnPageChangeListener(new PageChangeListenerAdapter() {
			@Override
			public void onPageSelected(int position) {
				LogUtils.debugWithTag(tag, "onPageSelected-->" + position);
				mediaContainer.setPageSelected(position == 1);
				// A swipe to page 1 loads the author of the currently playing video; an avatar
				// click has already loaded its author and cleared the flag.
				if (autoSwitchToMedia && position == 1) {
					mediaContainer.updateAuthorBean(mainPage.getVideoContainerPage().getCurrentPlayVideo());
					mediaContainer.refreshPage("slide");
				}
				autoSwitchToMedia = true;

				// Playback follows the visible page only while the fragment is resumed.
				if (resumed) {
					if (position == 0) {
						mainPage.resumeVideo();
					} else {
						mainPage.pauseVideo();
					}
				}
				// 主题生效时按当前页面切换状态栏样式
				if (getActivity() instanceof BaseActivity
					&& ThemeManager.isThemeActive()) {
					StatusBarUtil.setStatusBarDarkMode(getActivity(), position == 1);
				}
			}
		});

		viewPager.setAdapter(pagerAdapter);
		// Swiping starts disabled; showAuthorPage, or an AdVisibility event with enabled false,
		// turns it on.
		viewPager.setSlideable(false);
		// Attachment is skipped for root page type 1 and for a finishing activity.
		if (rootPageType != 1 && null != mainPage && null != getActivity()) {
			if (!this.getActivity().isFinishing()) {
				mainPage.attachActivity(this.getActivity());
			}
		}
	}

	/**
	 * Does nothing before initPages; otherwise it marks the SDK selected, then resumes the feed
	 * with media focus on page 0, or reloads author info on page 1.
	 */
	private void doResume() {
		LogUtils.debugWithTag(tag, "doResume");
		if (null == mainPage) {
			return;
		}
		if (!isInnerActivity) {
			AppEnvironment.getInstance().setSelected(true);
		}

		if (viewPager.getCurrentItem() == 0) {
			MediaManager.getInstance().requestFocus();
			mainPage.onMainPageSelected();
		} else {
			mediaContainer.refreshAuthorInfo();
		}
	}

	//  获取当前的 tab
	public TabHolder getCurrentTabHolder() {
		if (null != mainPage) {
			return mainPage.getVideoContainerPage().getCurrentTabHolder();
		}
		return null;
	}

	/**
	 * Only page 0 has playback to pause; on page 1 nothing happens.
	 */
	private void doPause() {
		LogUtils.debugWithTag(tag, "doPause");
		if (null == mainPage) {
			return;
		}
		if (viewPager.getCurrentItem() == 0) {
			mainPage.onMainPageUnSelected();
		}
	}

	/**
	 * Tears down both pages, releasing the feed and unregistering the author page from EventBus,
	 * then rebuilds them and resumes if the fragment is resumed.
	 */
	public void switchYouthMode(int mode) {
		if (mainPage != null) {
			mainPage.clearBottomBar();
			mainPage.release();
			mainPage = null;
			// initPages creates both pages in the same call, so mediaContainer is set whenever
			// mainPage is.
			mediaContainer.unregisterEventBus();
			mediaContainer = null;
		}

		initPages();
		if (resumed) {
			doResume();
		}
		LogUtils.debugWithTag(tag, "switchYouthMode");
	}

	public void handlePresenterBundle(Bundle bundle) {
		// Acts only when the bundle carries presenter_type: it jumps to page 0 without animation,
		// then refreshes the recommend feed with the bundle.
		if (mainPage != null && bundle != null && bundle.containsKey("presenter_type")) {
			if (viewPager.getCurrentItem() > 0){
				viewPager.setCurrentItem(0, false);
			}
			mainPage.getVideoContainerPage().refreshRecommend(bundle);
		}
	}

	public void setBottomTabLayout(ViewGroup bottomTabLayout) {
		// Must be set before initPages, which hands this layout to mainPage.
		this.bottomTabLayout = bottomTabLayout;
	}

	/**
	 * Runs when the SDK tab becomes visible. It marks playback as active and, outside inner
	 * activities, records the referrer, the enter scene and an unread-reminder event, then
	 * resumes.
	 */
	public void onVideoSdkSelected() {
		LogUtils.debugWithTag(tag, "onVideoSdkSelected： ");
		MediaManager.getInstance().setExitReason("unknow");
		MediaManager.getInstance().setPlaying(true);
		if (!isInnerActivity) {
			EventTracker.referrer = EnterScene.TAB.getSceneFrom();
			AppEnvironment.getInstance().setSelected(true);
			AppEnvironment.getInstance().recordEnter(EnterScene.TAB.getScene());
			int cnt = MessageCountManager.getInstance().getUserUnreadCount(false);
			// An unread count above zero sends the reminder-show event once per selection.
			if (cnt > 0) {
				EventTracker.trackEventOnly(DataReportEvents.NEWSLIST_REMIND_SHOW);
			}
		}
		doResume();
		// First-request mode defers the ad fetch to the first selection after initPages;
		// channelInitDone stops it from repeating.
		if ((!channelInitDone) && VideoAdManager.isFirstRequestEnabled()) {
			if (NestAdManager.isTaiChiEnabled(channelId)) {
				NestAdManager.requestAd(getContext(), channelId);
			} else {
				String tcId = VideoAdManager.getDiForScene(channelId);
				if (!"-1".equalsIgnoreCase(tcId)) {
					VideoAdManager.refillCache(tcId);
				}
			}
			channelInitDone = true;
		}
	}

	/**
	 * Mirrors onVideoSdkSelected: it clears selection, posts VisibilityEvent(false), stops
	 * playback and records an exit reason before pausing.
	 */
	public void onVideoSdkUnSelected() {
		LogUtils.debugWithTag(tag, "onVideoSdkUnSelected： ");
		if (!isInnerActivity) {
			AppEnvironment.getInstance().setSelected(false);
		}
		EventBus.getDefault().post(new VisibilityEvent(false));
		MediaManager.getInstance().setPlaying(false);
		// The exit reason is onPause inside VideoRootActivity and exitVideoSdk in any other host.
		if (getActivity() instanceof VideoRootActivity) {
			MediaManager.getInstance().setExitReason("onPause");
		} else {
			MediaManager.getInstance().setExitReason("exitVideoSdk");
		}
		if (!isInnerActivity) {
			AppEnvironment.getInstance().recordExit(EnterScene.TAB.getScene());
		}
		doPause();
	}

	/**
	 * Returns true when it moved the pager back to page 0, and false when it was already there or
	 * before initPages.
	 */
	public boolean backToVideoTab() {
		if (viewPager != null && viewPager.getCurrentItem() != 0) {
			viewPager.setCurrentItem(0, true);
			return true;
		}
		return false;
	}

	public VideoMainPage getVideoContainer() {
		return mainPage;
	}

	/**
	 * Serves the prebuilt views in pages instead of creating new ones; each view is its own key
	 * object.
	 */
	private class PageAdapter extends PagerAdapter {
		@Override
		public int getCount() {
			return pages.size();
		}

		@Override
		public boolean isViewFromObject(View view, Object o) {
			return view == o;
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			View v = pages.get(position);
			// After a rebuild, a page view may still sit in an old container; detaching it first
			// avoids the exception addView throws for a child that already has a parent.
			if (v.getParent() instanceof ViewGroup) {
				((ViewGroup) v.getParent()).removeView(v);
			}
			container.addView(v);
			return v;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			if (object instanceof View) {
				container.removeView((View) object);
			}
		}
	}

	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		initPages();
		LocationSearcher.preloadLocation();
		AppEnvironment.getInstance().setForeground(true);
		EventBus.getDefault().register(this);
	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		isSelected = !hidden;
		LogUtils.debugWithTag(tag, "onHiddenChanged: " + hidden + ", " + resumed);
		if (!resumed) {
		} else {
			if (hidden) {
				onVideoSdkUnSelected();
			} else {
				onVideoSdkSelected();
			}
		}
	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		rootView = inflater.inflate(ModuleResources.LayoutRes.videosdk_activity_main_root, container, false);
		return rootView;
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEvent(DialogShowEvent event) {
		LogUtils.debugWithTag(tag, "onDialogShow--> " + event);
		dialogShowing = event.isShow();
		if (event.isShow()) {
			doPause();
		} else if (resumed && isSelected) {
			doResume();
		}
	}





	@Override
	public void onPause() {
		super.onPause();
		// Clearing resumed makes a still-pending resume task skip doResume.
		resumed = false;
		LogUtils.debugWithTag(tag, "onPause: " + resumeState + ", select=" + isSelected);
		// While resume is still deferred (state 1), doPause is skipped because no doResume has
		// happened yet.
		if (resumeState != 1) {
			if (isSelected) {
				LogUtils.debug("exitReason");
				// With the screen off, the exit reason is set to unknow before pausing.
				if (!DisplayUtils.isScreenOn() ) {
					MediaManager.getInstance().setExitReason("unknow");
				}
				doPause();
			}
		}
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		if (null != mainPage) {
			mainPage.onRequestPermissionsResult(requestCode, permissions, grantResults);
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		H265SupportReporter.reportIfNeeded();
		resumed = true;
		resumeState = 0;
		long delay;

		// For example, returning from background gives resumeState 1 and a 500 ms delay, and an
		// onPause before the task runs then skips doPause.
		if (AppEnvironment.getInstance().isScreenJustOn() || !AppEnvironment.getInstance().getForeground()) {
			resumeState = 1;
			delay = 500l;
		} else {
			if (AppEnvironment.getInstance().isLaunchFlag()) {
				delay = 500l;
				// The launch flag is consumed here, so only the first resume after launch is
				// delayed by it; the secondary flag is cleared only after a doResume.
				AppEnvironment.getInstance().setLaunchFlag(false);
			} else if (AppEnvironment.getInstance().isSecondaryFlag()) {
				delay = 500l;
			} else {
				delay = 0;
			}
		}
		BLTaskMgr.postOrRun(new Runnable() {
			@Override
			public void run() {
				LogUtils.debugWithTag(tag, "execute resume:  resume=" + resumed
					+ ", dialogShow=" + dialogShowing + ", select=" + isSelected);
				resumeState = 2;
				if (resumed && !dialogShowing && isSelected) {
					doResume();
					AppEnvironment.getInstance().setSecondaryFlag(false);
					
				}
			}
		}, delay);
	}

	@Override
	public void onStart() {
		super.onStart();
		LogUtils.debugWithTag(tag, "onStart");
		// Inner activities leave the home-active state alone, here and in onStop.
		if (!isInnerActivity) {
			AppEnvironment.getInstance().setHomeActive(true);
		}
	}

	@Override
	public void onStop() {
		super.onStop();
		LogUtils.debugWithTag(tag, "onStop");
		if (!isInnerActivity) {
			AppEnvironment.getInstance().setHomeActive(false);
		}
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onThemeChange(ThemeChangedEvent event) {
		LogUtils.debug("refreshTheme");
		if (mediaContainer != null) {
			LogUtils.debug("refreshTheme");
			mediaContainer.refreshTheme();
		}
		if (mainPage != null && mainPage.getVideoContainerPage() != null) {
			mainPage.getVideoContainerPage().updateMsgTheme();
		}
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onLoginStateChangeEvent(EmptyEvent event) {
		if (mainPage != null) {
			boolean isLogin = ServiceProvider.provideLoginService().isLoggedIn();
			if (!isLogin) {
				mainPage.onParamChanged(new MdaParam());
			}
		}
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onPageChange(AdVisibility event) {
		// Swiping is disabled while the event's enabled flag is true, and allowed otherwise.
		if (event.enabled) {
			viewPager.setSlideable(false);
		} else {
			viewPager.setSlideable(true);
		}
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onYouthModeChanged(PositionEvent event) {
		LogUtils.debugWithTag(tag, "onYouthModeChanged");
		switchYouthMode(event.getPosition());
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		onHiddenChanged(!isVisibleToUser);
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void switchToFocusTab(MdaEvent event) {
		if (mainPage != null) {
			mainPage.updateParam(event.mdaParam);
		}
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void switchToRecomTab(MdaFlagEvent event) {
		boolean isLogin = AppEnvironment.getInstance().isAccountActive();
		if (isLogin) {
			return;
		}
		if (mainPage != null) {
			mainPage.onParamChanged(event.mdaParam);
		}
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void switchToVideoTab(ClearEvent event) {
		// Before initPages, viewPager is null and the event is ignored.
		if (viewPager == null) {
			return;
		}

		if (viewPager.getCurrentItem() != 0) {
			viewPager.setCurrentItem(0);
		}
	}
}
