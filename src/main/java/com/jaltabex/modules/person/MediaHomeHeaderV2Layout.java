/*
 * Shows and edits the header of a media profile page: avatar, name, like, fan and follow counts,
 * sex, country, description, hobby, an operate banner, and an edit or follow button. Each
 * constructor inflates the layout and binds views through init. bind(VideoState) then stores the
 * state and its author, attaches click listeners and fills every view through refreshViews. After
 * that, onMediaChanged redraws only the parts an event flags, onDataChanged and clearData show or
 * hide the banner, and applyTheme recolours for the current theme. Clicks reach FollowManager for
 * follow requests, AccountManager for avatar and cover uploads, and several activities and
 * dialogs.
 */
package com.jaltabex.modules.person;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.makeramen.roundedimageview.RoundedImageView;
import com.jaltabex.appInterface.FileChooser;
import com.jaltabex.appInterface.VideoSdkHost;
import com.jaltabex.environment.AppEnvironment;
import com.jaltabex.environment.ServiceProvider;
import com.jaltabex.environment.VideoConfig;
import com.jaltabex.framework.DataReport.DataReportEvents;
import com.jaltabex.framework.DataReport.EventTracker;
import com.jaltabex.framework.http.UnitedException;
import com.jaltabex.image.ImageLoader;
import com.jaltabex.message.event.StatusEvent;
import com.jaltabex.message.event.UserMediaChangeEvent;
import com.jaltabex.modules.ModuleResources;
import com.jaltabex.modules.account.AccountManager;
import com.jaltabex.modules.account.FollowCallback;
import com.jaltabex.modules.account.FollowManager;
import com.jaltabex.modules.account.SmallVideoSettingsActivity;
import com.jaltabex.modules.account.struct.MediaAccountItem;
import com.jaltabex.modules.account.struct.response.UploadMediaAvatarResp;
import com.jaltabex.modules.account.struct.response.UploadMediaCoverResp;
import com.jaltabex.modules.apk.OperateRouter;
import com.jaltabex.modules.mainUI.YouthToast;
import com.jaltabex.modules.media.CenterTextHelper;
import com.jaltabex.modules.media.ImagePickDialog;
import com.jaltabex.modules.media.MediaDataConverter;
import com.jaltabex.modules.media.ModifyNameDialog;
import com.jaltabex.modules.media.VideoState;
import com.jaltabex.modules.mine.FragmentActivity;
import com.jaltabex.modules.minenew.FollowsAndFansActivity;
import com.jaltabex.modules.model.DataType;
import com.jaltabex.modules.protobuf.operate.OperateData;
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
import com.jaltabex.utils.StringUtils;
import com.jaltabex.utils.ThrottledClickListener;
import com.jaltabex.utils.ui.helper.ToastUtil;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * Header widget for media personal page.
 */

public class MediaHomeHeaderV2Layout extends RelativeLayout {
    private RoundedImageView avatarView;    // 头像
    private LinearLayout likeLayout;    // 获赞区域
    private TextView likeCountView; // 获赞数字
    private LinearLayout fansLayout;    // 粉丝区域
    private TextView fansCountView; // 粉丝数字
    private LinearLayout focusLayout;    // 关注区域
    private TextView focusCountView;
    private TextView followButton;
    private TextView editButton;
    private TextView nameView;
    private LinearLayout baseInfoLayout;
    private TextView sexView;
    private TextView countryView;
    private TextView descView;
    private ImageView operateBannerView;
    private TextView hobbyView;

    /**
     * State passed to bind; null until bind runs. Click handlers, canEdit, isSelf and refreshViews
     * all read it when they run, not when they are attached.
     */
    private VideoState mediaData;
    /**
     * Author taken from mediaData in bind and again in refreshViews; may be null, in which case
     * refreshViews shows placeholders and most click handlers do nothing.
     */
    private SmallVideoItem.AuthorBean author;
    /**
     * Name-editing dialog, created on first use and reused for later clicks.
     */
    private ModifyNameDialog shareDialog;
    /**
     * Spinner shared by the avatar and cover upload branches; created on first upload and reused.
     */
    private ProgressDialog progressDialog;
    /**
     * Image picker, created on first avatar click and reused.
     */
    private ImagePickDialog imagePicker;

    /**
     * All three constructors end in init, so the layout is inflated and views are bound however
     * the view is created.
     */
    public MediaHomeHeaderV2Layout(Context context) {
        super(context);
        init(context);
    }

    public MediaHomeHeaderV2Layout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public MediaHomeHeaderV2Layout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Uploads a local image for the current author. requestCode 2 sends it as the avatar and 1 as
     * the cover; any other code does nothing and shows no spinner. On success it updates the
     * cached account, preloads the new URL and posts a UserMediaChangeEvent for the account's own
     * media id. On error it shows the network error. Needs author to be non-null, because its
     * media id goes into the upload parameters.
     */
    private void uploadImage(int requestCode, String path) {
        // An empty or null path, for example when FileUtils cannot resolve the picked Uri, ends
        // the call with no spinner and no message.
        if (TextUtils.isEmpty(path)) return;

        if (progressDialog == null) {
            progressDialog = new ProgressDialog(getContext());
        }

        File file = new File(path);
        if (requestCode == 2) {
            progressDialog.show();
            UploadMediaAvatarResp.AvatarUploadParam param = new UploadMediaAvatarResp.AvatarUploadParam(author.getMediaId(), file);
            AccountManager.getInstance().getUserInfo().uploadAvatar(param, new BaseCallback<UploadMediaAvatarResp.Result.Data>() {
                @Override
                public void onError(UnitedException error) {
                    progressDialog.dismiss();
                    NetworkErrorUtils.showError(error);
                }

                @Override
                public void onSuccess(UploadMediaAvatarResp.Result.Data data) {
                    progressDialog.dismiss();
                    // Stores the new URL on the logged-in user's info, then posts an event flagged
                    // as an avatar change so that subscribers can redraw.
                    AccountManager.getInstance().getUserInfo().updateHeadImage(data.headImgUrl);
                    ImageLoader.preload(getContext(), data.headImgUrl);
                    EventBus.getDefault().post(new UserMediaChangeEvent(AccountManager.getInstance().getUserInfo().getMediaId()).setMediaAvatar(data.headImgUrl));
                }
            });
        } else if (requestCode == 1) {
            progressDialog.show();
            UploadMediaCoverResp.CoverUploadParam param = new UploadMediaCoverResp.CoverUploadParam(author.getMediaId(), file);
            AccountManager.getInstance().getUserInfo().uploadCover(param, new BaseCallback<String>() {
                @Override
                public void onError(UnitedException error) {
                    progressDialog.dismiss();
                    NetworkErrorUtils.showError(error);
                }

                @Override
                public void onSuccess(String resData) {
                    progressDialog.dismiss();
                    // The media account may be absent; the cover URL is then only preloaded and
                    // posted, not cached.
                    if (AccountManager.getInstance().getUserInfo().getMediaAccount() != null) {
                        AccountManager.getInstance().getUserInfo().getMediaAccount().setCoverUrl(resData);
                    }
                    ImageLoader.preload(getContext(), resData);
                    EventBus.getDefault().post(new UserMediaChangeEvent(AccountManager.getInstance().getUserInfo().getMediaId()).setCover(resData));
                }
            });
        }
    }

    /**
     * Opens the settings screen for the author converted to a MediaAccountItem, passing 1 and 1,
     * and records the intro click.
     */
    private void openSettings(View v) {
        MediaAccountItem accountItem = MediaDataConverter.toMediaAccount(author);
        SmallVideoSettingsActivity.start(v.getContext(), accountItem, 1, 1);
        EventTracker.trackEventOnly(DataReportEvents.MY_MEDIA_INTRO_CLICK);
    }

    /**
     * Launches the edit screen with startActivityForResult and request code 1 from the Activity
     * hosting this view. If CommonUtils finds no Activity, nothing is launched and no event is
     * tracked.
     */
    private void openEditActivity(View v) {
        // 编辑基本资料
        Intent editIntent = new Intent(v.getContext(), SmallVideoSettingsActivity.class);
        editIntent.putExtra("media_model", MediaDataConverter.toMediaAccount(author));
        editIntent.putExtra("createType", mediaData.getAuthor().getCreateType());
        Activity activity = CommonUtils.getActivity(this);
        if (activity != null) {
            activity.startActivityForResult(editIntent, 1);
            EventTracker.trackEventValue(DataReportEvents.MY_MEDIA_EDIT_INFO_CLICK, "type", "1");
        }
    }

    /**
     * Runs once from init, right after inflation; every id must exist in the inflated layout or
     * the field stays null.
     */
    private void bindViews() {
        avatarView = findViewById(ModuleResources.IdRes2.iv_avatar);    // 头像
        likeLayout = findViewById(ModuleResources.IdRes2.lay_like_cnt);    // 获赞区域
        likeCountView = findViewById(ModuleResources.IdRes2.tv_like_cnt); // 获赞数字
        fansLayout = findViewById(ModuleResources.IdRes2.lay_fans_cnt);    // 粉丝区域
        fansCountView = findViewById(ModuleResources.IdRes2.tv_fans_cnt); // 粉丝数字
        focusLayout = findViewById(ModuleResources.IdRes2.lay_focus_cnt);    // 关注区域
        focusCountView = findViewById(ModuleResources.IdRes2.tv_focus_cnt);
        followButton = findViewById(ModuleResources.IdRes2.tv_user_detail_follow);
        editButton = findViewById(ModuleResources.IdRes2.tv_user_detail_edit);
        nameView = findViewById(ModuleResources.IdRes2.tv_user_detail_name);
        baseInfoLayout = findViewById(ModuleResources.IdRes2.lay_base_info);
        sexView = findViewById(ModuleResources.IdRes2.tv_sex);
        countryView = findViewById(ModuleResources.IdRes2.tv_country);
        descView = findViewById(ModuleResources.IdRes2.tv_desc);
        operateBannerView = findViewById(ModuleResources.IdRes2.iv_operate_banner);
        hobbyView = findViewById(ModuleResources.IdRes2.tv_hobby);
    }

    /**
     * Attaches click handlers to the counts, avatar, name, description and buttons. It runs on
     * each bind and on an AUTHOR data change, and each run replaces the earlier handlers. All
     * handlers are throttled and read mediaData and author when clicked.
     */
    private void setListeners() {
        likeLayout.setOnClickListener(new ThrottledClickListener() {
            @Override
            public void onThrottledClick(View v) {
                if (author == null) return;
                // Count areas react only while mediaData reports isExpanded().
                if (!mediaData.isExpanded()) return;

                // When mediaData.isFollowed() is true, the like list opens with the media id and
                // like count. Otherwise a tip dialog is shown with the author's name and like
                // count placed into a format string, and its OK handler is empty.
                if (mediaData.isFollowed()) {
                    EventTracker.trackEventName("dou_mylikes");
                    EventTracker.trackEventOnly(DataReportEvents.MY_MEDIA_LIKES_CLICK);
                    Bundle bundle = new Bundle();
                    bundle.putString("media_id", author.getMediaId());
                    bundle.putLong("count", author.getLikeCnt());
                    FragmentActivity.start(getContext(), VideoConfig.likeTabName, bundle);
                } else {
                    // Casts the view's Context to Activity, so this branch needs the header to be
                    // hosted directly by an Activity context.
                    DialogUtils.showTipDialog((Activity) getContext(), ModuleResources.DrawableRes2.videosdk_like_bg,
                            String.format(getContext().getString(ModuleResources.StringRes.videosdk_like_tip), author.getName(),
                                    author.getLikeCnt()), ModuleResources.StringRes.videosdk_ok, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                }
                            });
                    EventTracker.trackEventOnly(DataReportEvents.OTHER_MEDIA_LIKES_CLICK);
                }
            }
        });

        focusLayout.setOnClickListener(new ThrottledClickListener() {
            @Override
            public void onThrottledClick(View v) {
                // While isAccountStateThree() is true, the follow and fan lists stay closed and
                // only a toast is shown.
                if (AppEnvironment.getInstance().isAccountStateThree()) {
                    YouthToast.show(getContext(), ModuleResources.StringRes.videosdk_youth_content_not_avaliable);
                } else {
                    if (author != null) {
                        if (!mediaData.isExpanded()) return;

                        if (mediaData != null && mediaData.getAuthor() != null) {
                            Map<String, String> params = new HashMap<>();
                            // Tracking type is "0" when isFollowed() is true and "1" otherwise,
                            // and the event name is chosen by the same flag.
                            params.put("type", mediaData.isFollowed() ? "0" : "1");
                            EventTracker.trackEventMap(mediaData.isFollowed() ? "dou_mine_followed_cl" : DataReportEvents.OTHER_MEDIA_FOLLOWED_CLICK, params);
                            // The follow list is always open for the user's own page; for others
                            // it depends on isHidden (the follow-list switch). The last argument is 0 from the
                            // follow count and 1 from the fan count.
                            FollowsAndFansActivity.start(getContext(), mediaData.getAuthor(), mediaData.getAuthorUid(), mediaData.isFollowed() ? true : mediaData.isHidden(), 0);
                        }
                    }
                }
            }
        });

        fansLayout.setOnClickListener(new ThrottledClickListener() {
            @Override
            public void onThrottledClick(View v) {
                if (AppEnvironment.getInstance().isAccountStateThree()) {
                    YouthToast.show(getContext(), ModuleResources.StringRes.videosdk_youth_content_not_avaliable);
                } else {
                    if (author != null) {
                        if (!mediaData.isExpanded()) return;

                        if (mediaData != null && mediaData.getAuthor() != null) {
                            // Same gating as the follow count, but the list is opened with 1 so it
                            // shows fans.
                            EventTracker.trackEventOnly(mediaData.isFollowed() ? DataReportEvents.MY_MEDIA_FANS_CLICK : DataReportEvents.OTHER_MEDIA_FANS_CLICK);
                            FollowsAndFansActivity.start(getContext(), mediaData.getAuthor(), mediaData.getAuthorUid(), mediaData.isFollowed() ? true : mediaData.isHidden(), 1);
                        }
                    }
                }
            }
        });

        avatarView.setOnClickListener(new ThrottledClickListener() {
            @Override
            public void onThrottledClick(View v) {
                // Avatar, name and description edits all pass through canEdit, so they need
                // isFollowed() and createType 0.
                if (canEdit()) {
                    showAvatarPicker();
                }
            }
        });

        nameView.setOnClickListener(new ThrottledClickListener() {
            @Override
            public void onThrottledClick(View v) {
                if (canEdit()) {
                    showShareDialog();
                }
            }
        });

        descView.setOnClickListener(new ThrottledClickListener() {
            @Override
            public void onThrottledClick(View v) {
                if (canEdit()) {
                    openSettings(v);
                }
            }
        });

        editButton.setOnClickListener(new ThrottledClickListener() {
            @Override
            public void onThrottledClick(View v) {
                // The edit button needs only isSelf, not createType 0.
                if (isSelf()) {
                    openEditActivity(v);
                }
            }
        });

        followButton.setOnClickListener(new ThrottledClickListener() {
            @Override
            public void onThrottledClick(View v) {
                // Returns when mediaData is null or isFollowed() is true, the same flag that hides
                // this button in refreshViews.
                if (mediaData == null || mediaData.isFollowed()) return;
                toggleFollow();
            }
        });
    }

    /**
     * Sets the source id to the current author's media id on every show, so a reused dialog
     * targets whichever author is bound. Needs author to be non-null.
     */
    private void showShareDialog() {
        if (shareDialog == null) {
            shareDialog = new ModifyNameDialog(getContext());
        }
        EventTracker.trackEventOnly(DataReportEvents.MY_MEDIA_NICKNAME_CLICK);
        shareDialog.setSourceId(author.getMediaId());
        shareDialog.show();
    }

    /**
     * Sends a follow or unfollow request for author, depending on author.isFollow(). The button is
     * disabled until the result arrives, then re-enabled and redrawn. Needs both author and
     * mediaData to be non-null.
     */
    private void toggleFollow() {
        // 因为依赖了账号，所以如果非登录状态则初始化一下
        if (VideoConfig.isSpecialBuild() && !ServiceProvider.provideLoginService().isLoggedIn()) {
            ServiceProvider.provideLoginService().init(getContext(), new VideoSdkHost.LoginCallback() {
                @Override
                public void onSuccess() {

                }

                @Override
                public void onFailure() {

                }
            });
            // When login had to be started, this tap sends no request; both login callbacks are
            // empty, so the user must tap again after logging in.
            return;
        }
        // Blocks repeated taps while a request is pending. Every later path re-enables the button:
        // the error callback, the success callback, or the frozen-account toast.
        followButton.setClickable(false);
        // The callback is built for the target state !author.isFollow() with an empty second
        // argument and the source "USER_DETAIL".
        FollowCallback callback = new FollowCallback(author.getMediaId(), "", !author.isFollow(), "USER_DETAIL") {
            @Override
            public void onError(UnitedException err) {
                super.onError(err);
                HashMap<String, String> extValue = new HashMap<>();
                // cl_state reflects author.isFollow(), which the error path never changes.
                extValue.put("cl_state", author.isFollow() ? "1" : "0");
                extValue.put("result", "1");
                extValue.put("reason", err.getErrorMsg());
                EventTracker.trackEventMap("dou_othermedia_follow_cl_res", extValue);
                followButton.setClickable(true);
                // Redraws from author and FollowManager, so the button returns to whatever state
                // they report.
                refreshFollowState();
            }

            @Override
            public void onSuccess(Boolean b) {
                super.onSuccess(b);
                HashMap<String, String> extValue = new HashMap<>();
                extValue.put("cl_state", author.isFollow() ? "1" : "0");
                extValue.put("result", "0");
                EventTracker.trackEventMap("dou_othermedia_follow_cl_res", extValue);
                followButton.setClickable(true);
                if (author != null) {
                    // Reads the result back from FollowManager instead of flipping the flag
                    // locally, so author matches the manager's record.
                    author.setFollow(FollowManager.getInstance().isFollowed(author.getMediaId()));
                    // Redraws and posts the status change only when getId() still equals this
                    // author's id.
                    if (StringUtils.equalsSafe(getId(), author.getMediaId())) {
                        refreshFollowState();
                        EventBus.getDefault().post(new StatusEvent(author.getMediaId(), author.isFollow()));
                    }
                }
            }
        };

        // When author.getTag() is empty, a fixed default tag is sent for both unfollow and follow.
        if (author.isFollow()) {
            FollowManager.getInstance().requestUnfollow(author.getMediaId(), TextUtils.isEmpty(mediaData.getTag()) ? "57003" : mediaData.getTag(), mediaData.getResult(), callback);
        } else {
            // Follow is allowed only when author.isStateOk(). Otherwise a toast is shown and the
            // button is re-enabled here, because no callback will run.
            if (author.isStateOk()) {
                FollowManager.getInstance().requestFollow(author.getMediaId(), TextUtils.isEmpty(mediaData.getTag()) ? "57003" : mediaData.getTag(), mediaData.getResult(), callback);
            } else {
                ToastUtil.postToastById(ModuleResources.StringRes.videosdk_freez_tip);
                followButton.setClickable(true);
            }
        }
        // Tracked as soon as a request path has been taken. cl_state is "1" when author.isFollow()
        // is false at the moment this line runs.
        EventTracker.trackEventValue(DataReportEvents.OTHER_MEDIA_FOLLOW_CLICK, "cl_state", !author.isFollow() ? "1" : "0");
    }

    /**
     * Picks a new avatar. It uses request code 2, the avatar branch of uploadImage, and only the
     * Uri callback leads to an upload.
     */
    private void showAvatarPicker() {
        if (imagePicker == null) {
            imagePicker = new ImagePickDialog(getContext());
        }
        EventTracker.trackEventOnly(DataReportEvents.MY_MEDIA_AVATAR_CLICK);
        imagePicker.setParams(2, new FileChooser.PickCallback() {
            @Override
            public void onUriPicked(Uri uri) {
                // Converts the Uri to a file path; a path that cannot be resolved makes
                // uploadImage return at its empty check.
                String path = FileUtils.getPathFromUri(getContext(), uri);
                uploadImage(2, path);
            }

            @Override
            public void onPathPicked(String path) {

            }
        });
        imagePicker.setCameraText(getResources().getString(ModuleResources.StringRes.videosdk_pick_new_profile_avatar));
        imagePicker.show();
    }

    /**
     * Hides the operate banner and reapplies theme colours, leaving bound data and listeners as
     * they are.
     */
    public void reset() {
        setOperateBanner(null);
        applyTheme();
    }

    protected void init(Context context) {
        // attachToRoot is true, so the inflated children become children of this view, and
        // bindViews can find them with findViewById.
        LayoutInflater.from(context).inflate(ModuleResources.LayoutRes.videosdk_media_home_header_v2, this, true);
        bindViews();
    }

    /**
     * A null item hides the banner. A non-null item shows it, loads its image and sets a click
     * handler that captures the item. That handler routes with source "mymedia" when isFollowed()
     * is true and "othermedia" otherwise, and tracks the same source.
     */
    private void setOperateBanner(final OperateData.OperateItem operate) {
        if (operate != null) {
            operateBannerView.setVisibility(VISIBLE);
            ImageLoader.loadUrl(getContext(), operate.getImageUrl(), operateBannerView);
            operateBannerView.setOnClickListener(new ThrottledClickListener() {
                @Override
                public void onThrottledClick(View v) {
                    final String source;
                    if (mediaData.isFollowed()) {
                        source = "mymedia";
                    } else {
                        source = "othermedia";
                    }
                    OperateRouter.openOperateFromVideo(getContext(), operate, source, mediaData.isEnabled(), mediaData.getAuthorMediaId(), "");

                    EventTracker.trackOperateVideo(mediaData.getAuthorMediaId(), source, "", operate);
                }
            });
        } else {
            operateBannerView.setVisibility(GONE);
        }
    }

    /**
     * Applies a partial update. It runs only when event, mediaData and author are all non-null and
     * the event's media id matches author's ignoring case. Values are read from author and from
     * the logged-in media account, not from the event, so author must already hold the new values.
     */
    public void onMediaChanged(UserMediaChangeEvent event) {
        if (event == null || mediaData == null || author == null) {
            return;
        }

        if (!StringUtils.equalsIgnoreCaseSafe(event.getMediaId(), author.getMediaId())) {
            return;
        }

        LogUtils.debug("partialChange: " + event);
        if (event.isNameChanged()) {
            nameView.setText(author.getName());
        }

        // Maps the account's sex code: "0" to the male string, "1" to the female string, "-1" to
        // the none string. Any other code leaves author's sex unchanged.
        if (event.isExtraChanged() && AccountManager.getInstance().getUserInfo().getMediaAccount() != null) {
            if ("0".equalsIgnoreCase(AccountManager.getInstance().getUserInfo().getMediaAccount().getSex())) {
                author.setSex(StringUtils.getResourceString(ModuleResources.StringRes.small_video_male));
            } else if ("1".equalsIgnoreCase(AccountManager.getInstance().getUserInfo().getMediaAccount().getSex())) {
                author.setSex(StringUtils.getResourceString(ModuleResources.StringRes.small_video_female));
            } else if (StringUtils.equalsSafe("-1", AccountManager.getInstance().getUserInfo().getMediaAccount().getSex())) {
                author.setSex(StringUtils.getResourceString(ModuleResources.StringRes.small_video_gender_none));
            }

            // Only the male or female string makes the sex label visible; the none string or
            // anything else hides it, as in refreshViews.
            if (StringUtils.equalsSafe(author.getSex(), StringUtils.getResourceString(ModuleResources.StringRes.small_video_male))
                    || StringUtils.equalsSafe(author.getSex(), StringUtils.getResourceString(ModuleResources.StringRes.small_video_female))) {
                sexView.setVisibility(VISIBLE);
                sexView.setText(StringUtils.toSafeString(author.getSex()));
            } else {
                sexView.setVisibility(GONE);
            }
        }

        if (event.isDescriptionChanged()) {
            // An empty description shows the default intro resource.
            if (TextUtils.isEmpty(author.getDesc())) {
                descView.setText(ModuleResources.StringRes.videosdk_media_home_intro_def);
            } else {
                descView.setText(author.getDesc());
            }
        }

        if (event.isAvatarChanged()) {
            ImageLoader.loadWithPlaceholder(getContext(), StringUtils.toSafeString(author.getHead()), avatarView, ModuleResources.DrawableRes2.videosdk_avatar_default);
        }

        if (event.isFollowChanged()) {
            refreshFollowState();
        }

        if (event.isFansChanged()) {
            // Fan count is shown only when the author state is OK and mediaData is expanded;
            // otherwise it is "-". For example, with 1500 fans and isExpanded() false the label
            // reads "-".
            if (author.isStateOk() && mediaData.isExpanded()) {
                fansCountView.setText(StringUtils.formatCount(author.getFansCnt()));
            } else {
                fansCountView.setText("-");
            }
        }

        if (event.isLikeChanged()) {
            if (author.isStateOk() && mediaData.isExpanded()) {
                likeCountView.setText(StringUtils.formatCount(author.getLikeCnt()));
            } else {
                likeCountView.setText("-");
            }
        }
    }

    /**
     * data must be non-null, because getAuthor is called on it directly. Listeners are attached
     * before refreshViews fills the views.
     */
    public void bind(VideoState data) {
        this.mediaData = data;
        this.author = mediaData.getAuthor();
        setListeners();
        refreshViews();
    }

    /**
     * An OPERATE change casts obj to an operate item, and null hides the banner. An AUTHOR change
     * only reattaches listeners and does not redraw. Other types are ignored.
     */
    public void onDataChanged(DataType type, Object obj) {
        if (type == DataType.OPERATE) {
            OperateData.OperateItem op = (OperateData.OperateItem) obj;
            setOperateBanner(op);
        } else if (type == DataType.AUTHOR) {
            setListeners();
        }
    }

    /**
     * Each call passes a light and a dark colour or drawable to ThemeManager, which picks one for
     * the current theme. The call ends with refreshFollowState, because the follow button's
     * colours also depend on the theme.
     */
    public void applyTheme() {
        LogUtils.debug("refreshTheme");
        nameView.setTextColor(ThemeManager.getColorByTheme(ModuleResources.ColorRes2.videosdk_color_161824, ModuleResources.ColorRes2.videosdk_white));
        fansCountView.setTextColor(ThemeManager.getColorByTheme(ModuleResources.ColorRes2.videosdk_color_161824, ModuleResources.ColorRes2.videosdk_white));
        focusCountView.setTextColor(ThemeManager.getColorByTheme(ModuleResources.ColorRes2.videosdk_color_161824, ModuleResources.ColorRes2.videosdk_white));
        likeCountView.setTextColor(ThemeManager.getColorByTheme(ModuleResources.ColorRes2.videosdk_color_161824, ModuleResources.ColorRes2.videosdk_white));
        countryView.setTextColor(ThemeManager.getColorByTheme(ModuleResources.ColorRes2.videosdk_color_666666, ModuleResources.ColorRes2.videosdk_white));
        descView.setTextColor(ThemeManager.getColorByTheme(ModuleResources.ColorRes2.videosdk_color_666666, ModuleResources.ColorRes2.videosdk_white));
        hobbyView.setTextColor(ThemeManager.getColorByTheme(ModuleResources.ColorRes2.videosdk_color_666666, ModuleResources.ColorRes2.videosdk_white));
        avatarView.setBorderColor(ThemeManager.getColorByTheme(ModuleResources.ColorRes2.videosdk_white, ModuleResources.ColorRes2.videosdk_windowBgColor));
        countryView.setBackgroundResource(ThemeManager.selectByTheme(ModuleResources.DrawableRes2.videosdk_shape_bg_user_sex_country_light, ModuleResources.DrawableRes2.videosdk_shape_bg_user_sex_country_dark));
        sexView.setBackgroundResource(ThemeManager.selectByTheme(ModuleResources.DrawableRes2.videosdk_shape_bg_user_sex_country_light, ModuleResources.DrawableRes2.videosdk_shape_bg_user_sex_country_dark));
        editButton.setTextColor(ThemeManager.getColorByTheme(ModuleResources.ColorRes2.videosdk_color_gray_light, ModuleResources.ColorRes2.videosdk_white));
        editButton.setBackgroundResource(ThemeManager.selectByTheme(ModuleResources.DrawableRes2.videosdk_btn_grey_bg_light, ModuleResources.DrawableRes2.videosdk_btn_grey_bg));
        refreshFollowState();
    }

    /**
     * Only OPERATE is cleared, by hiding the banner; other types are ignored.
     */
    public void clearData(DataType type, Object obj) {
        if (type == DataType.OPERATE) {
            setOperateBanner(null);
        }
    }

    /**
     * True only when mediaData is present and isFollowed() is true, and author is present with
     * createType 0. For example, createType 1 returns false even on the account's own page.
     */
    public boolean canEdit() {
        return mediaData != null
                && mediaData.isFollowed()
                && author != null
                && author.getCreateType() == 0;
    }

    /**
     * Same check as the first half of canEdit, without the author or createType conditions.
     */
    public boolean isSelf() {
        return mediaData != null && mediaData.isFollowed();
    }

    // 更新关注状态
    public void refreshFollowState() {
        // The button shows as followed when either author.isFollow() or FollowManager's record for
        // author is true.
        boolean isFollowed = false;
        if (author != null && author.isFollow()) {
            isFollowed = true;
        } else if (FollowManager.getInstance().isFollowed(author)) {
            isFollowed = true;
        }
        if (isFollowed) {
            setTvFollowText(true);
        } else {
            setTvFollowText(false);
        }

        // refresh fan cnt
        if (author != null && mediaData.isExpanded()) {
            fansCountView.setText(StringUtils.formatCount(author.getFansCnt()));
        } else {
            fansCountView.setText("0");
        }
    }

    /**
     * Redraws every view from mediaData's current author and does nothing when mediaData is null.
     * The edit and follow buttons swap visibility on isFollowed(), in both the author and
     * no-author branches.
     */
    public void refreshViews() {
        if (mediaData == null) return;

        this.author = mediaData.getAuthor();
        if (author != null) {
            if (mediaData.isFollowed()) {
                editButton.setVisibility(VISIBLE);
                followButton.setVisibility(GONE);
            } else {
                editButton.setVisibility(GONE);
                followButton.setVisibility(VISIBLE);
            }
            refreshFollowState();

            ImageLoader.loadWithPlaceholder(getContext(), StringUtils.toSafeString(author.getHead()), avatarView, ModuleResources.DrawableRes2.videosdk_avatar_default);
            nameView.setText(StringUtils.toSafeString(author.getName()));
            // Sets the fan count again after refreshFollowState, this time without the isExpanded
            // check.
            fansCountView.setText(StringUtils.formatCount(author.getFansCnt()));
            focusCountView.setText(StringUtils.formatCount(author.getFollowCount()));
            likeCountView.setText(StringUtils.formatCount(author.getLikeCnt()));

            // An empty country is shown as a default only for createType 1.
            countryView.setVisibility(VISIBLE);
            // For createType 1 an empty country is shown as the fixed text; for any other type the
            // label is hidden.
            if (TextUtils.isEmpty(author.getCountry())) {
                if (author.getCreateType() == 1) {
                    countryView.setText("中国");
                    countryView.setVisibility(VISIBLE);
                } else {
                    countryView.setVisibility(GONE);
                }
            } else {
                countryView.setText(StringUtils.toSafeString(author.getCountry()));
            }

            // Sex is shown only when it equals the male or female resource string, so the none
            // string and empty values hide the label.
            if (StringUtils.equalsSafe(author.getSex(), StringUtils.getResourceString(ModuleResources.StringRes.small_video_male))
                    || StringUtils.equalsSafe(author.getSex(), StringUtils.getResourceString(ModuleResources.StringRes.small_video_female))) {
                sexView.setVisibility(VISIBLE);
                sexView.setText(StringUtils.toSafeString(author.getSex()));
            } else {
                sexView.setVisibility(GONE);
            }

            // An empty description gets a fixed thank-you line for createType 1 and is hidden for
            // every other type.
            if (TextUtils.isEmpty(author.getDesc())) {
                if (author.getCreateType() == 1) {
                    descView.setVisibility(VISIBLE);
                    descView.setText("谢谢你的关注～");
                } else {
                    descView.setVisibility(GONE);
                }
            } else {
                descView.setVisibility(VISIBLE);
                descView.setText(StringUtils.toSafeString(author.getDesc()));
            }

            // Hobby shows only when it is non-empty and isZxChannel() is false. The return skips
            // the final hide below, which would otherwise undo it.
            if (!TextUtils.isEmpty(author.getHobby()) && !VideoConfig.isZxChannel()) {
                hobbyView.setVisibility(VISIBLE);
                hobbyView.setText(author.getHobby());
                return;
            } else {
                hobbyView.setVisibility(GONE);
            }
        } else {
            // With no author, the header shows the themed default avatar, an empty name and "-"
            // counts, and hides the country, sex and description.
            ImageLoader.loadResource(getContext(), ThemeManager.resolveThemeResId(ModuleResources.DrawableRes2.videosdk_avatar_default), avatarView);
            nameView.setText("");
            fansCountView.setText("-");
            focusCountView.setText("-");
            likeCountView.setText("-");

            if (mediaData.isFollowed()) {
                editButton.setVisibility(VISIBLE);
                followButton.setVisibility(GONE);
            } else {
                editButton.setVisibility(GONE);
                followButton.setVisibility(VISIBLE);
            }

            countryView.setVisibility(GONE);
            sexView.setVisibility(GONE);
            descView.setVisibility(GONE);
        }

        // Reached on every path except the one that shows a hobby, so the hobby is hidden by
        // default.
        hobbyView.setVisibility(GONE);
    }

    /**
     * A followed state shows grey themed text and no icon. Otherwise the button shows the
     * add-follow text, white text, a purple background and a leading icon, with the text centred.
     * postInvalidate then requests a redraw.
     */
    private void setTvFollowText(boolean isFollowed) {
        if (isFollowed) {
            followButton.setText(ModuleResources.StringRes.videosdk_followed);
            followButton.setCompoundDrawables(null, null, null, null);
            followButton.setTextColor(ThemeManager.getColorByTheme(ModuleResources.ColorRes2.videosdk_color_gray_light, ModuleResources.ColorRes2.videosdk_white));
            followButton.setBackgroundResource(ThemeManager.selectByTheme(ModuleResources.DrawableRes2.videosdk_btn_grey_bg_light, ModuleResources.DrawableRes2.videosdk_btn_grey_bg));
        } else {
            Drawable drawable = getResources().getDrawable(ModuleResources.DrawableRes2.videosdk_detail_page_follow_add);
            // setCompoundDrawables uses the drawable's own bounds, so they must be set first; here
            // they are 9 raw units converted to pixels on each side.
            drawable.setBounds(0, 0, DisplayUtils.rawToPx(9.0F), DisplayUtils.rawToPx(9.0F));
            followButton.setText(ModuleResources.StringRes.videosdk_follow_add);
            followButton.setTextColor(ColorUtils.getColorRes(ModuleResources.ColorRes2.videosdk_white));
            followButton.setCompoundDrawables(drawable, null, null, null);
            // Called after the drawable is attached, so the icon's width is counted when the text
            // is centred.
            CenterTextHelper.centerText(followButton);
            followButton.setBackgroundResource(ModuleResources.DrawableRes2.videosdk_btn_purple_bg);
        }
        postInvalidate();
    }
}
