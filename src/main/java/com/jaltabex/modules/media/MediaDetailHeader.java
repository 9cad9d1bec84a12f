/*
 * Renders the header of a media account profile and turns taps on it into profile edits, image
 * uploads, follow or unfollow requests and list screens. setUserInfoBean is the entry point: it
 * stores the VideoState and its author, which every other method reads, applies theme colours,
 * then calls setAsSelf to pick edit mode or follow mode and wire the click listeners. Image
 * uploads and follow requests run through callbacks that update account state, post a
 * UserMediaChangeEvent or redraw the follow button. onPartialChange redraws only the parts that an
 * event flags, and only for the bound author. Fan and like counts show a dash (or zero, in
 * refreshFollowState) while the author is frozen or the info is not expanded.
 */
package com.jaltabex.modules.media;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jaltabex.environment.ServiceProvider;
import com.jaltabex.environment.VideoConfig;
import com.jaltabex.appInterface.FileChooser;
import com.jaltabex.appInterface.VideoSdkHost;
import com.jaltabex.framework.DataReport.DataReportEvents;
import com.jaltabex.framework.DataReport.EventTracker;
import com.jaltabex.framework.http.UnitedException;
import com.jaltabex.image.ImageLoader;
import com.jaltabex.message.event.UserMediaChangeEvent;
import com.jaltabex.modules.ModuleResources;
import com.jaltabex.modules.account.AccountManager;
import com.jaltabex.modules.account.FollowCallback;
import com.jaltabex.modules.account.FollowManager;
import com.jaltabex.modules.account.SmallVideoSettingsActivity;
import com.jaltabex.modules.account.struct.MediaAccountItem;
import com.jaltabex.modules.account.struct.response.UploadMediaAvatarResp;
import com.jaltabex.modules.account.struct.response.UploadMediaCoverResp;
import com.jaltabex.modules.mine.FragmentActivity;
import com.jaltabex.modules.theme.ThemeManager;
import com.jaltabex.modules.video.struct.SmallVideoItem;
import com.jaltabex.struct.BaseCallback;
import com.jaltabex.utils.ColorUtils;
import com.jaltabex.utils.CommonUtils;
import com.jaltabex.utils.DialogUtils;
import com.jaltabex.utils.DisplayUtils;
import com.jaltabex.utils.FileUtils;
import com.jaltabex.utils.LogUtils;
import com.jaltabex.utils.NetworkErrorUtils;
import com.jaltabex.utils.NetworkUtils;
import com.jaltabex.utils.StringUtils;
import com.jaltabex.utils.ui.helper.ToastUtil;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.util.HashMap;

/**
 * Acts as its own click listener, so onClick tells the source view apart by id for the two count
 * views and by reference for the rest.
 */
public class MediaDetailHeader extends RelativeLayout implements View.OnClickListener {
    /**
     * Bound state; set whenever author is non-null, so paths that have already checked author can
     * read it without a separate null check.
     */
    private VideoState userInfo;

    private ImageView coverImage;
    private TextView descriptionView;
    private TextView nameView;
    private CircleImageView avatarView;
    private TextView followButton;
    private TextView editButton;
    private TextView fansCountView;
    private TextView likeCountView;
    private TextView setBackgroundHint;
    private View dividerView;

    private Context context;

    /**
     * Chooses which report events are sent and whether a like-count tap opens the liked list or a
     * tip dialog.
     */
    private boolean isSelf;

    /**
     * Taken from userInfo on each bind; null when nothing is bound, and then the views fall back
     * to resetViews.
     */
    private SmallVideoItem.AuthorBean author;
    /**
     * Created lazily on the first nickname tap and reused after that.
     */
    private ModifyNameDialog nameEditDialog;
    /**
     * One picker serves both cover and avatar, so setParams and the camera text are set again on
     * every tap before it is shown.
     */
    private ImagePickDialog coverPicker;
    /**
     * Created lazily by uploadImage and shared by both upload types, so each callback must dismiss
     * it.
     */
    private ProgressDialog progressDialog;

    /**
     * Inflates the layout with attachToRoot set to true, so this view becomes the root that holds
     * the inflated children.
     */
    public MediaDetailHeader(@NonNull Context context) {
        super(context);
        this.context = context;
        LayoutInflater.from(context).inflate(ModuleResources.LayoutRes.videosdk_media_detail_header_info, this, true);
        coverImage = findViewById(ModuleResources.IdRes2.img_user_detail_zoom);
        descriptionView = findViewById(ModuleResources.IdRes2.tv_user_detail_description);
        setBackgroundHint = findViewById(ModuleResources.IdRes2.tv_user_detail_to_set_bg);
        avatarView = findViewById(ModuleResources.IdRes2.img_user_detail_avatar);
        followButton = findViewById(ModuleResources.IdRes2.tv_user_detail_follow);
        dividerView = findViewById(ModuleResources.IdRes2.view_media_header_div);
        editButton = findViewById(ModuleResources.IdRes2.tv_user_detail_edit);
        fansCountView = findViewById(ModuleResources.IdRes2.tv_user_detail_fans_count);
        likeCountView = findViewById(ModuleResources.IdRes2.tv_user_detail_like_count);
        nameView = findViewById(ModuleResources.IdRes2.tv_user_detail_name);
        likeCountView = findViewById(ModuleResources.IdRes2.tv_user_detail_like_count);

        // Only the count views listen from construction on; the other views get or lose this
        // listener in setAsSelf, depending on whose profile is shown.
        fansCountView.setOnClickListener(this);
        likeCountView.setOnClickListener(this);
    }

    /**
     * Formats the string resource with value, then greys every character after the first
     * value.length() characters. For value "12" and a title "12 fans", the span covers indices 2
     * to 7, " fans", and the number keeps its own colour. The split assumes that the formatted
     * title begins with value.
     */
    private CharSequence buildCountText(int textId, String value) {
        String title = StringUtils.getFormattedString(textId, value);
        SpannableStringBuilder span = new SpannableStringBuilder(title);
        ForegroundColorSpan subTextStyleSpan =
                new ForegroundColorSpan(ThemeManager.getColorByTheme(ModuleResources.ColorRes2.videosdk_color_gray_light
                        , ModuleResources.ColorRes2.videosdk_color_8b8c92));
        span.setSpan(subTextStyleSpan, value.length(), title.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        return span;
    }

    /**
     * Used when no author is bound: it clears the texts, shows dash counts and restores the
     * default cover and avatar.
     */
    private void resetViews() {
        descriptionView.setText("");
        nameView.setText("");
        setBackgroundHint.setVisibility(GONE);
        fansCountView.setText(buildCountText(ModuleResources.StringRes.videosdk_fan_count, "-"));
        likeCountView.setText(buildCountText(ModuleResources.StringRes.videosdk_like_count, "-"));
        coverImage.setImageResource(ThemeManager.resolveThemeResId(ModuleResources.DrawableRes2.videosdk_zoom_theme_dark));
        avatarView.setImageResource(ModuleResources.DrawableRes2.videosdk_avatar_default);
    }

    /**
     * Counts as followed if either the author's own flag or FollowManager reports a follow. A
     * frozen author hides the button unless the author is already followed; in that case it shows
     * the grey Followed style. Otherwise it restyles the button and rewrites the fan count, which
     * is the formatted count when the info is expanded and "0" when it is not.
     */
    private void refreshFollowState() {
        boolean isFollowed = (author != null && author.isFollow()) || FollowManager.getInstance().isFollowed(author);
        if (author != null && !author.isStateOk()) {
            // 状态冻结，若已关注显示灰色“已关注”，
            // 若不是关注状态，隐藏按钮
            if (!isFollowed) {
                followButton.setVisibility(GONE);
            } else {
                followButton.setVisibility(VISIBLE);
                setTvFollowText(true);
            }
        } else {
            if (isFollowed) {
                setTvFollowText(true);
            } else {
                setTvFollowText(false);
            }

            TextView fansCountTv;
            int textId;
            String countStr;
            if (author != null && userInfo.isExpanded()) {
                fansCountTv = fansCountView;
                textId = ModuleResources.StringRes.videosdk_fan_count;
                countStr = StringUtils.formatCount(author.getFansCnt());
            } else {
                fansCountTv = fansCountView;
                textId = ModuleResources.StringRes.videosdk_fan_count;
                countStr = "0";
            }
            fansCountTv.setText(buildCountText(textId, countStr));
        }
    }

    /**
     * Does nothing for an empty path or for a type other than 1 or 2. Each upload shows the shared
     * progress dialog and dismisses it in both callbacks. On success it updates the cached
     * account, preloads the new URL and posts a UserMediaChangeEvent so that subscribers can
     * redraw.
     */
    private void uploadImage(int type, String filePath) {
        if (TextUtils.isEmpty(filePath)) {
            return;
        }
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(getContext());
        }
        File imgFile = new File(filePath);
        // Type 2 means avatar and type 1 means cover; these match the values passed to setParams
        // in onClick.
        if (type == 2) {
            progressDialog.show();
            UploadMediaAvatarResp.AvatarUploadParam param = new UploadMediaAvatarResp.AvatarUploadParam(author.getMediaId(), imgFile);
            AccountManager.getInstance().getUserInfo().uploadAvatar(param, new BaseCallback<UploadMediaAvatarResp.Result.Data>() {
                @Override
                public void onSuccess(UploadMediaAvatarResp.Result.Data data) {
                    progressDialog.dismiss();
                    // The cached head image is updated before the event is posted, so a subscriber
                    // that reads the account sees the new URL.
                    AccountManager.getInstance().getUserInfo().updateHeadImage(data.headImgUrl);
                    ImageLoader.preload(getContext(), data.headImgUrl);
                    org.greenrobot.eventbus.EventBus.getDefault().post(new UserMediaChangeEvent(AccountManager.getInstance().getUserInfo().getMediaId()).setMediaAvatar(data.headImgUrl));
                }

                @Override
                public void onError(UnitedException e) {
                    progressDialog.dismiss();
                    NetworkErrorUtils.showError(e);
                }
            });
        } else if (type == 1) {
            progressDialog.show();
            UploadMediaCoverResp.CoverUploadParam param = new UploadMediaCoverResp.CoverUploadParam(author.getMediaId(), imgFile);
            AccountManager.getInstance().getUserInfo().uploadCover(param, new BaseCallback<String>() {
                @Override
                public void onSuccess(String imgUrl) {
                    progressDialog.dismiss();
                    // The cover URL is stored only when a media account is cached; the event is
                    // still posted when it is not.
                    if (AccountManager.getInstance().getUserInfo().getMediaAccount() != null) {
                        AccountManager.getInstance().getUserInfo().getMediaAccount().setCoverUrl(imgUrl);
                    }
                    ImageLoader.preload(getContext(), imgUrl);
                    org.greenrobot.eventbus.EventBus.getDefault().post(new UserMediaChangeEvent(AccountManager.getInstance().getUserInfo().getMediaId()).setCover(imgUrl));
                }

                @Override
                public void onError(UnitedException e) {
                    progressDialog.dismiss();
                    NetworkErrorUtils.showError(e);
                }
            });
        }
    }

    /**
     * Followed: grey text and background with no icon. Not followed: white text on purple with a
     * leading add icon. setBounds is needed because setCompoundDrawables draws using the bounds
     * already set on the drawable; the 9-unit size is converted through DisplayUtils.rawToPx.
     */
    private void setTvFollowText(boolean isFollow) {
        if (isFollow) {
            followButton.setText(ModuleResources.StringRes.videosdk_followed);
            followButton.setCompoundDrawables(null, null, null, null);
            followButton.setTextColor(ThemeManager.getColorByTheme(ModuleResources.ColorRes2.videosdk_color_gray_light, ModuleResources.ColorRes2.videosdk_white));
            followButton.setBackgroundResource(ThemeManager.selectByTheme(ModuleResources.DrawableRes2.videosdk_btn_grey_bg_light
                    , ModuleResources.DrawableRes2.videosdk_btn_grey_bg));
        } else {
            Drawable drawable = getResources().getDrawable(ModuleResources.DrawableRes2.videosdk_detail_page_follow_add);
            drawable.setBounds(0, 0, DisplayUtils.rawToPx(9.0F), DisplayUtils.rawToPx(9.0F));
            followButton.setText(ModuleResources.StringRes.videosdk_follow_add);
            followButton.setTextColor(ColorUtils.getColorRes(ModuleResources.ColorRes2.videosdk_white));
            followButton.setCompoundDrawables(drawable, null, null, null);
            CenterTextHelper.centerText(followButton);
            followButton.setBackgroundResource(ModuleResources.DrawableRes2.videosdk_btn_purple_bg);
        }
        // postInvalidate can be called from any thread, so this also works when it runs from a
        // network callback.
        postInvalidate();
    }

    /**
     * Ignores the event unless the event, userInfo and author are all present and the media ids
     * match, ignoring case. Each branch redraws from the bound author's fields, not from the
     * event, so new values appear only if author already holds them.
     */
    public void onPartialChange(UserMediaChangeEvent mediaChangeEvent) {
        if (mediaChangeEvent == null || userInfo == null || author == null) {
            return;
        }
        if (!StringUtils.equalsIgnoreCaseSafe(mediaChangeEvent.getMediaId(), author.getMediaId())) {
            // media id发生了变化
            return;
        }
        LogUtils.debug("partialChange: " + mediaChangeEvent);

        if (mediaChangeEvent.isNameChanged()) {
            // 昵称修改
            nameView.setText(author.getName());
        }
        if (mediaChangeEvent.isDescriptionChanged()) {
            // 说明修改
            if (TextUtils.isEmpty(author.getDesc())) {
                descriptionView.setText(ModuleResources.StringRes.videosdk_media_home_intro_def);
            } else {
                descriptionView.setText(author.getDesc());
            }
        }
        if (mediaChangeEvent.isAvatarChanged()) {
            // 头像修改
            ImageLoader.loadWithPlaceholder(getContext(), StringUtils.toSafeString(author.getHead()), avatarView, ModuleResources.DrawableRes2.videosdk_avatar_default);
        }
        if (mediaChangeEvent.isCoverChanged()) {
            // 背景修改
            ImageLoader.loadWithoutMemoryCache(getContext(), StringUtils.toSafeString(author.getBg()), coverImage
                    , ThemeManager.resolveThemeResId(ModuleResources.DrawableRes2.videosdk_zoom_theme_dark));
        }
        if (mediaChangeEvent.isFollowChanged()) {
            // 关注关系变化
            refreshFollowState();
        }
        // Uses the same masking rule as setUserInfoBean: a dash when the author is frozen or the
        // info is collapsed.
        if (mediaChangeEvent.isFansChanged()) {
            // 粉丝数变化
            TextView fansCountTv;
            int textId;
            String countStr;
            if (!author.isStateOk() || !userInfo.isExpanded()) {
                fansCountTv = fansCountView;
                textId = ModuleResources.StringRes.videosdk_fan_count;
                countStr = "-";
            } else {
                fansCountTv = fansCountView;
                textId = ModuleResources.StringRes.videosdk_fan_count;
                countStr = StringUtils.formatCount(author.getFansCnt());
            }
            fansCountTv.setText(buildCountText(textId, countStr));
        }
        // Mirrors the fan-count branch, using the like count and its string resource.
        if (mediaChangeEvent.isLikeChanged()) {
            // 点赞数变化
            TextView likeCountTv;
            int textId;
            String countStr;
            if (!author.isStateOk() || !userInfo.isExpanded()) {
                likeCountTv = likeCountView;
                textId = ModuleResources.StringRes.videosdk_like_count;
                countStr = "-";
            } else {
                likeCountTv = likeCountView;
                textId = ModuleResources.StringRes.videosdk_like_count;
                countStr = StringUtils.formatCount(author.getLikeCnt());
            }
            likeCountTv.setText(buildCountText(textId, countStr));
        }
    }

    /**
     * Rapid repeat taps are dropped, and any tap without network or without an author only shows a
     * toast. Only the fan-count branch, the other-user like-count branch and the description
     * branch reach the shared report at the end with dataEvent set; every other branch reports
     * inline and returns, or sets no event.
     */
    @Override
    public void onClick(View v) {
        if (CommonUtils.isRapidClick()) {
            return;
        }
        if (!NetworkUtils.isNetworkAvailable(v.getContext()) || author == null) {
            ToastUtil.showToast(ModuleResources.StringRes.video_tab_net_check);
            return;
        }
        String dataEvent = null;
        if (v.getId() == ModuleResources.IdRes2.tv_user_detail_fans_count) {
            if (author == null || !author.isStateOk()) {
                return;
            }
            // Count taps are ignored while the info is collapsed, which matches the dash shown in
            // the counts.
            if(!userInfo.isExpanded()){
                // 未展开，不能响应点击
                return;
            }
            Bundle bundle = new Bundle();
            // The whole author is passed as a Serializable extra so that the fan list screen knows
            // whose fans to load.
            bundle.putSerializable("AuthorBean", author);
            FragmentActivity.start(getContext(), VideoConfig.fansTabName, bundle);
            dataEvent = isSelf ? DataReportEvents.MY_MEDIA_FANS_CLICK : DataReportEvents.OTHER_MEDIA_FANS_CLICK;
        } else if (v.getId() == ModuleResources.IdRes2.tv_user_detail_like_count) {
            if (author == null || !author.isStateOk()) {
                return;
            }
            if(!userInfo.isExpanded()){
                // 未展开，不能响应点击
                return;
            }
            // Your own profile opens the liked-videos list with the media id and the like count.
            // Another user's profile shows a tip dialog with that user's name and like count; this
            // needs the context to be an Activity because of the cast.
            if (isSelf) {
                EventTracker.trackEventName("dou_mylikes");
                EventTracker.trackEventOnly(DataReportEvents.MY_MEDIA_LIKES_CLICK);
                Bundle bundle = new Bundle();
                bundle.putString("media_id", author.getMediaId());
                bundle.putLong("count", author.getLikeCnt());
                FragmentActivity.start(getContext(), VideoConfig.likeTabName, bundle);
            } else {
                DialogUtils.showTipDialog((Activity) getContext(),
                        ModuleResources.DrawableRes2.videosdk_like_bg,
                        String.format(getContext().getString(ModuleResources.StringRes.videosdk_like_tip), author.getName(), author.getLikeCnt()),
                        ModuleResources.StringRes.videosdk_ok, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                            }
                        });
                dataEvent = DataReportEvents.OTHER_MEDIA_LIKES_CLICK;
            }
        } else {
            // Opens the rename dialog, pointed at the current author's media id each time it is
            // shown.
            if (v == nameView) {
                // 点击昵称
                if (nameEditDialog == null) {
                    nameEditDialog = new ModifyNameDialog(getContext());
                }
                EventTracker.trackEventOnly(DataReportEvents.MY_MEDIA_NICKNAME_CLICK);
                nameEditDialog.setSourceId(author.getMediaId());
                nameEditDialog.show();
                return;
            } else if (v == descriptionView) {
                // 点击说明
                MediaAccountItem authorItem = MediaDataConverter.toMediaAccount(author);
                // The author is converted to a MediaAccountItem because the settings screen takes
                // that type.
                SmallVideoSettingsActivity.start(v.getContext(), authorItem, 1, 1);
                dataEvent = DataReportEvents.MY_MEDIA_INTRO_CLICK;
            } else if (v == avatarView || v == coverImage) {
                // 点击头像或背景图
                if (coverPicker == null) {
                    coverPicker = new ImagePickDialog(getContext());
                }
                // The cover picks upload as type 1 and the avatar picks as type 2; a picked URI is
                // turned into a file path first, and an empty path makes uploadImage return
                // without uploading.
                if (v == coverImage) {
                    // 点击背景图
                    EventTracker.trackEventOnly(DataReportEvents.MY_MEDIA_BANNER_CLICK);
                    coverPicker.setParams(1, new FileChooser.PickCallback() {
                        @Override
                        public void onUriPicked(Uri uri) {
                            String filePath = FileUtils.getPathFromUri(getContext(), uri);
                            uploadImage(1, filePath);
                        }

                        @Override
                        public void onPathPicked(String path) {

                        }
                    });
                    coverPicker.setCameraText(getResources().getString(ModuleResources.StringRes.videosdk_pick_new_profile_cover));
                } else {
                    // 点击头像
                    EventTracker.trackEventOnly(DataReportEvents.MY_MEDIA_AVATAR_CLICK);
                    coverPicker.setParams(2, new FileChooser.PickCallback() {
                        @Override
                        public void onUriPicked(Uri uri) {
                            String filePath = FileUtils.getPathFromUri(getContext(), uri);
                            uploadImage(2, filePath);
                        }

                        @Override
                        public void onPathPicked(String path) {

                        }
                    });
                    coverPicker.setCameraText(getResources().getString(ModuleResources.StringRes.videosdk_pick_new_profile_avatar));
                }
                coverPicker.show();
                return;
            } else if (v == editButton) {
                // Opens settings for a result with the cached account model; the cast requires the
                // header's context to be an Activity.
                Intent intent = new Intent(v.getContext(), SmallVideoSettingsActivity.class);
                intent.putExtra("media_model", AccountManager.getInstance().getUserInfo().getMediaAccount());
                ((Activity) context).startActivityForResult(intent, 1);
                EventTracker.trackEventValue(DataReportEvents.MY_MEDIA_EDIT_INFO_CLICK, "type", (Object) "1");
                return;
            } else if (v == followButton) {
                // In a special build with no login, a tap only starts login and returns; the login
                // callbacks do nothing, so the follow must be tapped again after login.
                if (VideoConfig.isSpecialBuild() && !ServiceProvider.provideLoginService().isLoggedIn()) {
                    ServiceProvider.provideLoginService().init(getContext(), new VideoSdkHost.LoginCallback() {
                        @Override
                        public void onSuccess() {

                        }

                        @Override
                        public void onFailure() {

                        }
                    });
                    return;
                }
                // The button stays disabled until either callback enables it again, which blocks a
                // second request while one is in flight.
                followButton.setClickable(false);
                // The requested target state is the opposite of the author's current flag.
                FollowCallback followCallback = new FollowCallback(author.getMediaId(), "", !author.isFollow(), "USER_DETAIL") {
                    @Override
                    public void onSuccess(Boolean aBoolean) {
                        super.onSuccess(aBoolean);
                        HashMap<String, String> map = new HashMap<>();
                        map.put("cl_state", author.isFollow() ? "1" : "0");
                        map.put("result", "0");
                        EventTracker.trackEventMap("dou_othermedia_follow_cl_res", map);
                        followButton.setClickable(true);
                        if (author != null) {
                            // After success, the follow flag is read again from FollowManager
                            // instead of being flipped locally.
                            author.setFollow(FollowManager.getInstance().isFollowed(author.getMediaId()));
                            if (StringUtils.equalsSafe(getId(), author.getMediaId())) {
                                refreshFollowState();
                            }
                        }
                    }

                    @Override
                    public void onError(UnitedException e) {
                        super.onError(e);
                        NetworkErrorUtils.showError(e);
                        HashMap<String, String> map = new HashMap<>();
                        map.put("cl_state", author.isFollow() ? "1" : "0");
                        map.put("result", "1");
                        map.put("reason", e.getErrorMsg());
                        EventTracker.trackEventMap("dou_othermedia_follow_cl_res", map);
                        followButton.setClickable(true);
                    }
                };
                // When not following: it sends a follow request if the author is in an OK state,
                // and otherwise shows the frozen toast. When following: a frozen author only has
                // the button reset to Follow with no request sent, and an OK author gets an
                // unfollow request. An empty tag falls back to a fixed tag code.
                if (!author.isFollow()) {
                    // 尝试进行关注
                    if (author.isStateOk()) {
                        FollowManager.getInstance().requestFollow(author.getMediaId()
                                , TextUtils.isEmpty(userInfo.getTag()) ? "57003" : userInfo.getTag()
                                , userInfo.getResult()
                                , followCallback);
                    } else {
                        ToastUtil.showToast(ModuleResources.StringRes.videosdk_freez_tip);
                    }
                } else {
                    // 状态冻结，仅重置按钮
                    if (!author.isStateOk()) {
                        setTvFollowText(false);
                    } else {
                        // 尝试取消关注
                        FollowManager.getInstance().requestUnfollow(author.getMediaId()
                                , TextUtils.isEmpty(userInfo.getTag()) ? "57003" : userInfo.getTag()
                                , userInfo.getResult()
                                , followCallback);
                    }
                }
                dataEvent = DataReportEvents.OTHER_MEDIA_FOLLOW_CLICK;
                // Computed right after the request is sent; while author still holds the flag from
                // before the tap, "1" marks a follow attempt and "0" marks an unfollow.
                EventTracker.trackEventValue(dataEvent, "cl_state", (Object) (author.isFollow() ? "0" : "1"));
                return;
            }
        }
        if (dataEvent != null) {
            EventTracker.trackEventOnly(dataEvent);
        }
    }

    /**
     * In self mode it shows Edit, hides Follow and makes the avatar, description, cover, name and
     * Edit clickable. In other mode it removes those listeners and then decides on the follow
     * button. That mode reads author, so author must be set first, as setUserInfoBean does.
     */
    public void setAsSelf(boolean isSelf) {
        this.isSelf = isSelf;
        if (isSelf) {
            editButton.setVisibility(VISIBLE);
            followButton.setVisibility(GONE);
            avatarView.setOnClickListener(this);
            descriptionView.setOnClickListener(this);
            coverImage.setOnClickListener(this);
            nameView.setOnClickListener(this);
            editButton.setOnClickListener(this);
        } else {
            editButton.setVisibility(GONE);
            followButton.setVisibility(VISIBLE);
            avatarView.setOnClickListener(null);
            coverImage.setOnClickListener(null);
            nameView.setOnClickListener(null);
            descriptionView.setOnClickListener(null);
            setBackgroundHint.setVisibility(GONE);

            // 非当前用户,检查当前页面是否是自己,防止误导致有关注机制
            if (StringUtils.equalsSafe(author.getMediaId(), AccountManager.getInstance().getUserInfo().getMediaId())) {
                author.setFollow(true);
                followButton.setVisibility(GONE);
            } else {
                followButton.setVisibility(VISIBLE);
                followButton.setOnClickListener(this);
            }
            // Runs after the visibility decision; for a frozen author that is already followed, it
            // can make the button visible again in the grey style.
            refreshFollowState();
        }
    }

    /**
     * Enables the follow button again, in case an earlier bind left it disabled during a request,
     * and applies theme colours before binding any data. With no author it resets the views.
     * Otherwise userInfo.isFollowed() decides the setAsSelf mode, and then the images, texts and
     * counts are filled in.
     */
    public void setUserInfoBean(VideoState userInfo) {
        followButton.setClickable(true);
        this.userInfo = userInfo;

        coverImage.setImageResource(ThemeManager.resolveThemeResId(ModuleResources.DrawableRes2.videosdk_zoom_theme_dark));
        nameView.setTextColor(ThemeManager.getColorByTheme(ModuleResources.ColorRes2.videosdk_black, ModuleResources.ColorRes2.videosdk_white));
        descriptionView.setTextColor(ThemeManager.getColorByTheme(ModuleResources.ColorRes2.videosdk_color_84848c, ModuleResources.ColorRes2.videosdk_white));

        avatarView.setBorderColor(ThemeManager.getColorByTheme(ModuleResources.ColorRes2.videosdk_color_border_light, ModuleResources.ColorRes2.videosdk_black));
        fansCountView.setTextColor(ThemeManager.getColorByTheme(ModuleResources.ColorRes2.videosdk_color_text_light, ModuleResources.ColorRes2.videosdk_white));
        likeCountView.setTextColor(ThemeManager.getColorByTheme(ModuleResources.ColorRes2.videosdk_color_text_light, ModuleResources.ColorRes2.videosdk_white));

        dividerView.setBackgroundColor(ThemeManager.getColorByTheme(ModuleResources.ColorRes2.videosdk_color_text_light, ModuleResources.ColorRes2.videosdk_white));

        if (userInfo == null || userInfo.getAuthor() == null) {
            author = null;
            resetViews();
        } else {
            author = userInfo.getAuthor();
            setAsSelf(userInfo.isFollowed());

            ImageLoader.loadWithPlaceholder(getContext(), StringUtils.toSafeString(author.getHead())
                    , avatarView, ModuleResources.DrawableRes2.videosdk_avatar_default);
            // The hint is only ever hidden in this class; a custom cover or a collapsed state are
            // the cases that hide it here.
            if (!TextUtils.isEmpty(author.getBg()) || !userInfo.isExpanded()) {
                setBackgroundHint.setVisibility(GONE);
            }
            ImageLoader.loadWithoutMemoryCache(getContext(), StringUtils.toSafeString(author.getBg()), coverImage
                    , ThemeManager.resolveThemeResId(ModuleResources.DrawableRes2.videosdk_zoom_theme_dark));

            nameView.setText(author.getName());
            if (TextUtils.isEmpty(author.getDesc())) {
                descriptionView.setText(ModuleResources.StringRes.videosdk_media_home_intro_def);
            } else {
                descriptionView.setText(author.getDesc());
            }

            TextView fansCountTv;
            int textId;
            String countStr;
            // Both counts are masked together: a frozen author or a collapsed state gives "-" for
            // fans and likes alike. In the other case, fans and likes each go through
            // StringUtils.formatCount. The local variable fansCountTv points at likeCountView, so
            // the final setText writes the like count.
            if (!author.isStateOk() || !userInfo.isExpanded()) {
                fansCountView.setText(buildCountText(ModuleResources.StringRes.videosdk_fan_count, "-"));
                fansCountTv = likeCountView;
                textId = ModuleResources.StringRes.videosdk_like_count;
                countStr = "-";
            } else {
                fansCountView.setText(buildCountText(ModuleResources.StringRes.videosdk_fan_count, StringUtils.formatCount(author.getFansCnt())));
                fansCountTv = likeCountView;
                textId = ModuleResources.StringRes.videosdk_like_count;
                countStr = StringUtils.formatCount(author.getLikeCnt());
            }
            fansCountTv.setText(buildCountText(textId, countStr));
        }
    }
}
