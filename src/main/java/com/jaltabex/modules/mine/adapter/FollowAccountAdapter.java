/*
 * Binds a list of media accounts with avatar, name and introduction, showing either a followed or
 * a follow button according to isFollow. The followed button sends an unfollow request and the
 * follow button a follow request through FollowManager on channel "57004". On success each updates
 * the item in place, records the new state in FollowManager, posts a FocusMediaChangeEvent on
 * EventBus and logs results through EventTracker. Before any request, rapid repeat taps, a missing
 * network and, in special builds, a missing login stop the action. Tapping the row itself opens
 * MediaDetailActivity for that account.
 */
package com.jaltabex.modules.mine.adapter;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.TextView;

import com.jaltabex.framework.DataReport.EventTracker;
import com.jaltabex.framework.http.UnitedException;
import com.jaltabex.message.event.FocusMediaChangeEvent;
import com.jaltabex.modules.ModuleResources;
import com.jaltabex.modules.account.AccountManager;
import com.jaltabex.modules.account.FollowManager;
import com.jaltabex.modules.account.struct.MediaAccountItem;
import com.jaltabex.modules.media.MediaDetailActivity;
import com.jaltabex.modules.theme.ThemeManager;
import com.jaltabex.modules.video.struct.SmallVideoItem;
import com.jaltabex.environment.AppEnvironment;
import com.jaltabex.environment.ServiceProvider;
import com.jaltabex.environment.VideoConfig;
import com.jaltabex.struct.BaseCallback;
import com.jaltabex.struct.MdaParam;
import com.jaltabex.utils.CommonUtils;
import com.jaltabex.utils.NetworkErrorUtils;
import com.jaltabex.utils.NetworkUtils;
import com.jaltabex.utils.PreferenceUtils;
import com.jaltabex.utils.ui.helper.ToastUtil;

import org.greenrobot.eventbus.EventBus;

public class FollowAccountAdapter extends BaseItemAdapter<MediaAccountItem> {

    /**
     * Both colors are read once in the constructor and applied only while ThemeManager reports a
     * theme as active.
     */
    private int titleColor;
    private int summaryColor;

    public FollowAccountAdapter(Context context) {
        super(context, ModuleResources.LayoutRes.videosdk_item_follow);
        titleColor = context.getResources().getColor(ModuleResources.ColorRes2.videosdk_title_color_theme_light);
        summaryColor = context.getResources().getColor(ModuleResources.ColorRes2.videosdk_summary_color_theme_light);
    }

    @Override
    public void onBindItem(final CommonViewHolder holder, final int position, final MediaAccountItem account) {
        if (ThemeManager.isThemeActive()) {
            ((TextView) holder.findView(ModuleResources.IdRes2.title)).setTextColor(titleColor);
            ((TextView) holder.findView(ModuleResources.IdRes2.summary)).setTextColor(summaryColor);
            ((TextView) holder.findView(ModuleResources.IdRes2.followedButton)).setTextColor(summaryColor);
            holder.findView(ModuleResources.IdRes2.followedButton).setBackgroundResource(ModuleResources.DrawableRes2.videosdk_btn_light_grey_bg);
        }

        holder.loadCircleImageWithBorder(ModuleResources.IdRes2.icon, account.getHeadImgUrl(), ModuleResources.DrawableRes2.videosdk_avatar_default);
        holder.setText(ModuleResources.IdRes2.title, (CharSequence) account.getName());
        holder.setText(ModuleResources.IdRes2.summary, (CharSequence) account.getIntroduce());
        AppCompatTextView followedButton = (AppCompatTextView) holder.itemView.findViewById(ModuleResources.IdRes2.followedButton);
        final AppCompatTextView followButton = (AppCompatTextView) holder.itemView.findViewById(ModuleResources.IdRes2.followButton);
        if (account.isFollow()) {
            followedButton.setVisibility(View.VISIBLE);
            followButton.setVisibility(View.GONE);
            // The current user's own account keeps the followed button disabled, so it cannot be
            // unfollowed from this list.
            if (account.getAccountId().equals(AccountManager.getInstance().getUserInfo().getAccountId())) {
                followedButton.setEnabled(false);
            } else {
                followedButton.setEnabled(true);
            }
        } else {
            // Rows are recycled, so the enabled state is reset here in case an earlier bind for
            // the user's own account disabled this button.
            followedButton.setEnabled(true);
            followedButton.setVisibility(View.GONE);
            followButton.setVisibility(View.VISIBLE);
        }


        followedButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (CommonUtils.isRapidClick()) {
                    return;
                }
                if (!NetworkUtils.isNetworkConnected(getContext2())) {
                    ToastUtil.postToastById(ModuleResources.StringRes.video_tab_net_check);
                    return;
                }
                // In special builds without a login, the login service is started and the request
                // is not sent.
                if (VideoConfig.isSpecialBuild() && !ServiceProvider.provideLoginService().isLoggedIn()) {
                    ServiceProvider.provideLoginService().init(getContext2(), null);
                    return;
                }
                FollowManager.getInstance().requestUnfollow(account.getAccountId(), "57004", new BaseCallback<Boolean>() {
                    @Override
                    public void onError(UnitedException e) {
                        NetworkErrorUtils.showError(e);

                        // The tracking arguments follow one pattern: first "0" for unfollow and
                        // "1" for follow, second "1" for an error with its message and "0" for
                        // success with null.
                        EventTracker.trackFollowResult("0", "1", e.getErrorMsg());

                    }

                    @Override
                    public void onSuccess(Boolean response) {
                        // A false response means the request completed but was not accepted, and
                        // only a failure toast is shown.
                        if (response) {
                            EventTracker.trackFollow("0");

                            EventTracker.trackFollowResult("0", "0", null);

                            account.setFollow(false);
                            // setItem redraws the whole list, so the row is rebound from the
                            // updated isFollow flag at the position captured when it was bound.
                            setItem(position, account);
                            FollowManager.getInstance().setFollowed(account.getAccountId(), false);
                            EventBus.getDefault().post(new FocusMediaChangeEvent(account.getAccountId(), false, "follow_list"));
                            // An account whose getState() is 0 shows the follow button right away;
                            // any other state hides it.
                            if (account.getState() == 0) {
                                followButton.setVisibility(View.VISIBLE);
                            } else {
                                followButton.setVisibility(View.GONE);
                            }
                        } else {
                            ToastUtil.postToastById(ModuleResources.StringRes.videosdk_unfocus_fail);
                        }
                    }
                });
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
                // A stored false under this account's id blocks the follow with a toast; an
                // account with no stored value defaults to true and proceeds.
                final boolean pullBlacklistEnabled = PreferenceUtils.getBoolean(account.getAccountId(), true);
                if (!pullBlacklistEnabled) {
                    ToastUtil.showToast(ModuleResources.StringRes.videosdk_black_toast);
                    return;
                }
                if (VideoConfig.isSpecialBuild() && !ServiceProvider.provideLoginService().isLoggedIn()) {
                    ServiceProvider.provideLoginService().init(getContext2(), null);
                    return;
                }
                FollowManager.getInstance().requestFollow(account.getAccountId(), "57004", new BaseCallback<Boolean>() {
                    @Override
                    public void onError(UnitedException e) {
                        NetworkErrorUtils.showError(e);
                        EventTracker.trackFollowResult("1", "1", e.getErrorMsg());
                    }

                    @Override
                    public void onSuccess(Boolean response) {
                        // Mirrors the unfollow success path with the flag set to true, posting the
                        // event before recording the state in FollowManager.
                        if (response) {
                            EventTracker.trackFollow("1");
                            EventTracker.trackFollowResult("1", "0", null);
                            account.setFollow(true);
                            setItem(position, account);
                            EventBus.getDefault().post(new FocusMediaChangeEvent(account.getAccountId(), true, "follow_list"));
                            FollowManager.getInstance().setFollowed(account.getAccountId(), true);
                        } else {
                            ToastUtil.postToastById(ModuleResources.StringRes.videosdk_focus_fail);
                        }
                    }
                });
            }
        });

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (CommonUtils.isRapidClick()) {
                    return;
                }
                EventTracker.trackEventName("dou_follow_media_cl");
                // The author passed to the detail page is built from the account fields and always
                // marked as followed.
                SmallVideoItem.AuthorBean author = new SmallVideoItem.AuthorBean();
                author.setMediaId(account.getAccountId());
                author.setName(account.getName());
                author.setDesc(account.getIntroduce());
                author.setHead(account.getHeadIconUrl());
                author.setFollow(true);
                // The source page and entry are both tagged "followed", with the same "57004"
                // channel used by the follow requests.
                MdaParam param = new MdaParam();
                param.setSourcePage("followed");
                param.setInAct("followed");
                param.setChannelId("57004");
                // The row view's own context is used to start the detail activity.
                MediaDetailActivity.startWithParam(holder.itemView.getContext(), author, "57004", "follow", param);
            }
        });
    }
}
