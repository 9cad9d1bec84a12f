/*
 * Shows an author's profile: a cover and info header under a collapsing title bar, and two
 * swipeable tabs, one for the author's works and one for videos they approved. A host
 * MediaPageContainer drives it through the MediaPageController callbacks. onDataUpdated appends
 * fetched pages into worksList or approvalList and hands them to the matching UserVideosPage,
 * onDataChanged clears them, and each page asks pageContainer for its next page. Tapping an item
 * caches that tab's list as ResultBeans under the author's media id and opens
 * MediaVideoListActivity with an animation. The VideoState dataSource supplies the author, the
 * follow and selection flags, and the approval count (its position value) that titles and reports
 * read.
 */
package com.jaltabex.modules.person;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.jaltabex.appInterface.ExperimentConfig;
import com.jaltabex.environment.AppEnvironment;
import com.jaltabex.framework.DataReport.DataReportEvents;
import com.jaltabex.framework.DataReport.EventTracker;
import com.jaltabex.framework.http.UnitedException;
import com.jaltabex.message.event.FocusMediaChangeEvent;
import com.jaltabex.message.event.UserMediaChangeEvent;
import com.jaltabex.message.event.VideoPlayEvent;
import com.jaltabex.modules.ModuleResources.ColorRes2;
import com.jaltabex.modules.ModuleResources.DrawableRes2;
import com.jaltabex.modules.ModuleResources.IdRes2;
import com.jaltabex.modules.ModuleResources.LayoutRes;
import com.jaltabex.modules.ModuleResources.StringRes;
import com.jaltabex.modules.account.AccountManager;
import com.jaltabex.modules.account.FollowManager;
import com.jaltabex.modules.account.struct.MediaContentModel;
import com.jaltabex.modules.mainUI.PageChangeListenerAdapter;
import com.jaltabex.modules.mainUI.SlidingTabLayout;
import com.jaltabex.modules.mainUI.YouthToast;
import com.jaltabex.modules.media.AnimBean;
import com.jaltabex.modules.media.MediaDataConverter;
import com.jaltabex.modules.media.MediaPageContainer;
import com.jaltabex.modules.media.MediaPageController;
import com.jaltabex.modules.media.MediaSeenTracker;
import com.jaltabex.modules.media.MediaVideoListActivity;
import com.jaltabex.modules.media.VideoState;
import com.jaltabex.modules.model.DataType;
import com.jaltabex.modules.share.ShareConfig;
import com.jaltabex.modules.theme.ThemeManager;
import com.jaltabex.modules.video.VideoCacheManager;
import com.jaltabex.modules.video.VideoFeedManager;
import com.jaltabex.modules.video.struct.ContentModel;
import com.jaltabex.modules.video.struct.SmallVideoItem;
import com.jaltabex.struct.BundleArgs;
import com.jaltabex.struct.Callback2;
import com.jaltabex.struct.MdaParam;
import com.jaltabex.utils.CommonUtils;
import com.jaltabex.utils.DisplayUtils;
import com.jaltabex.utils.LogUtils;
import com.jaltabex.utils.StringUtils;
import com.jaltabex.utils.ui.helper.StatusBarUtil;
import com.jaltabex.utils.ui.layout.TitleBarLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class VideoUserDetailView extends FrameLayout implements MediaPageController {

    /**
     * Used as the log tag by every debugWithTag call here.
     */
    private static final String TAG = "VideoUserDetailPage";

    /**
     * Given to worksPage in initPages; this view clears and appends to it, then calls reset or
     * setVideos on the page.
     */
    private List<ContentModel> worksList;
    /**
     * Same role as worksList, for approvalPage; items also get their follow and share fields
     * updated in place by event handlers.
     */
    private List<ContentModel> approvalList;

    private TitleBarLayout titleBar;
    private SlidingTabLayout tabLayout;
    private ViewPager viewPager;

    private CoordinatorLayout coordinatorLayout;

    private AppBarLayout appBarLayout;
    private CollapsingToolbarLayout collapsingToolbar;
    private MediaHomeCoverHeader coverHeader;
    private MediaHomeHeaderV2Layout headerInfoLayout;

    /**
     * Channel id for opening the works tab of an author who isn't followed; setCurChannelId
     * replaces this default.
     */
    private String channelId = "57003";
    private VideoState dataSource;
    /**
     * Written only by setTitleBarUI and only with a non-null author.
     */
    private SmallVideoItem.AuthorBean author;

    private MediaPageContainer pageContainer;
    private UserVideosPage worksPage;
    private UserVideosPage approvalPage;
    /**
     * Template for click reporting; openVideoList builds a per-click MdaParam from it rather than
     * changing it.
     */
    private MdaParam mdaParam;


    public VideoUserDetailView(@NonNull Context context, VideoState videoState,
                               ArrayList<ContentModel> worksList, ArrayList<ContentModel> approvalList,
                               MediaPageContainer container) {
        super(context);
        dataSource = videoState;
        pageContainer = container;
        this.worksList = worksList;
        this.approvalList = approvalList;
        // initView must come last, because initPages hands the two lists to the pages and the
        // headers bind dataSource, so both must already be assigned.
        initView(context);
    }


    /**
     * Builds the bean list for the tapped tab, picks source, channel and report event from the tab
     * and the follow state, and caches the beans under the same key the bundle carries as cacheId
     * before starting the list activity.
     */
    private void openVideoList(View view, int position, ContentModel item, boolean isWorkTab) {
        List<ContentModel> videoList = isWorkTab ? worksList : approvalList;
        // When the environment reports account state three, only a toast is shown and nothing
        // opens.
        if (AppEnvironment.getInstance().isAccountStateThree()) {
            YouthToast.show(getContext(), StringRes.videosdk_sdk_youth_not_support);
            return;
        }
        // Identity check: the click is dropped unless the list still holds this exact object at
        // that index, so a view bound before the list was cleared or refilled does nothing.
        if (CommonUtils.getItemAt(videoList, position) != item) {
            return;
        }

        // Falls back to the first video if the index lies outside the list.
        if (position < 0 || position >= videoList.size()) {
            position = 0;
        }

        List<SmallVideoItem.ResultBean> videoBeans = new ArrayList<>();
        // Works tab, followed author gives "mymedia" with an empty channel. Works tab, other
        // author gives "othermedia" with channelId. The approval tab always uses "footprint" and
        // "57004".
        String source = dataSource.isFollowed() ? "mymedia" : "othermedia";
        String currentChannelId = dataSource.isFollowed() ? "" : channelId;
        if (!isWorkTab) {
            source = "footprint";
            currentChannelId = "57004";
        }
        for (ContentModel srcItem : videoList) {
            SmallVideoItem.ResultBean bean = MediaDataConverter.toResultBean(srcItem);
            bean.setAct(srcItem.getSummary());
            bean.setPlayid(EventTracker.playId);
            bean.setClientReqId(srcItem.getSourceUrl());
            bean.setStatus(srcItem.getStatus());
            bean.pageNo = 1;
            // indexOf returns the first match, so every bean keeps its index in the tab's list,
            // e.g. the third item gets pos 2.
            bean.pos = videoList.indexOf(srcItem);
            bean.setSource(source);
            videoBeans.add(bean);
        }

        // The setters below act on this new object, so the stored mdaParam field is not touched by
        // them.
        MdaParam mdaParam = new MdaParam(this.mdaParam);

        // Four cases: works/followed, works/other, approval/followed
        // ("dou_footprint_fullvideo_cl") and approval/other each report a different event id.
        String eventId = isWorkTab ? (dataSource.isFollowed() ? DataReportEvents.MY_MEDIA_VIDEO_CLICK :
                DataReportEvents.OTHER_MEDIA_VIDEO_CLICK) : (dataSource.isFollowed() ? "dou_footprint_fullvideo_cl" :
                DataReportEvents.OTHER_MEDIA_FULL_VIDEO_CLICK);
        // Only the works tab of a non-followed author puts its source and channel into the report
        // parameters.
        if (isWorkTab && !dataSource.isFollowed()) {
            mdaParam.setSource(source);
            mdaParam.setChannelId(currentChannelId);
        }
        EventTracker.trackEventOnly(eventId);
        int feedFrom = isWorkTab ? 1 : 5;
        // The suffix keeps the two tabs' caches apart: for media id m1 the works key is "m1" and
        // the approval key is "m1_approval".
        String key = isWorkTab ? "" : "_approval";
        // The activity gets the start index, self flag, cache and list keys, feed origin (1 works,
        // 5 approval) and approval flag, and sliding is disabled.
        Bundle bundles = BundleArgs.newBuilder().setIndex(position).setSelf(dataSource.isFollowed())
                .setMdaParam(mdaParam).setMediaId(dataSource.getAuthorMediaId())
                .setCacheId(dataSource.getAuthorMediaId() + key).setListKey(dataSource.getAuthorMediaId() + key).setFeedFrom(feedFrom)
                .setSource(source).setApproval(!isWorkTab).putBoolean("disable_slide", true)
                .setChannelId(currentChannelId).getBundle();


        AnimBean animBean = new AnimBean(view, position, 3);

        // The animation is bounded vertically between the collapsing toolbar's height and the
        // pager's bottom edge.
        animBean.setListBounds(collapsingToolbar.getHeight(),
                viewPager.getBottom());

        // Must run before the activity starts, since the bundle points it at this cache key.
        VideoCacheManager.putCache(dataSource.getAuthorMediaId() + key, videoBeans);

        MediaVideoListActivity.startWithAnim(getContext(), bundles, animBean);

    }

    /**
     * Keeps the approval tab in step with a like toggled on a followed author's profile. A flagged
     * event raises the count and fetches the video to add it. An unflagged one lowers the count,
     * clamped at zero, and removes the video by id. Example: count 3 flagged gives 4; count 0
     * unflagged stays 0.
     */
    private void updateApprovalLikeState(VideoPlayEvent event) {
        if (approvalPage == null) {
            return;
        }
        LogUtils.debugWithTag(TAG, "updateLikeOrShareCntForApprovalVideo: " + event + "  " + this);
        if (dataSource == null) {
            LogUtils.debugWithTag(TAG, "updateLikeOrShareCntForApprovalVideo is null" + event + "  " + this);
            return;
        }
        // Acts only on followed authors and on events whose position is 0.
        if (!dataSource.isFollowed() || (event.getPosition() != 0)) {
            return;
        }
        if (dataSource != null) {
            if (!dataSource.isFollowed()) {
                return;
            }
            String videoId = event.getId();
            if (event.isFlagged()) {
                dataSource.setPosition(dataSource.getPosition() + 1);
            } else {
                dataSource.setPosition(Math.max(0, dataSource.getPosition() - 1));
            }
            // The titles are redrawn before the fetch returns, so the approval count updates at
            // once.
            refreshTabTitles();
            if (event.isFlagged()) {
                // On success the fetched video is marked as an approval and added to the page;
                // onError is empty, so a failed fetch adds nothing while the count has already
                // moved.
                VideoFeedManager.getInstance().fetchVideoDetailDefault(videoId, "57004", false,
                        new Callback2<ContentModel>() {
                            @Override
                            public void onSuccess(ContentModel data) {
                                data.setApproval(true);
                                approvalPage.addVideo(data);
                            }

                            @Override
                            public void onError(UnitedException e) {

                            }
                        });
            } else {
                approvalPage.filterByKeyword(event.getVideoItem().getId());
            }

        }
    }


    private void refreshHeaders(UserMediaChangeEvent event) {
        headerInfoLayout.onMediaChanged(event);
        coverHeader.onThemeChanged(event);
    }


    /**
     * Title bar actions go straight to pageContainer. The offset listener fades the title bar in
     * as the header collapses.
     */
    private void setupListeners() {
        titleBar.setOnTitleActionListener(pageContainer);
        coverHeader.bindClickListener();

        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            // -1 is an "unset" marker; the total scroll range is read once, on the first offset
            // callback.
            int scrollRange = -1;

            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                if (scrollRange == -1) {
                    scrollRange = appBarLayout.getTotalScrollRange();
                }
                // Fraction of the header still showing: offset 0 gives 1, offset equal to minus
                // the range gives 0. Example: range 300, offset -150 gives 0.5, so the bar alpha
                // is 1 - 0.5 = 0.5.
                float alpha = (scrollRange + verticalOffset) * 1.0f / scrollRange;
                int titleBarColor = ThemeManager.getColor2(ColorRes2.videosdk_windowBgColor_theme_dark);
                LogUtils.debug("onOffsetChanged: scrollRange="+scrollRange+" verticalOffset="+verticalOffset);
                // Snaps to clear within 10 px of fully expanded and to opaque within 10 px of
                // fully collapsed, so small offsets don't leave a faint bar.
                if (verticalOffset >= -10) {
                    titleBar.setBarAlpha(0, titleBarColor);
                } else if (scrollRange + verticalOffset < 10) {
                    titleBar.setBarAlpha(1, titleBarColor);
                } else {
                    titleBar.setBarAlpha(1 - alpha, titleBarColor);
                }

            }
        });
    }

    /**
     * The approval count, taken from dataSource's position, is appended only when the state is
     * selected or followed; otherwise, or with no author, the bare title is returned. Example:
     * position 12 gives the title, a space and formatCount(12).
     */
    private String getApprovalTitle() {
        String tabTitle = "赞过";
        if (dataSource == null || dataSource.getAuthor() == null) {
            return tabTitle;
        }

        if (dataSource.isSelected() || dataSource.isFollowed()) {
            tabTitle += " " + StringUtils.formatCount(dataSource.getPosition());
        }
        return tabTitle;
    }

    /**
     * Always ends in a count. It is "0" when there is no author or the author's state isn't ok,
     * otherwise the formatted works count.
     */
    private String getWorksTitle() {
        String tabTitle = "作品";
        if (dataSource == null || dataSource.getAuthor() == null) {
            tabTitle += " " + "0";
            return tabTitle;
        }
        if (dataSource.getAuthor().isStateOk()) {
            tabTitle += " " + StringUtils.formatCount(dataSource.getWorksCount());
        } else {
            tabTitle += " " + "0";
        }
        return tabTitle;
    }

    /**
     * Tab 0 holds works and tab 1 holds approvals, matching the adapter order. Tab 1 gets a lock
     * icon, with a theme-dependent variant, while the state isn't selected; the icon is hidden
     * when selected or when dataSource is null.
     */
    private void refreshTabTitles() {
        if (tabLayout != null) {
            tabLayout.setTabTitle(0, getWorksTitle());

            tabLayout.setTabTitle(1, getApprovalTitle());
            if (dataSource != null && !dataSource.isSelected()) {
                tabLayout.setTabIcon(1,
                        ThemeManager.isThemeActive() ? DrawableRes2.videosdk_lock_light : DrawableRes2.videosdk_lock);

            } else {
                tabLayout.hideTabIcon(1);
            }
        }

    }

    /**
     * Must run after bindViews, since it wires viewPager and tabLayout. Both pages must exist
     * before UserPagerAdapter is built, because its constructor reads the two page fields.
     */
    private void initPages() {
        worksPage = new UserVideosPage(getContext(), worksList, 1);
        worksPage.setDataLoader(new UserVideosPage.DataLoader() {
            @Override
            public void loadData() {
                // true asks for the next page of works, false (below) the next page of approvals.
                pageContainer.loadNextPage(true);
            }
        });
        worksPage.setOnItemClickListener(new ItemClickHelper.OnItemClickListener<ContentModel>() {

            @Override
            public void onItemClick(View view, int position, int row, ContentModel item) {
                openVideoList(view, position, item, true);
            }
        });
        approvalPage = new UserVideosPage(getContext(), approvalList, 2);
        approvalPage.setDataLoader(new UserVideosPage.DataLoader() {
            @Override
            public void loadData() {
                pageContainer.loadNextPage(false);
            }
        });
        approvalPage.setOnItemClickListener(new ItemClickHelper.OnItemClickListener<ContentModel>() {
            @Override
            public void onItemClick(View view, int position, int row, ContentModel item) {
                openVideoList(view, position, item, false);
            }
        });

        UserPagerAdapter pagerAdapter = new UserPagerAdapter();
        viewPager.setAdapter(pagerAdapter);
        tabLayout.setViewPager(viewPager);

        // Only selecting the approval tab is reported.
        viewPager.addOnPageChangeListener(new PageChangeListenerAdapter() {
            @Override
            public void onPageSelected(int position) {
                int selectedPosition = position;
                switch (selectedPosition) {
                    case 0:
                        break;
                    case 1:
                        //点击页面上报
                        Map<String, String> datas = new HashMap<>();
                        if (dataSource != null) {
                            String evnetId;
                            // Followed authors report "dou_footprint" with the approval count.
                            // Others report OTHER_MEDIA_FOOTPRINT with the count if selected, else
                            // "-1".
                            if (dataSource.isFollowed()) {
                                datas.put("video", String.valueOf(dataSource.getPosition()));
                                evnetId = "dou_footprint";

                            } else {
                                datas.put("video", dataSource.isSelected() ? String.valueOf(dataSource.getPosition()) : "-1");
                                evnetId = DataReportEvents.OTHER_MEDIA_FOOTPRINT;
                            }
                            EventTracker.trackEventMap(evnetId, datas);

                        }
                        break;
                    default:
                        break;
                }
            }
        });
    }


    /**
     * Null checks allow calls before initPages has created the pages.
     */
    private void reloadWorks() {
        if (worksPage != null) {
            worksPage.reset();
        }
    }

    private void reloadApproval() {
        if (approvalPage != null) {
            approvalPage.reset();
        }
    }

    /**
     * Needs the layout inflated into this view first; every later setup step uses these fields.
     */
    private void bindViews() {
        coordinatorLayout = (CoordinatorLayout) findViewById(IdRes2.coordinatorLayout);
        appBarLayout = (AppBarLayout) findViewById(IdRes2.appbar_layout);
        collapsingToolbar = (CollapsingToolbarLayout) findViewById(IdRes2.toolbar_layout);
        coverHeader = (MediaHomeCoverHeader) findViewById(IdRes2.lay_cover);
        headerInfoLayout = (MediaHomeHeaderV2Layout) findViewById(IdRes2.lay_info);

        titleBar = (TitleBarLayout) findViewById(IdRes2.toolbar);

        tabLayout = (SlidingTabLayout) findViewById(IdRes2.tab_layout);
        viewPager = (ViewPager) findViewById(IdRes2.view_pager);

    }

    /**
     * Fills the title and sets which title bar items show. Item 3 shows only when the author is
     * not the signed-in user and is followed neither by FollowManager nor by the author's own
     * flag. Item 2 shows only when the state is expanded, the author's state is ok, isLiked is
     * true and isFavorited is false. For followed authors, share switch "1" must also be on. A
     * null author clears the title and hides both items. The header info is refreshed in every
     * case.
     */
    private void setTitleBarUI(SmallVideoItem.AuthorBean author) {
        LogUtils.debugWithTag(TAG, "setTitleBarUI: " + author);
        if (author != null) {
            this.author = author;
            titleBar.setTitle(StringUtils.toSafeString(author.getName()));

            boolean showMore = false;
            if (!StringUtils.equalsSafe(author.getMediaId(), AccountManager.getInstance().getUserInfo().getMediaId()) && !FollowManager.getInstance().isFollowed(author)
                    && !author.isFollow()) {
                titleBar.setViewVisibility(3, View.VISIBLE);
            } else {
                titleBar.setViewVisibility(3, View.GONE);
            }
            if (dataSource.isExpanded()) {
                if (dataSource.isFollowed()) {
                    // With the switch off, item 2 is forced hidden and the right icon becomes
                    // "more"; with it on, the icon is the themed share icon.
                    boolean disableShareMy = !ShareConfig.isSwitchOn("1");
                    showMore = (disableShareMy || !author.isStateOk()) ? false
                            : dataSource.isLiked() && !dataSource.isFavorited();
                    titleBar.setRightIcon(
                            disableShareMy ? DrawableRes2.videosdk_more :
                                    (ThemeManager.isThemeActive() ? DrawableRes2.videosdk_share_black : DrawableRes2.videosdk_share_white));
                } else {
                    showMore = author.isStateOk() ? dataSource.isLiked() && !dataSource.isFavorited() : false;
                    // For other authors, switch "2" changes only the right icon, not item 2's
                    // visibility.
                    boolean disableShareOther = !ShareConfig.isSwitchOn("2");
                    titleBar.setRightIcon(
                            disableShareOther ? DrawableRes2.videosdk_more :
                                    (ThemeManager.isThemeActive() ? DrawableRes2.videosdk_share_black : DrawableRes2.videosdk_share_white));
                }
                if (showMore) {
                    titleBar.setViewVisibility(2, View.VISIBLE);
                } else {
                    titleBar.setViewVisibility(2, View.GONE);
                }
            } else {
                titleBar.setViewVisibility(2, View.GONE);
            }
        } else {
            titleBar.setTitle("");
            titleBar.setViewVisibility(2, View.GONE);
            titleBar.setViewVisibility(3, View.GONE);
        }
        headerInfoLayout.refreshViews();
    }

    /**
     * Returns the view to its opening state: the author's title bar, an expanded app bar, a reset
     * header, empty lists, the works tab selected, and theme colours reapplied by clearData.
     */
    @Override
    public void onShow() {
        LogUtils.debugWithTag(TAG, "reset: ");
        setTitleBarUI(dataSource.getAuthor());
        if (appBarLayout != null) {
            appBarLayout.setExpanded(true);
        }
        headerInfoLayout.reset();
        coverHeader.hideTips();
        clearAll();
        viewPager.setCurrentItem(0);
        clearData();
    }

    /**
     * Order matters: inflate, bind views, size the header and build the pages, attach listeners,
     * then bind dataSource to the headers and apply the theme.
     */
    protected void initView(Context context) {
        LayoutInflater.from(context).inflate(LayoutRes.videosdk_fragment_person, this, true);
        bindViews();
        setupLayout();
        setupListeners();
        headerInfoLayout.bind(dataSource);
        coverHeader.setMediaInfo(dataSource);
        clearData();
    }

    /**
     * A non-null event updates the headers, the title on a name change and item 3 on follow, and
     * copies follow changes into the lists. A null event runs the full author refresh, like the
     * AUTHOR branch of onDataUpdated but without loading approvals.
     */
    @Override
    public void addEventListener(UserMediaChangeEvent userMediaChangeEvent) {
        if (userMediaChangeEvent != null) {
            refreshHeaders(userMediaChangeEvent);
            if (userMediaChangeEvent.isNameChanged()) {
                titleBar.setTitle(dataSource.getAuthor().getName());
            }
            if (dataSource.getAuthor().isFollow()) {
                titleBar.setViewVisibility(3, View.GONE);
            }
            if (userMediaChangeEvent.isFollowChanged()) {
                FocusMediaChangeEvent focusMediaChangeEvent = userMediaChangeEvent.getFocusMediaEvent();
                if (focusMediaChangeEvent != null && !TextUtils.isEmpty(focusMediaChangeEvent.getMediaId())) {
                    // The event's changed flag becomes the follow flag, 1 when set and 0
                    // otherwise.
                    boolean followed = focusMediaChangeEvent.isChanged();
                    if (!CommonUtils.isCollectionEmpty(approvalList)) {
                        for (ContentModel videoItem : approvalList) {
                            if (videoItem != null) {
                                if (videoItem.getAuthor() != null) {
                                    // Matches each item's author account id against the event's
                                    // media id, the same comparison in both lists.
                                    if (StringUtils.equalsSafe(videoItem.getAuthor().getAccountId(), focusMediaChangeEvent.getMediaId())) {
                                        videoItem.setFollowAuthorFlag(followed ? 1 : 0);
                                    }
                                }
                            }
                        }
                    }
                    if (!CommonUtils.isCollectionEmpty(worksList)) {
                        for (ContentModel videoItem : worksList) {
                            if (videoItem != null) {
                                if (videoItem.getAuthor() != null) {
                                    if (StringUtils.equalsSafe(videoItem.getAuthor().getAccountId(), focusMediaChangeEvent.getMediaId())) {
                                        videoItem.setFollowAuthorFlag(followed ? 1 : 0);
                                    }
                                }
                            }
                        }
                    }
                }

            }

        } else {

            setTitleBarUI(dataSource.getAuthor());
            coverHeader.onDataChanged(DataType.AUTHOR, null);

            headerInfoLayout.onDataChanged(DataType.AUTHOR, null);
            refreshTabTitles();
            if (!dataSource.getAuthor().isStateOk() && worksPage != null) {
                worksPage.onStatusChanged(dataSource, 5);
            }
            appBarLayout.requestLayout();
        }

    }


    /**
     * Position 0 with the second flag goes to the approval tab: followed authors update counts and
     * contents, others only refresh the item. Position 0 without the flag refreshes the works item
     * and applies any media change. Position 1 copies share counts.
     */
    @Override
    public void onEvent(VideoPlayEvent event, UserMediaChangeEvent listener, int type) {
        if (event.getPosition() == 0) {
            if (event.isSecondFlag()) {
                if (dataSource != null) {
                    if (dataSource.isFollowed()) {
                        //赞过tab中点赞
                        updateApprovalLikeState(event);
                    } else {
                        //他人page的赞过tab数据刷新
                        if (approvalPage != null) {
                            approvalPage.refreshItem(type, event);
                        }
                    }
                }
            } else {
                if (worksPage != null) {
                    worksPage.refreshItem(type, event);
                }
                if (listener != null) {
                    addEventListener(listener);
                }
            }

        } else if (event.getPosition() == 1) {
            // Every approval item whose id equals the event video's id gets that video's share
            // count through setShareType.
            if (!approvalList.isEmpty()) {
                for (ContentModel item : approvalList) {
                    boolean shared = false;
                    if (event.getVideoItem() != null) {
                        shared = StringUtils.equalsSafe(item.getId(), event.getVideoItem().getId());
                    }
                    if (shared) {
                        item.setShareType(event.getVideoItem().getShareCnt());
                    }
                }
            }
        }
    }

    /**
     * Resets the page for the loaded type and ends its refresh; other data types are ignored.
     */
    @Override
    public void onDataLoaded(DataType dataType) {
        if (dataType == DataType.VIDEO) {
            reloadWorks();
            worksPage.finishRefresh();
        } else if (dataType == DataType.APPROVAL) {
            reloadApproval();
            approvalPage.finishRefresh();
        }
    }

    /**
     * VIDEO and APPROVAL append a fetched page, and a null or empty result marks the list ended.
     * OPERATE goes to the info header. AUTHOR refreshes the title bar, headers and tabs and then
     * asks for the approval list.
     */
    @Override
    public void onDataUpdated(DataType dataType, Object data) {
        if (dataType == DataType.VIDEO) {
            MediaContentModel result = (MediaContentModel) data;
            // If the author's state isn't ok, the works page gets status 6 and the result is not
            // appended.
            if (!dataSource.getAuthor().isStateOk()) {
                LogUtils.debugWithTag(TAG, "ERROR_ACCOUNT occur when list callback: " + dataSource);
                worksPage.onStatusChanged(dataSource, 6);
                return;
            }
            if (result != null && !CommonUtils.isCollectionEmpty(result.getContent())) {
                for (ContentModel model : result.getContent()) {
                    // Unless the state is shared, works the seen tracker knows for this author get
                    // version 8 before they are added.
                    if (!dataSource.isShared()) {
                        // mark works that were already seen
                        if (MediaSeenTracker.hasSeen(dataSource.getAuthorMediaId(), model.getId())) {
                            model.version = 8;
                        }
                    }
                }
                worksList.addAll(result.getContent());
                worksPage.setVideos(dataSource, result.isEnd());
            } else {
                worksPage.setVideos(dataSource, true);
            }
            return;
        } else if (dataType == DataType.APPROVAL) {
            MediaContentModel result = (MediaContentModel) data;
            if (result != null && !CommonUtils.isCollectionEmpty(result.getContent())) {
                approvalList.addAll(result.getContent());
                approvalPage.setVideos(dataSource, result.isEnd());

            } else {
                approvalPage.setVideos(dataSource, true);

            }
            return;
        } else if (dataType == DataType.OPERATE) {
            headerInfoLayout.onDataChanged(dataType, data);
        } else if (dataType == DataType.AUTHOR) {
            setTitleBarUI(dataSource.getAuthor());
            coverHeader.onDataChanged(dataType, data);

            headerInfoLayout.onDataChanged(dataType, data);
            //作者详情拿到后拉取点赞列表
            pageContainer.loadApprovalList();
            refreshTabTitles();
            // Status 5 on the works page is applied whenever the author's state isn't ok, here and
            // in onDataChanged and addEventListener.
            if (!dataSource.getAuthor().isStateOk() && worksPage != null) {
                worksPage.onStatusChanged(dataSource, 5);
            }
            appBarLayout.requestLayout();
        }
    }

    /**
     * Does not add the item; it only makes the works page update its seen state for that id.
     */
    @Override
    public void insertVideo(ContentModel item) {
        if (worksPage != null) {
            worksPage.updateSeenState(item.getId());
        }
    }

    /**
     * Only followed authors get their works re-sorted when the page hides.
     */
    @Override
    public void onHide() {
        if (dataSource != null) {
            if (!dataSource.isFollowed()) {
                return;
            }
            if (worksPage != null) {
                worksPage.sortVideos();
            }
        }
    }

    /**
     * Delegates a non-null event to addEventListener, so its null branch is never reached from
     * here, then always rebuilds the title bar.
     */
    @Override
    public void removeEventListener(UserMediaChangeEvent userMediaChangeEvent) {
        if (userMediaChangeEvent != null) {
            addEventListener(userMediaChangeEvent);
        }
        setTitleBarUI(dataSource.getAuthor());
    }

    /**
     * Clears data by type. VIDEO empties the works list with status 4. APPROVAL empties the
     * approvals and picks a status from data. AUTHOR updates titles and clears the cover. OPERATE
     * clears the info header.
     */
    @Override
    public void onDataChanged(DataType dataType, Object data) {
        if (dataType == DataType.VIDEO) {
            worksList.clear();
            reloadWorks();
            if (worksPage == null) {
                return;
            }
            worksPage.onStatusChanged(dataSource, 4);
            return;
        } else if (dataType == DataType.APPROVAL) {
            approvalList.clear();
            reloadApproval();
            if (data != null) {
                try {
                    // Unboxes data as an int. Integer 3 gives status 3, another integer sets no
                    // status, and a non-Integer throws a ClassCastException that the empty catch
                    // swallows.
                    boolean caseBefore = (int) data == 3;
                    if (caseBefore && approvalPage != null) {
                        approvalPage.onStatusChanged(dataSource, 3);
                    }
                } catch (Exception e) {

                }
                return;
            } else {
                if (approvalPage == null) {
                    return;
                }
                approvalPage.onStatusChanged(dataSource, 4);
            }
            return;
        } else if (dataType == DataType.AUTHOR) {
            if (!dataSource.getAuthor().isStateOk() && worksPage != null) {
                worksPage.onStatusChanged(dataSource, 5);
            }
            refreshTabTitles();
            coverHeader.onDataCleared(dataType, data);
            return;
        } else if (dataType == DataType.OPERATE) {
            headerInfoLayout.clearData(dataType, data);
        }
    }

    /**
     * Runs only for a followed author with a non-null author and item. Every removal lowers the
     * author's works count by one, e.g. 10 becomes 9; an approval item also lowers the approval
     * count, with no zero clamp, and is removed from that page by id.
     */
    @Override
    public void removeVideo(ContentModel item) {
        if (dataSource == null || dataSource.getAuthor() == null) {
            return;
        }
        if (!dataSource.isFollowed()) {
            return;
        }
        if (item == null) {
            return;
        }
        if (worksPage != null) {
            worksPage.refreshAdapter();
        }
        int workCnt = dataSource.getAuthor().getWorksCnt() - 1;
        dataSource.getAuthor().setWorksCnt(workCnt);
        refreshTabTitles();
        if (item.isApproval()) {
            dataSource.setPosition(dataSource.getPosition() - 1);
            approvalPage.filterByKeyword(item.getId());
        }
    }

    /**
     * Despite its name, this only reapplies theme colours and icons to the background, title bar,
     * pages, tabs and headers; no list is emptied.
     */
    @Override
    public void clearData() {
        LogUtils.debug("refreshTheme");

        coordinatorLayout.setBackgroundColor(ThemeManager.getColorByTheme(ColorRes2.videosdk_white, ColorRes2.videosdk_windowBgColor));

        titleBar.setBackIcon(ThemeManager.isThemeActive() ? DrawableRes2.videosdk_selector_arrow_light : DrawableRes2.videosdk_selector_arrow_dark);
        titleBar.setTitleColor(ThemeManager.getColorByTheme(
                ColorRes2.videosdk_title_color_theme_light, ColorRes2.videosdk_white));
        titleBar.setRightIcon(ThemeManager.isThemeActive() ? DrawableRes2.videosdk_share_black : DrawableRes2.videosdk_share_white);

        if (worksPage != null) {
            worksPage.applyTheme();
        }
        if (approvalPage != null) {
            approvalPage.applyTheme();
        }
        tabLayout.setTextUnselectColor(ThemeManager.getColorByTheme(
                ColorRes2.videosdk_color_666666, ColorRes2.videosdk_tab_unselect_color_theme_light));
        tabLayout.setTextSelectColor(ThemeManager.getColorByTheme(
                ColorRes2.videosdk_tab_select_color_theme_light, ColorRes2.videosdk_white));
        tabLayout.setBackgroundColor(ThemeManager.getColorByTheme(
                ColorRes2.videosdk_white, ColorRes2.videosdk_windowBgColor));
        coverHeader.refreshTheme();
        headerInfoLayout.applyTheme();
    }

    /**
     * Each tab reloads only when the cache manager flags its key as stale. The approval key is
     * built with addApprovalSuffix, and the experiment flag must also be on.
     */
    @Override
    public void refresh() {
        if (VideoCacheManager.needRefresh(dataSource.getAuthorMediaId())) {
            worksList.clear();
            reloadWorks();
            pageContainer.loadVideoList();
        }

        if (VideoCacheManager.needRefresh(VideoCacheManager.addApprovalSuffix(1,
                dataSource.getAuthorMediaId())) && ExperimentConfig.isLx27844Enabled()) {
            approvalList.clear();
            reloadApproval();
            pageContainer.loadApprovalList();
        }
    }

    protected void setupLayout() {
        // Collapsed height is 45 dp plus the status bar, e.g. 135 px plus 72 px gives 207 px, and
        // the scrim shows at that same height.
        collapsingToolbar.setMinimumHeight(
                DisplayUtils.dpToPx(getContext(), 45) + StatusBarUtil.getStatusBarHeight(getContext()));
        collapsingToolbar.setScrimVisibleHeightTrigger(DisplayUtils.dpToPx(getContext(), 45)
                + StatusBarUtil.getStatusBarHeight(getContext()));

        FrameLayout.LayoutParams infoLayoutParams = (FrameLayout.LayoutParams) headerInfoLayout.getLayoutParams();
        // The info header sits 90 dp plus the status bar height below the top.
        infoLayoutParams.topMargin = DisplayUtils.dpToPx(getContext(), 90) + StatusBarUtil.getStatusBarHeight(getContext());
        headerInfoLayout.setLayoutParams(infoLayoutParams);
        // Placed here, after bindViews, so the pager and tab views exist.
        initPages();
    }

    /**
     * Empties both lists and resets both pages, without requesting new data.
     */
    public void clearAll() {
        worksList.clear();
        approvalList.clear();
        reloadWorks();
        reloadApproval();
    }

    @Override
    public void setCurChannelId(String channelId) {
        this.channelId = channelId;
    }

    @Override
    public void setMdaParam(MdaParam mdaParam) {
        this.mdaParam = mdaParam;
    }


    /**
     * Two fixed pages, works at index 0 and approvals at index 1; refreshTabTitles and
     * onPageSelected rely on these indexes.
     */
    public class UserPagerAdapter extends PagerAdapter {

        List<UserVideosPage> pages = new ArrayList<>();

        public UserPagerAdapter() {
            pages.add(worksPage);
            pages.add(approvalPage);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            ((ViewPager) container).removeView(pages.get(position));
        }

        @Override
        public int getCount() {
            return pages.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object o) {
            // Each page object is its own view.
            return view == o;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Tab 0 returns the bare title with no count; refreshTabTitles sets counts on the tab
            // later.
            if (position == 0) {
                return "作品";
            } else if (position == 1) {
                return getApprovalTitle();
            }
            return "";
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            ((ViewPager) container).addView(pages.get(position));
            // Each time a page is attached it is reloaded with the signed-in user's media id and a
            // new MdaParam.
            pages.get(position).onReload(AccountManager.getInstance().getUserInfo().getMediaId(), new MdaParam());
            return pages.get(position);
        }
    }
}
