/*
 * Manages one comment input dialog per video. Callers set a callback and a comment model, then
 * call updateDialog. When the video id matches the last one, updateDialog reuses the open dialog;
 * otherwise it builds a new one through showDialog and hooks its show and dismiss events. Those
 * events go to the registered ShowDismissListeners under a shared lock, and then the dialog is
 * told its panel closed or its input was dismissed. dismiss, refresh and detach act on whichever
 * dialog was built most recently.
 */
package com.jaltabex.modules.comment.func;

import android.app.Activity;
import android.content.DialogInterface;

import com.jaltabex.modules.account.struct.UserInfoItem;
import com.jaltabex.modules.comment.model.CommentApi;
import com.jaltabex.modules.comment.ui.CommentInputDialog;
import com.jaltabex.modules.mainUI.MainUiListener;
import com.jaltabex.modules.video.struct.SmallVideoItem;
import com.jaltabex.utils.KeyboardUtils;
import com.jaltabex.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class CommentDialogHelper {

    private Activity activity;
    private CommentInputDialog dialog;
    private CommentDialogManager baseDialog;
    private UserInfoItem userInfo;
    private CommentCallback callback;
    private CommentApi commentModel;
    private MainUiListener mainListener;
    /**
     * Video of the last dialog built by updateDialog. It stays null until then, so the reuse
     * branch can only run once a dialog exists.
     */
    private SmallVideoItem.ResultBean lastBean;
    /**
     * Add, remove and iteration all lock on lock, and the callbacks run while it is held. A
     * listener must not add or remove listeners from inside onShown or onDismissed, or the
     * for-each loop throws ConcurrentModificationException.
     */
    public List<ShowDismissListener> listeners = new ArrayList<>();
    private final Object lock = new Object();

    public CommentDialogHelper(Activity activity, CommentDialogManager baseDialog, UserInfoItem userInfo, MainUiListener listener) {
        this.mainListener = listener;
        this.activity = activity;
        this.baseDialog = baseDialog;
        this.userInfo = userInfo;
    }

    /**
     * A null old video counts as different, which makes the first updateDialog call build a
     * dialog.
     */
    private boolean isSameVideo(SmallVideoItem.ResultBean oldBean, SmallVideoItem.ResultBean newBean) {
        if (oldBean == null) {
            return false;
        }
        return StringUtils.equalsSafe(oldBean.getId(), newBean.getId());
    }

    public void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    public void addListener(ShowDismissListener l) {
        synchronized (lock) {
            if (l != null) {
                listeners.add(l);
            }
        }
    }

    public void setCallback(CommentCallback callback) {
        this.callback = callback;
    }

    public void setCommentModel(CommentApi commentModel) {
        this.commentModel = commentModel;
    }

    /**
     * Replaces any visible dialog with a new one and copies the callback and comment model current
     * at this moment, so setCallback and setCommentModel must run first. It neither shows the
     * dialog nor updates lastBean.
     */
    public void showDialog(final SmallVideoItem.ResultBean videoItem, String toId, CommentViewModel viewModel, int index, String hint,
                            int levelMask, KeyboardUtils.KeyboardCallback callback, boolean jumpToReply) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = new CommentInputDialog(activity, hint, levelMask, videoItem, userInfo, baseDialog, mainListener, jumpToReply);
        dialog.setCommentListener(this.callback);
        dialog.setCommentModel(this.commentModel);
        dialog.resetInput(videoItem, toId, viewModel, index, hint, levelMask, userInfo, callback);
        dialog.setInitialText(toId);
    }

    public void refresh() {
        if (dialog != null) {
            dialog.updateHintAndIcon();
        }
    }

    public void removeListener(ShowDismissListener l) {
        synchronized (lock) {
            if (l != null) {
                listeners.remove(l);
            }
        }
    }

    // Reuses the existing dialog for the same video, otherwise builds a new one.
    public void updateDialog(final SmallVideoItem.ResultBean videoItem, String toId, CommentViewModel viewModel, int index, String hint, int levelMask, KeyboardUtils.KeyboardCallback callback, boolean jumpToReply) {
        // The same-id case keeps the existing dialog with its listeners and callback, and only
        // resets the input for the new reply target before showing it again.
        if (isSameVideo(lastBean, videoItem)) {
            dialog.resetInput(videoItem, toId, viewModel, index, hint, levelMask, userInfo, callback);
            dialog.setInitialText(toId);
            dialog.show();
            dialog.showInputKeyboard(callback);
        } else {
            showDialog(videoItem, toId, viewModel, index, hint, levelMask, callback, jumpToReply);
            lastBean = videoItem;
            // Attached before show() so that the first display already notifies listeners.
            // Handlers are attached only here, once per built dialog, and they stay through later
            // reuse.
            dialog.setOnShowListener(new DialogInterface.OnShowListener() {
                @Override
                public void onShow(DialogInterface dialog) {
                    if (listeners != null) {
                        synchronized (lock) {
                            for (ShowDismissListener l : listeners) {
                                if (l != null) {
                                    l.onShown();
                                }
                            }
                        }
                        CommentDialogHelper.this.dialog.notifyPanelClosed();
                    }
                }
            });
            dialog.show();
            dialog.showInputKeyboard(callback);
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    if (listeners != null) {
                        synchronized (lock) {
                            for (ShowDismissListener l : listeners) {
                                if (l != null) {
                                    l.onDismissed();
                                }
                            }
                        }
                    }
                    // Uses the helper's current dialog field, not the dismissed instance passed
                    // in.
                    CommentDialogHelper.this.dialog.notifyInputDismissed();
                }
            });
        }
    }

    /**
     * Requires a dialog already built by showDialog or updateDialog, because dialog is used
     * without a null check.
     */
    public void detach() {
        dialog.trySend();
    }


    public interface ShowDismissListener {
        void onShown();

        void onDismissed();
    }

    public interface CommentCallback {
        void onResult(int type, Object data, int data1);
    }
}
