/*
 * Wraps one CommentDialog, built in the constructor, and forwards panel setup, show and dismiss
 * calls to it. Registered CommentCallback objects are told to pause when onCommentPlay opens the
 * panel with a video. They are told to resume when the dialog is dismissed by any path. The
 * callback list is shared by these two notifiers and by the add and remove methods, and one lock
 * guards it. The dialog receives this manager and the host UI when it is created.
 */
package com.jaltabex.modules.comment.func;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jaltabex.framework.DataReport.RecommendReporter;
import com.jaltabex.modules.comment.struct.CommentItem;
import com.jaltabex.modules.comment.struct.CommentQueryParams;
import com.jaltabex.modules.comment.ui.CommentDialog;
import com.jaltabex.modules.comment.ui.CommentListAdapter;
import com.jaltabex.modules.mainUI.MainUiListener;
import com.jaltabex.modules.mainUI.VideoTabPlayUI;
import com.jaltabex.modules.video.struct.SmallVideoItem;
import com.jaltabex.utils.ui.text.RichTextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 评论弹层 + 事件桥接统一入口。
 *
 * 本类通过组合方式持有 CommentDialog 实例并转发调用。
 */
public class CommentDialogManager {

    /**
     * This is assigned only in the constructor and never replaced, so most forwarding methods use
     * it without a null check.
     */
    private CommentDialog dialog;

    /**
     * 弹层显示 / 消失回调列表
     */
    public List<CommentCallback> callbacks = new ArrayList<>();
    private MainUiListener parentUi;
    /**
     * This lock is held whenever callbacks is added to, removed from or iterated, so the pause and
     * resume loops see a list that does not change during the walk.
     */
    private final Object lock = new Object();

    /**
     * 构造评论弹层管理器。
     *
     * @param context     上下文
     * @param useRootView 未使用
     * @param parentUi    宿主界面
     */
    public CommentDialogManager(Context context, boolean useRootView, MainUiListener parentUi) {
        this.parentUi = parentUi;
        dialog = new CommentDialog(context, this, parentUi);
        // 弹窗消失时通知所有回调
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // The null check applies to the list itself. Null entries are skipped inside the
                // loop, although addCallback never adds one. Each dismissal resumes every
                // callback, which matches the pause sent in onCommentPlay.
                if (callbacks != null) {
                    synchronized (lock) {
                        for (CommentCallback callback : callbacks) {
                            if (callback != null) {
                                callback.onResume();
                            }
                        }
                    }
                }
            }
        });
    }

    /**
     * 视频评论入口动作监听。
     */
    public interface CommentActionListener {
        void onViewAction(View view, SmallVideoItem.ResultBean data);
        void onItemClick(CommentClickListener clickListener, SmallVideoItem.ResultBean data);
    }

    public interface CommentClickListener {
        void onCountChanged(SmallVideoItem.ResultBean data);
    }

    public interface CommentCallback {
        void onPause();
        void onResume();
    }

    public interface CommentViewCallback {
        String getHint();
        String getAuthorName();
        void onShow();
        void onReply(CommentViewModel cmt, int position);
        void onLongClick(CommentViewModel cmt, int position);
        void onLoadMoreReplies(CommentViewModel cmt, int position);
        void onItemAction(CommentListAdapter.CommentViewHolder holder, CommentViewModel cmt, int pos);
    }

    /**
     * 查询评论在弹层列表中的位置。
     */
    public int onReply(CommentViewModel cmt, int pos) {
        // Returns whatever index the dialog reports for cmt, with pos passed through unchanged.
        return dialog.indexOf(cmt, pos);
    }

    /**
     * 通知弹层刷新顶部内容。
     */
    public void onShow() {
        if (dialog != null) dialog.refreshTop();
    }

    /**
     * 展示底部评论 loading 占位面板。
     */
    public void show(Activity context, String source, boolean isShowTxt, boolean isShowRecView) {
        // The context must be an Activity here, unlike the plain Context taken by the constructor.
        dialog.showLoading(context, source, isShowTxt, isShowRecView);
    }

    public void bindHeader(LinearLayout linearLayout, TextView textView) {
        dialog.setEmojiBar(linearLayout, textView);
    }

    /**
     * 绑定评论数标题视图。
     *
     * @param titleView 标题视图
     */
    public void bindTitle(TextView titleView) {
        dialog.setCountView(titleView);
    }

    public void addCallback(CommentCallback listener) {
        synchronized (lock) {
            // Null listeners are ignored, but duplicates are kept. A listener added twice is
            // paused and resumed twice and needs two removals, because each removal drops only the
            // first match.
            if (listener != null) {
                callbacks.add(listener);
            }
        }
    }

    public void removeCallback(CommentCallback listener) {
        synchronized (lock) {
            if (listener != null) {
                callbacks.remove(listener);
            }
        }
    }

    public void setClickListener(CommentClickListener clickListener, SmallVideoItem.ResultBean data) {
        dialog.setClickListener(clickListener, data);
    }

    /**
     * 设置弹层顶部评论。
     *
     * @param comment 评论
     */
    public void showReply(CommentItem comment) {
        dialog.setTopComment(comment);
    }

    /**
     * 设置评论查询参数。
     *
     * @param params 查询参数
     */
    public void load(CommentQueryParams params) {
        dialog.setQueryParams(params);
    }

    /**
     * 展示底部评论面板并绑定数据。
     *
     * @param data      视频数据
     * @param sourceId  来源 ID
     * @param fromType  来源类型
     */
    public void onCommentPlay(SmallVideoItem.ResultBean data, String sourceId, int fromType) {
        // Callbacks are paused before the report and before the panel opens. The dismiss listener
        // undoes this later.
        if (callbacks != null) {
            synchronized (lock) {
                for (CommentCallback callback : callbacks) {
                    if (callback != null) {
                        callback.onPause();
                    }
                }
            }
        }
        // Records the panel opening together with the current play time read from VideoTabPlayUI.
        RecommendReporter.reportCommentDialog(data, VideoTabPlayUI.getCurrentPlayTime(), true);
        // For example, CommentActionForwarder calls this method with data.source as sourceId and 0
        // as fromType.
        dialog.showWithVideo(data, sourceId, fromType);
    }

    /**
     * 绑定自定义评论输入框视图。
     *
     * @param editText 宿主侧输入框
     */
    public void bindText(RichTextView editText) {
        dialog.setInputView(editText);
    }

    /**
     * 更新顶部来源文案。
     *
     * @param source 来源描述
     */
    public void setTitle(String source) {
        dialog.setSource(source);
    }

    public boolean dismissIfShowing() {
        // When nothing is showing, this returns false and leaves the dialog untouched. True means
        // a visible dialog was just dismissed.
        if (isDialogShowing()) {
            dialog.dismiss();
            return true;
        }
        return false;
    }

    /**
     * 关闭 loading 状态。
     */
    public void dismissLoading() {
        dialog.dismissLoading();
    }

    /**
     * 关闭弹层并重置。
     */
    public void dismissAndReset() {
        // Dismissing a showing dialog fires the resume callbacks first. Event-bus unregistration
        // then happens, while the manager keeps holding the same dialog instance.
        dialog.dismiss();
        dialog.unregisterEventBus();
    }

    /**
     * 弹层是否当前仍然可见。
     *
     * @return true 表示评论弹层已展示
     */
    public boolean isShowing() {
        // This is the same check as isDialogShowing, exposed publicly.
        return dialog != null && dialog.isShowing();
    }

    /**
     * 获取 Dialog 内部持有的 CommentDialogHelper 实例。
     *
     * @return CommentDialogHelper 实例，dialog 为空时返回 null
     */
    public CommentDialogHelper getPanel() {
        // Returns the dialog's input manager as the panel helper.
        return dialog != null ? dialog.getInputManager() : null;
    }

    private boolean isDialogShowing() {
        return dialog != null && dialog.isShowing();
    }
}
