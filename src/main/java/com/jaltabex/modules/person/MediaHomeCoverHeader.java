/*
 * A header view that shows the media author's background image, shows a tip when an editable cover
 * is empty, and lets the user pick and upload a new cover. setMediaInfo stores the VideoState that
 * every other method reads; onDataChanged, onThemeChanged and refreshTheme reload the image from
 * it. After bindClickListener is called, a click passes the canEditCover check, opens the image
 * picker, and hands the picked file to uploadCover. uploadCover shows a progress dialog, sends the
 * file, and on success stores the new URL on the account, preloads it and posts a
 * UserMediaChangeEvent through EventBus.
 */
package com.jaltabex.modules.person;

import android.app.ProgressDialog;
import android.content.Context;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.jaltabex.appInterface.FileChooser;
import com.jaltabex.framework.DataReport.DataReportEvents;
import com.jaltabex.framework.DataReport.EventTracker;
import com.jaltabex.framework.http.UnitedException;
import com.jaltabex.image.ImageLoader;
import com.jaltabex.message.event.UserMediaChangeEvent;
import com.jaltabex.modules.ModuleResources;
import com.jaltabex.modules.account.AccountManager;
import com.jaltabex.modules.account.struct.response.UploadMediaCoverResp.CoverUploadParam;
import com.jaltabex.modules.media.ImagePickDialog;
import com.jaltabex.modules.media.VideoState;
import com.jaltabex.modules.model.DataType;
import com.jaltabex.modules.theme.ThemeManager;
import com.jaltabex.struct.BaseCallback;
import com.jaltabex.utils.FileUtils;
import com.jaltabex.utils.LogUtils;
import com.jaltabex.utils.NetworkErrorUtils;
import com.jaltabex.utils.StringUtils;
import com.jaltabex.utils.ThrottledClickListener;

import org.greenrobot.eventbus.EventBus;

import java.io.File;

/**
 * 个人信息中的顶部背景大图的相关功能
 */
public class MediaHomeCoverHeader extends FrameLayout {
    /**
     * Found by the same iv_bg id that AppbarZoomBehavior looks up.
     */
    private ImageView coverImage;
    private TextView tipsView;
    /**
     * Created on first use and reused for later picks.
     */
    private ImagePickDialog imagePicker;
    /**
     * Created on first upload and reused; both upload callbacks dismiss it.
     */
    private ProgressDialog uploadDialog;
    /**
     * Stays null until setMediaInfo receives a non-null value; each method that reads it checks
     * for null first.
     */
    private VideoState mediaInfo;

    public MediaHomeCoverHeader(@NonNull Context context) {
        super(context);
        // Every constructor inflates the layout, so the child views exist whichever constructor
        // the inflater uses.
        initView(context);
    }

    public MediaHomeCoverHeader(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public MediaHomeCoverHeader(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * 上传封面图片
     * @param actionType
     * @param path
     */
    private void uploadCover(int actionType, String path) {
        // A null or empty path, such as a URI that could not be resolved to a file, ends the
        // upload silently.
        if (TextUtils.isEmpty(path)) {
            return;
        }
        // The author is required because its media id goes into the upload request.
        if (mediaInfo != null && mediaInfo.getAuthor() != null) {

            if (uploadDialog == null) {
                uploadDialog = new ProgressDialog(getContext());
            }
            File coverFile = new File(path);
            // Only action 1 starts an upload; any other value returns after the dialog is
            // prepared.
            if (actionType == 1) {
                uploadDialog.show();
                CoverUploadParam param = new CoverUploadParam(mediaInfo.getAuthor().getMediaId(),
                        coverFile);
                AccountManager.getInstance().getUserInfo().uploadCover(param, new BaseCallback<String>() {
                    @Override
                    public void onError(UnitedException e) {
                        uploadDialog.dismiss();
                        NetworkErrorUtils.showError(e);
                    }

                    @Override
                    public void onSuccess(String coverUrl) {
                        uploadDialog.dismiss();
                        // The account's media object may be absent; the new URL is still preloaded
                        // and broadcast.
                        if (AccountManager.getInstance().getUserInfo().getMediaAccount() != null) {
                            AccountManager.getInstance().getUserInfo().getMediaAccount().setCoverUrl(coverUrl);
                        }
                        ImageLoader.preload(getContext(), coverUrl);
                        // The event carries the current user's media id together with the new
                        // cover URL.
                        EventBus.getDefault().post(new UserMediaChangeEvent(AccountManager.getInstance().getUserInfo().getMediaId()).setCover(coverUrl));
                    }

                });
            }
        }

    }

    private void initView(Context context) {
        // Attaching to this view makes the inflated children its own, so the findViewById calls
        // below find them.
        LayoutInflater.from(context).inflate(ModuleResources.LayoutRes.videosdk_media_home_cover_header, this, true);
        coverImage = findViewById(ModuleResources.IdRes2.iv_bg);
        tipsView = findViewById(ModuleResources.IdRes2.tv_set_bg_tips);
    }

    private boolean canEditCover() {
        // Editing requires followed media whose author has create type 0.
        return mediaInfo != null && mediaInfo.isFollowed() && mediaInfo.getAuthor() != null && mediaInfo.getAuthor().getCreateType() == 0;
    }

    /**
     * 显示选择封面图片的对话框
     */
    private void showImagePicker() {
        if (imagePicker == null) {
            imagePicker = new ImagePickDialog(getContext());
        }
        // Logs a tracking event each time the picker opens, before anything is picked.
        EventTracker.trackEventOnly(DataReportEvents.MY_MEDIA_BANNER_CLICK);

        // Picked URIs are converted to a file path and uploaded with action 1; path results are
        // ignored.
        imagePicker.setParams(1, new FileChooser.PickCallback() {
            @Override
            public void onUriPicked(Uri uri) {
                String path = FileUtils.getPathFromUri(getContext(), uri);
                uploadCover(1, path);
            }

            @Override
            public void onPathPicked(String path) {

            }
        });
        // The camera option's label is set again each time the picker is shown.
        imagePicker.setCameraText(getResources().getString(ModuleResources.StringRes.videosdk_pick_new_profile_cover));

        imagePicker.show();
    }

    /**
     * 绑定监听封面修改的监听器
     */
    public void bindClickListener() {

        // The click listener does nothing unless canEditCover passes at the moment of the click.
        coverImage.setOnClickListener(new ThrottledClickListener() {
            @Override
            public void onThrottledClick(View v) {
                if (canEditCover()) {
                    showImagePicker();
                }
            }
        });

    }

    /**
     * 自媒体信息修改后刷新封面图片
     * @param eventType
     */
    public void onThemeChanged(UserMediaChangeEvent eventType) {
        if (mediaInfo != null && mediaInfo.getAuthor() != null) {

            // Reloads only when the event reports a cover change, using the background URL stored
            // in mediaInfo, with the theme drawable as the fallback image.
            if (eventType.isCoverChanged()) {
                ImageLoader.loadWithoutMemoryCache(getContext(), StringUtils.toSafeString(mediaInfo.getAuthor().getBg()), coverImage,
                        ThemeManager.resolveThemeResId(ModuleResources.DrawableRes2.videosdk_zoom_theme_dark));
            }

        }

    }

    /**
     * 刷新自媒体信息
     * @param mediaInfo
     */
    public void setMediaInfo(VideoState mediaInfo) {
        // A null argument hides the tip but keeps the previously stored mediaInfo.
        if (mediaInfo == null) {
            hideTips();
            return;
        }
        this.mediaInfo = mediaInfo;
    }

    /**
     * 刷新数据
     * @param type
     * @param state
     */
    public void onDataChanged(DataType type, Object state) {
        if (type == DataType.AUTHOR && mediaInfo != null && mediaInfo.getAuthor() != null) {
            // The tip appears only when the cover could be edited but no background is set yet.
            if (mediaInfo.isFollowed() && mediaInfo.getAuthor() != null
                    && mediaInfo.getAuthor().getCreateType() == 0
                    && TextUtils.isEmpty(mediaInfo.getAuthor().getBg())) {
                tipsView.setVisibility(VISIBLE);
            } else {
                tipsView.setVisibility(GONE);
            }
            // The image loads whether or not the tip is shown; toSafeString guards against a null
            // background.
            ImageLoader.loadWithoutMemoryCache(getContext(), StringUtils.toSafeString(mediaInfo.getAuthor().getBg()), coverImage,
                    ThemeManager.resolveThemeResId(ModuleResources.DrawableRes2.videosdk_zoom_theme_dark));
        }

    }

    /**
     * 隐藏设置封面的提示
     */
    public void hideTips() {
        tipsView.setVisibility(GONE);
    }

    public void onDataCleared(DataType type, Object extra) {
        // Only AUTHOR clears the tip, and the image is left as it is.
        if (type == DataType.AUTHOR) {
            tipsView.setVisibility(GONE);
        }
    }

    public void refreshTheme () {
        LogUtils.debug("refreshTheme");
        if (mediaInfo != null && mediaInfo.getAuthor() != null) {
            // With author data the background loads over the theme placeholder; without it, only
            // the theme drawable is shown.
            ImageLoader.loadWithPlaceholder(getContext(), StringUtils.toSafeString(mediaInfo.getAuthor().getBg()), coverImage,
                    ThemeManager.resolveThemeResId(ModuleResources.DrawableRes2.videosdk_zoom_theme_dark));
        } else {
            ImageLoader.loadResource(getContext(), ThemeManager.resolveThemeResId(ModuleResources.DrawableRes2.videosdk_zoom_theme_dark), coverImage);
        }
    }
}
