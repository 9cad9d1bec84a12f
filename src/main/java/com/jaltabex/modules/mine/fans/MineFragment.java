/*
 * Drives the personal page shown inside a hosting AppCompatActivity. The page has a themed
 * toolbar, a media-account card that switches between an account row and a create-account prompt,
 * message and follow entries, an unread badge and a promotional banner. onCreateView only inflates
 * the layout; onActivityCreated then binds every view, wires clicks, registers with EventBus and
 * renders the first state, so every later method depends on that binding having happened. Account,
 * level, media-change and theme events re-run the same render methods on the main thread. The
 * unread count and the latest tab counts live in static fields, so all instances share them and
 * they survive view recreation.
 */
package com.jaltabex.modules.mine.fans;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.makeramen.roundedimageview.RoundedImageView;
import com.jaltabex.appInterface.VideoRootActivity;
import com.jaltabex.environment.AppEnvironment;
import com.jaltabex.environment.DebugToggleListener;
import com.jaltabex.environment.VideoConfig;
import com.jaltabex.framework.DataReport.DataReportEvents;
import com.jaltabex.framework.DataReport.EventTracker;
import com.jaltabex.framework.http.UnitedException;
import com.jaltabex.framework.permission.PermissionRequest;
import com.jaltabex.image.ImageLoader;
import com.jaltabex.message.MessageCountManager;
import com.jaltabex.message.event.BooleanFlagEvent;
import com.jaltabex.message.event.PositionEvent;
import com.jaltabex.message.event.UserMediaChangeEvent;
import com.jaltabex.modules.R;
import com.jaltabex.modules.account.AccountManager;
import com.jaltabex.modules.account.SmallVideoSignUpActivity;
import com.jaltabex.modules.account.struct.MediaAccountItem;
import com.jaltabex.modules.apk.ApkManager;
import com.jaltabex.modules.apk.OperateManager;
import com.jaltabex.modules.apk.OperateRouter;
import com.jaltabex.modules.media.MediaDetailActivity;
import com.jaltabex.modules.mine.FollowVideoActivity;
import com.jaltabex.modules.mine.FragmentActivity;
import com.jaltabex.modules.mine.InteractiveActivity;
import com.jaltabex.modules.mine.MediaMessagesActivity;
import com.jaltabex.modules.protobuf.operate.OperateData;
import com.jaltabex.modules.theme.ThemeChangedEvent;
import com.jaltabex.modules.theme.ThemeManager;
import com.jaltabex.modules.video.struct.SmallVideoItem;
import com.jaltabex.struct.BaseCallback;
import com.jaltabex.struct.MsgCount;
import com.jaltabex.utils.CommonUtils;
import com.jaltabex.utils.DialogUtils;
import com.jaltabex.utils.ThrottledClickListener;
import com.jaltabex.utils.ui.helper.StatusBarUtil;
import com.jaltabex.utils.ui.helper.ToastUtil;
import com.jaltabex.utils.ui.view.SetttingItemView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Registers itself as the click listener of every tappable row and label, so onClick dispatches by
 * view id.
 */
public class MineFragment extends MineListBaseFragment implements View.OnClickListener, DialogUtils.ResultCallback {
    private SetttingItemView interactiveSetting;
    private SetttingItemView followSettings;
    private TextView settingsText;
    private SetttingItemView inMessageSetting;
    private View interactiveDivide;
    private View inMessageDivider;
    private View videoHaoLayout;
    private View videoHaoMsgLayout;
    private View createLayout;
    private View haoLayout;
    private AppCompatButton createAccountButton;
    /**
     * Account level read from AppEnvironment in onActivityCreated and replaced by PositionEvent
     * positions. A value of 2 or more hides the message entries, the banner and both account
     * layouts.
     */
    private int userLevel;
    /**
     * Static, so the count written by the event handler outlives this instance. updateMessageCount
     * and the media-row click tracking both read it.
     */
    public static int unreadCount;
    private TextView messageCountView;
    /**
     * Tab counts from the latest type-2 count event, handed to MediaMessagesActivity when the
     * message row is tapped. It stays null until such an event arrives.
     */
    public static MsgCount latestMsgCount;
    private AppCompatTextView mediaName;
    private RoundedImageView mediaIcon;
    private ImageView freezeImage;
    private ImageView rightMediaImage;
    /**
     * Whether the page is currently shown. It starts true and is set by setEditable, and it only
     * gates the tracking calls in updateAccountStatus, not the layout choice.
     */
    private boolean visibleToUser = true;
    private ImageView topicBannerImage;

    /**
     * Re-colours the toolbar, category headers, dividers, account texts and the unread badge,
     * choosing light or dark resources from ThemeManager.isThemeActive. It needs the support
     * action bar set by setupToolbar and the fields bound in onActivityCreated, so it must run
     * after both, and getView must be non-null.
     */
    private void applyTheme() {
        ((AppCompatActivity) getActivity()).getSupportActionBar()
                .setHomeAsUpIndicator(ThemeManager.isThemeActive() ?
                        R.drawable.videosdk_selector_arrow_light
                        : R.drawable.videosdk_selector_arrow_dark);

        View view = getView();
        view.setBackgroundColor(ThemeManager.getColorByTheme(R.color.videosdk_windowBgColor_theme_light_2, R.color.videosdk_windowBgColor_theme_dark));
        int titleColor = ThemeManager.getColor2(R.color.videosdk_title_color_theme_light);
        int summaryColor = ThemeManager.getColor2(R.color.videosdk_summary_color_theme_light);
        int dividerColor = ThemeManager.getColor2(R.color.videosdk_divider_color_theme_light);

        TextView tvTitle = view.findViewById(R.id.toolbarTitle);
        tvTitle.setTextColor(ThemeManager.getColor2(R.color.videosdk_title_color_theme_light));

        view.findViewById(R.id.toolbar_divider).setBackgroundColor(ThemeManager.getColor2(ThemeManager.isThemeActive() ? R.color.videosdk_mine_cat_divider_color_light : R.color.videosdk_divider_color_theme_dark));
        view.findViewById(R.id.toolbar_divider).setVisibility(ThemeManager.isThemeActive() ? View.VISIBLE : View.GONE);
        rightMediaImage.setImageResource(ThemeManager.isThemeActive() ? R.drawable.videosdk_arrow_right_black : R.drawable.videosdk_arrow_right);

        TextView tvCatInteractive = view.findViewById(R.id.tv_cat_interactive);
        tvCatInteractive.setTextColor(summaryColor);
        if (ThemeManager.isThemeActive()) {
            view.findViewById(R.id.layout_cat_interactive).setBackgroundResource(R.drawable.videosdk_cmt_white_bg);
        } else {
            view.findViewById(R.id.layout_cat_interactive).setBackgroundResource(R.drawable.videosdk_cmt_grey_bg);
        }
        view.findViewById(R.id.interactiveDivide).setBackgroundColor(dividerColor);
        view.findViewById(R.id.inMessageDivider).setBackgroundColor(dividerColor);

        TextView tvCatHao = view.findViewById(R.id.tv_cat_hao);
        tvCatHao.setTextColor(summaryColor);
        if (ThemeManager.isThemeActive()) {
            view.findViewById(R.id.layout_cat_hao).setBackgroundResource(R.drawable.videosdk_cmt_white_bg);
        } else {
            view.findViewById(R.id.layout_cat_hao).setBackgroundResource(R.drawable.videosdk_cmt_grey_bg);
        }

        TextView tvCreateMidia = view.findViewById(R.id.tv_my_message);
        tvCreateMidia.setTextColor(titleColor);

        TextView tvMidia = view.findViewById(R.id.mediaName);
        tvMidia.setTextColor(titleColor);
        TextView tvTipTitle = view.findViewById(R.id.tv_tip_create_midia);
        tvTipTitle.setTextColor(summaryColor);
        view.findViewById(R.id.divider_meida).setBackgroundColor(dividerColor);

        settingsText.setTextColor(ThemeManager.getColor2(R.color.videosdk_toolbar_title_theme_light));
        followSettings.refreshTheme();
        interactiveSetting.refreshTheme();
        inMessageSetting.refreshTheme();

        // The badge changes its background and its text colour together, picked as a pair by the
        // same theme check.
        messageCountView.setBackgroundResource(ThemeManager.selectByTheme(R.drawable.videosdk_dot_sum_red_bg, R.drawable.videosdk_dot_sum_bg));
        messageCountView.setTextColor(ThemeManager.getColorByTheme(R.color.videosdk_white, R.color.videosdk_color_FF121b20));
    }

    /**
     * Chooses which account layout to show and, when visibleToUser is true, reports a distinct
     * media-state code per branch. With a media account, the row is filled from the account item.
     * State 0 shows the arrow and requests type-2 counts, which the MsgCntChangedEvent handler
     * later accepts; any other state shows the freeze image. Logged in without a media account
     * shows the create prompt, and logged out or a null account item hides both layouts.
     */
    private void updateAccountStatus(boolean visibleToUser) {
        // With no AccountManager instance, every account branch is skipped, but the level check
        // below still applies.
        if (AccountManager.getInstance() != null) {
            if (AccountManager.getInstance().getUserInfo().hasLogin()) {//账号已登录
                if (AccountManager.getInstance().hasUserInfo()) {//已选择作者
                    MediaAccountItem accountItem = AccountManager.getInstance().getUserInfo().getMediaAccount();
                    if (accountItem != null) {
                        haoLayout.setVisibility(View.VISIBLE);
                        createLayout.setVisibility(View.GONE);
                        ImageLoader.loadWithPlaceholder(getContext(), accountItem.getHeadIconUrl(), mediaIcon, R.drawable.videosdk_avatar_default);
                        mediaName.setText(accountItem.getName());
                        if (AccountManager.getInstance().getUserInfo().getMediaAccount().getState() == 0) {
                            if (visibleToUser) {
                                EventTracker.trackMediaState("1");
                            }
                            freezeImage.setVisibility(View.GONE);
                            rightMediaImage.setVisibility(View.VISIBLE);
                            MessageCountManager.getInstance().queryMsgCount(2);
                        } else {
                            if (visibleToUser) {
                                EventTracker.trackMediaState("3");
                            }
                            freezeImage.setVisibility(View.VISIBLE);
                            rightMediaImage.setVisibility(View.GONE);
                        }
                    } else {
                        haoLayout.setVisibility(View.GONE);
                        createLayout.setVisibility(View.GONE);
                    }
                } else {//没有选择作者
                    if (visibleToUser) {
                        EventTracker.trackMediaState("0");
                    }
                    haoLayout.setVisibility(View.GONE);
                    createLayout.setVisibility(View.VISIBLE);
                }
            } else {//账号没有登录
                haoLayout.setVisibility(View.GONE);
                createLayout.setVisibility(View.GONE);
                if (visibleToUser) {
                    EventTracker.trackMediaState("2");
                }
            }
        }

        // Applied last so it overrides whichever branch ran above. For example, userLevel 2 with a
        // logged-in account in state 0 still ends with both layouts gone.
        if (userLevel >= 2) {//等级2及以上强制隐藏入口
            haoLayout.setVisibility(View.GONE);
            createLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Fetches the operate list for the current uid and shows only the first item as a clickable
     * banner. The banner stays hidden on error or on a null or empty list. It is also hidden when
     * ApkManager filters the item, which is reported as a cleaned operate, or when the item has no
     * image URL.
     */
    private void loadTopicBanner() {
        OperateManager.getInstance().fetchOperateList("", AccountManager.getInstance().getUserInfo().getUid(), 4, new BaseCallback<List<OperateData.OperateItem>>() {
            @Override
            public void onSuccess(List<OperateData.OperateItem> result) {
                if (result != null && !result.isEmpty()) {
                    final OperateData.OperateItem operate = result.get(0);
                    if (ApkManager.shouldFilterApkShow(operate)) {
                        EventTracker.trackCleanOperate(AccountManager.getInstance().getUserInfo().getUid(), "mine", "", operate);
                        topicBannerImage.setVisibility(View.GONE);
                    } else {
                        if (TextUtils.isEmpty(operate.getImageUrl())) {
                            topicBannerImage.setVisibility(View.GONE);
                        } else {
                            topicBannerImage.setVisibility(View.VISIBLE);
                            // The listener captures this item, so each successful load replaces
                            // the previous tap target. Opening checks that the activity still
                            // exists and is not finishing before routing and reporting the click.
                            topicBannerImage.setOnClickListener(new ThrottledClickListener() {
                                @Override
                                public void onThrottledClick(View v) {
                                    if (getActivity() != null && !getActivity().isFinishing()) {
                                        OperateRouter.openOperateFromVideo(getContext(), operate, "mine", false, AccountManager.getInstance().getUserInfo().getUid(), "");
                                        EventTracker.trackOperateVideo(AccountManager.getInstance().getUserInfo().getUid(), "mine", "", operate);
                                    }
                                }
                            });

                            // Image loading and the exposure report are skipped if the host is
                            // finishing. The banner has already been made visible and clickable
                            // above by then.
                            if (getActivity() != null && !getActivity().isFinishing()) {
                                ImageLoader.loadUrl(getContext(), operate.getImageUrl(), topicBannerImage);
                                EventTracker.trackMediaOperate(AccountManager.getInstance().getUserInfo().getUid(), "mine", "", operate);
                            }
                            return;
                        }
                    }
                } else {
                    topicBannerImage.setVisibility(View.GONE);
                }
            }

            @Override
            public void onError(UnitedException error) {
                topicBannerImage.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Renders the static unreadCount into the badge, with the text capped at 99. For example, 42
     * shows "42", 150 shows "99+", and 0 or a negative value hides the badge and clears its text.
     * It returns early until onActivityCreated has bound the badge view.
     */
    private void updateMessageCount() {
        if (messageCountView == null) {
            return;
        }
        if (unreadCount > 0) {
            messageCountView.setVisibility(View.VISIBLE);
            if (unreadCount > 99) {
                messageCountView.setText("99+");
            } else {
                messageCountView.setText(String.valueOf(unreadCount));
            }
        } else {
            messageCountView.setVisibility(View.GONE);
            messageCountView.setText("");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without a parent. All view lookups and listeners are set up later in
        // onActivityCreated, once getView is available.
        View view = inflater.inflate(R.layout.videosdk_framgent_mine, null);
        return view;
    }

    /**
     * Shows the same account layouts as updateAccountStatus from the cached user info. It reports
     * no tracking, requests no message counts, assumes AccountManager has an instance and does not
     * apply the userLevel override.
     */
    private void refreshAccountCard() {
        if (AccountManager.getInstance().getUserInfo().hasLogin()) {//账号已登录
            if (AccountManager.getInstance().hasUserInfo()) {//已选择作者
                MediaAccountItem accountItem = AccountManager.getInstance().getUserInfo().getMediaAccount();
                if (accountItem != null) {
                    haoLayout.setVisibility(View.VISIBLE);
                    createLayout.setVisibility(View.GONE);
                    ImageLoader.loadWithPlaceholder(getContext(), accountItem.getHeadIconUrl(), mediaIcon, R.drawable.videosdk_avatar_default);
                    mediaName.setText(accountItem.getName());
                    if (AccountManager.getInstance().getUserInfo().getMediaAccount().getState() == 0) {
                        freezeImage.setVisibility(View.GONE);
                        rightMediaImage.setVisibility(View.VISIBLE);
                    } else {
                        freezeImage.setVisibility(View.VISIBLE);
                        rightMediaImage.setVisibility(View.GONE);
                    }
                } else {
                    haoLayout.setVisibility(View.GONE);
                    createLayout.setVisibility(View.GONE);
                }
            } else {//没有选择作者
                haoLayout.setVisibility(View.GONE);
                createLayout.setVisibility(View.VISIBLE);
            }
        } else {//账号没有登录
            haoLayout.setVisibility(View.GONE);
            createLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Installs the layout's Toolbar as the activity's support action bar and puts the title in the
     * separate title TextView. The toolbar's own title is cleared, so only the TextView shows.
     * Requires getView to be non-null and the host to be an AppCompatActivity.
     */
    public Toolbar setupToolbar(int toolbarId, int toolbarTitleId, int titleId, int textColor) {
        Toolbar toolbar = getView().findViewById(toolbarId);
        TextView toolbarTitle = getView().findViewById(toolbarTitleId);
        toolbarTitle.setText(titleId);
        toolbarTitle.setTextColor(textColor);
        toolbar.setTitle("");
        ((AppCompatActivity) getActivity()).setSupportActionBar(toolbar);

        // Only in mode two or under VideoRootActivity; elsewhere the toolbar keeps its layout
        // margin. The cast requires the toolbar's parent to be a LinearLayout, otherwise it throws
        // ClassCastException.
        if (AppEnvironment.isModeTwo() || getActivity() instanceof VideoRootActivity) {
            //为状态栏留出toolbar的顶部边距
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) toolbar.getLayoutParams();
            layoutParams.topMargin = StatusBarUtil.getStatusBarHeight(getContext());
            toolbar.setLayoutParams(layoutParams);
        }
        return toolbar;
    }

    /**
     * Builds the page once the view exists: toolbar, field binding, click wiring, a debug toggle
     * on the title, event registration and the first render.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Order matters here. setupToolbar must come before the action bar calls. All fields must
        // be bound before refreshMessageEntries, the EventBus registration (whose handlers touch
        // these views), the account rendering and applyTheme.
        setupToolbar(R.id.toolbar, R.id.toolbarTitle, R.string.videosdk_mine, ThemeManager.getColor2(R.color.videosdk_toolbar_title_theme_light));
        ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(!VideoConfig.isSpecialBuild());
        ((AppCompatActivity) getActivity()).getSupportActionBar().setHomeAsUpIndicator(ThemeManager.isThemeActive() ? R.drawable.videosdk_selector_arrow_light : R.drawable.videosdk_selector_arrow_dark);
        // Initial level only; a PositionEvent may replace it later.
        userLevel = AppEnvironment.getInstance().getAccountState();
        settingsText = getView().findViewById(R.id.settingsText);
        interactiveDivide = getView().findViewById(R.id.interactiveDivide);
        inMessageDivider = getView().findViewById(R.id.inMessageDivider);
        videoHaoMsgLayout = getView().findViewById(R.id.videoHaoMsgLayout);
        mediaIcon = getView().findViewById(R.id.mediaIcon);
        freezeImage = getView().findViewById(R.id.freezeImage);
        rightMediaImage = getView().findViewById(R.id.rightMediaImage);
        messageCountView = getView().findViewById(R.id.messageCount);
        videoHaoLayout = getView().findViewById(R.id.videoHaoLayout);
        createLayout = getView().findViewById(R.id.createLayout);
        mediaName = getView().findViewById(R.id.mediaName);
        haoLayout = getView().findViewById(R.id.haoLayout);
        interactiveSetting = getView().findViewById(R.id.interactiveSetting);
        inMessageSetting = getView().findViewById(R.id.inMessageSetting);
        followSettings = getView().findViewById(R.id.followSettings);
        createAccountButton = getView().findViewById(R.id.create_account_button);
        topicBannerImage = getView().findViewById(R.id.iv_topic_banner);

        settingsText.setOnClickListener(this);
        createAccountButton.setOnClickListener(this);
        interactiveSetting.setOnClickListener(this);
        inMessageSetting.setOnClickListener(this);
        videoHaoMsgLayout.setOnClickListener(this);
        followSettings.setOnClickListener(this);
        videoHaoLayout.setOnClickListener(this);
        if (!ThemeManager.isVideoUiEnabled()) {
            settingsText.setVisibility(View.GONE);
        }
        //点击标题打开或关闭调试模式
        getView().findViewById(R.id.toolbarTitle).setOnClickListener(new DebugToggleListener());
        refreshMessageEntries();
        // The isRegistered check avoids the exception EventBus throws on a second registration of
        // the same subscriber. Unregistering happens only in onDestroy.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        // Renders from cached account data first. pullMediaAccount gets a null callback, so
        // nothing here waits for it; within this class, later updates come from the event handlers
        // and setEditable.
        refreshAccountCard();
        AccountManager.getInstance().getUserInfo().pullMediaAccount(null);
        if (AppEnvironment.isModeTwo()) {
            //模式二调用
            updateAccountStatus(visibleToUser);
        }
        applyTheme();
    }

    /**
     * Shows or hides the interactive and in-message rows with their dividers by userLevel. At
     * level 2 or more the banner is hidden too. Below that, each call starts a new banner fetch
     * whose callback decides the banner's visibility.
     */
    public void refreshMessageEntries() {
        if (userLevel >= 2) {
            interactiveSetting.setVisibility(View.GONE);
            interactiveDivide.setVisibility(View.GONE);
            inMessageDivider.setVisibility(View.GONE);
            inMessageSetting.setVisibility(View.GONE);
            topicBannerImage.setVisibility(View.GONE);
        } else {
            inMessageSetting.setVisibility(View.VISIBLE);
            interactiveSetting.setVisibility(View.VISIBLE);
            interactiveDivide.setVisibility(View.VISIBLE);
            inMessageDivider.setVisibility(View.VISIBLE);
            loadTopicBanner();
        }

    }

    @Override
    public void onClick(View v) {
        // Single dispatcher for every view wired in onActivityCreated. A rapid repeat tap is
        // dropped before any branch runs.
        if (CommonUtils.isRapidClick()) {
            return;
        }
        int id = v.getId();
        if (id == R.id.videoHaoLayout) {
            // A null media account shows a network-error toast. A non-zero state shows the freeze
            // tip instead of opening the detail page.
            if (AccountManager.getInstance().getUserInfo().getMediaAccount() != null) {
                if (AccountManager.getInstance().getUserInfo().getMediaAccount().getState() == 0) {
                    // The current unread count is reported, as a string, with the click.
                    EventTracker.trackMineMedia(String.valueOf(unreadCount));
                    // Copies id, name, head image and sex from the account into an author bean for
                    // MediaDetailActivity.
                    SmallVideoItem.AuthorBean author = new SmallVideoItem.AuthorBean();
                    MediaAccountItem accountItem = AccountManager.getInstance().getUserInfo().getMediaAccount();
                    author.setMediaId(accountItem.getAccountId());
                    author.setName(accountItem.getName());
                    author.setHead(accountItem.getHeadImgUrl());
                    author.setSex(accountItem.getSex());
                    MediaDetailActivity.start(getContext(), author, "", "mnews");
                } else {
                    ToastUtil.postToastById(R.string.videosdk_freez_tip);
                }
            } else {
                ToastUtil.postToast("网络异常，请稍后再试");
            }
        } else if (id == R.id.followSettings) {
            EventTracker.trackEventName("dou_mine_followed_cl");
            FollowVideoActivity.start(getContext());
        } else if (id == R.id.interactiveSetting) {
            EventTracker.trackEventName("dou_mine_footprint_cl");
            InteractiveActivity.start(getContext());
        } else if (id == R.id.inMessageSetting) {
            EventTracker.trackEventName("dou_footprint_news_cl");
            FragmentActivity.start(getContext(), VideoConfig.inMessageTabName);
        } else if (id == R.id.create_account_button) {
            EventTracker.trackEventName("dou_mine_create_cl");
            EventTracker.trackAlPage("mine");
            // The bundle marks the request with source "mine", and NEW_TASK plus CLEAR_TOP flags
            // are added before the sign-up screen starts.
            Intent intent = new Intent(getActivity(), SmallVideoSignUpActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("source", "mine");
            intent.putExtras(bundle);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            getActivity().startActivity(intent);
        } else if (id == R.id.videoHaoMsgLayout) {
            // Passes the static latestMsgCount, which is still null if no type-2 count event has
            // arrived yet.
            MediaMessagesActivity.startWithCount(getContext(), latestMsgCount);
            EventTracker.trackEventOnly(DataReportEvents.MY_MEDIA_NEWS_CLICK);
        } else if (id == R.id.settingsText) {
            FragmentActivity.start(getContext(), VideoConfig.settingTabName);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the registration in onActivityCreated. Events are delivered from then until
        // here, including while the page is not resumed.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Accepts only type-2 count events, matching queryMsgCount(2) in updateAccountStatus, and
     * ignores events until the badge is bound. It writes the static fields, so other instances
     * pick up the new count on their next updateMessageCount.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageCountManager.MsgCntChangedEvent event) {
        if (messageCountView != null) {
            if (event != null && event.getType() == 2) {
                unreadCount = event.getMsgCount();
                latestMsgCount = event.getTabCount();
                updateMessageCount();
            }
        }
    }

    /**
     * Takes the event position as the new userLevel, then re-evaluates the entries and the account
     * layouts without tracking.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(PositionEvent event) {
        userLevel = event.getPosition();
        refreshMessageEntries();
        updateAccountStatus(false);
    }

    /**
     * Re-renders the account layouts without tracking; nothing from the event is read.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(BooleanFlagEvent event) {
        updateAccountStatus(false);
    }

    /**
     * An avatar change reloads only the icon. The layouts are recomputed unless the event is
     * cache-only.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(UserMediaChangeEvent event) {
        if (event != null) {
            if (event.isAvatarChanged()) {
                ImageLoader.loadWithPlaceholder(getContext(), event.getMediaAvatar(), mediaIcon, R.drawable.videosdk_avatar_default);
            }

            if (!event.isOnlyCache()) {//仅仅缓存，不更新
                updateAccountStatus(false);
            }
        }
    }

    @Override
    public void setPermissionCallback(PermissionRequest permissionRequest) {

    }

    /**
     * Redraws the badge from the static count, which another instance's event handler may have
     * written while this page was away.
     */
    @Override
    public void onResume() {
        super.onResume();
        updateMessageCount();
    }

    /**
     * Records whether the page is visible. If the view exists, the account layouts are recomputed
     * at once, with tracking only when show is true. Before the view exists, only the flag is
     * stored, for the mode-two pass in onActivityCreated.
     */
    @Override
    public void setEditable(boolean show) {
        visibleToUser = show;
        if (getView() != null) {
            updateAccountStatus(visibleToUser);
        }
    }

    /**
     * Reapplies theme colours when the theme changes. It is skipped when there is no view, because
     * applyTheme reads getView.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateDebugEvent(ThemeChangedEvent event) {
        if (getView() != null) {
            applyTheme();
        }
    }
}
