/*
 * Shows a list of recommended authors, each with an avatar, name, fans count, a domain or
 * video-count tag and a follow button, and keeps that state current while the dialog is open. A
 * follow click updates the button at once, sends a follow or unfollow request and then corrects
 * the row from the result. Tapping a row opens the author's detail page and records the author's
 * media id in pendingMediaId; a FocusMediaChangeEvent for that id, delivered on the main thread,
 * refreshes the row. The dialog registers with EventBus in its constructor and on dismiss
 * unregisters, reports the close and resets ReFollowDialogHolder so another dialog can be
 * requested.
 */
package com.jaltabex.modules.follow;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.jaltabex.environment.ServiceProvider;
import com.jaltabex.environment.VideoConfig;
import com.jaltabex.framework.DataReport.DataReportEvents;
import com.jaltabex.framework.DataReport.EventTracker;
import com.jaltabex.framework.http.UnitedException;
import com.jaltabex.image.ImageLoader;
import com.jaltabex.message.event.FocusMediaChangeEvent;
import com.jaltabex.modules.ModuleResources;
import com.jaltabex.modules.account.FollowCallback;
import com.jaltabex.modules.account.FollowManager;
import com.jaltabex.modules.mainUI.recommend.RecommendMedia;
import com.jaltabex.modules.media.MediaDetailActivity;
import com.jaltabex.modules.mine.adapter.BaseItemAdapter;
import com.jaltabex.modules.mine.adapter.CommonViewHolder;
import com.jaltabex.modules.video.struct.SmallVideoItem;
import com.jaltabex.struct.MdaParam;
import com.jaltabex.utils.NetworkUtils;
import com.jaltabex.utils.StringUtils;
import com.jaltabex.utils.ui.dialog.BaseDialog;
import com.jaltabex.utils.ui.helper.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @description 推荐关注窗口
 */
public class RecommendFollowDialog extends BaseDialog {

    /**
     * Holds the same RecommendMedia objects as the caller's list, so follow and checked flags set
     * on them here are seen by anything else holding those objects.
     */
    private List<RecommendMedia> items = new ArrayList<>();

    private Context context2;

    private DialogAdapter adapter;

    /**
     * Media id of the author whose detail page was opened from this dialog; null means no page is
     * pending, and changeFollowState then ignores events.
     */
    private String pendingMediaId;

    public RecommendFollowDialog(Context context, List<RecommendMedia> list) {
        super(context, 1.0f);
        context2 = context;
        items.addAll(list);

        // The matching unregister is in onDialogDismissed, so the dialog stays registered until it
        // is dismissed.
        EventBus.getDefault().register(this);
        View rootView = LayoutInflater.from(context).inflate(ModuleResources.LayoutRes.videosdk_dialog_recommend_follow, null);
        setContentView(rootView);

        bindViews(rootView);
        // Any dismissal, by the close icon or otherwise, runs the same cleanup.
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                onDialogDismissed();
            }
        });
    }

    /**
     * Resetting the holder here is what clears its showing flag; without it requestShowDialog
     * would ignore every later call.
     */
    private void onDialogDismissed() {
        EventTracker.trackEventOnly(DataReportEvents.REC_FOLLOW_DIALOG_CLOSE);
        // unregister eventbus
        EventBus.getDefault().unregister(this);
        // reset ReFollowDialogHolder
        ReFollowDialogHolder.getInstance().reset();
        // clear pending media id
        pendingMediaId = null;
    }

    private void bindViews(View rootView) {
        rootView.findViewById(ModuleResources.IdRes2.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        RecyclerView recyclerView = rootView.findViewById(ModuleResources.IdRes2.recycler_view);
        // The adapter is stored in this.adapter after it is attached, and changeFollowState uses
        // that field to redraw the list.
        DialogAdapter adapter = new DialogAdapter(context2);
        recyclerView.setLayoutManager(new LinearLayoutManager(context2));
        adapter.setItems(items);
        recyclerView.setAdapter(adapter);
        this.adapter = adapter;
    }

    private void refreshFollowState(SmallVideoItem.AuthorBean author) {
        // Takes the follow state from FollowManager rather than from the event, then moves the
        // fans count one step in the matching direction. Example: 99 fans and now followed gives
        // 100; now unfollowed gives 98. Each call moves the count one step, so calling it twice
        // for one change moves it twice.
        author.setFollow(FollowManager.getInstance().isFollowed(author.getMediaId()));
        author.setFansCnt(author.isFollow() ? author.getFansCnt() + 1 : author.getFansCnt() - 1);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void changeFollowState(FocusMediaChangeEvent event) {
        // isShowing filters out events that arrive after the dialog is closed.
        if (!isShowing() || pendingMediaId == null || event == null) {
            return;
        }
        if (!TextUtils.equals(event.getMediaId(), pendingMediaId)) {
            return;
        }
        // Every item whose author has the pending id is refreshed, and the whole list is redrawn
        // rather than one row.
        for (RecommendMedia item : items) {
            if (TextUtils.equals(item.getAuthor().getMediaId(), pendingMediaId)) {
                refreshFollowState(item.getAuthor());
            }
        }
        adapter.notifyDataSetChanged();
    }

    private class DialogAdapter extends BaseItemAdapter<RecommendMedia> {

        public DialogAdapter(Context context) {
            super(context, ModuleResources.LayoutRes.videosdk_dialog_recommend_follow_item);
        }

        @Override
        public void onBindItem(CommonViewHolder holder, int position, final RecommendMedia media) {
            final SmallVideoItem.AuthorBean author = media.getAuthor();
            ImageView avatar = (ImageView) holder.findView(ModuleResources.IdRes2.img_avatar_icon);
            final TextView follow = (TextView) holder.findView(ModuleResources.IdRes2.tv_follow);
            TextView name = (TextView) holder.findView(ModuleResources.IdRes2.tv_name);
            final TextView fans = (TextView) holder.findView(ModuleResources.IdRes2.tv_tag_fans);
            final TextView domain = (TextView) holder.findView(ModuleResources.IdRes2.tv_tag_domain);
            TextView video = (TextView) holder.findView(ModuleResources.IdRes2.tv_tag_video);

            ImageLoader.loadWithPlaceholder(getContext2(), StringUtils.toSafeString(author.getHead()), avatar, ModuleResources.DrawableRes2.videosdk_avatar_default);
            name.setText(author.getName());
            bindFansCount(fans, author);
            // At most one tag is shown: the domain when present, otherwise the video count, and
            // the count only when the works count is above 0.
            if (TextUtils.isEmpty(media.getShowDomain())) {
                domain.setVisibility(View.GONE);
            } else {
                domain.setVisibility(View.VISIBLE);
                domain.setText(media.getShowDomain());
            }
            if (!TextUtils.isEmpty(media.getShowDomain()) || media.getAuthor().getWorksCnt() <= 0) {
                video.setVisibility(View.GONE);
            } else {
                video.setVisibility(View.VISIBLE);
                video.setText(StringUtils.getFormattedString(ModuleResources.StringRes.videosdk_up_recommend_video_count, formatCount(media.getAuthor().getWorksCnt())));
            }
            bindFollowButton(follow, author);
            follow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onFollowClick(media, follow, fans);
                }
            });
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openAuthorDetail(author);
                }
            });
            // The checked flag on the media object makes the show event fire once per item, even
            // when rows are rebound by scrolling or notifyDataSetChanged.
            if (!media.isChecked()) {
                media.setChecked(true);
                HashMap<String, String> params = new HashMap<>();
                params.put("videoid", media.getVideoIds());
                params.put("mediaid", media.getAuthor().getMediaId());
                params.put("pagename", "recom_dial");
                params.put("domain_1", StringUtils.toSafeString(media.getDomain1()));
                params.put("domain_2", StringUtils.toSafeString(media.getDomain2()));
                EventTracker.trackEventMap(DataReportEvents.REC_FOLLOW_ITEM_SHOW, params);
            }
        }

        private void bindFollowButton(TextView button, SmallVideoItem.AuthorBean author) {
            setFollowText(button, isFollowed(author));
        }

        /**
         * An author counts as followed if either its own flag or FollowManager says so.
         */
        private boolean isFollowed(SmallVideoItem.AuthorBean author) {
            return author.isFollow() || FollowManager.getInstance().isFollowed(author);
        }

        private void setFollowText(TextView button, boolean isFollow) {
            button.setText(isFollow ? ModuleResources.StringRes.videosdk_followed : ModuleResources.StringRes.videosdk_follow);
            // The selected state is set together with the text, so both show the same follow
            // state.
            button.setSelected(isFollow);
        }

        private void openAuthorDetail(SmallVideoItem.AuthorBean author) {
            EventTracker.trackAccountResult("recom_dial", "media", "0");
            // Recorded so that a follow change made on the detail page is applied to this row when
            // the event arrives.
            pendingMediaId = author.getMediaId();
            MdaParam param = new MdaParam();
            param.setSourcePage("recom_dial");
            MediaDetailActivity.startWithParam(getContext2(),
                    author, "57002", "recom_dial", param);
        }

        private void onFollowClick(final RecommendMedia media, final TextView followView, final TextView fansView) {
            if (!NetworkUtils.isNetworkConnected(followView.getContext())) {
                ToastUtils.showToast(ModuleResources.StringRes.video_tab_net_check);
                return;
            }
            // In that build without login, the login service is started and the click does nothing
            // else.
            if (VideoConfig.isSpecialBuild() && !ServiceProvider.provideLoginService().isLoggedIn()) {
                ServiceProvider.provideLoginService().init(getContext2(), null);
                return;
            }

            final SmallVideoItem.AuthorBean author = media.getAuthor();
            // While the request runs, changeFollowState ignores all events, so this row is only
            // updated by the callback below.
            pendingMediaId = null;
            // The button shows the target state before the request and stays disabled until a
            // callback enables it again. The author is not changed here, so the two isFollowed
            // calls below still read the state from before the click.
            setFollowText(followView, !isFollowed(author));
            followView.setClickable(false);
            FollowCallback callback = new FollowCallback(author.getMediaId(), "", !isFollowed(author), "USER_DETAIL") {

                @Override
                public void onError(UnitedException e) {
                    super.onError(e);
                    HashMap<String, String> params = new HashMap<>();
                    // The error path never changes author, so cl_state is the state from before
                    // the click.
                    params.put("cl_state", author.isFollow() ? "1" : "0");
                    params.put("result", "1");
                    params.put("reason", e.getErrorMsg());
                    params.put("mediaid", author.getMediaId());
                    params.put("domain_1", StringUtils.toSafeString(media.getDomain1()));
                    params.put("domain_2", StringUtils.toSafeString(media.getDomain2()));
                    EventTracker.trackEventMap("dou_othermedia_follow_cl_res", params);
                    followView.setClickable(true);
                    // Rebinding from the unchanged author brings back the label shown before the
                    // click.
                    bindFollowButton(followView, author);
                }

                @Override
                public void onSuccess(Boolean isCancel) {
                    super.onSuccess(isCancel);
                    HashMap<String, String> params = new HashMap<>();
                    // Read before refreshFollowState runs below.
                    params.put("cl_state", author.isFollow() ? "1" : "0");
                    params.put("result", "0");
                    params.put("mediaid", author.getMediaId());
                    params.put("domain_1", StringUtils.toSafeString(media.getDomain1()));
                    params.put("domain_2", StringUtils.toSafeString(media.getDomain2()));
                    EventTracker.trackEventMap("dou_othermedia_follow_cl_res", params);
                    followView.setClickable(true);
                    // refreshFollowState must run before the two binds so the label and the fans
                    // count show the new state.
                    refreshFollowState(author);
                    bindFollowButton(followView, author);
                    bindFansCount(fansView, author);
                }
            };
            if (!isFollowed(author)) {
                FollowManager.getInstance().requestFollow(author.getMediaId(), "", null, callback);
            } else {
                FollowManager.getInstance().requestUnfollow(author.getMediaId(), "", null, callback);
            }
            HashMap<String, String> params = new HashMap<>();
            // cl_state is the inverse of the author's own flag, which is the state the click asks
            // for when that flag is current.
            params.put("cl_state", author.isFollow() ? "0" : "1");
            params.put("mediaid", author.getMediaId());
            params.put("pagename", "recom_dial");
            params.put("domain_1", StringUtils.toSafeString(media.getDomain1()));
            params.put("domain_2", StringUtils.toSafeString(media.getDomain2()));
            EventTracker.trackEventMap(DataReportEvents.FOLLOW_CLICK, params);
        }

        private void bindFansCount(TextView fansView, SmallVideoItem.AuthorBean author) {
            fansView.setText(StringUtils.getFormattedString(ModuleResources.StringRes.videosdk_up_recommend_fan_count, formatCount(author.getFansCnt())));
            fansView.setVisibility(View.VISIBLE);
        }

        private String formatCount(int count) {
            // Counts below 10000 are shown as plain integers; larger ones are divided by 10000 and
            // shown with one decimal and the 万 suffix in the default locale. Example: 9999 gives
            // "9999" and 123456 gives "12.3万".
            if (count < 10000) {
                return count + "";
            } else {
                return String.format(Locale.getDefault(), "%.1f万", (float) count / 10000);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        // Without a window there is nothing to style, so the dimming and centering are skipped.
        if (window == null) {
            return;
        }
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.dimAmount = 0.5f;		// dim
        // Centers the dialog on the screen.
        window.setGravity(Gravity.CENTER);
    }
}
