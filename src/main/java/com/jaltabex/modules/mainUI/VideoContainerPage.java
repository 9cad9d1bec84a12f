/*
 * Shows a horizontally swiped set of vertical video feed pages (like or look, follow, recommend)
 * under a tab strip, with a title bar, an unread-message bubble and an optional host-supplied
 * view. initData builds each VideoTabView together with a TabHolder, adding both to pages and
 * tabHolders in the same order, so a pager position, a list index and TabHolder.position all name
 * the same page. A pager listener keeps currentTab and lastTab up to date, reports dwell time and
 * exposure, and selects or unselects pages. The host is expected to call initData, then
 * setPageSelected, doInit and the onResume/onPause pair; dialogOn and flashResume make those
 * lifecycle calls skip their work. initData registers with EventBus and release unregisters; the
 * subscriber methods update badges, counts, like state and the host view.
 */
package com.jaltabex.modules.mainUI;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jaltabex.appInterface.ExperimentConfig;
import com.jaltabex.appInterface.VideoSdkHost;
import com.jaltabex.environment.AppEnvironment;
import com.jaltabex.environment.ServiceProvider;
import com.jaltabex.environment.VideoConfig;
import com.jaltabex.framework.DataReport.DataReportEvents;
import com.jaltabex.framework.DataReport.EventTracker;
import com.jaltabex.framework.config.VideoTabConfig;
import com.jaltabex.image.ImageLoader;
import com.jaltabex.message.MessageCountManager;
import com.jaltabex.message.event.EmptyEvent;
import com.jaltabex.message.event.FlagsEvent;
import com.jaltabex.message.event.FocusMediaChangeEvent;
import com.jaltabex.message.event.ResetEvent;
import com.jaltabex.message.event.ShowViewEvent;
import com.jaltabex.message.event.VideoItemEvent;
import com.jaltabex.message.event.VideoPlayEvent;
import com.jaltabex.modules.AbTestFlags;
import com.jaltabex.modules.ModuleResources;
import com.jaltabex.modules.account.AccountManager;
import com.jaltabex.modules.account.struct.MediaAccountItem;
import com.jaltabex.modules.apk.OperateManager;
import com.jaltabex.modules.apk.OperateRouter;
import com.jaltabex.modules.comment.func.CommentDialogManager;
import com.jaltabex.modules.mainUI.base.VideoTabItemView;
import com.jaltabex.modules.mine.FragmentActivity;
import com.jaltabex.modules.mine.MediaMessagesActivity;
import com.jaltabex.modules.mine.VideoMineActivity;
import com.jaltabex.modules.player.MediaManager;
import com.jaltabex.modules.protobuf.operate.OperateData;
import com.jaltabex.modules.theme.ThemeManager;
import com.jaltabex.modules.video.InterestTagManager;
import com.jaltabex.modules.video.struct.SmallVideoItem;
import com.jaltabex.struct.MdaParam;
import com.jaltabex.struct.MsgCount;
import com.jaltabex.utils.CommonUtils;
import com.jaltabex.utils.ColorUtils;
import com.jaltabex.utils.DisplayUtils;
import com.jaltabex.utils.LogUtils;
import com.jaltabex.utils.StringUtils;
import com.jaltabex.utils.ThrottledClickListener;
import com.jaltabex.utils.ui.pager.SlideViewPager;
import com.jaltabex.utils.ui.view.MsgView;
import com.jaltabex.utils.ui.view.ViewPagerAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class VideoContainerPage extends FrameLayout {

    private static final String TAG = "VideoContainerPage";
    /**
     * Always this view itself; set in initView so the layout is inflated straight into this
     * FrameLayout.
     */
    protected View rootView;
    private Context context;

    private SlideViewPager viewPager;
    private ImageView mineButton;
    private View mineLayout;
    private View titleLayout;
    private ImageView backButton;
    private ImageView operateButton;
    private SlidingTabLayout tabLayout;
    private View msgDot;

    /**
     * Built in initData; followPage stays null when rootPageType is 1 and args turn the follow tab
     * off, and recommendPage stays null only in follow-only mode.
     */
    private VideoTabView recommendPage, followPage;
    /**
     * Indexed by pager position and kept in the same order as tabHolders, so pages.get(i) is the
     * page of tabHolders.get(i).
     */
    private ArrayList<VideoTabView> pages = new ArrayList<>();
    /**
     * Set in initData from VideoTabConfig (2 when look is enabled, else 0) and may be overridden
     * by the "root_page_type" argument; the value 1 switches tab set, pids and channel ids, and
     * makes several event handlers return early.
     */
    private int rootPageType;
    private TabHolder lookTab;
    private TabHolder likeTab;
    private TabHolder recommendTab;
    private TabHolder followTab;
    /**
     * Replaced on every page change; lastTab keeps the page before it, and its source is sent with
     * tab click reports.
     */
    private TabHolder currentTab;
    private TabHolder lastTab;
    private List<TabHolder> tabHolders = new ArrayList<>();
    /**
     * Read from "is_inner_activity"; it shows the back button instead of the mine button, picks
     * the "_inner" channelTag suffix, and filters FlagsEvent.
     */
    private boolean innerActivity = false;
    // 主Tab模式
    private boolean mainTab = true;
    private CommentDialogManager commentController;
    private InterestTagManager videoController;
    private MainUiListener recommendTracker;

    /**
     * Follow unread count taken from type 1 count events; refreshFollowTab with bit 2 and an empty
     * follow load reset it to 0.
     */
    private int unreadCount;
    /**
     * Set by changeFollowState when the follow pager has no children; refreshFollowTab with bit 1
     * reads it and clears it.
     */
    private boolean followRedDot;
    /**
     * Given by the host through setPageSelected; when false, onResume does no work and no exposure
     * is reported.
     */
    private boolean pageSelected;
    /**
     * True between onResume and onPause; it gates the bubble show report and the immediate display
     * of a host view.
     */
    private boolean resumed;
    /**
     * While true, onResume returns right after marking resumed.
     */
    private boolean dialogOn;
    /**
     * While true, onResume returns early and the next onPause skips its pause work; onPause then
     * clears it.
     */
    private boolean flashResume;
    /**
     * True until doInit runs, and set true again by refreshRecommend; while set, a page change
     * unselects the new page instead of selecting it.
     */
    private boolean firstInit = true;
    private MsgCount msgCount;
    private View topMessageLayout;
    private ImageView topMessageAvatar;
    private TextView topMessageCount;
    private VideoChangeListener videoChangeListener;
    private PageChangeListenerAdapter pageChangeListener;
    private MdaParam mdaParam;
    /**
     * Remembers that the last count was positive, so closing the host view can bring the bubble
     * back.
     */
    private boolean hasMsgBubble = false;
    private FrameLayout hostMsgLayout;
    /**
     * The latest host view request; its isShow flag records whether its view is attached to
     * hostMsgLayout, so onResume can attach one that arrived while this page was not visible.
     */
    private ShowViewEvent hostMsgEvent;
    private String targetUhid;
    private String targetUserName;
    private boolean isSelf;

    public VideoContainerPage(@NonNull Context context) {
        super(context);
        initView(context);
    }

    public VideoContainerPage(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public VideoContainerPage(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * Builds the shared arguments for one tab; initData and refreshRecommend then add or override
     * keys such as channelId. Type 3 is follow, 1 like, 2 look, and any other value (4 in
     * practice) recommend. Example: tabType 3 with rootPageType 1 and innerActivity true gives pid
     * "66639001", channelTag "follow_inner" and channelId "57002", which initData then replaces
     * with "57018".
     */
    private Bundle createTabBundle(int tabType) {
        Bundle array = new Bundle();
        array.putBoolean("enable_refresh", true);
        array.putBoolean("is_main_tab", mainTab);
        array.putString("guideType", "upguide_switch");
        array.putString("target_user_name", targetUserName);
        array.putBoolean("is_self", isSelf);
        // An empty or null target uhid leaves the key out instead of storing it.
        if (!TextUtils.isEmpty(targetUhid)) {
            array.putString("target_uhid", targetUhid);
        }
        if (mdaParam != null) {
            array.putSerializable("KEY_MDA_PARAM", mdaParam);
        }

        // Inner and tab instances share channel names but stay apart through this suffix, e.g.
        // "recom_tab" against "recom_inner".
        String label = innerActivity ? "_inner" : "_tab";
        if (tabType == 3) {
            array.putString("pid", rootPageType == 1 ? "66639001" : "66639004");
            array.putString("channelTag", "follow" + label);
            array.putString("channelId", "57002");
            array.putString("source", "follow");
            array.putInt("presenter_type", 0);
        } else if (tabType == 1) {
            array.putString("pid", rootPageType == 1 ? "66639001" : "66639005");
            array.putString("channelTag", "like" + label);
            array.putString("source", "like");
        } else if (tabType == 2) {
            array.putString("pid", "66639001");
            array.putString("channelTag", "look" + label);
            array.putString("source", "look");
        } else {
            array.putString("pid", "66639001");
            array.putString("channelTag", "recom" + label);
            array.putString("source", "recom");
        }

        return array;
    }

    /**
     * Called from every constructor. The views must be found before bindListeners attaches
     * handlers to them and before updateMsgTheme styles msgDot. commentController is shared by
     * every tab page, while recommendTracker and videoController go only to the recommend page.
     */
    private void initView(Context context) {
        LogUtils.debugWithTag(TAG, "init");
        this.context = context;

        recommendTracker = new MainUiListener();
        commentController = new CommentDialogManager(getContext(), false, recommendTracker);
        videoController = new InterestTagManager(context);

        rootView = this;
        LayoutInflater.from(context).inflate(ModuleResources.LayoutRes.videosdk_video_container_page, this);
        viewPager = rootView.findViewById(ModuleResources.IdRes2.view_pager);
        mineButton = rootView.findViewById(ModuleResources.IdRes2.iv_video_mine);
        mineLayout = rootView.findViewById(ModuleResources.IdRes2.layout_videoContainer_mine);
        titleLayout = rootView.findViewById(ModuleResources.IdRes2.layout_video_title);
        backButton = rootView.findViewById(ModuleResources.IdRes2.img_video_title_back);
        operateButton = rootView.findViewById(ModuleResources.IdRes2.img_video_title_operate);
        tabLayout = rootView.findViewById(ModuleResources.IdRes2.tab_layout);
        msgDot = rootView.findViewById(ModuleResources.IdRes2.vMsg);
        topMessageLayout = rootView.findViewById(ModuleResources.IdRes2.layout_video_top_message);
        topMessageAvatar = rootView.findViewById(ModuleResources.IdRes2.img_video_top_message_avatar);
        topMessageCount = rootView.findViewById(ModuleResources.IdRes2.tv_video_top_message_count);
        hostMsgLayout = rootView.findViewById(ModuleResources.IdRes2.hostMsgLayout);

        bindListeners();
        updateMsgTheme();
    }

    /**
     * Bubble shown for a message count event. A count of zero or less hides it. While a host view
     * is visible, the bubble stays hidden but hasMsgBubble is still set, so closing the host view
     * restores it. The show report is sent only on a change from hidden to visible while resumed.
     * Text and avatar are updated even when hidden, so they are current when the bubble appears
     * later.
     */
    private void showMsgBubble(MessageCountManager.MsgCntChangedEvent event) {
        int messageCount = event.getMsgCount();
        String avatarUrl = event.getAvatar();
        msgCount = event.getTabCount();
        LogUtils.debugWithTag(TAG, "showMsgBubble: " + event);

        if (messageCount <= 0) {
            hasMsgBubble = false;
            topMessageLayout.setVisibility(GONE);
            return;
        }
        hasMsgBubble = true;
        if (hostMsgLayout.getVisibility() == VISIBLE) {
            topMessageLayout.setVisibility(GONE);
        } else {
            if (topMessageLayout.getVisibility() != VISIBLE) {
                if (resumed) {
                    EventTracker.trackEventOnly(DataReportEvents.NEWSLIST_REMIND_SHOW);
                }
            }
            topMessageLayout.setVisibility(VISIBLE);
        }
        topMessageCount.setText(context.getResources().getString(ModuleResources.StringRes.videosdk_message_count, messageCount));
        ImageLoader.loadCircle(context, StringUtils.toSafeString(avatarUrl), topMessageAvatar, ModuleResources.DrawableRes2.videosdk_avatar_default);
    }

    /**
     * Does nothing until the host sets a listener.
     */
    private void notifyVideoChange(SmallVideoItem.ResultBean authorItem) {
        LogUtils.debugWithTag(TAG, "updateAuthorBean: " + authorItem);
        if (videoChangeListener != null) {
            videoChangeListener.onVideoChange(authorItem);
        }
    }

    /**
     * type is a bit mask: bit 1 consumes followRedDot and bit 2 consumes unreadCount, and both are
     * cleared. Example: type 3 with followRedDot false and unreadCount 5 clears both, sets reload,
     * and forces a refresh of the page currently shown; type 4 masks to 0 and returns at once.
     */
    private void refreshFollowTab(int type) {
        int flag = type & 3;
        if (flag == 0) {
            return;
        }
        boolean reload = false;
        if ((flag & 1) != 0) {
            LogUtils.debugWithTag(TAG, "refreshFollowTab FOLLOW=" + followRedDot);
            reload = followRedDot;
            followRedDot = false;
        }
        if ((flag & 2) != 0) {
            LogUtils.debugWithTag(TAG, "refreshFollowTab unread=" + unreadCount);
            // Only whether unread items existed matters; the count itself is dropped.
            boolean newsSafe = unreadCount > 0;
            reload = reload || newsSafe;
            unreadCount = 0;
        }

        if (reload) {
            refreshCurrentTab(true);
        }
    }

    /**
     * Visible restarts the current tab's timer; hidden reports its elapsed time and resets it.
     * Needs currentTab, which is set only in initData.
     */
    private void dispatchTabVisibility(boolean visible) {
        TabHolder holder = getCurrentTabHolder();
        if (visible) {
            holder.resetTimer();
        } else {
            holder.reportAndReset();
        }
    }

    /**
     * Falls back to the first holder when no tab has the type, e.g. start type 2 when rootPageType
     * is 0 (no look tab) lands on the follow tab at position 0. ArrayList.get(0) throws if
     * initData built no tabs.
     */
    private TabHolder getTabHolderByType(int tabType) {
        for (TabHolder holder : tabHolders) {
            if (holder.tabType == tabType) {
                return holder;
            }
        }
        return tabHolders.get(0);
    }

    private TabHolder getTabHolderAt(int po) {
        return tabHolders.get(po);
    }

    /**
     * Returns false, so the follow-only branches guarded by it do not run.
     */
    private boolean isFollowOnlyMode() {
        return false;
    }

    private void bindListeners() {
        // At most three pages are built, so a limit of 4 keeps all of them attached and their
        // feeds alive while swiping.
        viewPager.setOffscreenPageLimit(4);
        mineButton.setOnClickListener(new ThrottledClickListener() {
            @Override
            public void onThrottledClick(View v) {
                // Reports "1" or "0" depending on whether the unread dot is on screen at click
                // time.
                EventTracker.trackEventValue(DataReportEvents.MINE_CLICK,
                        "news", (Object) (msgDot.isShown() ? "1" : "0"));
                // In this build mode a logged-out user must log in first; the mine screen opens
                // only from onSuccess, and a failed login does nothing.
                if (VideoConfig.isSpecialBuild() && !ServiceProvider.provideLoginService().isLoggedIn()) {
                    ServiceProvider.provideLoginService().init(context, new VideoSdkHost.LoginCallback() {
                        @Override
                        public void onSuccess() {
                            Intent mineIntent = new Intent(context, VideoMineActivity.class);
                            context.startActivity(mineIntent);
                        }

                        @Override
                        public void onFailure() {

                        }
                    });
                    return;
                }
                Intent mineIntent = new Intent(context, VideoMineActivity.class);
                context.startActivity(mineIntent);
            }
        });

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Drops repeated taps that arrive in quick succession.
                if (CommonUtils.isRapidClick())
                    return;
                // onBackPressed needs an Activity; with any other context the tap is ignored.
                if (!(v.getContext() instanceof Activity)) {
                    return;
                }

                // When this is the only activity left, going back leaves the video module, so the
                // player is told why before that happens.
                if (AppEnvironment.getInstance().getActivityCount() <= 1) {
                    MediaManager.getInstance().setExitReason("exitVideoSdk");
                }

                ((Activity) v.getContext()).onBackPressed();
            }
        });

        topMessageLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (CommonUtils.isRapidClick())
                    return;
                EventTracker.trackEventOnly(DataReportEvents.NEWSLIST_REMIND_CLICK);
                LogUtils.debugWithTag(TAG, "msgV click: " + msgCount);
                // Under the experiment the messages screen opens with the latest message type, or
                // 0 when no count has arrived yet; otherwise the fragment page opens on the
                // recommend tab name.
                if (ExperimentConfig.isLx27844Enabled()) {
                    int type = msgCount == null ? 0 : msgCount.getLatestMsgType();
                    MediaMessagesActivity.startWithCountAndType(context, msgCount, type);
                } else {
                    FragmentActivity.start(context, VideoConfig.recomTabName);
                }
                // Posts a type 3 event with count 0, which onMsgCountChange hands to showMsgBubble
                // to hide the bubble, unless it returns early for rootPageType 1 or an active
                // account.
                EventBus.getDefault().post(new MessageCountManager.MsgCntChangedEvent(3, 0, ""));
            }
        });

        // This listener only reports clicks; the page switch itself goes through the pager bound
        // in setViewPager. The source is taken from lastTab.
        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelected(int po) {
                TabHolder lastE = getTabHolderAt(po);
                int tab = lastE.tabType;
                LogUtils.infoTagged(TAG, "onTabSelect, po=" + po + ", tab = " + tab);
                if (tab == 3) {
                    HashMap<String, String> hashMap = new HashMap<>();
                    hashMap.put("source", lastTab.source);
                    // Caps the reported unread number at 99, so 150 unread is sent as "99".
                    hashMap.put("news", String.valueOf(Math.min(99, unreadCount)));
                    // "1" when the follow feed already holds items, else "0".
                    hashMap.put("state", followPage.getVerticalAdapter().getItemCount() > 0 ? "1" : "0");
                    EventTracker.trackEventMap(DataReportEvents.FOLLOW_CLICK, hashMap);
                } else {
                    String key = null;
                    if (tab == 4) {
                        key = DataReportEvents.RECOM_CLICK;
                    } else if (tab == 1) {
                        key = DataReportEvents.LIKE_CLICK;
                    } else if (tab == 2) {
                        key = DataReportEvents.LOOK_CLICK;
                    }
                    if (key != null) {
                        EventTracker.trackEventValue(key, "source", (Object) lastTab.source);
                    }
                }
            }

            @Override
            public void onTabReselected(int po) {
                TabHolder lastE = getTabHolderAt(po);
                int tab = lastE.tabType;
                LogUtils.infoTagged(TAG, "onTabReselect, po=" + po + ", tab = " + tab);
                refreshCurrentTab(false);
                if (tab == 3) {
                    HashMap<String, String> hashMap = new HashMap<>();
                    hashMap.put("source", currentTab.source);
                    hashMap.put("news", String.valueOf(Math.min(99, unreadCount)));
                    hashMap.put("state", followPage.getVerticalAdapter().getItemCount() > 0 ? "1" : "0");
                    EventTracker.trackEventMap(DataReportEvents.FOLLOW_CLICK, hashMap);
                } else {
                    String key = null;
                    if (tab == 4) {
                        key = DataReportEvents.RECOM_CLICK;
                    } else if (tab == 1) {
                        key = DataReportEvents.LIKE_CLICK;
                    } else if (tab == 2) {
                        key = DataReportEvents.LOOK_CLICK;
                    }
                    if (key != null) {
                        EventTracker.trackEventValue(key, "source", (Object) currentTab.source);
                    }
                }
            }
        });
    }

    /**
     * The dot is always hidden for an inner instance or an active account. Under the experiment it
     * follows the user unread count; otherwise it needs user info, a created media account and a
     * positive media unread count.
     */
    private void updateMsgDot() {
        if (innerActivity || AppEnvironment.getInstance().isAccountActive()) {
            msgDot.setVisibility(GONE);
            return;
        }
        if (ExperimentConfig.isLx27844Enabled()) {
            if (MessageCountManager.getInstance().getUserUnreadCount(false) > 0) {
                msgDot.setVisibility(VISIBLE);
            } else {
                msgDot.setVisibility(GONE);
            }
            return;
        }
        if (AccountManager.getInstance().hasUserInfo()
                && AccountManager.getInstance().getUserInfo().isMediaCreated()
                && MessageCountManager.getInstance().getMediaUnreadCount(false) > 0) {
            msgDot.setVisibility(VISIBLE);
        } else {
            msgDot.setVisibility(GONE);
        }
    }

    /**
     * Reports exposure of the current tab only while the host has this page selected. The follow
     * tab sends its event and an empty MdaParam. The recommend tab maps media account state 0, 1
     * or 2 to "1", "2" or "3", keeps "2" for no account or any other state, and copies the stored
     * mdaParam. Like and look tabs keep the param that holds only the channel id.
     */
    private void reportTabExposure() {
        if (!pageSelected) {
            return;
        }
        TabHolder to = getCurrentTabHolder();
        MdaParam param = new MdaParam();
        param.setChannelId(to.channelId);
        String event = null;
        if (to == followTab) {
            event = DataReportEvents.FOLLOW;
            EventTracker.trackEventOnly(event);
            param = new MdaParam();
        } else if (to == recommendTab) {
            event = DataReportEvents.RECOM;
            MediaAccountItem mediaAccountItem = AccountManager.getInstance().getUserInfo().getMediaAccount();
            String media = "2";
            if (mediaAccountItem != null) {
                if (mediaAccountItem.getState() == 0) {
                    media = "1";
                } else if (mediaAccountItem.getState() == 1) {
                    media = "2";
                } else if (mediaAccountItem.getState() == 2) {
                    media = "3";
                }
            }
            EventTracker.trackEventValue(event, "create", (Object) media);
            param = new MdaParam(mdaParam);
        } else if (to == lookTab) {
            event = DataReportEvents.LOOK;
            EventTracker.trackEventValue(event, "source", (Object) "dou_look");
        }
        EventTracker.trackActive(to.source, param);
    }

    /**
     * Styles the follow tab badge: colors, one converted unit of extra left and right padding,
     * zero message margin, the theme setting, and a right margin of 6 converted units. Does
     * nothing when there is no follow tab.
     */
    private void styleFollowBadge() {
        if (isFollowOnlyMode()) return;
        if (followTab == null) return;
        MsgView box = tabLayout.getMsgView(followTab.position);
        box.setTextColor(ColorUtils.getColorRes(ModuleResources.ColorRes2.videosdk_color_FF121b20));
        box.setDotBackgroundColor(ColorUtils.getColorRes(ModuleResources.ColorRes2.videosdk_color_FFf7cf13));

        int padH = box.getPaddingLeft() + DisplayUtils.rawToPx(1.0F);
        int padR = box.getPaddingRight() + DisplayUtils.rawToPx(1.0F);
        box.setPadding(padH, box.getPaddingTop(), padR, box.getPaddingBottom());
        box.setStrokeColor(ColorUtils.getColorRes(ModuleResources.ColorRes2.videosdk_color_FFf7cf13));
        tabLayout.setMsgMargin(followTab.position, 0.0F, 0.0F);
        tabLayout.setMsgViewTheme(!ThemeManager.isThemeActive());
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) box.getLayoutParams();
        lp.rightMargin = DisplayUtils.rawToPx(6.0F);
    }

    /**
     * Shows or hides the operate icon in the title bar. The cached item is stored in the view tag,
     * or null when there is none, and TabRefreshListener reads that tag to decide whether to show
     * the icon again after a refresh or pull. Each call that finds an item sends an exposure
     * report and rebinds the click listener. The click reads currentTab.source at click time.
     */
    private void updateTopIconOperate() {
        if (!mainTab) {
            operateButton.setVisibility(GONE);
            return;
        }
        final OperateData.OperateItem operateItem = OperateManager.getInstance().getCachedOperate();
        LogUtils.debugWithTag(TAG, "showTopIconOperate: " + operateItem);
        operateButton.setTag(ModuleResources.IdRes2.tag_data, operateItem);
        if (operateItem == null) {
            operateButton.setVisibility(GONE);
            return;
        }
        operateButton.setVisibility(VISIBLE);
        EventTracker.trackMediaOperate(AccountManager.getInstance().getUserInfo().getAccountId(), currentTab.source, "", operateItem);
        ImageLoader.loadUrl(context, operateItem.getImageUrl(), operateButton);
        operateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventTracker.trackOperateVideo(AccountManager.getInstance().getUserInfo().getAccountId(), currentTab.source, "", operateItem);
                OperateRouter.openOperateFromVideo(context, operateItem, currentTab.source, true, AccountManager.getInstance().getUserInfo().getAccountId(), "");
            }
        });
    }

    /**
     * Runs its work only once per firstInit cycle: it selects the current page, which initData
     * left unselected, shows the operate icon and sends the current video to the listener.
     * refreshRecommend sets firstInit again, so the next doInit repeats this.
     */
    public void doInit() {
        LogUtils.debugWithTag(TAG, "doInit");
        if (firstInit) {
            firstInit = false;
            // Player network state is refreshed before the first page starts playing.
            MediaManager.getInstance().refreshWifiState();
            VideoTabView vt = pages.get(viewPager.getCurrentItem());
            vt.onSelected();
            updateTopIconOperate();
            SmallVideoItem.ResultBean bean = vt.getVerticalAdapter().getCurrentBean();
            LogUtils.debugWithTag(TAG, "doInit refresh " + bean);
            if (bean != null) {
                notifyVideoChange(bean);
            }
        }
    }

    /**
     * tab is the tab type to open first (1 like, 2 look, 3 follow, 4 recommend). Every list is
     * cleared and rebuilt, so a second call replaces the earlier tabs. Pages that do not start are
     * paused, and each holder's position is the tabHolders size before it is added.
     */
    public void initData(final int tab, MdaParam param, Bundle args) {
        LogUtils.debugWithTag(TAG, "initData");
        rootPageType = VideoTabConfig.isLookEnabled() ? 2 : 0;

        if (args != null) {
            innerActivity = args.getBoolean("is_inner_activity");
            rootPageType = args.getInt("root_page_type", rootPageType);
            targetUhid = args.getString("target_uhid");
            targetUserName = args.getString("target_user_name");
            isSelf = args.getBoolean("is_self", false);
        }
        // Only an inner instance in rootPageType 1 leaves main tab mode.
        mainTab = !innerActivity || rootPageType != 1;
        boolean focusOnly = isFollowOnlyMode();
        final int startTab = focusOnly ? 3 : tab;
        mdaParam = param;
        pages.clear();
        tabHolders.clear();
        // Requests fresh counts for types 3 (bubble) and 4 (pendant); the answers come back
        // through onMsgCountChange.
        MessageCountManager.getInstance().refreshMsgCount(3);
        MessageCountManager.getInstance().refreshMsgCount(4);

        // The operate icon sits after the back button when that button is shown (42 units),
        // otherwise at 14 units from the left.
        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) operateButton.getLayoutParams();
        if (VideoConfig.isZxChannel()) {
            backButton.setVisibility(GONE);
            mineButton.setVisibility(GONE);
            lp.leftMargin = DisplayUtils.rawToPx(14.0F);
        } else if (innerActivity) {
            backButton.setVisibility(VISIBLE);
            mineButton.setVisibility(GONE);
            lp.leftMargin = DisplayUtils.rawToPx(42.0F);
        } else {
            backButton.setVisibility(GONE);
            mineButton.setVisibility(VISIBLE);
            lp.leftMargin = DisplayUtils.rawToPx(14.0F);
        }

        // The like tab exists only for rootPageType 1 with args present and "like_tab_enable" not
        // false. It reuses the follow pid rule with channel 57017.
        if (rootPageType == 1 && args != null && args.getBoolean("like_tab_enable", true)) {
            final Bundle likeBundle = createTabBundle(1);
            likeBundle.putString("channelId", "57017");
            likeBundle.putString("source", "like");
            likeBundle.putBoolean("init", startTab == 1);
            final VideoTabView likePage = new VideoTabView(context, likeBundle, commentController, null, null);
            likeTab = new TabHolder(1, likePage, tabHolders.size(), "like", "57017");
            likeTab.pageHolder.getVerticalAdapter().setVideoSelectedListener(new PlayItemListener(likeTab.position));
            pages.add(likePage);
            if (startTab != 1) {
                likePage.getVideoTabViewPager().pause();
            }
            tabHolders.add(likeTab);
        }
        // 看
        else if (rootPageType == 2) {
            final Bundle lookBundle = createTabBundle(2);
            lookBundle.putString("channelId", "57022");
            lookBundle.putString("source", "look");
            lookBundle.putBoolean("init", startTab == 2);
            final VideoTabView lookPage = new VideoTabView(context, lookBundle, commentController, null, null);
            lookTab = new TabHolder(2, lookPage, tabHolders.size(), "look", "57022");
            lookTab.pageHolder.getVerticalAdapter().setVideoSelectedListener(new PlayItemListener(lookTab.position));
            pages.add(lookPage);
            if (startTab != 2) {
                lookPage.getVideoTabViewPager().pause();
            }
            tabHolders.add(lookTab);
        }
        // 关注
        if (focusOnly || rootPageType != 1 || args != null && args.getBoolean("follow_tab_enable", true)) {
            Bundle followBundle = createTabBundle(3);
            // rootPageType 1 uses follow channel 57018; other types keep 57002.
            String followChannel = rootPageType == 1 ? "57018" : "57002";
            followBundle.putString("channelId", followChannel);
            followBundle.putString("source", "follow");
            followBundle.putBoolean("init", startTab == 3);
            followPage = new VideoTabView(context, followBundle, commentController, null, null);
            followTab = new TabHolder(3, followPage,
                    tabHolders.size(), "follow", followChannel);
            pages.add(followPage);
            tabHolders.add(followTab);
            if (startTab != 3) {
                followPage.getVideoTabViewPager().pause();
            }
            followPage.getVerticalAdapter().setVideoSelectedListener(new PlayItemListener(followTab.position));
            followPage.setRefreshListener(new TabRefreshListener(followPage));
        }

        // 推荐
        if (!focusOnly) {
            Bundle recomBundle = createTabBundle(4);
            String recomId;
            if (args != null && args.containsKey("channelId")) {
                recomBundle.putAll(args);
                recomId = args.getString("channelId");
                recomBundle.putString("source", "recom");
            } else {
                String recomChannel = rootPageType == 1 ? "57020" : "57000";
                recomBundle.putString("channelId", recomChannel);
                recomId = rootPageType == 1 ? "57020" : "57000";
                recomBundle.putString("channelId", recomId);
                recomBundle.putInt("presenter_type", 0);
                recomBundle.putBoolean("init", startTab == 4);
            }

            // In modes two and three the default 57000 channel reads and writes a separate cache
            // key.
            if ((AppEnvironment.isModeThree() || AppEnvironment.isModeTwo())
                    && "57000".equalsIgnoreCase(recomId)) {
                recomBundle.putString("CACHE_ID", "57000_inner");
            }
            recommendPage = new VideoTabView(context, recomBundle, commentController, recommendTracker, videoController);
            recommendTab = new TabHolder(4, recommendPage,
                    tabHolders.size(), "recom", recomId);
            pages.add(recommendPage);
            tabHolders.add(recommendTab);
            // The recommend page is always paused here, even when it is the start tab; it starts
            // later through onSelected in doInit or on a page change.
            recommendPage.getVideoTabViewPager().pause();
        }

        // The adapter serves the already built views in pages order.
        viewPager.setAdapter(new ViewPagerAdapter() {
            @Override
            public int getCount() {
                return pages.size();
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                final View vt = pages.get(position);
                // A view can have only one parent; detaching first avoids the exception addView
                // throws for a child that is still attached elsewhere, for example after initData
                // set a new adapter.
                if (vt.getParent() != null) {
                    ((ViewGroup) vt.getParent()).removeView(vt);
                }
                container.addView(vt);
                return vt;
            }
        });
        // A listener from an earlier initData call is removed first, so page changes are not
        // handled twice.
        if (!focusOnly) {
            recommendPage.getVerticalAdapter().setVideoSelectedListener(new PlayItemListener(recommendTab.position));

            recommendPage.setRefreshListener(new TabRefreshListener(recommendPage));
            if (pageChangeListener != null) {
                viewPager.removeOnPageChangeListener(pageChangeListener);
            }
            pageChangeListener = new PageChangeListenerAdapter() {
                @Override
                public void onPageSelected(int po) {
                    // The outgoing tab reports its time and the incoming one restarts its timer,
                    // but only when the tab really changed.
                    TabHolder from = currentTab;
                    TabHolder to = getTabHolderAt(po);
                    lastTab = currentTab;
                    currentTab = to;
                    // tab here is the start type captured from initData, not the selected page.
                    LogUtils.infoTagged(TAG, "onPageSelected, pos=" + po + ", tab=" + tab + ", firstInit=" + firstInit);
                    LogUtils.infoTagged(TAG, "onPageSelected, cur=" + currentTab);
                    LogUtils.infoTagged(TAG, "onPageSelected, last=" + lastTab);

                    to.resetTimer();
                    if (from != null && from != to) {
                        from.reportAndReset();
                    }
                    // Opening the like or follow tab clears the focus unread count. When the
                    // follow page is bound and unread items exist, the page now shown is forced to
                    // reload.
                    if (to.tabType == 1) {
                        MessageCountManager.getInstance().setFocusTabUnreadCount(0);
                        if (followPage != null && followPage.isBound()) {
                            refreshFollowTab(2);
                        }
                    } else if (to.tabType == 3) {
                        MessageCountManager.getInstance().setFocusTabUnreadCount(0);
                        tabLayout.hideMsg(po);
                        if (followPage != null && followPage.isBound()) {
                            refreshFollowTab(2);
                        }
                    }

                    reportTabExposure();
                    MessageCountManager.getInstance().refreshMsgCount(3);
                    MessageCountManager.getInstance().refreshMsgCount(4);
                    // Only the last page lets the parent intercept touches, so swiping past it can
                    // reach an outer container. Example: with 3 pages, po 2 gives false.
                    viewPager.setDisallowParentInterceptTouch(po < viewPager.getAdapter().getCount() - 1);
                    if (from != null) {
                        from.pageHolder.onUnSelected();
                    }

                    // Restores the title bar that a pull gesture may have faded, shifted or hidden
                    // through onPullDistance.
                    if (!innerActivity) {
                        mineLayout.setVisibility(VISIBLE);
                        titleLayout.setAlpha(1);
                        titleLayout.setVisibility(VISIBLE);
                        ((ViewGroup.MarginLayoutParams) titleLayout.getLayoutParams()).topMargin = 0;
                        titleLayout.requestLayout();
                    }

                    // Before doInit, a newly shown page stays unselected so nothing plays early.
                    if (firstInit) {
                        to.pageHolder.onUnSelected();
                    } else {
                        to.pageHolder.onSelected();
                        SmallVideoItem.ResultBean bean = to.pageHolder.getVerticalAdapter().getCurrentBean();
                        notifyVideoChange(bean);
                    }
                }
            };
            viewPager.addOnPageChangeListener(pageChangeListener);
        }
        tabLayout.setVisibility(VISIBLE);

        if (focusOnly) {
            tabLayout.setViewPager(viewPager, new String[]{context.getResources().getString(ModuleResources.StringRes.videosdk_follow)});
        } else if (rootPageType == 1) {
            int tabArrayRes = ModuleResources.ArrayRes.videosdk_tabs_store;
            if (AbTestFlags.isDVariantB() && !TextUtils.isEmpty(targetUserName)) {
                if (isSelf) {
                    tabArrayRes = ModuleResources.ArrayRes.videosdk_tabs_store_mine;
                } else {
                    tabArrayRes = ModuleResources.ArrayRes.videosdk_tabs_store_other;
                }
            }
            String[] tabs = context.getResources().getStringArray(tabArrayRes);
            List<String> tabList = new ArrayList<>();
            if (likeTab != null) {
                tabList.add(tabs[0]);
            }
            if (followTab != null) {
                tabList.add(tabs[1]);
            }
            tabList.add(tabs[2]);

            tabLayout.setViewPager(viewPager, tabList.toArray(new String[tabList.size()]));
        } else if (rootPageType == 2) {
            String[] tabs = context.getResources().getStringArray(ModuleResources.ArrayRes.videosdk_tabs_look);
            String lookText = VideoTabConfig.getLookName();
            if (!TextUtils.isEmpty(lookText) && tabs.length > 0) {
                tabs[0] = lookText;
            }
            tabLayout.setViewPager(viewPager, tabs);
        } else {
            tabLayout.setViewPager(viewPager, context.getResources().getStringArray(ModuleResources.ArrayRes.videosdk_tabs));
        }
        styleFollowBadge();

        // The start tab is looked up by type, falling back to the first holder.
        currentTab = getTabHolderByType(startTab);
        lastTab = currentTab;
        viewPager.setCurrentItem(currentTab.position);
        // Setting the pager to the item it already shows does not report a page change, so
        // position 0 is unselected here directly during first init.
        if (currentTab.position == 0 && firstInit) {
            currentTab.pageHolder.onUnSelected();
        }

        // EventBus rejects a second registration of the same subscriber, and initData can run more
        // than once.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        updateMsgDot();
    }

    /**
     * Switches to the recommend tab without animation and reloads it with args plus the base
     * arguments, where the base keys win. firstInit is set again, so the page stays unselected
     * until the next doInit. Does nothing without a recommend tab or args. The follow page is
     * reset too.
     */
    public void refreshRecommend(Bundle args) {
        if (recommendTab == null || args == null)
            return;
        if (getCurrentTabHolder() != recommendTab) {
            viewPager.setCurrentItem(recommendTab.position, false);
        }
        firstInit = true;
        args.putAll(createTabBundle(4));
        args.putString("source", "recom");
        recommendPage.reset();
        recommendPage.reloadArguments(args);
        if (followPage != null) {
            followPage.reset();
        }
    }

    /**
     * Acts only when the follow tab is not already shown. It hands the param to the follow page,
     * forces a refresh if the page is bound, and scrolls there with animation.
     */
    public void switchToFocusTab(MdaParam param) {
        if (followTab == null)
            return;
        LogUtils.debugWithTag(TAG, "switchToFocusTab");
        if (viewPager.getCurrentItem() != followTab.position) {
            followPage.setMdaParam(param);
            if (followPage.isBound()) {
                followPage.tryRefreshFromDrag(true);
            }
            viewPager.setCurrentItem(followTab.position, true);
        }
    }

    /**
     * Refreshes the page at the pager's current item; force is passed on unchanged.
     */
    public void refreshCurrentTab(boolean force) {
        VideoTabView tabView = pages.get(viewPager.getCurrentItem());
        tabView.tryRefreshFromDrag(force);
    }

    /**
     * Called at construction and again when the theme changes; the dot background and badge theme
     * follow whether a theme is active.
     */
    public void updateMsgTheme() {
        tabLayout.setMsgViewTheme(!ThemeManager.isThemeActive());
        if (!ThemeManager.isThemeActive()) {
            msgDot.setBackgroundResource(ModuleResources.DrawableRes2.videosdk_dot_sum_bg);
        } else {
            msgDot.setBackgroundResource(ModuleResources.DrawableRes2.videosdk_dot_sum_red_bg);
        }
    }

    /**
     * param must not be null. Only a non-null source act id is copied into the stored mdaParam and
     * given to the recommend page. The switch has no animation and is skipped when recommend is
     * already current.
     */
    public void switchToRecommend(MdaParam param) {
        LogUtils.debugWithTag(TAG, "switchToRecommend");
        if (recommendTab == null)
            return;
        if (param.getSourceActid() != null) {
            mdaParam.setSourceActid(param.getSourceActid());
            recommendTab.pageHolder.setMdaParam(mdaParam);
        }
        if (getCurrentTabHolder() != recommendTab) {
            viewPager.setCurrentItem(recommendTab.position, false);
        }
    }

    /**
     * Clears resumed at once. The pause work (page pause, type 2 count refresh, telling the host
     * view it is hidden, time report) is skipped once after setFlashResumeByActivityResult(true),
     * and the flag is then cleared.
     */
    public void onPause() {
        resumed = false;
        if (!flashResume) {
            VideoTabView vt = pages.get(viewPager.getCurrentItem());
            vt.onPause();
            MessageCountManager.getInstance().refreshMsgCount(2);
            if (hostMsgEvent != null && hostMsgEvent.isShow && hostMsgEvent.listener != null) {
                hostMsgEvent.listener.onVisibilityChanged(false);
            }
            dispatchTabVisibility(false);
        }
        flashResume = false;
    }

    /**
     * Forwards a follow change to every page first, then checks the follow pager. followRedDot
     * becomes true when that pager has no children, including when followPage is not in pages, so
     * the next refreshFollowTab with bit 1 forces a reload.
     */
    @org.greenrobot.eventbus.Subscribe(threadMode = org.greenrobot.eventbus.ThreadMode.MAIN)
    public void changeFollowState(FocusMediaChangeEvent event) {
        if (event == null || TextUtils.isEmpty(event.getMediaId())) {
            return;
        }
        int childCount = 0;
        for (VideoTabView t : pages) {
            t.onEventMessage(event);
            if (followPage == t) {
                childCount = followPage.getVideoTabViewPager().getChildCount();
            }
        }
        followRedDot = childCount == 0;
    }

    /**
     * resumed is set even when the rest is skipped for an unselected page, an open dialog or
     * flashResume. On the follow tab both bits are passed when unread items exist, otherwise only
     * the follow-state bit; other tabs request a type 1 count instead.
     */
    public void onResume() {
        LogUtils.debugWithTag(TAG, "onResume");
        resumed = true;
        if (!pageSelected || dialogOn || flashResume) {
            return;
        }
        LogUtils.debugWithTag(TAG, "onResume: current=" + viewPager.getCurrentItem()
                + ",first=" + firstInit);
        MessageCountManager.getInstance().refreshMsgCount(2);
        currentTab.pageHolder.onResume();
        if (getCurrentTabHolder() == followTab) {
            if (unreadCount > 0) {
                refreshFollowTab(3);
            } else {
                refreshFollowTab(1);
            }
        } else {
            MessageCountManager.getInstance().refreshMsgCount(1);
        }
        reportTabExposure();
        dispatchTabVisibility(true);
        if (isFollowOnlyMode() || hostMsgEvent == null) {
            return;
        }
        // A host view that arrived while this page was hidden is attached now and replaces the
        // bubble; one already shown only gets the visibility callback.
        if (!hostMsgEvent.isShow && hostMsgEvent.view != null) {
            topMessageLayout.setVisibility(GONE);
            hostMsgLayout.removeAllViews();
            hostMsgLayout.addView(hostMsgEvent.view);
            hostMsgLayout.setVisibility(VISIBLE);
            hostMsgEvent.isShow = true;
            if (hostMsgEvent.listener != null) {
                hostMsgEvent.listener.onVisibilityChanged(true);
            }
        } else if (hostMsgEvent.listener != null) {
            hostMsgEvent.listener.onVisibilityChanged(true);
        }
    }

    /**
     * Tells every page to exit and unregisters from EventBus; initData registers again.
     */
    public void release() {
        for (VideoTabView t : pages) {
            t.onExit();
        }
        EventBus.getDefault().unregister(this);
    }

    public CommentDialogManager getCommentViewController() {
        return commentController;
    }

    /**
     * Needs initData to have set currentTab.
     */
    public SmallVideoItem.ResultBean getCurrentPlayVideo() {
        return currentTab.pageHolder.getVerticalAdapter().getCurrentBean();
    }

    public TabHolder getCurrentTabHolder() {
        return currentTab;
    }

    /**
     * Pushes a changed item to every page so matching cells can update; ignored when rootPageType
     * is 1.
     */
    @org.greenrobot.eventbus.Subscribe(threadMode = org.greenrobot.eventbus.ThreadMode.MAIN)
    public void onBannerPendantEvent(VideoItemEvent event) {
        if (rootPageType == 1 || isFollowOnlyMode())
            return;
        if (event == null)
            return;
        for (VideoTabView p : pages) {
            p.notifyItemChanged(event.getVideoItem());
        }
    }

    /**
     * Position 2 closes the host view and brings back the bubble if one is pending. A position 1
     * request without a view is ignored. A show request is displayed only while selected and
     * resumed; any other request is stored with isShow false so onResume can attach its view
     * later.
     */
    @org.greenrobot.eventbus.Subscribe(threadMode = org.greenrobot.eventbus.ThreadMode.MAIN)
    public void onHostMsgEvent(ShowViewEvent event) {
        if (rootPageType == 1 || isFollowOnlyMode())
            return;
        if (event == null)
            return;
        if (event.position == 1 && event.view == null) {
            return;
        }
        // 关闭
        if (event.position == 2) {
            hostMsgLayout.removeAllViews();
            hostMsgLayout.setVisibility(GONE);
            if (hasMsgBubble) {
                topMessageLayout.setVisibility(VISIBLE);
            }
            hostMsgEvent = null;
            return;
        }
        hostMsgEvent = event;
        if (event.position == 1 && pageSelected && resumed) {
            topMessageLayout.setVisibility(GONE);
            hostMsgLayout.removeAllViews();
            hostMsgLayout.addView(event.view);
            hostMsgLayout.setVisibility(VISIBLE);
            hostMsgEvent.isShow = true;
            if (hostMsgEvent.listener != null) {
                hostMsgEvent.listener.onVisibilityChanged(true);
            }
        } else {
            hostMsgEvent.isShow = false;
        }
    }

    /**
     * After a login change, every page updates its union id, the follow page is forced to refresh
     * if bound, and the bubble is evaluated again from a fresh count event.
     */
    @org.greenrobot.eventbus.Subscribe(threadMode = org.greenrobot.eventbus.ThreadMode.MAIN)
    public void onLoginStateChangeEvent(EmptyEvent event) {
        if (!CommonUtils.isCollectionEmpty(pages)) {
            for (VideoTabView t : pages) {
                t.updateUnionId();
            }
        }
        if (followPage != null && followPage.isBound()) {
            followPage.tryRefreshFromDrag(true);
        }
        showMsgBubble(new MessageCountManager.MsgCntChangedEvent(0));
    }

    /**
     * Ignored when rootPageType is 1. Type 3 updates the bubble and, under the experiment, the
     * dot; type 2 updates the dot; type 1 sets the follow badge; type 4 stores the pendant in the
     * static VideoTabView.presenterParam. Types 2, 3 and 4 are skipped for an active account, and
     * type 1 is skipped in account state three.
     */
    @org.greenrobot.eventbus.Subscribe(threadMode = org.greenrobot.eventbus.ThreadMode.MAIN)
    public void onMsgCountChange(MessageCountManager.MsgCntChangedEvent event) {
        if (rootPageType == 1)
            return;
        if (event.getType() == 3) {
            if (AppEnvironment.getInstance().isAccountActive()) {
                return;
            }
            showMsgBubble(event);
            if (!ExperimentConfig.isLx27844Enabled()) {
                return;
            }
            updateMsgDot();
        } else if (event.getType() == 2) {
            if (AppEnvironment.getInstance().isAccountActive()) {
                return;
            }
            updateMsgDot();
        } else if (event.getType() == 1) {
            if (AppEnvironment.getInstance().isAccountStateThree()) {
                return;
            }
            LogUtils.debugWithTag(TAG, "updateFollowUnreadCount show: " + event.getMsgCount());
            unreadCount = event.getMsgCount();
            if (unreadCount > 0) {
                // The last showMsg argument is true only when a single page exists.
                if (pages.size() <= 1) {
                    tabLayout.showMsg(followTab.position, unreadCount, true);
                } else {
                    tabLayout.showMsg(followTab.position, unreadCount, false);
                }
            } else {
                MessageCountManager.getInstance().setFocusTabUnreadCount(0);
                tabLayout.hideMsg(followTab.position);
            }
        } else if (event.getType() == 4) {
            if (AppEnvironment.getInstance().isAccountActive()) {
                return;
            }
            if (event.getPendant() != null) {
                VideoTabView.presenterParam = event.getPendant();
            }
        }
    }

    /**
     * Every page is marked to refresh on its next chance, then the current page clears its mark
     * and refreshes now.
     */
    @org.greenrobot.eventbus.Subscribe(threadMode = org.greenrobot.eventbus.ThreadMode.MAIN)
    public void onPersonalRecommendChangeEvent(ResetEvent event) {
        for (VideoTabView vp : pages) {
            vp.setPersonalChangeNeedRefresh(true);
        }
        VideoTabView currentPage = pages.get(viewPager.getCurrentItem());
        currentPage.setPersonalChangeNeedRefresh(false);
        currentPage.tryRefreshFromDrag(false);
    }

    /**
     * isSecond must equal innerActivity, so only the matching instance reacts. isFirst refreshes
     * the recommend page; otherwise the current page refreshes.
     */
    @org.greenrobot.eventbus.Subscribe(threadMode = org.greenrobot.eventbus.ThreadMode.MAIN)
    public void onRefreshCurrentTab(FlagsEvent event) {
        if (event.isSecond != innerActivity)
            return;
        if (event.isFirst) {
            if (!isFollowOnlyMode()) {
                recommendPage.tryRefreshFromDrag(false);
            }
        } else {
            refreshCurrentTab(false);
        }
    }

    /**
     * Applies only to pages already built; call after initData.
     */
    public void setAvatarClickListener(VideoTabItemView.AvatarClickListener listener) {
        for (VideoTabView p : pages) {
            p.setAvatarClickListener(listener);
        }
    }

    public void setDialogOn(boolean on) {
        dialogOn = on;
    }

    /**
     * true makes the next onResume return early and the next onPause skip its work.
     */
    public void setFlashResumeByActivityResult(boolean flashResume) {
        this.flashResume = flashResume;
    }

    public void setPageSelected(boolean selected) {
        pageSelected = selected;
        LogUtils.debugWithTag(TAG, "setSelected: " + selected);
    }

    public void setVideoChangeListener(VideoChangeListener videoChangeListener) {
        this.videoChangeListener = videoChangeListener;
    }

    /**
     * Needs a media id and a video item; only item views currently attached to each pager receive
     * the like or share event.
     */
    @org.greenrobot.eventbus.Subscribe(threadMode = org.greenrobot.eventbus.ThreadMode.MAIN)
    public void updateLikeState(VideoPlayEvent videoPlayEvent) {
        if (videoPlayEvent == null || TextUtils.isEmpty(videoPlayEvent.getMediaId())) {
            return;
        }
        if (videoPlayEvent.getVideoItem() == null) {
            return;
        }
        for (VideoTabView tabView : pages) {
            for (int i = 0; i < tabView.getVideoTabViewPager().getChildCount(); i++) {
                View view = tabView.getVideoTabViewPager().getChildAt(i);
                if (view instanceof VideoTabItemView) {
                    ((VideoTabItemView) view).onLikeOrShareEvent(videoPlayEvent);
                }
            }
        }
    }

    /**
     * Bound to one page through its TabHolder position. It tells the listener about a video only
     * when that page is current and the item is a different object from the last one it reported.
     * The operate icon is refreshed on every call.
     */
    private class PlayItemListener implements VideoFeedAdapter.OnVideoSelectedListener {
        private int pageIndex;
        private SmallVideoItem.ResultBean currentBean;

        public PlayItemListener(int pageIndex) {
            this.pageIndex = pageIndex;
        }

        @Override
        public void onVideoSelected(SmallVideoItem.ResultBean authorItem) {
            LogUtils.infoTagged(TAG, "onPlayItem: page=" + pageIndex + ", bean=" + authorItem);
            if (authorItem != null && pageIndex == viewPager.getCurrentItem() && (currentBean != authorItem)) {
                notifyVideoChange(authorItem);
                currentBean = authorItem;
            }
            updateTopIconOperate();
        }
    }

    public interface VideoChangeListener {
        void onVideoChange(SmallVideoItem.ResultBean authorItem);
    }

    /**
     * Keeps the title bar, mine button and operate icon in step with one page's refresh and pull
     * state; only the page currently shown changes them.
     */
    private class TabRefreshListener implements VideoTabView.RefreshListener {
        private VideoTabView tabPage;

        public TabRefreshListener(VideoTabView tabPage) {
            this.tabPage = tabPage;
        }

        /**
         * After a failed load the title chrome comes back; the operate icon returns only if its
         * tag still holds an item.
         */
        @Override
        public void onLoadFailed() {
            if (tabPage != null) {
                boolean current = (tabPage == pages.get(viewPager.getCurrentItem()));
                if (current && mineLayout != null && !innerActivity) {
                    mineLayout.setVisibility(VISIBLE);
                    titleLayout.setVisibility(VISIBLE);
                    titleLayout.setAlpha(1);
                    ((ViewGroup.MarginLayoutParams) titleLayout.getLayoutParams()).topMargin = 0;
                    if (operateButton.getTag(ModuleResources.IdRes2.tag_data) != null) {
                        operateButton.setVisibility(VISIBLE);
                    }
                    titleLayout.requestLayout();
                }
            }
        }

        @Override
        public void onRefresh(boolean refreshing) {
            if (tabPage == null) {
                return;
            }
            boolean current = (tabPage == pages.get(viewPager.getCurrentItem()));
            LogUtils.debugWithTag(TAG, "onRefreshStart: cur=" + currentTab + ", count="
                    + tabPage.getVerticalAdapter().getItemCount() + ", current=" + current);
            if (current && titleLayout != null) {
                mineLayout.setVisibility(INVISIBLE);
                operateButton.setVisibility(GONE);
            }
        }

        @Override
        public void onDataLoaded(boolean visible) {
            if (tabPage == null) {
                return;
            }
            boolean current = tabPage == pages.get(viewPager.getCurrentItem());
            LogUtils.debugWithTag(TAG, "onRefreshFinish: recommend=" + (tabPage == recommendPage)
                    + ", count=" + tabPage.getVerticalAdapter().getItemCount() + ", current=" + current);
            if (current) {
                if (!visible && tabPage != recommendPage) {
                    if (followTab != null) {
                        unreadCount = 0;
                        MessageCountManager.getInstance().setFocusTabUnreadCount(0);
                        tabLayout.hideMsg(followTab.position);
                    }
                }
                if (visible || tabPage == recommendPage) {
                    MessageCountManager.getInstance().refreshMsgCount(1);
                }
                MessageCountManager.getInstance().refreshMsgCount(3);
                MessageCountManager.getInstance().refreshMsgCount(4);

                if (!innerActivity) {
                    mineLayout.setVisibility(VISIBLE);
                    titleLayout.setAlpha(1);
                    titleLayout.setVisibility(VISIBLE);
                    ((ViewGroup.MarginLayoutParams) titleLayout.getLayoutParams()).topMargin = 0;
                    if (operateButton.getTag(ModuleResources.IdRes2.tag_data) != null) {
                        operateButton.setVisibility(VISIBLE);
                    }
                    titleLayout.requestLayout();
                }
            }
        }

        @Override
        public void onPullDistance(boolean pulling, float ratio) {
            if (ratio > 0.5f) {
                titleLayout.setVisibility(GONE);
            } else {
                float alpha = Math.min(1, 0.3f + (0.5f - ratio) * 7 / 5);
                titleLayout.setAlpha(alpha);
                titleLayout.setVisibility(VISIBLE);
                FrameLayout.LayoutParams lp = (LayoutParams) titleLayout.getLayoutParams();
                lp.topMargin = (int) (titleLayout.getHeight() * ratio);
                titleLayout.requestLayout();
            }
            if (pulling) {
                mineLayout.setVisibility(INVISIBLE);
            } else if (!innerActivity) {
                mineLayout.setVisibility(VISIBLE);
            }
            // The operate icon shows only when not pulling and an item is tagged; every other case
            // hides it.
            if (!pulling && operateButton.getTag(ModuleResources.IdRes2.tag_data) != null) {
                operateButton.setVisibility(VISIBLE);
            } else {
                operateButton.setVisibility(GONE);
            }
        }
    }
}
