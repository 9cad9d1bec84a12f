/*
 * Publish screen for one video draft. onCreate reads the draft and options from the intent, fills
 * the title, cover and place, and registers with EventBus so MediaIdEvent and PoiEvent from
 * CoverActivity and LocationListActivity can update the draft while the screen is open. The
 * publish button runs publish(), which stores the draft and posts the events. Only if no
 * subscriber sets draft.isPublishing does it fall back to uploadHere(), whose popup callbacks
 * drive the Uploader. Back stores an unpublished draft, and onDestroy drops queued main-thread
 * work and the EventBus registration.
 */
package com.jaltabex.modules.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.jaltabex.framework.http.UnitedException;
import com.jaltabex.image.ImageLoader;
import com.jaltabex.message.event.DraftEvent;
import com.jaltabex.message.event.MediaIdEvent;
import com.jaltabex.message.event.PoiEvent;
import com.jaltabex.message.event.PublishDraftEvent;
import com.jaltabex.modules.ModuleResources;
import com.jaltabex.modules.account.request.ProgressCallback;
import com.jaltabex.modules.account.request.UploadCallback;
import com.jaltabex.modules.account.request.UploadTipPopup;
import com.jaltabex.modules.account.request.Uploader;
import com.jaltabex.modules.location.LocationListActivity;
import com.jaltabex.modules.video.struct.ContentModel;
import com.jaltabex.struct.VideoDraft;
import com.jaltabex.struct.VideoDraftStore;
import com.jaltabex.utils.ui.activity.BaseActivity2;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.io.File;

/**
 * 发布视频
 * <p>
 * Takes the title, the cover and the place of a draft, then publishes it: the draft is saved and
 * announced with PublishDraftEvent (and DraftEvent for a topic). A screen below that shows an
 * upload banner takes the upload over; otherwise this screen uploads the video and its cover
 * itself and shows the progress in an UploadTipPopup until it is done. Back keeps the draft for
 * later.
 */
public class PublishVideoActivity extends BaseActivity2 {

    private static final String EXTRA_DRAFT = "draft";
    private static final String EXTRA_FROM = "from";
    private static final String EXTRA_SOURCE_PAGE = "source_page";
    private static final String EXTRA_IS_DRAFT = "is_draft";
    private static final String EXTRA_IS_TOPIC = "is_topic";
    private static final String EXTRA_IS_PUBLIC = "is_public";
    private static final String EXTRA_POSITION = "position";
    private static final String EXTRA_IS_ORIGINAL = "is_original";

    /** Step of a draft kept for later; DialogUtils offers such a draft again. */
    private static final int STEP_SAVED = -1;
    /** Step of a draft handed to the uploader. */
    private static final int STEP_PUBLISHING = 1;

    private VideoDraft draft;
    private String sourcePage;
    private boolean isTopic;
    private boolean isPublic;
    private int position;
    private boolean isOriginal;

    private View rootView;
    private ImageView coverImage;
    private EditText titleEdit;
    private TextView locationText;
    private Button publishButton;

    private UploadTipPopup uploadPopup;
    private Uploader uploader;
    private boolean published = false;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * @param isDraft    "1" when the draft is one kept from an earlier session
     * @param isTopic    the video joins the topic named by sourcePage ("topic" or "topic_rank")
     * @param isPublic   the screen that started the publish shows the upload banner
     * @param position   which screen started the publish; screens below take the upload over by it
     * @param isOriginal passed on with PublishDraftEvent
     */
    public static void start(Context context, VideoDraft draft, String from, String sourcePage, String isDraft,
                             boolean isTopic, boolean isPublic, int position, boolean isOriginal) {
        Intent intent = new Intent(context, PublishVideoActivity.class);
        // Android needs FLAG_ACTIVITY_NEW_TASK when startActivity is called from a Context that is
        // not an Activity, such as the application context.
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.putExtra(EXTRA_DRAFT, draft);
        intent.putExtra(EXTRA_FROM, from);
        intent.putExtra(EXTRA_SOURCE_PAGE, sourcePage);
        intent.putExtra(EXTRA_IS_DRAFT, isDraft);
        intent.putExtra(EXTRA_IS_TOPIC, isTopic);
        intent.putExtra(EXTRA_IS_PUBLIC, isPublic);
        intent.putExtra(EXTRA_POSITION, position);
        intent.putExtra(EXTRA_IS_ORIGINAL, isOriginal);
        context.startActivity(intent);
    }

    /**
     * Without a starting screen's position.
     */
    public static void start(Context context, VideoDraft draft, String from, String sourcePage, String isDraft,
                             boolean isTopic, boolean isPublic, boolean isOriginal) {
        // Passes -1, the same value onCreate falls back to when the extra is absent.
        start(context, draft, from, sourcePage, isDraft, isTopic, isPublic, -1, isOriginal);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        draft = (VideoDraft) intent.getSerializableExtra(EXTRA_DRAFT);
        // With no draft or no video path there is nothing to publish. The early return skips the
        // views and the EventBus registration, so onDestroy and onBackPressed must cope with that
        // state.
        if (draft == null || TextUtils.isEmpty(draft.getPath())) {
            finish();
            return;
        }
        String from = intent.getStringExtra(EXTRA_FROM);
        // The extra only overrides the draft's own origin when one is given.
        if (!TextUtils.isEmpty(from)) {
            draft.setFrom(from);
        }
        sourcePage = intent.getStringExtra(EXTRA_SOURCE_PAGE);
        // A source page already stored in the draft wins. For example, a draft holding "topic"
        // started with "home" keeps "topic", while the field sourcePage keeps "home" for
        // DraftEvent.
        if (TextUtils.isEmpty(draft.getSourcePage()) && !TextUtils.isEmpty(sourcePage)) {
            draft.setSourcePage(sourcePage);
        }
        // Only the exact string "1" marks a kept draft; null, "0" or anything else gives false.
        draft.setIsDraft("1".equals(intent.getStringExtra(EXTRA_IS_DRAFT)));
        isTopic = intent.getBooleanExtra(EXTRA_IS_TOPIC, false);
        isPublic = intent.getBooleanExtra(EXTRA_IS_PUBLIC, false);
        position = intent.getIntExtra(EXTRA_POSITION, -1);
        isOriginal = intent.getBooleanExtra(EXTRA_IS_ORIGINAL, false);

        setContentView(ModuleResources.LayoutRes.gallery_activity_publish);
        rootView = findViewById(ModuleResources.IdRes2.gallery_publish_root);
        coverImage = findViewById(ModuleResources.IdRes2.gallery_publish_cover);
        titleEdit = findViewById(ModuleResources.IdRes2.gallery_publish_title);
        locationText = findViewById(ModuleResources.IdRes2.gallery_publish_location);
        publishButton = findViewById(ModuleResources.IdRes2.gallery_publish_button);

        if (!TextUtils.isEmpty(draft.getTitle())) {
            titleEdit.setText(draft.getTitle());
        }
        showCover();
        showLocation();

        // The back button goes through onBackPressed, so it gets the same hold-off and
        // save-for-later handling as the system back key.
        findViewById(ModuleResources.IdRes2.gallery_publish_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        findViewById(ModuleResources.IdRes2.gallery_publish_cover_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The chosen cover comes back as a MediaIdEvent, handled by onCoverSaved.
                CoverActivity.start(PublishVideoActivity.this, draft.getPath(), draft.getFrom(),
                        draft.getSourcePage(), draft.getSerial_id());
            }
        });
        locationText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The chosen place comes back as a PoiEvent, handled by onPoiSelected.
                LocationListActivity.start(PublishVideoActivity.this);
            }
        });
        publishButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                publish();
            }
        });
        // Registered only after the views are found, because both subscribers redraw them.
        EventBus.getDefault().register(this);
    }

    private void showCover() {
        // A stored cover path is used only while its file still exists; otherwise a frame of the
        // video itself is shown.
        if (!TextUtils.isEmpty(draft.getCoverPath()) && new File(draft.getCoverPath()).exists()) {
            ImageLoader.loadUrl(getApplicationContext(), draft.getCoverPath(), coverImage);
        } else {
            ImageLoader.loadVideoFrame(getApplicationContext(), draft.getPath(), coverImage);
        }
    }

    private void showLocation() {
        // The place name shows only when location is on and a POI is set; otherwise the
        // placeholder string shows.
        if (draft.isLocationOn() && draft.getAddressPoi() != null) {
            locationText.setText(draft.getAddressPoi().getPoiName());
        } else {
            locationText.setText(ModuleResources.StringRes.gallery_publish_location);
        }
    }

    /** The cover chosen in CoverActivity. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCoverSaved(MediaIdEvent event) {
        // The mediaId is taken as a local cover path, and showCover falls back to the video frame
        // if no file is there.
        if (event == null || TextUtils.isEmpty(event.getMediaId()) || isFinishing()) {
            return;
        }
        draft.setCoverPath(event.getMediaId());
        showCover();
    }

    /** The place chosen in LocationListActivity. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPoiSelected(PoiEvent event) {
        if (event == null || event.poi == null || isFinishing()) {
            return;
        }
        // Choosing a place also turns location on, so showLocation displays it.
        draft.setAddressPoi(event.poi);
        draft.setLocationOn(true);
        showLocation();
    }

    private void publish() {
        // Guards against a second publish while this draft is already being uploaded here or
        // elsewhere.
        if (draft.isPublishing) {
            return;
        }
        // The old banner is dismissed before the button is disabled below. Its dismiss listener
        // re-enables the button when nothing was published, so the reverse order would leave the
        // button enabled.
        if (uploadPopup != null && uploadPopup.isShowing()) {
            uploadPopup.dismiss();
        }
        // A video file deleted since the draft was made cannot be uploaded, so the screen closes
        // without storing anything.
        if (!new File(draft.getPath()).exists()) {
            finish();
            return;
        }
        publishButton.setEnabled(false);
        String title = titleEdit.getText().toString().trim();
        draft.setTitle(title);
        // The draft is stored with the publishing step before the events go out, so a screen that
        // takes the upload over finds it saved.
        draft.setStep(STEP_PUBLISHING);
        VideoDraftStore.saveDraft(getApplicationContext(), draft);

        // Subscribers on the main thread run inside post, so a screen that takes the upload over
        // has set isPublishing when post returns.
        EventBus.getDefault().post(new PublishDraftEvent(draft, title, isPublic, isOriginal, position));
        // DraftEvent carries the intent's source page, not the draft's, which can differ (see the
        // note in onCreate).
        if (isTopic) {
            EventBus.getDefault().post(new DraftEvent(draft, sourcePage));
        }
        if (draft.isPublishing) {
            finish();
            return;
        }
        // No screen took the upload, so this one does it itself.
        uploadHere();
    }

    /**
     * Uploads with this screen's own banner; the screen closes once the banner is gone after a
     * success.
     */
    private void uploadHere() {
        // A fresh Uploader and popup are made on each attempt, including a retry after failure.
        uploader = new Uploader();
        uploadPopup = new UploadTipPopup(this, rootView);
        uploadPopup.setUploadHidden(false);
        // After a success, hiding the banner closes the screen. After a failure or a cancel it
        // re-enables the button so the user can try again.
        uploadPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (published) {
                    finish();
                } else {
                    publishButton.setEnabled(true);
                }
            }
        });
        final ProgressCallback progressCallback = new ProgressCallback() {
            @Override
            public void onProgress(final double progress) {
                // Progress and results are posted to the main looper, so the popup and the button
                // are only touched on the UI thread, whichever thread the uploader calls back on.
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        uploadPopup.updateProgress(progress);
                    }
                });
            }

            @Override
            public void onSuccess(final Object data) {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Clearing isPublishing lets back and publish() work again once the upload
                        // ends.
                        draft.isPublishing = false;
                        uploadPopup.showSuccess((ContentModel) data, draft);
                    }
                });
            }

            @Override
            public void onError(final UnitedException e) {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        draft.isPublishing = false;
                        publishButton.setEnabled(true);
                        uploadPopup.showFailure(e.getCode(), draft);
                    }
                });
            }
        };
        // The popup picks the path: onStartUpload begins a new upload, and onResumeUpload hooks
        // the same callbacks onto one the Uploader already knows.
        uploadPopup.setCallback(new UploadCallback() {
            @Override
            public void onStartUpload(VideoDraft videoDraft) {
                uploader.publish(videoDraft, progressCallback);
            }

            @Override
            public void onResumeUpload(VideoDraft videoDraft) {
                uploader.attachCallback(videoDraft, progressCallback);
            }

            @Override
            public void onUploadComplete() {
                // The stored draft's file is on the server already: only the publish is left.
                uploader.republish();
            }

            @Override
            public void onShown() {
            }

            @Override
            public void onUploadSuccess() {
                // The flag makes the dismiss listener close the screen, and it stops onBackPressed
                // from storing the draft as one kept for later.
                published = true;
            }
        });
        // Hands the draft to the popup, which then calls back into the UploadCallback above.
        uploadPopup.setDraftAndUpload(draft);
    }

    @Override
    public void onBackPressed() {
        // While this screen uploads, leaving is held off until the banner is gone.
        if (draft != null && draft.isPublishing && uploadPopup != null) {
            // Back is swallowed entirely here. The dismiss listener closes the screen later after
            // a success.
            return;
        }
        if (draft != null && !published) {
            // Kept for later: the create dialog offers it again.
            draft.setTitle(titleEdit.getText().toString().trim());
            // STEP_SAVED replaces the publishing step that publish() may have stored, with the
            // title as typed now.
            draft.setStep(STEP_SAVED);
            draft.setIsDraft(true);
            VideoDraftStore.saveDraft(getApplicationContext(), draft);
        }
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops progress or result runnables still queued, so none reaches the popup after the
        // screen is gone.
        mainHandler.removeCallbacksAndMessages(null);
        if (uploadPopup != null && uploadPopup.isShowing()) {
            uploadPopup.dismiss();
        }
        // The check is needed because onCreate can finish before registering when the draft is
        // missing.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
