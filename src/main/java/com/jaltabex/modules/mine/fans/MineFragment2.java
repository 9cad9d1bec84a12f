/*
 * Builds the personal account screen: a toolbar, a media-account card with like, fan and follow
 * counts, a create-media prompt, and four message items with unread counts. The calls must run in
 * order. onCreate builds the MinePresenter, and onActivityCreated binds views, applies the theme,
 * then asks the presenter for account state, message count and user info. The presenter answers
 * through the View2 callbacks showAccountState, showMessageCount and showUserInfo, which write
 * into the bound fields. EventBus events and onResume trigger those reloads again, and clicks
 * become numeric menu codes handed back to the presenter. The EventBus registration lasts from
 * onActivityCreated to onDestroyView, and the presenter is released in onDestroy.
 */
package com.jaltabex.modules.mine.fans;

import android.content.res.Resources;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jaltabex.image.ImageLoader;
import com.jaltabex.environment.VideoConfig;
import com.jaltabex.environment.AppEnvironment;
import com.jaltabex.environment.DebugEntryListener;
import com.jaltabex.message.event.FocusMediaChangeEvent;
import com.jaltabex.message.event.UserMediaChangeEvent;
import com.jaltabex.message.event.VideoPlayEvent;
import com.jaltabex.modules.ModuleResources.ColorRes2;
import com.jaltabex.modules.ModuleResources.DrawableRes2;
import com.jaltabex.modules.ModuleResources.IdRes2;
import com.jaltabex.modules.ModuleResources.LayoutRes;
import com.jaltabex.modules.ModuleResources.StringRes;
import com.jaltabex.modules.account.AccountManager;
import com.jaltabex.modules.account.struct.MediaAccountItem;
import com.jaltabex.modules.mine.presenter.MineContract;
import com.jaltabex.modules.mine.presenter.MinePresenter;
import com.jaltabex.modules.mine.widget.MineItemView;
import com.jaltabex.modules.theme.ThemeManager;
import com.jaltabex.struct.MsgCount;
import com.jaltabex.utils.StringUtils;
import com.jaltabex.utils.ui.helper.ToastUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MineFragment2 extends MineListBaseFragment implements View.OnClickListener, MineContract.View2 {

    private boolean mEditable = true;
    private MineContract.Presenter mPresenter;
    private TextView toolbarTitle;
    private TextView toolbarSettings;
    private View toolbarDivider;
    private View mCreateMediaLayout;
    private TextView mTvCreateMedia;
    private TextView mBtnCreateMedia;
    private View mMediaAccountLayout;
    private ImageView mIvAccountAvatar;
    private ImageView mIvAccountArrow;
    private TextView mTvAccountName;
    private TextView mTvLikeCnt;
    private TextView mTvLikeDescription;
    private TextView mTvFansCnt;
    private TextView mTvFansDescription;
    private TextView mTvFollowCnt;
    private TextView mTvFollowDescription;
    private TextView catMsgText;
    private View catMsgLayout;
    private View msgDivider1;
    private View msgDivider2;
    private View msgDivider3;
    private MineItemView mCommentItemView;
    private MineItemView mLikeItemView;
    private MineItemView mFansItemView;
    private MineItemView mNoticeItemView;


    /**
     * Caches every view the other methods write to; it must run before refreshTheme and before any
     * presenter callback, which dereference these fields without null checks.
     */
    private void bindViews() {
        View mView = getView();
        if (null == mView) {
            return;
        }

        Toolbar toolbar = (Toolbar) mView.findViewById(IdRes2.toolbar);
        this.toolbarTitle = (TextView) mView.findViewById(IdRes2.toolbar_title);
        this.toolbarSettings = (TextView) mView.findViewById(IdRes2.toolbar_settings);
        this.toolbarDivider = mView.findViewById(IdRes2.toolbar_divider);

        this.toolbarTitle.setText(StringRes.videosdk_mine);
        // The title text view gets its own DebugEntryListener rather than this fragment's click
        // handler.
        this.toolbarTitle.setOnClickListener(new DebugEntryListener());

        this.toolbarSettings.setOnClickListener(this);

        // Clears the Toolbar's own title because the label is carried by the separate toolbarTitle
        // view set above.
        toolbar.setTitle("");
        ((AppCompatActivity) getActivity()).setSupportActionBar(toolbar);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(!VideoConfig.isLxsphChannel());

        mCreateMediaLayout = mView.findViewById(IdRes2.layout_media_create);
        mTvCreateMedia = (TextView) mView.findViewById(IdRes2.tv_create_media);
        mBtnCreateMedia = (TextView) mView.findViewById(IdRes2.btn_create_media);
        mBtnCreateMedia.setOnClickListener(this);

        mMediaAccountLayout = mView.findViewById(IdRes2.layout_media_account);
        mIvAccountAvatar = (ImageView) mView.findViewById(IdRes2.iv_account_avatar);
        mIvAccountArrow = (ImageView) mView.findViewById(IdRes2.iv_account_arrow);
        mTvAccountName = (TextView) mView.findViewById(IdRes2.tv_account_name);
        mTvLikeCnt = (TextView) mView.findViewById(IdRes2.tv_like_cnt);
        mTvLikeDescription = (TextView) mView.findViewById(IdRes2.tv_like_des);
        mTvFansCnt = (TextView) mView.findViewById(IdRes2.tv_fans_cnt);
        mTvFansDescription = (TextView) mView.findViewById(IdRes2.tv_fans_des);
        mTvFollowCnt = (TextView) mView.findViewById(IdRes2.tv_follow_cnt);
        mTvFollowDescription = (TextView) mView.findViewById(IdRes2.tv_follow_des);
        mMediaAccountLayout.setOnClickListener(this);

        catMsgLayout = mView.findViewById(IdRes2.layout_cat_msg);
        catMsgText = (TextView) mView.findViewById(IdRes2.tv_cat_msg);

        msgDivider1 = mView.findViewById(IdRes2.msg_divider_1);
        msgDivider2 = mView.findViewById(IdRes2.msg_divider_2);
        msgDivider3 = mView.findViewById(IdRes2.msg_divider_3);

        mCommentItemView = (MineItemView) mView.findViewById(IdRes2.item_comment);
        mFansItemView = (MineItemView) mView.findViewById(IdRes2.item_fans);
        mNoticeItemView = (MineItemView) mView.findViewById(IdRes2.item_notice);
        mLikeItemView = (MineItemView) mView.findViewById(IdRes2.item_like);

        mCommentItemView.setOnClickListener(this);
        mFansItemView.setOnClickListener(this);
        mNoticeItemView.setOnClickListener(this);
        mLikeItemView.setOnClickListener(this);
    }

    @Override
    public void refreshTheme() {
        // Does nothing before the view exists; after that it assumes bindViews has filled the
        // fields.
        View v = getView();
        if (v == null) {
            return;
        }
        // Each colour and drawable comes from a light or dark pair chosen by this one flag. color
        // is for titles and counts, color2 for descriptions and secondary text, color3 for the
        // message dividers, and drawable is the card background shared by the account and message
        // blocks.
        boolean isLight = ThemeManager.isThemeActive();
        Resources res = getResources();
        int color = res.getColor(isLight ? ColorRes2.videosdk_title_color_theme_light : ColorRes2.videosdk_title_color_theme_dark);
        int color2 = res.getColor(isLight ? ColorRes2.videosdk_summary_color_theme_light : ColorRes2.videosdk_summary_color_theme_dark);
        int drawable = isLight ? DrawableRes2.videosdk_mine_cat_bg_gray : DrawableRes2.videosdk_mine_cat_bg_dark;
        int color3 = res.getColor(isLight ? ColorRes2.videosdk_mine_cat_divider_color_light : ColorRes2.videosdk_divider_color_theme_dark);
        v.setBackgroundColor(res.getColor(isLight ? ColorRes2.videosdk_windowBgColor_theme_light : ColorRes2.videosdk_windowBgColor_theme_dark));
        this.toolbarSettings.setTextColor(color);
        this.toolbarTitle.setTextColor(color);
        this.toolbarDivider.setBackgroundColor(res.getColor(isLight ? ColorRes2.videosdk_mine_cat_divider_color_light : ColorRes2.videosdk_divider));
        // The toolbar divider is shown only in the light theme and removed in the dark one.
        this.toolbarDivider.setVisibility(isLight ? View.VISIBLE : View.GONE);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setHomeAsUpIndicator(isLight ? DrawableRes2.videosdk_selector_arrow_light : DrawableRes2.videosdk_selector_arrow_dark);
        mTvCreateMedia.setTextColor(color2);
        // The settings entry is only hidden here; nothing in this method makes it visible again.
        if (!ThemeManager.isVideoUiEnabled()) {
            this.toolbarSettings.setVisibility(View.GONE);
        }
        mMediaAccountLayout.setBackgroundResource(drawable);
        mIvAccountArrow.setImageResource(isLight ? DrawableRes2.videosdk_arrow_right_gray : DrawableRes2.videosdk_arrow_right);
        mTvAccountName.setTextColor(color);
        mTvLikeCnt.setTextColor(color);
        mTvFansCnt.setTextColor(color);
        mTvFollowCnt.setTextColor(color);
        mTvLikeDescription.setTextColor(color2);
        mTvFansDescription.setTextColor(color2);
        mTvFollowDescription.setTextColor(color2);

        catMsgLayout.setBackgroundResource(drawable);
        catMsgText.setTextColor(color2);

        msgDivider1.setBackgroundColor(color3);
        msgDivider2.setBackgroundColor(color3);
        msgDivider3.setBackgroundColor(color3);

        // Each message item recolours itself, so a theme change must reach all four here.
        mCommentItemView.refreshTheme();
        mFansItemView.refreshTheme();
        mLikeItemView.refreshTheme();
        mNoticeItemView.refreshTheme();
    }

    @Override
    public void showUserInfo(MediaAccountItem mediaAccountItem) {
        // The argument is not used; the counts, name and avatar come from the media account cached
        // in AccountManager. They are skipped while the activity is absent or finishing.
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        MediaAccountItem ac = AccountManager.getInstance().getUserInfo().getMediaAccount();
        if (ac != null) {
            // Counts pass through StringUtils.toSafeString before reaching the text views.
            mTvLikeCnt.setText(StringUtils.toSafeString(ac.getApprovalCnt()));
            mTvFansCnt.setText(StringUtils.toSafeString(ac.getFanCnt()));
            mTvFollowCnt.setText(StringUtils.toSafeString(ac.getFollowCnt()));
            mTvAccountName.setText(StringUtils.toSafeString(ac.getName()));
            ImageLoader.loadWithPlaceholder(getActivity(), ac.getHeadIconUrl(), mIvAccountAvatar, DrawableRes2.videosdk_avatar_default);
        }
    }

    @Override
    public void showMessageCount(MsgCount msgCount) {
        // A null count object leaves the four badges as they were.
        if (msgCount != null) {
            mCommentItemView.setMsgCount(msgCount.getCmtCount());
            mLikeItemView.setMsgCount(msgCount.getApprovalCount());
            mFansItemView.setMsgCount(msgCount.getFansCount());
            mNoticeItemView.setMsgCount(msgCount.getNotifyCount());
        }
    }

    @Override
    public void setEditable(boolean state) {
        this.mEditable = state;
    }

    @Override
    public void showAccountState(boolean state, MediaAccountItem mediaAccountItem) {
        // The two blocks are independent: the create prompt follows the state flag, and the
        // account card follows whether an account item was passed.
        mCreateMediaLayout.setVisibility(state ? View.VISIBLE : View.GONE);
        mMediaAccountLayout.setVisibility(mediaAccountItem != null ? View.VISIBLE : View.GONE);
        if (mediaAccountItem != null) {
            // The arrow depends on the cached account's state, not on the passed item, and shows
            // only when that state is 0.
            mIvAccountArrow.setVisibility(AccountManager.getInstance().getUserInfo().getMediaAccount().getState() == 0 ? View.VISIBLE : View.GONE);
            mTvAccountName.setText(mediaAccountItem.getName());
            ImageLoader.loadWithPlaceholder(getContext(), mediaAccountItem.getHeadIconUrl(), mIvAccountAvatar, DrawableRes2.videosdk_avatar_default);
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        bindViews();
        refreshTheme();
        // The three presenter requests come after bindViews and refreshTheme so their callbacks
        // find bound, themed views.
        mPresenter.refreshAccountState();
        mPresenter.refreshMessageCount();
        mPresenter.loadUserInfo();
        // Registration here pairs with unregistration in onDestroyView, so a recreated view
        // registers once per creation.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();

        // Settings, create-media and the account card map to codes 2, 4 and 5 and return before
        // the hasAccount check below.
        if (id == toolbarSettings.getId()) {
            mPresenter.onMenuClick(2);
            return;
        }
        if (id == mBtnCreateMedia.getId()) {
            mPresenter.onMenuClick(4);
            return;
        }
        if (id == mMediaAccountLayout.getId()) {
            mPresenter.onMenuClick(5);
            return;
        }
        // When AppEnvironment reports hasAccount() true, the four message items show a toast
        // instead of sending their codes.
        if (AppEnvironment.getInstance().hasAccount()) {
            ToastUtil.postToastById(StringRes.videosdk_youth_content_not_avaliable);
            return;
        }

        // Message items map in order to codes 6 (comments), 7 (fans), 8 (likes) and 9 (notices).
        if (id == mCommentItemView.getId()) {
            mPresenter.onMenuClick(6);
        } else if (id == mFansItemView.getId()) {
            mPresenter.onMenuClick(7);
        } else if (id == mLikeItemView.getId()) {
            mPresenter.onMenuClick(8);
        } else if (id == mNoticeItemView.getId()) {
            mPresenter.onMenuClick(9);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter is created before any view exists, because onActivityCreated calls it
        // right away.
        mPresenter = new MinePresenter(getActivity(), this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflating with a null root means the parent's layout params are not applied to the root
        // view.
        return inflater.inflate(LayoutRes.videosdk_framgent_mine_new, null);
    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mPresenter.unregister();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(FocusMediaChangeEvent bean) {
        if (bean != null) {
            mPresenter.loadUserInfo();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(UserMediaChangeEvent bean) {
        if (bean != null) {
            // A cache-only change redraws from the cached account without calling the presenter;
            // otherwise all three presenter refreshes run, as they do at startup.
            if (!bean.isOnlyCache()) {
                mPresenter.refreshAccountState();
                mPresenter.refreshMessageCount();
                mPresenter.loadUserInfo();
            } else {
                showUserInfo(AccountManager.getInstance().getUserInfo().getMediaAccount());
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(VideoPlayEvent event) {
        // Only events for position 0 that carry a video item with an author go further.
        if (event == null || event.getPosition() != 0 || event.getVideoItem() == null || event.getVideoItem().getAuthor() == null) {
            return;
        }
        // The reload happens only when the event's media id equals the current user's media id,
        // compared through StringUtils.equalsSafe.
        if (StringUtils.equalsSafe(event.getMediaId(), AccountManager.getInstance().getUserInfo().getMediaId())) {
            mPresenter.loadUserInfo();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Redraws the counts from the cached account each time the fragment resumes, without
        // asking the presenter.
        showUserInfo(AccountManager.getInstance().getUserInfo().getMediaAccount());
    }
}
