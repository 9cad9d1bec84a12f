/*
 * Binds each row of a fans list: an avatar whose corner radius and opacity come from the account
 * data, the name, and one of three follow buttons chosen by status, plus their click handlers. The
 * follow button calls FollowManager.requestFollow, and either followed button goes through
 * updateFollowState to requestUnfollow. Both paths first drop rapid repeat taps, require a network
 * connection and, in the special build, a logged-in user. On success they change the row's status,
 * rebind the row with setItem, and post StatusEvent and FocusMediaChangeEvent so other screens can
 * update their counts. The value from getCoverUrl() serves as the account id for the requests, the
 * events and the check for the signed-in user.
 */
package com.jaltabex.modules.minenew.fans;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import com.jaltabex.environment.AppEnvironment;
import com.jaltabex.environment.ServiceProvider;
import com.jaltabex.environment.VideoConfig;
import com.jaltabex.framework.DataReport.EventTracker;
import com.jaltabex.framework.http.UnitedException;
import com.jaltabex.message.event.FocusMediaChangeEvent;
import com.jaltabex.message.event.StatusEvent;
import com.jaltabex.modules.ModuleResources;
import com.jaltabex.modules.account.AccountManager;
import com.jaltabex.modules.account.FollowManager;
import com.jaltabex.modules.account.struct.MediaAccountInfo;
import com.jaltabex.modules.account.struct.UserInfoItem;
import com.jaltabex.modules.media.MediaDetailActivity;
import com.jaltabex.modules.mine.adapter.BaseItemAdapter;
import com.jaltabex.modules.mine.adapter.CommonViewHolder;
import com.jaltabex.modules.theme.ThemeManager;
import com.jaltabex.modules.video.struct.SmallVideoItem;
import com.jaltabex.struct.BaseCallback;
import com.jaltabex.struct.MdaParam;
import com.jaltabex.utils.AvatarUtil;
import com.jaltabex.utils.CommonUtils;
import com.jaltabex.utils.NetworkErrorUtils;
import com.jaltabex.utils.NetworkUtils;
import com.jaltabex.utils.PreferenceUtils;
import com.jaltabex.utils.StringUtils;
import com.jaltabex.utils.ui.helper.ToastUtil;
import com.jaltabex.utils.ui.layout.RoundIconLayout;

import org.greenrobot.eventbus.EventBus;

public class FansAdapter extends BaseItemAdapter<MediaAccountInfo> {
    public boolean editMode = false;

    public FansAdapter(Context context) {
        super(context, ModuleResources.LayoutRes.videosdk_item_userfan);
    }


    /**
     * Unfollows the row's account. The guards run in order: a rapid tap is ignored, no network
     * shows a toast, and the special build without login starts the login service's init and
     * stops. Only after these is the request sent with channel "57004".
     */
    private void updateFollowState(final int position, final MediaAccountInfo item) {
        if (CommonUtils.isRapidClick()) {
            return;
        }
        if (!NetworkUtils.isNetworkConnected(getContext2())) {
            ToastUtil.postToastById(ModuleResources.StringRes.video_tab_net_check);
            return;
        }
        if (VideoConfig.isSpecialBuild() && !ServiceProvider.provideLoginService().isLoggedIn()) {
            ServiceProvider.provideLoginService().init(getContext2(), null);
            return;
        }
        FollowManager.getInstance().requestUnfollow(item.getCoverUrl(),"57004", new BaseCallback<Boolean>() {
            @Override
            public void onError(UnitedException e) {
                NetworkErrorUtils.showError(e);
                // Errors are reported with action "0" (unfollow) and result "1", together with the
                // server's message.
                EventTracker.trackFollowResult("0", "1", e.getErrorMsg());
            }

            @Override
            public void onSuccess(Boolean result) {
                // A false result means the call completed without unfollowing, so the row stays as
                // it is and a failure toast is shown.
                if (result) {
                    // Status 0 is the not-followed state, so setItem rebinds the row with the
                    // follow button visible.
                    item.setStatus(0);
                    EventTracker.trackFollow("0");
                    EventTracker.trackFollowResult("0", "0", null);
                    setItem(position, item);
                    // A StatusEvent with false is what FollowsAndFansActivity uses to lower its
                    // count, and FollowManager's stored state is set to not followed so other
                    // views agree.
                    EventBus.getDefault().post(new StatusEvent(item.getCoverUrl(), false));
                    FollowManager.getInstance().setFollowed(item.getCoverUrl(), false);
                    EventBus.getDefault().post(new FocusMediaChangeEvent(item.getCoverUrl(), false, "otherfans"));
                } else {
                    ToastUtil.postToastById(ModuleResources.StringRes.videosdk_unfocus_fail);
                }
            }
        });
    }

    @Override
    public void onBindItem(CommonViewHolder holder, final int position, final MediaAccountInfo info) {
        // Button colors and backgrounds are set on every bind, so each rebind matches the current
        // theme.
        holder.setTextColor(ModuleResources.IdRes2.eachFollowedButton, ThemeManager.getColor2(ModuleResources.ColorRes2.videosdk_title_color_theme_light));
        holder.findView(ModuleResources.IdRes2.eachFollowedButton).setBackgroundResource(ThemeManager.isThemeActive()
                        ? ModuleResources.DrawableRes2.videosdk_btn_light_grey_bg : ModuleResources.DrawableRes2.videosdk_btn_grey_bg);
        holder.setTextColor(ModuleResources.IdRes2.followedButton, ThemeManager.getColor2(ModuleResources.ColorRes2.videosdk_title_color_theme_light));
        holder.findView(ModuleResources.IdRes2.followedButton).setBackgroundResource(ThemeManager.isThemeActive()
                        ? ModuleResources.DrawableRes2.videosdk_btn_light_grey_bg : ModuleResources.DrawableRes2.videosdk_btn_grey_bg);
        holder.setTextColor(ModuleResources.IdRes2.title, ThemeManager.getColorByTheme(ModuleResources.ColorRes2.videosdk_title_color_theme_light,
                ModuleResources.ColorRes2.videosdk_title_color_theme_dark));

        RoundIconLayout iconLayout = holder.itemView.findViewById(ModuleResources.IdRes2.iconLayout);
        // A channel id that is a user uid gets defaultSpacing. Otherwise a getHeadIconUrl() value
        // of "lx" or "wifi", in any letter case, gets spacing, with "wifi" drawn at half opacity,
        // and anything else gets defaultSpacing at full opacity.
        if (AvatarUtil.isUserUid(info.getChannelId())) {
            iconLayout.setCornerRadius(defaultSpacing);
            holder.setAlpha(ModuleResources.IdRes2.icon, 1);
        } else {
            if ("lx".equalsIgnoreCase(info.getHeadIconUrl())) {
                iconLayout.setCornerRadius(spacing);
                holder.setAlpha(ModuleResources.IdRes2.icon, 1);
            } else if ("wifi".equalsIgnoreCase(info.getHeadIconUrl())) {
                iconLayout.setCornerRadius(spacing);
                holder.setAlpha(ModuleResources.IdRes2.icon, 0.5f);
            } else {
                iconLayout.setCornerRadius(defaultSpacing);
                holder.setAlpha(ModuleResources.IdRes2.icon, 1);
            }
        }
        holder.loadCircleImage(ModuleResources.IdRes2.icon, info.getAvatarUrl(), ModuleResources.DrawableRes2.videosdk_avatar_default);
        // A tap on the avatar opens the user's profile page with source "myfans" and channel
        // "57003", after the rapid-tap check.
        holder.setOnClickListener(ModuleResources.IdRes2.iconLayout, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (CommonUtils.isRapidClick()) {
                    return;
                }
                UserInfoItem userInfoItem = UserInfoItem.fromFansItem(info);
                AvatarUtil.openUserProfile(getContext2(), userInfoItem, 3,"myfans","57003");
            }
        });
        holder.setText(ModuleResources.IdRes2.title, info.getName());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (CommonUtils.isRapidClick()) {
                    return;
                }
                UserInfoItem userInfoItem = UserInfoItem.fromFansItem(info);
                AvatarUtil.openUserProfile(getContext2(), userInfoItem, 3,"myfans","57003");
            }
        });

        final AppCompatTextView followButton = (AppCompatTextView) holder.itemView.findViewById(ModuleResources.IdRes2.followButton);
        final AppCompatTextView followed = (AppCompatTextView) holder.itemView.findViewById(ModuleResources.IdRes2.followedButton);
        final AppCompatTextView followed1 = (AppCompatTextView) holder.itemView.findViewById(ModuleResources.IdRes2.eachFollowedButton);
        // Status 0 shows followButton, 1 shows followedButton and 2 shows eachFollowedButton; any
        // other value changes no visibility, so the row keeps what the reused view last showed.
        if (info.getStatus() == 0) {
            followButton.setVisibility(View.VISIBLE);
            followed.setVisibility(View.GONE);
            followed1.setVisibility(View.GONE);
        } else if (info.getStatus() == 1) {
            followButton.setVisibility(View.GONE);
            followed.setVisibility(View.VISIBLE);
            followed1.setVisibility(View.GONE);
        } else if (info.getStatus() == 2) {
            followButton.setVisibility(View.GONE);
            followed.setVisibility(View.GONE);
            followed1.setVisibility(View.VISIBLE);
        }
        // A row for the signed-in user hides all three buttons, overriding the choice made above,
        // so a user cannot follow themselves from this list.
        if(StringUtils.equalsSafe(info.getCoverUrl(),AccountManager.getInstance().getUserInfo().getUid())){
            followButton.setVisibility(View.GONE);
            followed.setVisibility(View.GONE);
            followed1.setVisibility(View.GONE);
        }

        // Both followed buttons lead to the same unfollow path, using the position and info
        // captured at this bind.
        followed.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                updateFollowState(position, info);
            }
        });
        followed1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                updateFollowState(position, info);
            }
        });
        followButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppEnvironment.getInstance().getAccountState();
                if (CommonUtils.isRapidClick()) {
                    return;
                }
                if (!NetworkUtils.isNetworkConnected(getContext2())) {
                    ToastUtil.postToastById(ModuleResources.StringRes.video_tab_net_check);
                    return;
                }
                // A stored false under the account id blocks the follow with a toast; a missing
                // key defaults to true and lets the request go through.
                if (!PreferenceUtils.getBoolean(info.getCoverUrl(),true)) {
                    ToastUtil.showToast(ModuleResources.StringRes.videosdk_black_toast);
                    return;
                }
                // Same login gate as the unfollow path: in the special build without login, the
                // login service is started and no request is sent.
                if (VideoConfig.isSpecialBuild() && !ServiceProvider.provideLoginService().isLoggedIn()) {
                    ServiceProvider.provideLoginService().init(getContext2(), null);
                    return;
                }
                FollowManager.getInstance().requestFollow(info.getCoverUrl(),"57004",new BaseCallback<Boolean>() {
                    @Override
                    public void onError(UnitedException e) {
                        NetworkErrorUtils.showError(e);
                        // Errors are reported with action "1" (follow) and result "1", alongside
                        // the server's message.
                        EventTracker.trackFollowResult("1", "1", e.getErrorMsg());
                    }

                    @Override
                    public void onSuccess(Boolean result) {
                        if (result) {
                            // Status 1 switches the row to followedButton when setItem rebinds it.
                            info.setStatus(1);
                            EventTracker.trackFollow("1");
                            EventTracker.trackFollowResult("1", "0", null);
                            setItem(position, info);
                            // A StatusEvent with true lets FollowsAndFansActivity raise its count,
                            // as in the unfollow path but in the other direction.
                            EventBus.getDefault().post(new StatusEvent(info.getCoverUrl(), true));
                            EventBus.getDefault().post(new FocusMediaChangeEvent(info.getCoverUrl(), true, "otherfans"));
                            FollowManager.getInstance().setFollowed(info.getCoverUrl(), true);
                        } else {
                            ToastUtil.postToastById(ModuleResources.StringRes.videosdk_focus_fail);
                        }
                    }
                });
            }
        });
        // Row tap opens the media detail page for this account, marked by its follow status, with
        // source "followed" and channel "57004".
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (CommonUtils.isRapidClick()) {
                    return;
                }
                EventTracker.trackEventName("dou_follow_media_cl");
                SmallVideoItem.AuthorBean authorBean = new SmallVideoItem.AuthorBean();
                authorBean.setMediaId(info.getCoverUrl());
                authorBean.setName(info.getName());
                authorBean.setDesc(info.getIntroduce());
                authorBean.setHead(info.getAvatarUrl());
                // Status 1 or 2 both mark the author as followed on the detail page; 0 and any
                // other value mark it as not followed.
                authorBean.setFollow(info.getStatus() == 1 || info.getStatus() == 2);
                MdaParam mdaParam = new MdaParam();
                mdaParam.setSourcePage("followed");
                mdaParam.setInAct("followed");
                mdaParam.setChannelId("57004");
                MediaDetailActivity.startWithParam(holder.itemView.getContext(), authorBean, "57004", "follow", mdaParam);

            }
        });
    }

    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
    }

}
