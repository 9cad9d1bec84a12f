/*
 * Binds rows of followed media accounts, showing one of three follow-state buttons per row and
 * letting the user follow, unfollow or open the account's detail page. onBindItem fills avatar,
 * name and introduction, picks button visibility from the item's follow status, and then wires the
 * click listeners. The follow and unfollow paths check for rapid clicks, the network and, in
 * special builds, login before calling FollowManager. When the result is a change, the item's
 * status is updated in place, the row is replaced, and a StatusEvent and a FocusMediaChangeEvent
 * tagged "follow_list" are posted on EventBus so other screens can sync.
 */
package com.jaltabex.modules.minenew.fans;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.TextView;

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
import com.jaltabex.modules.account.struct.MediaAccountItem;
import com.jaltabex.modules.media.MediaDetailActivity;
import com.jaltabex.modules.mine.adapter.BaseItemAdapter;
import com.jaltabex.modules.mine.adapter.CommonViewHolder;
import com.jaltabex.modules.theme.ThemeManager;
import com.jaltabex.modules.video.struct.SmallVideoItem;
import com.jaltabex.struct.BaseCallback;
import com.jaltabex.struct.MdaParam;
import com.jaltabex.utils.CommonUtils;
import com.jaltabex.utils.NetworkErrorUtils;
import com.jaltabex.utils.NetworkUtils;
import com.jaltabex.utils.PreferenceUtils;
import com.jaltabex.utils.ui.helper.ToastUtil;

import org.greenrobot.eventbus.EventBus;

public class MediaAccountFollowAdapter extends BaseItemAdapter<MediaAccountItem> {

    /**
     * Light-theme title and summary colors, resolved once in the constructor and applied in
     * onBindItem only while a theme is active.
     */
    private int titleColor;
    private int summaryColor;

    public MediaAccountFollowAdapter(Context context) {
        super(context, ModuleResources.LayoutRes.videosdk_item_follow);
        titleColor = context.getResources().getColor(ModuleResources.ColorRes2.videosdk_title_color_theme_light);
        summaryColor = context.getResources().getColor(ModuleResources.ColorRes2.videosdk_summary_color_theme_light);
    }

    @Override
    public void onBindItem(final CommonViewHolder holder, final int position, final MediaAccountItem item) {
        // Recoloring happens only when ThemeManager reports an active theme; otherwise the
        // layout's own colors stay. The title, the summary and both followed-state buttons are
        // recolored, and the two buttons also get the light grey background.
        if (ThemeManager.isThemeActive()) {
            TextView textView = (TextView) holder.findView(ModuleResources.IdRes2.title);
            textView.setTextColor(titleColor);
            TextView textViewSummary = (TextView) holder.findView(ModuleResources.IdRes2.summary);
            textViewSummary.setTextColor(summaryColor);
            TextView btnFollowed = (TextView) holder.findView(ModuleResources.IdRes2.followedButton);

            btnFollowed.setTextColor(summaryColor);
            holder.findView(ModuleResources.IdRes2.followedButton).setBackgroundResource(ModuleResources.DrawableRes2.videosdk_btn_light_grey_bg);

            TextView btnEachFollowed = (TextView) holder.findView(ModuleResources.IdRes2.eachFollowedButton);
            btnEachFollowed.setTextColor(summaryColor);
            holder.findView(ModuleResources.IdRes2.eachFollowedButton).setBackgroundResource(ModuleResources.DrawableRes2.videosdk_btn_light_grey_bg);
        }
        holder.loadCircleImageWithBorder(ModuleResources.IdRes2.icon, item.getHeadImgUrl(), ModuleResources.DrawableRes2.videosdk_avatar_default);
        holder.setText(ModuleResources.IdRes2.title, item.getName());
        holder.setText(ModuleResources.IdRes2.summary, item.getIntroduce());
        // Variable names differ from the view ids. followButton holds the followedButton view,
        // which is shown when already following and unfollows on click. unfollowButton holds the
        // followButton view, which is shown when not following and follows on click.
        final AppCompatTextView followButton = (AppCompatTextView) holder.itemView.findViewById(ModuleResources.IdRes2.followedButton);
        final AppCompatTextView unfollowButton = (AppCompatTextView) holder.itemView.findViewById(ModuleResources.IdRes2.followButton);
        final AppCompatTextView eachFollowedButton = (AppCompatTextView) holder.itemView.findViewById(ModuleResources.IdRes2.eachFollowedButton);
        // Exactly one of the three buttons is made visible for status 0, 1 or 2. Any other value
        // touches none of them, so the row keeps whatever visibility its recycled view last had.
        if (item.getFollowStatus() == 0) { // 未关注
            unfollowButton.setVisibility(View.VISIBLE);
            followButton.setVisibility(View.GONE);
            eachFollowedButton.setVisibility(View.GONE);
        } else if (item.getFollowStatus() == 1) { // 已关注
            unfollowButton.setVisibility(View.GONE);
            followButton.setVisibility(View.VISIBLE);
            eachFollowedButton.setVisibility(View.GONE);
        } else if (item.getFollowStatus() == 2) { // 互相关注
            unfollowButton.setVisibility(View.GONE);
            followButton.setVisibility(View.GONE);
            eachFollowedButton.setVisibility(View.VISIBLE);
        }
        // Runs after the status branch, so it overrides it: a row for the logged-in user's own
        // media account shows none of the three buttons. equals is called on getAccountId, so the
        // account id must be non-null.
        if (item.getAccountId().equals(AccountManager.getInstance().getUserInfo().getMediaId())) {
            unfollowButton.setVisibility(View.GONE);
            followButton.setVisibility(View.GONE);
            eachFollowedButton.setVisibility(View.GONE);
        }
        // The followed button and the mutual button both route to unfollow with the same
        // arguments. The unfollowButton view is passed so that unfollow can show it again.
        followButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                unfollow(position, item, unfollowButton);
            }
        });
        // Follow path. It returns early on a rapid repeat click, when offline (with a toast), or
        // when the preference stored under the account id is false. That preference defaults to
        // true, so an account with no stored value passes. In special builds a logged-out user is
        // handed to the login service and this click is dropped, so the user must tap again after
        // logging in.
        unfollowButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AppEnvironment.getInstance().getAccountState();
                if (CommonUtils.isRapidClick()) {
                    return;
                }
                if (!NetworkUtils.isConnected(getContext2())) {
                    ToastUtil.postToastById(ModuleResources.StringRes.video_tab_net_check);
                    return;
                }
                if (!PreferenceUtils.getBoolean(item.getAccountId(), true)) {
                    ToastUtil.showToast(ModuleResources.StringRes.videosdk_black_toast);
                    return;
                }
                if (VideoConfig.isSpecialBuild()) {
                    if (!ServiceProvider.provideLoginService().isLoggedIn()) {
                        ServiceProvider.provideLoginService().init(getContext2(), null);
                        return;
                    }
                }

                // isChanged true sets status 1, meaning followed but not mutual, and replaces the
                // row at the position captured when the row was bound. It then broadcasts the
                // change. False shows the failure toast and leaves the item untouched.
                FollowManager.getInstance().requestFollow(item.getAccountId(), "57004", new BaseCallback<Boolean>() {
                    @Override
                    public void onSuccess(Boolean isChanged) {
                        if (isChanged) {
                            EventTracker.trackFollow("1");
                            EventTracker.trackFollowResult("1", "0", null);
                            item.setFollowStatus(1);
                            replaceItem(position, item);
                            EventBus.getDefault().post(new StatusEvent(item.getAccountId(), true));
                            // The "follow_list" extra makes FollowFragment's subscriber skip this
                            // event, because this adapter has already updated its own row.
                            EventBus.getDefault().post(new FocusMediaChangeEvent(item.getAccountId(), true, "follow_list"));
                            FollowManager.getInstance().setFollowed(item.getAccountId(), true);
                        } else {
                            ToastUtil.postToastById(ModuleResources.StringRes.videosdk_focus_fail);
                        }
                    }

                    // On error the item is unchanged. Only the error display and a failure
                    // tracking event carrying the server message run.
                    @Override
                    public void onError(UnitedException error) {
                        NetworkErrorUtils.showError(error);
                        EventTracker.trackFollowResult("1", "1", error.getErrorMsg());
                    }
                });
            }
        });
        eachFollowedButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                unfollow(position, item, unfollowButton);
            }
        });
        // A row tap opens the media detail screen. The AuthorBean is filled from the item and is
        // always marked as followed. Source page and in-act are both "followed", and "57004" is
        // passed both as the channel id and as a separate argument.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                if (CommonUtils.isRapidClick()) {
                    return;
                }
                EventTracker.trackEventName("dou_follow_media_cl");
                SmallVideoItem.AuthorBean authorBean = new SmallVideoItem.AuthorBean();
                authorBean.setMediaId(item.getAccountId());
                authorBean.setName(item.getName());
                authorBean.setDesc(item.getIntroduce());
                authorBean.setHead(item.getHeadIconUrl());
                authorBean.setFollow(true);
                MdaParam mdaParam=new MdaParam();
                mdaParam.setSourcePage("followed");
                mdaParam.setInAct("followed");
                mdaParam.setChannelId("57004");
                MediaDetailActivity.startWithParam(holder.itemView.getContext(),authorBean,
                        "57004","follow", mdaParam);
            }
        });

    }

    /**
     * Shared by the followed and mutual buttons. It applies the same rapid-click, network and
     * special-build login guards as the follow path, but it has no per-account preference check.
     * Example: a mutual row (status 2) whose unfollow succeeds is set to 0, replaced, and on
     * rebind shows only the follow button.
     */
    private void unfollow(final int position, final MediaAccountItem item, final AppCompatTextView unfollowButton) {
        if (CommonUtils.isRapidClick()) {
            return;
        }
        if (!NetworkUtils.isConnected(getContext2())) {
            ToastUtil.postToastById(ModuleResources.StringRes.video_tab_net_check);
            return;
        }
        if (VideoConfig.isSpecialBuild()) {
            if (!ServiceProvider.provideLoginService().isLoggedIn()) {
                ServiceProvider.provideLoginService().init(getContext2(), null);
                return;
            }
        }
        FollowManager.getInstance().requestUnfollow(item.getAccountId(), "57004", new BaseCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean isChanged) {
                if (isChanged) {
                    EventTracker.trackFollow("0");
                    EventTracker.trackFollowResult("0", "0", null);
                    // Status goes straight to 0 whether it was 1 or 2, so the mutual state is not
                    // kept after unfollowing.
                    item.setFollowStatus(0);
                    replaceItem(position, item);
                    EventBus.getDefault().post(new StatusEvent(item.getAccountId(), false));
                    FollowManager.getInstance().setFollowed(item.getAccountId(), false);
                    EventBus.getDefault().post(new FocusMediaChangeEvent(item.getAccountId(), false, "follow_list"));
                    // the follow button only comes back for accounts whose state is 0
                    unfollowButton.setVisibility(item.getState() == 0 ? View.VISIBLE : View.GONE);
                } else {
                    ToastUtil.postToastById(ModuleResources.StringRes.videosdk_unfocus_fail);
                }
            }

            // Failure is tracked with first argument "0", where the follow path uses "1", so the
            // two actions report separately.
            @Override
            public void onError(UnitedException error) {
                NetworkErrorUtils.showError(error);
                EventTracker.trackFollowResult("0", "1", error.getErrorMsg());
            }
        });
    }

}
