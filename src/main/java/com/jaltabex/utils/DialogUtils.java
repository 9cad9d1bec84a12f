/*
 * Builds the app's custom AlertDialogs and drives the create-video entry flow. Each dialog
 * inflates a layout, fills its views, creates the dialog, then wires buttons that call the
 * caller's listener with a fixed which code before dismissing. startCreateVideo picks one path
 * from the user's media account and saved draft: a freeze notice, reopening the publish page, the
 * shoot/album sheet, or the media-account prompt. A shoot or album choice goes through pickMedia,
 * which requests camera or storage permission and hands the request back through ResultCallback,
 * with event tracking along each path.
 */
package com.jaltabex.utils;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.jaltabex.appInterface.FileChooser;
import com.jaltabex.editor.GalleryEditorHelper;
import com.jaltabex.environment.DebugEntryListener;
import com.jaltabex.environment.ServiceProvider;
import com.jaltabex.environment.VideoConfig;
import com.jaltabex.framework.DataReport.EventTracker;
import com.jaltabex.framework.permission.PermissionHelper;
import com.jaltabex.framework.permission.PermissionRequest;
import com.jaltabex.image.ImageLoader;
import com.jaltabex.modules.ModuleResources;
import com.jaltabex.modules.account.AccountManager;
import com.jaltabex.modules.account.SmallVideoSignUpActivity;
import com.jaltabex.modules.location.LocationSearcher;
import com.jaltabex.modules.mine.PublishVideoActivity;
import com.jaltabex.struct.MdaParam;
import com.jaltabex.struct.VideoDraft;
import com.jaltabex.struct.VideoDraftStore;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;

/**
 * 弹窗工具
 */
public class DialogUtils {

    /**
     * Shows a confirm dialog from string resource ids. A zero title, positive or negative id hides
     * that view; messageId has no zero check and must name a real string. The positive button
     * reports which 0 and the negative which 1, not the framework BUTTON_POSITIVE or
     * BUTTON_NEGATIVE values, and each dismisses after its listener runs.
     */
    public static void showCommonDialog(Activity from,
                                        int titleId,
                                        int messageId,
                                        int positiveId,
                                        int negativeId,
                                        DialogInterface.OnClickListener sureListener,
                                        DialogInterface.OnClickListener cancelListener
    ) {


        View customView = LayoutInflater.from(from).inflate(ModuleResources.layout.videosdk_common_dialog, null);

        AlertDialog.Builder builder = new AlertDialog.Builder(from)
                .setView(customView);
        AlertDialog dialog = null;

        AppCompatTextView titleTextView = (AppCompatTextView) customView.findViewById(ModuleResources.id.title);
        if (titleId != 0) {
            titleTextView.setVisibility(View.VISIBLE);
            titleTextView.setText(titleId);
        } else {
            titleTextView.setVisibility(View.GONE);
        }
        AppCompatTextView contentTextView = (AppCompatTextView) customView.findViewById(ModuleResources.id.content);
        AppCompatTextView positiveTextView = (AppCompatTextView) customView.findViewById(ModuleResources.id.positiveButton);
        AppCompatTextView negativeTextView = (AppCompatTextView) customView.findViewById(ModuleResources.id.negativeButton);
        if (positiveId != 0) {
            positiveTextView.setText(positiveId);
            positiveTextView.setVisibility(View.VISIBLE);
        } else {
            positiveTextView.setVisibility(View.GONE);
        }
        if (negativeId != 0) {
            negativeTextView.setText(negativeId);
            negativeTextView.setVisibility(View.VISIBLE);
        } else {
            negativeTextView.setVisibility(View.GONE);
        }
        contentTextView.setText(messageId);


        dialog = builder.create();


        // The anonymous listeners need an effectively final reference and dialog was reassigned
        // from null, hence these copies; the dialog must already exist from builder.create()
        // before the buttons are wired.
        AlertDialog finalDialog = dialog;
        positiveTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (sureListener != null) {
                    sureListener.onClick(finalDialog, 0);
                }
                finalDialog.dismiss();
            }
        });
        AlertDialog finalDialog1 = dialog;
        negativeTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (cancelListener != null) {
                    cancelListener.onClick(finalDialog1, 1);
                }
                finalDialog1.dismiss();
            }
        });
        dialog.show();


    }

    /**
     * Shows a full-width bottom notice with title, text and an optional round icon, and returns
     * the dialog so the caller can dismiss it. An empty or null imgUri hides the icon instead of
     * loading it. Only the cancel text has a click handler, and it just dismisses.
     */
    public static AlertDialog showFreezeDialog(Activity from,
                                               String title,
                                               String content,
                                               String imgUri
    ) {


        View customView = LayoutInflater.from(from).inflate(ModuleResources.layout.videosdk_dialog_freeze, null);

        AlertDialog.Builder builder = new AlertDialog.Builder(from, ModuleResources.style.FullDialog)
                .setView(customView);
        AlertDialog dialog = null;
        AppCompatTextView tL = (AppCompatTextView) customView.findViewById(ModuleResources.id.title);
        AppCompatTextView cT = (AppCompatTextView) customView.findViewById(ModuleResources.id.content);
        AppCompatTextView ca = (AppCompatTextView) customView.findViewById(ModuleResources.id.cancelText);
        CircleImageView img = (CircleImageView) customView.findViewById(ModuleResources.id.icon);
        if (!TextUtils.isEmpty(imgUri)) {
            ImageLoader.loadUrl(from, imgUri, img);
        } else {
            img.setVisibility(View.GONE);
        }
        tL.setText(title);
        cT.setText(content);

        dialog = builder.create();


        AlertDialog finalDialog = dialog;
        ca.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                finalDialog.dismiss();
            }
        });
        // Window settings are applied after show(), on the displayed window: custom animation,
        // bottom gravity, full width, height wrapping content.
        dialog.show();
        dialog.getWindow().setWindowAnimations(ModuleResources.style.videosdk_dialog_WindowAnim2);
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        return dialog;


    }

    /**
     * Shows the shoot/album sheet. Taps report which 1 for shoot, 2 for album and 3 for cancel; 1
     * and 2 match the requestCode values pickMedia handles, while 3 makes it return null. The
     * content string fills the title, and the creation event is tracked once the dialog is shown.
     */
    public static void showCreateVideoDialog(Activity from,


                                             String content,
                                             String imgUri,
                                             DialogInterface.OnClickListener clickListener,
                                             DialogInterface.OnDismissListener dismissListener,
                                             String source,
                                             String topic,
                                             MdaParam param
    ) {
        View customView = LayoutInflater.from(from).inflate(ModuleResources.layout.videosdk_dialog_createvideo, null);

        AlertDialog.Builder builder = new AlertDialog.Builder(from, ModuleResources.style.FullDialog)
                .setView(customView);
        AlertDialog dialog = null;
        AppCompatTextView shootText = (AppCompatTextView) customView.findViewById(ModuleResources.id.shootText);
        AppCompatTextView album = (AppCompatTextView) customView.findViewById(ModuleResources.id.albumText);
        AppCompatTextView ca = (AppCompatTextView) customView.findViewById(ModuleResources.id.cancelText);
        AppCompatTextView title = (AppCompatTextView) customView.findViewById(ModuleResources.id.title);
        CircleImageView img = (CircleImageView) customView.findViewById(ModuleResources.id.icon);
        if (!TextUtils.isEmpty(imgUri)) {
            ImageLoader.loadUrl(from, imgUri, img);
        } else {
            img.setVisibility(View.GONE);
        }
        title.setText(content);

        dialog = builder.create();
        AlertDialog finalDialog1 = dialog;
        shootText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    clickListener.onClick(finalDialog1, 1);
                }
                finalDialog1.dismiss();
            }
        });
        AlertDialog finalDialog2 = dialog;
        album.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    clickListener.onClick(finalDialog2, 2);
                }
                finalDialog2.dismiss();
            }
        });
        AlertDialog finalDialog = dialog;
        ca.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    clickListener.onClick(finalDialog, 3);
                }
                finalDialog.dismiss();
            }
        });
        dialog.show();
        EventTracker.trackCreateVideo(source, topic, param);
        dialog.getWindow().setWindowAnimations(ModuleResources.style.videosdk_dialog_WindowAnim2);
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        // Set after show(); since each button calls its listener before dismiss(), dismissListener
        // fires after the click listener for any button, and also on any other dismissal.
        dialog.setOnDismissListener(dismissListener);


    }

    /**
     * Prompts for a media account: ok reports which 2, tracks the home event and dismisses; cancel
     * only dismisses without calling clickListener.
     */
    public static void showMediaAccountDialog(Activity from,
                                              DialogInterface.OnClickListener clickListener,
                                              DialogInterface.OnDismissListener dismissListener) {
        // On the lxsph channel no dialog appears: the login service is initialised instead and
        // neither listener is ever called.
        if (VideoConfig.isLxsphChannel()) {
            ServiceProvider.provideLoginService().init(from, null);
            return;
        }


        View customView = LayoutInflater.from(from).inflate(ModuleResources.layout.videosdk_dialog_mediaaccount, null);

        AlertDialog.Builder builder = new AlertDialog.Builder(from, ModuleResources.style.FullDialog)
                .setView(customView);
        AlertDialog dialog = null;

        TextView tv_cancel = customView.findViewById(ModuleResources.id.cancelText);
        TextView tv_ok = customView.findViewById(ModuleResources.id.okText);
        dialog = builder.create();


        AlertDialog finalDialog = dialog;
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                finalDialog.dismiss();
            }
        });
        AlertDialog finalDialog1 = dialog;
        tv_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    clickListener.onClick(finalDialog1, 2);
                }
                EventTracker.trackHome();
                finalDialog1.dismiss();
            }
        });
        dialog.show();
        // The default event is tracked each time the prompt is shown, the home event only on ok.
        EventTracker.trackDefault();
        dialog.getWindow().setWindowAnimations(ModuleResources.style.videosdk_dialog_WindowAnim2);
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        dialog.setOnDismissListener(dismissListener);


    }

    /**
     * Shows a tip sheet: bg is a drawable resource set as the image background, buttonStr a string
     * resource id for the single button, which reports which 0 before dismissing.
     */
    public static void showTipDialog(Activity from,
                                     int bg,
                                     String content,
                                     int buttonStr,
                                     DialogInterface.OnClickListener clickListener) {


        View customView = LayoutInflater.from(from).inflate(ModuleResources.layout.videosdk_dialog_tip, null);

        AlertDialog.Builder builder = new AlertDialog.Builder(from, ModuleResources.style.FullDialog)
                .setView(customView);
        AlertDialog dialog = null;
        AppCompatTextView cT = (AppCompatTextView) customView.findViewById(ModuleResources.id.content);
        AppCompatImageView bgImage = (AppCompatImageView) customView.findViewById(ModuleResources.id.bgImage);
        AppCompatTextView positiveButton = (AppCompatTextView) customView.findViewById(ModuleResources.id.positiveButton);

        bgImage.setBackgroundResource(bg);


        positiveButton.setText(buttonStr);


        // Taps on the layout root go to DebugEntryListener.
        customView.setOnClickListener(new DebugEntryListener());

        cT.setText(content);
        dialog = builder.create();


        AlertDialog finalDialog = dialog;
        positiveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    clickListener.onClick(finalDialog, 0);
                }
                finalDialog.dismiss();
            }
        });
        dialog.show();

    }

    /**
     * 三方请求拍摄/相册权限
     */
    public static PermissionRequest pickMedia(Activity from, int requestCode, String source) {
        PermissionRequest permissionRequest = null;
        // requestCode 1 asks for camera permission and 2 for storage with a pick callback; any
        // other value, such as the cancel code 3, makes no request and returns null. The draft
        // listener is told before the camera request but after the storage request.
        if (requestCode == 1) {

            if (GalleryEditorHelper.getDraftListener() != null) {
                GalleryEditorHelper.getDraftListener().onDraft("shoot", source);
            }
            permissionRequest = PermissionHelper.requestCameraPermission(from);
            EventTracker.trackFromPage("shoot", source);


        } else if (requestCode == 2) {
            // A picked Uri is passed to openUriSafely to open the editor.
            permissionRequest = PermissionHelper.requestStorageWithCallback(from, new FileChooser.PickCallback() {
                @Override
                public void onUriPicked(Uri uri) {
                    openUriSafely(from, uri);
                }

                @Override
                public void onPathPicked(String path) {

                }
            });
            if (GalleryEditorHelper.getDraftListener() != null) {
                GalleryEditorHelper.getDraftListener().onDraft("upload", source);
            }
            EventTracker.trackSourcePage("upload", source);
        }
        return permissionRequest;
    }

    /**
     * Any exception from opening the editor is caught and printed, so a failed open does not
     * propagate out of the pick callback.
     */
    public static void openUriSafely(Activity context, Uri uri) {
        try {
            GalleryEditorHelper.openEditor(context, uri);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Entry point for creating a video; a null or finishing activity does nothing. Without a media
     * account it shows the media-account prompt; with one, a non-zero account state shows the
     * freeze notice, a usable saved draft reopens the publish page, and otherwise the shoot/album
     * sheet appears. Topic join tracking differs by path: the second argument is "1" when a media
     * account exists, the third "1" only on the freeze path, the fourth "1" only for a resumed
     * draft whose isDraft is true; a topicType other than topic or topic_rank skips it.
     */
    public static void startCreateVideo(Activity activity,
                                        String topicId,
                                        String source,
                                        String topicType,
                                        MdaParam param,
                                        boolean isFromHome,
                                        int lastPosition,
                                        ResultCallback callback
    ) {
        if (activity == null) {
            return;
        }
        if (activity.isFinishing()) {
            return;
        }
        if (AccountManager.getInstance().getUserInfo().getMediaAccount() != null) {
            // Location preloading starts for any user with a media account, before the state and
            // draft checks.
            LocationSearcher.preloadLocation();
            if (AccountManager.getInstance().getUserInfo().getMediaAccount().getState() != 0) {
                EventTracker.trackCreate("", "", "");
                if ("topic_rank".equals(topicType)) {
                    EventTracker.trackTopicRankJoin(topicId, "1", "1", "0");
                } else if ("topic".equals(topicType)) {
                    EventTracker.trackTopicJoin(topicId, "1", "1", "0");
                }

                showFreezeDialog(activity,
                        AccountManager.getInstance().getUserInfo().getMediaAccount().getName(),
                        activity.getString(ModuleResources.string.videosdk_meidastop_info),
                        AccountManager.getInstance().getUserInfo().getMediaAccount().getHeadIconUrl()
                );
                return;
            }
            VideoDraft draft = VideoDraftStore.loadDraft(activity);
            // Only a draft at step -1 is kept; a draft at any other step is deleted from the store
            // and treated as absent.
            if (draft != null && draft.getStep() != -1) {
                VideoDraftStore.deleteDraft(activity);
                draft = null;
            }
            // A kept draft is reopened only if its file still exists and its media id equals the
            // current account id; otherwise the flow falls through to the shoot/album sheet
            // without deleting it.
            if (draft != null && (new File(draft.getPath()).exists()) && AccountManager.getInstance().getUserInfo().getAccountId().equals(draft.getMediaId())) {
                EventTracker.trackCreate("", "", draft.isDraft() ? "" : "");
                if ("topic_rank".equals(topicType)) {
                    EventTracker.trackTopicRankJoin(topicId, "1", "0", draft.isDraft() ? "1" : "0");
                } else if ("topic".equals(topicType)) {
                    EventTracker.trackTopicJoin(topicId, "1", "0", draft.isDraft() ? "1" : "0");
                }
                // The draft flag goes in as "1" or "0", and the boolean after it is true only for
                // topic or topic_rank; e.g. topicType "topic" with isDraft false passes "0" and
                // true.
                PublishVideoActivity.start(activity,
                        draft,
                        source,
                        topicType,
                        draft.isDraft() ? "1" : "0",
                        "topic_rank".equals(topicType) || "topic".equals(topicType),
                        isFromHome,
                        lastPosition,
                        false
                );
                return;
            }
            if ("topic_rank".equals(topicType)) {
                EventTracker.trackTopicRankJoin(topicId, "1", "0", "0");
            } else if ("topic".equals(topicType)) {
                EventTracker.trackTopicJoin(topicId, "1", "0", "0");
            }

            EventTracker.trackCreate("", "", "");
            showCreateVideoDialog(activity,
                    AccountManager.getInstance().getUserInfo().getMediaAccount().getName(),
                    AccountManager.getInstance().getUserInfo().getMediaAccount().getHeadIconUrl(),
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Shares the CommonUtils throttle: a rapid tap skips pickMedia and the
                            // callback, yet the sheet still dismisses after this returns.
                            if (CommonUtils.isRapidClick()) {
                                return;
                            }
                            // which comes straight from the sheet (1 shoot, 2 album, 3 cancel), so
                            // a cancel tap reaches pickMedia and a null request is passed to the
                            // callback.
                            PermissionRequest permissionRequest = pickMedia(activity, which, topicType);
                            if (callback != null) callback.setPermissionCallback(permissionRequest);
                        }
                    },
                    new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialog) {

                        }
                    }, source, topicType, param);
        } else {

            if ("topic_rank".equals(topicType)) {
                EventTracker.trackTopicRankJoin(topicId, "0", "0", "0");
            } else if ("topic".equals(topicType)) {
                EventTracker.trackTopicJoin(topicId, "0", "0", "0");
            }
            EventTracker.trackCreate("", "", "");
            showMediaAccountDialog(activity, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // A rapid tap skips navigation, but the prompt still dismisses after
                            // this returns.
                            if (CommonUtils.isRapidClick()) {
                                return;
                            }
                            EventTracker.trackAlPage(source);
                            Intent intent = new Intent(activity, SmallVideoSignUpActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putString("source", source);
                            bundle.putString("topic", topicId);
                            intent.putExtras(bundle);
                            // Opens sign-up with source and topic id as extras; CLEAR_TOP removes
                            // activities above an existing sign-up instance in its task.
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            activity.startActivity(intent);
                        }
                    },
                    new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialog) {
                        }
                    }
            );
        }
    }

    /**
     * Lets the caller of startCreateVideo receive the PermissionRequest from pickMedia, which is
     * null after a cancel tap; a throttled tap never reaches it.
     */
    public interface ResultCallback {
        void setPermissionCallback(PermissionRequest permissionRequest);
    }
}
