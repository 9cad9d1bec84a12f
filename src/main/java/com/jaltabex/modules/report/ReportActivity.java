/*
 * Shows a screen where the user picks a reason from a list loaded through ConfigController and
 * submits a report about content, a comment or a media account. onCreate reads the intent extras,
 * and then initViews binds the views and the adapter. Only after that does loadTipOffTypes fetch
 * the reasons, because its callbacks use the loading view, the confirm button and the adapter.
 * Tapping a selectable row highlights the confirm button. submitReport then reads the adapter's
 * selected id and calls one of three FollowManager methods, whose shared reportCallback tracks the
 * result and, on success, shows a dialog whose dismissal closes the screen.
 */
package com.jaltabex.modules.report;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import com.jaltabex.framework.DataReport.DataReportEvents;
import com.jaltabex.framework.DataReport.EventTracker;
import com.jaltabex.framework.config.ConfigController;
import com.jaltabex.framework.http.UnitedException;
import com.jaltabex.modules.ModuleResources;
import com.jaltabex.modules.account.FollowManager;
import com.jaltabex.modules.mainUI.MainUiListener;
import com.jaltabex.modules.mainUI.VideoTabLoadingView;
import com.jaltabex.modules.report.struct.TipOffItem;
import com.jaltabex.modules.theme.ThemeManager;
import com.jaltabex.modules.video.struct.SmallVideoItem;
import com.jaltabex.struct.BaseCallback;
import com.jaltabex.utils.NetworkErrorUtils;
import com.jaltabex.utils.LogUtils;
import com.jaltabex.utils.NetworkUtils;
import com.jaltabex.utils.CommonUtils;
import com.jaltabex.utils.StringUtils;
import com.jaltabex.utils.ui.activity.BaseActivity2;
import com.jaltabex.utils.ui.dialog.ConfirmDialog;
import com.jaltabex.utils.ui.helper.ToastUtil;
import com.jaltabex.utils.ColorUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ReportActivity extends BaseActivity2 {
    /**
     * Static, so every instance shares it; submitReport calls it for reportType 1, and onDestroy
     * sets it back to null together with sharedVideoItem.
     */
    public static MainUiListener exposureListener;
    public static SmallVideoItem.ResultBean sharedVideoItem;
    Button confirmButton;
    private ListView listView;
    private VideoTabLoadingView loadingView;
    private ReportAdapter adapter;
    private View errorLayout;
    /**
     * Most of these are read from the intent in onCreate and passed to the submit calls;
     * reportTypeId instead holds the adapter's selected id and is filled in by submitReport.
     */
    private String contentId, reportTypeId, commentId, replyId, mediaId, unionId, sourceId, channelId;
    @Nullable
    private SmallVideoItem.ResultBean videoItem;
    /**
     * Read from the intent with -1 when absent; the values 1, 2 and 3 each choose the title, the
     * config key, the submit method and the tracking events.
     */
    private int reportType;
    private View rootView;
    private String tipOffKey = "";
    /**
     * False while a report request is in flight, so extra taps on the confirm button are ignored
     * until reportCallback answers.
     */
    private boolean canSubmit = true;

    /**
     * Flattens the two-level reason tree into the adapter's rows: each category becomes a type 1
     * row, followed right away by its children as type 2 rows. For example, category A with
     * children a1 and a2, then category B with none, gives A, a1, a2, B. Null or empty input gives
     * an empty list.
     */
    private List<ReportItem> buildItems(List<TipOffItem> items) {
        List<ReportItem> reportItems = new ArrayList<>();
        if (items == null || items.size() == 0) {
            return reportItems;
        }

        for (TipOffItem item : items) {
            ReportItem parent = new ReportItem();
            parent.description = item.desc;
            parent.itemId = item.id;
            parent.type = 1;
            reportItems.add(parent);
            if (item.childs == null || item.childs.size() == 0) {
                continue;
            }
            for (int i = 0; i < item.childs.size(); i++) {
                ReportItem child = new ReportItem();
                child.description = item.childs.get(i).desc;
                child.itemId = item.childs.get(i).id;
                child.type = 2;
                reportItems.add(child);
            }
        }
        return reportItems;
    }

    private void setErrorVisibility(int visibility) {
        // errorLayout is null until initViews runs, and the check skips visibility changes that
        // would change nothing.
        if (errorLayout != null && errorLayout.getVisibility() != visibility) {
            errorLayout.setVisibility(visibility);
        }
    }

    private void loadTipOffTypes() {
        // Any reportType other than 1, 2 or 3, including the -1 default, falls back to the comment
        // key.
        tipOffKey = reportType == 1 ? "report_content" :
                reportType == 2 ? "report_comment" :
                        reportType == 3 ? "report_media" : "report_comment";
        LogUtils.debugWithTag("ReportActivity", "getTipOffTypeList reportType = " + reportType + ", key = " + tipOffKey);
        ConfigController.getInstance().getTipOffTypes(tipOffKey, new BaseCallback<List<TipOffItem>>() {
            @Override
            public void onSuccess(List<TipOffItem> value) {
                LogUtils.debugWithTag("ReportActivity", "onNext result =" + value.toString());
                // A successful load shows the list and the confirm button and hides the loading
                // and error views; the new rows replace any earlier ones.
                setErrorVisibility(View.GONE);
                loadingView.setVisibility(View.GONE);
                confirmButton.setVisibility(View.VISIBLE);
                adapter.setItems(buildItems(value));
            }

            @Override
            public void onError(UnitedException e) {
                LogUtils.debugWithTag("ReportActivity", "onError");
                // The confirm button is hidden on failure, so no report can be sent until the
                // reload button fetches the list again.
                setErrorVisibility(View.VISIBLE);
                loadingView.setVisibility(View.GONE);
                confirmButton.setVisibility(View.GONE);
                NetworkErrorUtils.showError(e);
            }
        });
    }

    private void initViews() {
        // Only reportType 1, 2 and 3 set a toolbar title and send an opening event; type 2 also
        // passes the content id through StringUtils.toSafeString.
        if (reportType == 1) {
            setToolbarTitle(ModuleResources.IdRes2.toolbarTitle, ModuleResources.StringRes.videosdk_string_report_title_video, ThemeManager.getColor2(ModuleResources.ColorRes2.videosdk_toolbar_title_theme_dark));
            EventTracker.trackEventName(DataReportEvents.DISS_VIDEO);
        } else if (reportType == 2) {
            setToolbarTitle(ModuleResources.IdRes2.toolbarTitle, ModuleResources.StringRes.videosdk_string_report_title_comment, ThemeManager.getColor2(ModuleResources.ColorRes2.videosdk_toolbar_title_theme_dark));
            Map<String, String> params = new HashMap<String, String>();
            params.put("videoid", StringUtils.toSafeString(contentId));
            EventTracker.sendEvent(DataReportEvents.DISS_REVIEW, params);
        } else if (reportType == 3) {
            setToolbarTitle(ModuleResources.IdRes2.toolbarTitle, ModuleResources.StringRes.videosdk_string_report_title_media, ThemeManager.getColor2(ModuleResources.ColorRes2.videosdk_toolbar_title_theme_dark));
            EventTracker.trackEventName(DataReportEvents.DISS_MEDIA);
        }
        rootView = findViewById(ModuleResources.IdRes2.root_view);
        listView = (ListView) findViewById(ModuleResources.IdRes2.report_listview);
        // The adapter calls this listener after it has recorded the selection, on every click of a
        // selectable row or its radio button.
        adapter = new ReportAdapter(this, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                highlightConfirmButton();
            }
        });
        confirmButton = (Button) findViewById(ModuleResources.IdRes2.report_confirm_btn);
        listView.setAdapter(adapter);
        errorLayout = findViewById(ModuleResources.IdRes2.load_error_layout);
        loadingView = (VideoTabLoadingView) findViewById(ModuleResources.IdRes2.report_data_loading);
        loadingView.setVisibility(View.VISIBLE);
        findViewById(ModuleResources.IdRes2.reload_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Restores the same loading state as the first load before fetching again.
                setErrorVisibility(View.GONE);
                loadingView.setVisibility(View.VISIBLE);
                confirmButton.setVisibility(View.GONE);
                loadTipOffTypes();
            }
        });

        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitReport();
            }
        });
        // Runs last because it colors rootView and confirmButton, which are both looked up above.
        applyTheme();
    }

    /**
     * The checks run in this order: a rapid repeat tap, no selected reason (getSelectedId gives
     * null until a type 2 row is clicked), no network (shows a toast), and a request already in
     * flight. Each one returns without sending anything.
     */
    private void submitReport() {
        if (CommonUtils.isRapidClick()) {
            return;
        }
        reportTypeId = adapter.getSelectedId();
        if (reportTypeId == null) {
            return;
        }
        if (!NetworkUtils.isNetworkConnected(this)) {
            ToastUtil.postToast(getString(ModuleResources.StringRes.fvt_comment_toast_net_error));
            return;
        }
        if (!canSubmit) {
            return;
        }
        // Cleared before the request starts; reportCallback sets it again in both onSuccess and
        // onError.
        canSubmit = false;

        LogUtils.debugWithTag("ReportActivity", "report reportTypeId = " + reportTypeId);
        if (reportType == 1) {
            // For reportType 1, the static listener, if present, is told about the dislike with
            // the static sharedVideoItem before the report is sent.
            if (exposureListener != null) {
                exposureListener.doDisLikeAction(sharedVideoItem, 5);
            }
            // Each type sends the selected reason id along with its own ids; the ext info is an
            // empty string when no result_bean extra was given.
            FollowManager.getInstance().submitReply(contentId,
                    reportTypeId, null, mediaId, null, channelId, videoItem == null ? "" : videoItem.getExtInfo(), reportCallback);
        } else if (reportType == 2) {
            FollowManager.getInstance().submitFeedback(contentId,
                    commentId, replyId, reportTypeId, null, mediaId, channelId,null, sourceId, videoItem == null ? "" : videoItem.getExtInfo(), reportCallback);
        } else if (reportType == 3) {
            FollowManager.getInstance().submitPost(mediaId, reportTypeId, null, null, channelId, videoItem == null ? "" : videoItem.getExtInfo(), reportCallback);
        }
    }

    /**
     * All three submit methods share this callback, so it picks the tracking event from
     * reportType. The state parameter is 0 when the call yields true and 1 for false or an error,
     * and diss_reason is the selected row's text.
     */
    BaseCallback<Boolean> reportCallback = new BaseCallback<Boolean>() {
        @Override
        public void onSuccess(Boolean value) {
            LogUtils.debugWithTag("ReportActivity", "onNext result =" + value.toString());
            canSubmit = true;
            // The success dialog appears only for a true result and only while the activity is not
            // finishing; a false result just re-enables submitting.
            if (value && !isFinishing()) {
                showReportSuccessDialog();
            }
            Map<String, String> params = new HashMap<String, String>();
            if (value) {
                params.put("state", "0");
            } else {
                params.put("state", "1");
            }
            params.put("diss_reason", adapter.getSelectedDesc());
            if (reportType == 1) {
                EventTracker.sendEvent(DataReportEvents.DISS_VIDEO_OK_CLICK, params);
            } else if (reportType == 2) {
                EventTracker.sendEvent(DataReportEvents.DISS_REVIEW_OK_CLICK, params);
            } else if (reportType == 3) {
                EventTracker.sendEvent(DataReportEvents.DISS_MEDIA_OK_CLICK, params);
            }
        }

        @Override
        public void onError(UnitedException e) {
            LogUtils.debugWithTag("ReportActivity", "onError");
            NetworkErrorUtils.showError(e);
            // Re-enabled after an error too, so the user can retry with the current selection.
            canSubmit = true;

            Map<String, String> params = new HashMap<String, String>();
            params.put("state", "1");
            params.put("error", e.getErrorMsg());
            params.put("diss_reason", adapter.getSelectedDesc());
            if (reportType == 1) {
                EventTracker.sendEvent(DataReportEvents.DISS_VIDEO_OK_CLICK, params);
            } else if (reportType == 2) {
                EventTracker.sendEvent(DataReportEvents.DISS_REVIEW_OK_CLICK, params);
            } else if (reportType == 3) {
                EventTracker.sendEvent(DataReportEvents.DISS_MEDIA_OK_CLICK, params);
            }
        }
    };


    private void showReportSuccessDialog() {
        final ConfirmDialog dialog = new ConfirmDialog(this);
        // Any dismissal, whether from the button or otherwise, finishes the activity, so the
        // report screen closes once the dialog goes away.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                ReportActivity.this.finish();
            }
        });
        // The negative button is hidden, and both button callbacks only dismiss the dialog, which
        // triggers the finish above.
        dialog.setMessage(getString(ModuleResources.StringRes.videosdk_report_dialog_content)).setImageRes(ModuleResources.DrawableRes2.videosdk_report_dialog_img)
                .setTitle(getString(ModuleResources.StringRes.videosdk_report_dialog_title))
                .setPositiveText(getString(ModuleResources.StringRes.videosdk_report_dialog_positive))
                .setHideNegative(true)
                .setListener(new ConfirmDialog.ButtonListener() {
                    @Override
                    public void onPositive() {
                        dialog.dismiss();
                    }

                    @Override
                    public void onNegative() {
                        dialog.dismiss();
                    }
                }).show();
    }

    /**
     * Replaces the theme colors set by applyTheme with fixed highlight colors; nothing in this
     * class restores them once a row has been chosen.
     */
    private void highlightConfirmButton() {
        confirmButton.setBackgroundColor(ColorUtils.getColorRes(ModuleResources.ColorRes2.videosdk_color_fe2c54));
        confirmButton.setTextColor(ColorUtils.getColorRes(ModuleResources.ColorRes2.videosdk_white));
    }

    /**
     * selectByTheme picks the light or dark color resource id, and getColor turns that id into the
     * color value.
     */
    private void applyTheme() {
        Resources resources = getResources();

        rootView.setBackgroundColor(ThemeManager.getColor2(ModuleResources.ColorRes2.videosdk_windowBgColor_theme_dark));
        confirmButton.setTextColor(resources.getColor(
                ThemeManager.selectByTheme(ModuleResources.ColorRes2.videosdk_report_btn_text_color_light,
                        ModuleResources.ColorRes2.videosdk_report_btn_text_color_dark)));

        confirmButton.setBackgroundColor(resources.getColor(
                ThemeManager.selectByTheme(ModuleResources.ColorRes2.videosdk_report_btn_bg_color_light,
                        ModuleResources.ColorRes2.videosdk_report_btn_bg_color_dark)));

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1 together with RESULT_OK closes this screen; any other result is just
        // passed to the superclass.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            finish();
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ModuleResources.LayoutRes.videosdk_activity_report_layout);
        setupToolbar(ModuleResources.IdRes2.toolbar);
        this.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // The arrow drawable follows the theme: it uses the light arrow when
        // ThemeManager.isThemeActive() is true.
        getSupportActionBar().setHomeAsUpIndicator(ThemeManager.isThemeActive()
                ? ModuleResources.DrawableRes2.videosdk_selector_arrow_light : ModuleResources.DrawableRes2.videosdk_selector_arrow_dark);
        Intent intent = getIntent();
        if (intent != null) {
            contentId = intent.getStringExtra("content_id");
            commentId = intent.getStringExtra("cmt_id");
            replyId = intent.getStringExtra("reply_id");
            mediaId = intent.getStringExtra("media_id");
            unionId = intent.getStringExtra("union_id");

            // -1 when the extra is missing; loadTipOffTypes maps such values to the comment key.
            reportType = intent.getIntExtra("extra_report_type", -1);
            sourceId = intent.getStringExtra("source_id");
            channelId = intent.getStringExtra("channelId");
            // videoItem stays null without this extra, and the submit calls turn that into an
            // empty ext info string.
            if (intent.hasExtra("result_bean")) {
                videoItem = (SmallVideoItem.ResultBean) intent.getSerializableExtra("result_bean");
            }

            // reportTypeId is still null here, since it is only set when a report is submitted.
            LogUtils.debugWithTag("ReportActivity", "getIntent mContentId = " + contentId +
                    ", mCmtId = " + commentId +
                    ", mReplyId = " + replyId +
                    ", mMediaId = " + mediaId +
                    ", mUnionId = " + unionId +
                    ", mReportType = " + reportType +
                    ", mReportTypeID = " + reportTypeId);
        }
        // initViews must come first, because the callbacks of loadTipOffTypes use the views and
        // adapter it creates.
        initViews();
        loadTipOffTypes();
    }

    @Override
    protected void onDestroy() {
        // Clears the static fields so they do not keep the listener and video item after this
        // screen goes away.
        exposureListener = null;
        sharedVideoItem = null;
        super.onDestroy();
    }
}
