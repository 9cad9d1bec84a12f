/*
 * Shows a bottom-sheet comment list for one short video and keeps it in step with a presenter and
 * an input helper. Callers usually attach the input views and counters, then call showWithVideo,
 * which shows the window, builds the views in onCreate on first show, and loads the first page of
 * 20 comments when the video changes. CommentPresenter does the requests and calls back into the
 * public on… methods. CommentDialogHelper owns the text input and reports posted comments or
 * returned drafts through viewModelListener. The shared state is currentVideo, the adapter's
 * models, replyCounts and scrollOffset, and EventBus events keep the user's avatar and visibility
 * current.
 */
package com.jaltabex.modules.comment.ui;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.design.widget.BottomSheetBehavior;
import android.support.design.widget.BottomSheetDialog;
import android.text.ClipboardManager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jaltabex.appInterface.ExperimentConfig;
import com.jaltabex.environment.ServiceProvider;
import com.jaltabex.environment.VideoConfig;
import com.jaltabex.framework.DataReport.EventTracker;
import com.jaltabex.framework.DataReport.RecommendReporter;
import com.jaltabex.framework.config.ConfigController;
import com.jaltabex.framework.http.UnitedException;
import com.jaltabex.image.ImageLoader;
import com.jaltabex.message.event.EmptyEvent;
import com.jaltabex.message.event.UserMediaChangeEvent;
import com.jaltabex.message.event.VisibilityEvent;
import com.jaltabex.modules.ModuleResources.ColorRes2;
import com.jaltabex.modules.ModuleResources.DrawableRes2;
import com.jaltabex.modules.ModuleResources.IdRes2;
import com.jaltabex.modules.ModuleResources.LayoutRes;
import com.jaltabex.modules.ModuleResources.StringRes;
import com.jaltabex.modules.ModuleResources.StyleRes;
import com.jaltabex.modules.account.struct.UserInfoItem;
import com.jaltabex.modules.comment.func.CommentDialogHelper;
import com.jaltabex.modules.comment.func.CommentDialogManager;
import com.jaltabex.modules.comment.func.CommentLoadState;
import com.jaltabex.modules.comment.func.CommentTextFormatter;
import com.jaltabex.modules.comment.func.CommentTextUtils;
import com.jaltabex.modules.comment.func.CommentViewModel;
import com.jaltabex.modules.comment.model.CommentApi;
import com.jaltabex.modules.comment.model.CommentChangeInfo;
import com.jaltabex.modules.comment.presenter.CommentPresenter;
import com.jaltabex.modules.comment.presenter.CommentReporter;
import com.jaltabex.modules.comment.struct.CommentItem;
import com.jaltabex.modules.comment.struct.CommentItemHolder;
import com.jaltabex.modules.comment.struct.CommentQueryParams;
import com.jaltabex.modules.comment.struct.CommentResultModel;
import com.jaltabex.modules.comment.struct.ReplyResultModel;
import com.jaltabex.modules.danmu.config.DanmuExperiment;
import com.jaltabex.modules.mainUI.MainUiListener;
import com.jaltabex.modules.media.MediaDetailActivity;
import com.jaltabex.modules.player.MediaManager;
import com.jaltabex.modules.video.struct.SmallVideoItem;
import com.jaltabex.struct.MdaParam;
import com.jaltabex.utils.BLTaskMgr;
import com.jaltabex.utils.ColorUtils;
import com.jaltabex.utils.DialogUtils;
import com.jaltabex.utils.DisplayUtils;
import com.jaltabex.utils.KeyboardUtils;
import com.jaltabex.utils.LogUtils;
import com.jaltabex.utils.NetworkErrorUtils;
import com.jaltabex.utils.StopWatch;
import com.jaltabex.utils.StringUtils;
import com.jaltabex.utils.ui.dialog.ProgressDialog2;
import com.jaltabex.utils.ui.text.RichTextView;
import com.jaltabex.utils.ui.text.emoji.EmojiManager;
import com.jaltabex.utils.ui.helper.ToastUtil;
import com.jaltabex.utils.ui.view.EffectiveShapeView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Hosts the comment list, the title and count, and the input row inside a BottomSheetDialog. It is
 * also the view its own CommentPresenter reports results to.
 */
public class CommentDialog extends BottomSheetDialog {
    private Context context;
    private EffectiveShapeView userIconView;
    private CommentListAdapter adapter;
    private CommentListView commentList;
    private TextView countView;
    private RichTextView inputView;
    private TextView sendText;
    private LinearLayout emojiContainer;
    private View loadingView;
    private TextView emptyView;
    private TextView titleView;
    private View closeButton;
    private RichTextView editArea;
    private ImageView sendIcon;
    private ImageView emojiIcon;
    private boolean initialized;
    private SmallVideoItem.ResultBean video;
    /**
     * The video whose comments are listed; it is replaced only through bindVideo. The field video
     * can be set earlier by setClickListener, and it drives count updates and input clicks.
     */
    private SmallVideoItem.ResultBean currentVideo;
    private String channelId;
    /**
     * Measures how long the dialog stays visible: show() resets and starts it, and the first of
     * hide() or dismiss() stops it and reports the total.
     */
    private StopWatch durationTimer = new StopWatch();
    private CommentDialogHelper inputManager;
    /**
     * Comment passed to adapter.setComments with each first page; applyHolder and setTopComment
     * fill it.
     */
    private CommentItem topComment = null;
    /**
     * Receives results from the input helper. With request code 1 the result is a new comment
     * model to insert at index. With request code 4 the result is the text still in the input, and
     * the list scrolls back after a reply attempt.
     */
    private CommentDialogHelper.CommentCallback viewModelListener = new CommentDialogHelper.CommentCallback() {
        @Override
        public void onResult(int requestCode, Object result, int index) {
            // Inserts into the list only after initViews has run, but the input is cleared and the
            // count raised by one in any case. For example, a title showing 7 goes to whatever
            // updateCommentCount returns for an ADD of 1.
            if (requestCode == 1) {
                CommentViewModel model = (CommentViewModel) result;
                if (CommentDialog.this.isReady()) {
                    // Scrolls first when the target row is off screen, so the user sees the new
                    // comment appear.
                    if (CommentDialog.this.commentList.isItemHidden(index)) {
                        CommentDialog.this.commentList.scrollToPosition(index);
                    }
                    CommentDialog.this.adapter.insertModel(model, index);
                }
                CommentDialog.this.updateInputText((String) null);
                CommentDialog.this.onCommentChanged(new CommentChangeInfo(CommentChangeInfo.STATE.ADD, 1));
            } else if (requestCode == 4) {
                String s = (String) result;
                if (CommentDialog.this.isReady()) {
                    // A negative index undoes the scroll that sendComment made when it opened a
                    // reply (scrollOffset from scrollToItem). The offset is then reset to 0 so it
                    // is never undone twice.
                    if (index < 0) {
                        CommentDialog.this.commentList.smoothScrollBy(0, -CommentDialog.this.scrollOffset);
                    }
                    CommentDialog.this.scrollOffset = 0;
                    // Clears the footer's loading flag after a 500 ms delay rather than at once;
                    // sendComment set the flag when the reply input opened.
                    CommentDialog.this.commentList.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            CommentDialog.this.adapter.setFooterLoading(false);
                        }
                    }, 500L);
                    CommentDialog.this.adapter.updateEmptyView();
                }
                // Puts the returned text back into the edit area and input view, so a draft
                // survives the input closing, and re-checks whether send may be enabled.
                CommentDialog.this.updateInputText(s);
            }

        }
    };
    private CommentPresenter commentPresenter;
    private CommentReporter reportTracker;
    private CommentDialogManager commentFunc;
    private UserInfoItem userInfo;
    protected ProgressDialog2 loadingDialog;
    private CommentDialogManager.CommentClickListener changeListener;
    /**
     * Source tag sent with every tracking call and passed to the input helper; showWithVideo
     * overrides it with the video's own source when that is not empty.
     */
    private String source = "follow";
    /**
     * Display mode passed to showWithVideo; the highlight scrolling runs only when it is 4.
     */
    private int mode = 0;
    /**
     * Wall-clock time of the last showWithVideo, passed to the close reports.
     */
    private long showTime = 0L;
    private MainUiListener mainView;
    /**
     * Pixels the list was scrolled by the last scrollToItem call. The reply callback scrolls back
     * by this amount, and highlight scrolling overwrites it.
     */
    private int scrollOffset = 0;
    /**
     * When set, reloadComments asks for a comment detail query instead of the normal first page.
     */
    private CommentQueryParams queryParams = null;
    /**
     * Per comment id, the number of replies already counted for it. onReplyLoadSuccess uses it to
     * find how many are left, and reloadComments clears it.
     */
    Map<String, Integer> replyCounts = new HashMap<>();
    private CommentApi commentStats;
    private View inputLayout;

    /**
     * The context is cast to Activity for the input helper, so the dialog must be created with an
     * Activity. The constructor also registers this instance with EventBus, and owners must
     * balance that with unregisterEventBus.
     */
    public CommentDialog(Context context, CommentDialogManager commentFunc, MainUiListener mainView) {
        super(context, StyleRes.CommentDialog);
        this.context = context;
        this.mainView = mainView;
        this.commentPresenter = new CommentPresenter();
        this.reportTracker = new CommentReporter();
        this.commentFunc = commentFunc;
        this.userInfo = this.commentPresenter.getUserInfo();
        this.inputManager = new CommentDialogHelper((Activity) context, commentFunc, this.userInfo, this.mainView);
        this.inputManager.setCallback(this.viewModelListener);
        this.inputManager.addListener(new CommentDialogHelper.ShowDismissListener() {
            @Override
            public void onShown() {
            }

            @Override
            public void onDismissed() {
            }
        });
        // One CommentApi instance is shared with the input helper, so both work on the same
        // comment model.
        this.commentStats = new CommentApi();
        this.inputManager.setCommentModel(this.commentStats);
        // From here on the presenter delivers results to this dialog's public callbacks such as
        // onCommentsLoaded and onDeleteResult.
        this.commentPresenter.setView(this);
        EventBus.getDefault().register(this);
    }

    /**
     * Finds every view in the inflated layout, wires the adapter and the click handlers, and marks
     * the dialog ready. onCreate calls it before setContentView, so the fields are set before any
     * callback can touch the list.
     */
    private void initViews(final ViewGroup parent) {
        this.commentList = (CommentListView) parent.findViewById(IdRes2.commentList);
        List<CommentViewModel> models = new ArrayList<>();
        this.emptyView = (TextView) parent.findViewById(IdRes2.vs_comment_emptyview);
        // The adapter starts with an empty model list, and reloadComments and onCommentsLoaded
        // fill it later.
        this.adapter = new CommentListAdapter(this.getContext(), models, this.userInfo);
        this.adapter.setEmptyView(this.emptyView);
        this.adapter.setListener(new CommentDialogManager.CommentViewCallback() {
            @Override
            public void onShow() {
                // A tap on an author opens that video's author page, labelled with in-action
                // "review" and the current source.
                EventTracker.trackAccountResult(CommentDialog.this.source, "media", "0");
                MdaParam mdaParam = new MdaParam();
                mdaParam.setInAct("review");
                mdaParam.setSourcePage(CommentDialog.this.source);
                MediaDetailActivity.startWithParam(CommentDialog.this.getContext(), CommentDialog.this.currentVideo.getAuthor(), CommentDialog.this.currentVideo.getChannelId(), "review", mdaParam);
            }

            @Override
            public void onLongClick(CommentViewModel model, int position) {
                CommentDialog.this.showMoreMenu(model, position);
            }

            @Override
            public void onLoadMoreReplies(CommentViewModel model, int position) {
                CommentDialog.this.loadReplies(model, position);
            }

            @Override
            public void onItemAction(final CommentListAdapter.CommentViewHolder holder, final CommentViewModel model, final int position) {
                // Likes act only on valid models. In the special build a logged-out user is sent
                // to login instead, and no like is sent or reported.
                if (CommentTextUtils.isModelValid(model)) {
                    if (VideoConfig.isSpecialBuild() && !ServiceProvider.provideLoginService().isLoggedIn()) {
                        ServiceProvider.provideLoginService().init(CommentDialog.this.getContext(), null);
                    } else {
                        CommentDialog.this.reportTracker.reportLike(model, CommentDialog.this.currentVideo, CommentDialog.this.source);
                        CommentDialog.this.currentVideo.setSource(CommentDialog.this.source);
                        CommentDialog.this.submitComment(holder, model, position, CommentDialog.this.currentVideo);
                    }
                }
            }

            @Override
            public void onReply(CommentViewModel model, int position) {
                // A reply opens the input for the tapped model at its position, seeded with the
                // current edit-area text.
                CommentDialog.this.sendComment(CommentDialog.this.editArea.getText().toString(), model, position, false);
            }

            @Override
            public String getHint() {
                return CommentDialog.this.source;
            }

            @Override
            public String getAuthorName() {
                return CommentDialog.this.channelId;
            }
        });
        this.commentList.setAdapter(this.adapter);
        // Paging of top-level comments is driven by the footer model's load state.
        this.commentList.setOnLoadMoreListener(new CommentListView.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                CommentViewModel footerModel = CommentDialog.this.adapter.getFooterModel();
                int listIndex = CommentDialog.this.adapter.getItemCount() - 1;
                // Ignores the event when there is no footer, no more pages, or a request already
                // running. The refreshing flag stops a second scroll event from firing a duplicate
                // request until a success, failure or cancel callback clears it.
                if (footerModel != null && footerModel.loadState.hasMore && !footerModel.loadState.refreshing) {
                    footerModel.loadState.refreshing = true;
                    CommentDialog.this.adapter.onItemChanged(footerModel, listIndex);
                    CommentDialog.this.loadReplies(footerModel, CommentDialog.this.adapter.getItemCount() - 1);
                }
            }
        });
        this.adapter.notifyDataSetChanged();
        this.loadingView = parent.findViewById(IdRes2.video_tab_loading_view);
        this.emptyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Taps reload only when the empty view shows some text other than the plain
                // list-empty message, such as the load-failure text.
                if (!CommentDialog.this.emptyView.getText().equals(CommentDialog.this.getContext().getString(StringRes.videosdk_comment_list_empty))) {
                    CommentDialog.this.reloadComments();
                }
            }
        });
        this.titleView = (TextView) parent.findViewById(IdRes2.vs_comment_title);
        this.closeButton = parent.findViewById(IdRes2.vs_comment_close);
        this.closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CommentDialog.this.dismiss();
            }
        });
        this.editArea = (RichTextView) parent.findViewById(IdRes2.edit_message_area);
        this.editArea.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CommentDialog.this.sendComment(CommentDialog.this.editArea.getText().toString(), null, -1, false);
            }
        });
        this.sendIcon = (ImageView) parent.findViewById(IdRes2.vs_comment_send);
        this.emojiIcon = (ImageView) parent.findViewById(IdRes2.vs_comment_emoji);
        // The emoji button stays in its layout visibility unless emoji support is enabled.
        if (EmojiManager.isEmojiEnabled()) {
            this.emojiIcon.setVisibility(0);
        }
        // Send starts disabled; updateInputText enables it once the text has at least one
        // non-whitespace character.
        this.sendIcon.setEnabled(false);
        this.sendIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The send icon only calls detach on the input helper; the post itself goes
                // through the helper.
                CommentDialog.this.inputManager.detach();
            }
        });
        this.emojiIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the same input as tapping the edit area, but flags that it came from the
                // emoji button.
                CommentDialog.this.sendComment(CommentDialog.this.editArea.getText().toString(), null, -1, true);
            }
        });
        this.userIconView = (EffectiveShapeView) parent.findViewById(IdRes2.comment_user_icon);
        this.userIconView.setBorderWidth(DisplayUtils.dpToPx(this.getContext(), 0.5F));
        this.userIconView.setBorderColor(ColorUtils.getColorFromContext(this.context, ColorRes2.videosdk_color_ltgray));
        // Loads the user's avatar with the default portrait as placeholder; the EventBus handlers
        // reload it when the user changes.
        ImageLoader.loadWithPlaceholder(this.getContext(), this.userInfo.getHeadUrl(), this.userIconView, DrawableRes2.videosdk_icon_default_portrait);
        this.userIconView.setShape(1);
        // Set before the input row is looked up; isReady reads it to decide whether the list may
        // be updated.
        this.initialized = true;
        this.inputLayout = parent.findViewById(IdRes2.input_rl);
        // The input row is shown only while comment input is enabled in ConfigController;
        // showWithVideo checks this again on each show.
        this.inputLayout.setVisibility(ConfigController.getInstance().isCommentInputEnabled() ? View.VISIBLE : View.GONE);
    }

    /**
     * Forwards a like to the presenter with both currentVideo and the given video. The presenter
     * answers through onLikeClicked, and notifyIndex is not used.
     */
    private void submitComment(CommentListAdapter.CommentViewHolder holder, CommentViewModel model, int notifyIndex, SmallVideoItem.ResultBean video) {
        this.commentPresenter.likeComment(holder, model, this.currentVideo, this.userInfo.getWid(), video);
    }

    /**
     * Points both video fields at the new video, clears any typed text, and sends a REFRESH change
     * so the title and counters show the new video's count.
     */
    private void bindVideo(SmallVideoItem.ResultBean video) {
        this.currentVideo = video;
        this.video = video;
        this.updateInputText((String) null);
        this.onCommentChanged(new CommentChangeInfo(CommentChangeInfo.STATE.REFRESH, 0));
    }

    /**
     * Attaches an input view outside the dialog. A tap on it opens the input helper with request
     * code 1 for the video set by setClickListener or showWithVideo.
     */
    public void setInputView(RichTextView richTextView) {
        this.inputView = richTextView;
        this.inputView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Does nothing until a video is known. In the special build a logged-out user is
                // sent to login instead.
                if (CommentDialog.this.video != null) {
                    if (VideoConfig.isSpecialBuild() && !ServiceProvider.provideLoginService().isLoggedIn()) {
                        ServiceProvider.provideLoginService().init(CommentDialog.this.getContext(), null);
                    } else {
                        CommentDialog.this.inputManager.updateDialog(CommentDialog.this.video, CommentDialog.this.inputView.getText().toString(), null, -1, CommentDialog.this.source, 1, (KeyboardUtils.KeyboardCallback) null, false);
                    }
                }
            }
        });
    }

    // In danmu mode, scrolls to the comment the video asks to highlight.
    private void scrollToHighlight(final List<CommentViewModel> models) {
        if (this.mode != 4) {
            return;
        }

        if (models == null) {
            return;
        }
        // Waits 500 ms so the adapter can lay out the new models. It then scrolls to the first
        // model whose comment id equals the video's needHlCmtId and stops after that match.
        BLTaskMgr.postToMainDelayed(new Runnable() {
            @Override
            public void run() {
                if (!models.isEmpty()) {
                    int i = 0;
                    while (true) {
                        if (i >= models.size()) {
                            break;
                        }
                        CommentViewModel cm = models.get(i);
                        // Models without a comment, such as footer rows, are skipped.
                        if (!(cm.comment == null || !StringUtils.equalsSafe(cm.comment.getCmtId(), CommentDialog.this.currentVideo.needHlCmtId))) {
                            if (!(CommentDialog.this.commentList == null || CommentDialog.this.adapter == null)) {
                                CommentDialog.this.scrollOffset = CommentDialog.this.commentList.scrollToItem(i);
                                return;
                            }
                            return;
                        }
                        i++;
                    }
                }
            }
        }, 500L);
    }

    /**
     * A different video object rebinds and reloads the list. The same video either opens the
     * input, when its list is empty, or re-applies the highlight when the danmu experiment is on.
     */
    private void updateVideo(SmallVideoItem.ResultBean currentVideo) {
        // The check uses object identity, so an equal but newly built video object still causes a
        // full reload.
        if (currentVideo != this.currentVideo) {
            this.bindVideo(currentVideo);
            this.currentVideo.setTopCmtId(currentVideo.getTopCmtId());
            this.reloadComments();
        } else if (this.emptyView.getVisibility() == View.VISIBLE) {
            if (!VideoConfig.isSpecialBuild() || ServiceProvider.provideLoginService().isLoggedIn()) {
                this.sendComment(this.editArea.getText().toString(), null, -1, false);
            }

        } else if (DanmuExperiment.isEnabled()) {
            this.commentPresenter.highlightComment(this.adapter.getModels(), this.currentVideo.needHlCmtId);
            this.notifyHighlight(this.adapter.getModels());
        }
    }

    /**
     * Writes content into every input view that exists and updates both send controls. Null or
     * empty content clears them, and whitespace-only text such as "   " leaves send disabled.
     */
    private void updateInputText(String content) {
        if (this.editArea != null && this.sendIcon != null) {
            this.editArea.setEmojiText(content);
            this.sendIcon.setEnabled(!TextUtils.isEmpty(content) && CommentTextUtils.hasNonWhitespace(content));
        }

        if (this.inputView != null) {
            this.inputView.setEmojiText(content);
        }

        if (this.sendText != null) {
            boolean enabled = !TextUtils.isEmpty(content) && CommentTextUtils.hasNonWhitespace(content);
            // The two fixed integers are the text colours for the disabled and enabled states.
            this.sendText.setTextColor(!enabled ? -7565934 : -249768);
            this.sendText.setEnabled(enabled);
        }

    }

    // Like scrollToHighlight, and also redraws the highlighted item.
    private void notifyHighlight(final List<CommentViewModel> models) {
        if (this.mode != 4) {
            return;
        }

        if (models == null) {
            return;
        }
        // Same 500 ms search as scrollToHighlight. It also notifies that row as changed so the
        // highlight state set by the presenter is redrawn.
        BLTaskMgr.postToMainDelayed(new Runnable() {
            @Override
            public void run() {
                if (!models.isEmpty()) {
                    int i = 0;
                    while (true) {
                        if (i >= models.size()) {
                            break;
                        }
                        CommentViewModel cm = models.get(i);
                        if (!(cm.comment == null || !StringUtils.equalsSafe(cm.comment.getCmtId(), CommentDialog.this.currentVideo.needHlCmtId))) {
                            if (!(CommentDialog.this.commentList == null || CommentDialog.this.adapter == null)) {
                                CommentDialog.this.scrollOffset = CommentDialog.this.commentList.scrollToItem(i);
                                CommentDialog.this.adapter.notifyItemChanged(i);
                                return;
                            }
                            return;
                        }
                        i++;
                    }
                }
            }
        }, 500L);

    }

    /**
     * Copies text through the system clipboard service, which is looked up by its standard
     * "clipboard" name, and then posts a success toast.
     */
    private void copyText(String text) {
        ((ClipboardManager) this.getContext().getSystemService("clipboard")).setText(text);
        ToastUtil.postToast(this.getContext().getString(StringRes.videosdk_comment_copy_success));
    }

    /**
     * Builds the long-press menu from ids 0 (copy), 1 (report), 2 (delete), 3 (pin) and 4 (unpin),
     * then routes the chosen id. Copy is always present, and the other items depend on who wrote
     * the comment and who owns the video.
     */
    private void showMoreMenu(final CommentViewModel model, final int position) {
        CommentMenuDialog menuPopup = new CommentMenuDialog(this.getContext());
        List<CommentMenuDialog.MenuItem> list = new ArrayList<>();
        list.add(new CommentMenuDialog.MenuItem(0, getContext().getString(StringRes.videosdk_comment_copy)));
        // Report appears only when experiment key "LX-27129" returns "B" (the default is "A") and
        // the comment is not the user's own.
        if ("B".equals(ExperimentConfig.getConfig("LX-27129", "A")) && !model.isCRSelf()) {
            list.add(new CommentMenuDialog.MenuItem(1, getContext().getString(StringRes.videosdk_share_report)));
        }

        // Delete or pin actions need the user to own the comment or the video.
        if (model.isCRSelf() || CommentTextUtils.isOwnComment(this.currentVideo)) {
            boolean isUp = "B".equalsIgnoreCase(ServiceProvider.provideVideoConfig().getCommentAdKey());
            // Pinning is offered only when all four hold: the ad key is "B" (any case), the
            // comment is the user's, the video is the user's, and the model has type 0. If any
            // fails, only delete is added.
            if (!isUp || !model.isCRSelf() || !CommentTextUtils.isOwnComment(this.currentVideo) || model.type != 0) {
                list.add(new CommentMenuDialog.MenuItem(2, this.getContext().getString(StringRes.videosdk_comment_delete)));
            } else {
                CommentMenuDialog.MenuItem menuItem;
                // Offers unpin when this comment's id equals the video's current top id, and pin
                // in every other case, including when no top id is set.
                if (!TextUtils.isEmpty(this.currentVideo.getTopCmtId())) {
                    if (StringUtils.equalsSafe(this.currentVideo.getTopCmtId(), model.getCRId())) {
                        menuItem = new CommentMenuDialog.MenuItem(4, this.getContext().getString(StringRes.videosdk_comment_top_cancel));
                    } else {
                        menuItem = new CommentMenuDialog.MenuItem(3, this.getContext().getString(StringRes.videosdk_comment_top));
                    }
                } else {
                    menuItem = new CommentMenuDialog.MenuItem(3, this.getContext().getString(StringRes.videosdk_comment_top));
                }

                list.add(menuItem);
                list.add(new CommentMenuDialog.MenuItem(2, this.getContext().getString(StringRes.videosdk_comment_delete)));
            }
        }

        menuPopup.setItems(list);
        menuPopup.setOnItemClickListener(new CommentMenuDialog.OnMenuItemClickListener() {
            @Override
            public void onItemClick(CommentMenuDialog menuPopup, CommentMenuDialog.MenuItem menuItem) {
                if (menuItem.getId() == 0) {
                    CommentDialog.this.copyText(model.getCRContent());
                } else if (menuItem.getId() == 1) {
                    EventTracker.trackVideoWithSource("dou_rev_diss_cl", CommentDialog.this.currentVideo, new HashMap<String, String>(), CommentDialog.this.source);
                    CommentDialog.this.commentPresenter.reportComment(CommentDialog.this.getContext(), CommentDialog.this.currentVideo, model);
                } else if (menuItem.getId() == 2) {
                    CommentDialog.this.deleteComment(model, position);
                } else {
                    boolean top;
                    if (menuItem.getId() == 3) {
                        // Pinning while another comment is already pinned asks for confirmation
                        // first. Only OK calls toggleTop(true), and Cancel does nothing.
                        if (!TextUtils.isEmpty(CommentDialog.this.currentVideo.getTopCmtId())) {
                            DialogUtils.showCommonDialog((Activity) CommentDialog.this.context, 0, StringRes.videosdk_comment_top_alert, StringRes.videosdk_ok, StringRes.videosdk_cancel, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    EventTracker.trackVideoSend(CommentDialog.this.currentVideo, "0");
                                    CommentDialog.this.commentPresenter.toggleTop(true, model, CommentDialog.this.video.getId(), CommentDialog.this.video.getChannelId(), CommentDialog.this.userInfo.getWid(), position);
                                }
                            }, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                }
                            });
                        } else {
                            EventTracker.trackVideoSend(CommentDialog.this.currentVideo, "0");
                            top = true;
                            CommentDialog.this.commentPresenter.toggleTop(top, model, CommentDialog.this.video.getId(), CommentDialog.this.video.getChannelId(), CommentDialog.this.userInfo.getWid(), position);
                        }
                    } else if (menuItem.getId() == 4) {
                        // Unpinning skips confirmation and tracks "1" where pinning tracks "0".
                        EventTracker.trackVideoSend(CommentDialog.this.currentVideo, "1");
                        top = false;
                        CommentDialog.this.commentPresenter.toggleTop(top, model, CommentDialog.this.video.getId(), CommentDialog.this.video.getChannelId(), CommentDialog.this.userInfo.getWid(), position);
                    }
                }

            }
        });
        menuPopup.show();
        EventTracker.trackVideoWithSource("dou_video_rev_press", this.currentVideo, new HashMap<String, String>(), this.source);
    }

    /**
     * Tags the video with the current source before the presenter deletes it; the result arrives
     * in onDeleteResult.
     */
    private void deleteComment(CommentViewModel model, int position) {
        this.currentVideo.setSource(this.source);
        this.commentPresenter.deleteComment(model, position, this.currentVideo, this.userInfo.getWid());
        EventTracker.trackVideoWithSource("dou_video_rev_del", this.currentVideo, new HashMap<String, String>(), this.source);
    }

    /**
     * Models of type 2 load more replies and are redrawn at once to show loading. Any other model,
     * including the footer passed by the load-more listener, loads a page that also carries the
     * top comment id.
     */
    private void loadReplies(CommentViewModel model, int position) {
        if (model.type == 2) {
            this.commentPresenter.loadMoreReplies(model, this.currentVideo.getId(), this.currentVideo.getExtInfo(), position);
            this.adapter.onItemChanged(model, position);
        } else {
            this.commentPresenter.loadReplyPage(model, this.currentVideo.getId(), this.currentVideo.getExtInfo(), position, this.currentVideo.getTopCmtId());
        }
    }

    /**
     * True once initViews has run. Before that the adapter and list are null, and callbacks must
     * not touch them.
     */
    private boolean isReady() {
        return this.initialized;
    }

    /**
     * Starts a fresh first load and needs initViews to have run, because it uses the adapter,
     * empty view and loading view.
     */
    private void reloadComments() {
        // Forgets the reply counts so replies from the previous video cannot affect the remaining
        // counts in onReplyLoadSuccess.
        this.replyCounts.clear();
        this.adapter.setVideo(this.currentVideo);
        this.adapter.clearComments();
        this.emptyView.setVisibility(View.GONE);
        this.loadingView.setVisibility(View.VISIBLE);
        CommentLoadState state = this.adapter.getFooterModel().loadState;
        // Query parameters take priority over normal paging. Otherwise the first page of 20 is
        // requested with the footer's load state and the video's top comment id.
        if (this.queryParams != null) {
            this.commentPresenter.loadCommentDetail(this.queryParams, this.currentVideo.getId(), this.userInfo.getWid());
        } else {
            this.commentPresenter.loadComments(this.currentVideo, state, 20, this.currentVideo.getTopCmtId());
        }
    }

    /**
     * Recomputes isTop on every type-0 model from the video's top id and then redraws the whole
     * list. With no current video, every flag becomes false.
     */
    private void refreshTopFlags() {
        if (this.adapter != null) {
            List<CommentViewModel> models = this.adapter.getModels();
            if (models != null && !models.isEmpty()) {
                for (CommentViewModel cm : models) {
                    if (cm.type == 0) {
                        boolean isTop = this.currentVideo != null && StringUtils.equalsSafe(this.currentVideo.getTopCmtId(), cm.getCRId());
                        cm.comment.isTop = isTop;
                    }
                }

                this.adapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Asks the adapter where a comment's reply rows end, and gives 0 when the views have not been
     * built yet.
     */
    public int indexOf(CommentViewModel model, int notifyIndex) {
        return this.adapter != null ? this.adapter.getRepliesEndIndex(model, notifyIndex) : 0;
    }

    /**
     * Shows a progress dialog unless the activity is finishing. A dialog that is already showing
     * is reused and shown again, and failures from show are logged instead of thrown.
     */
    public void showLoading(Activity activity, String msg, boolean cancelable, boolean singleHasView) {
        if (!activity.isFinishing()) {
            try {
                // A new ProgressDialog2 is built only when none exists or the old one is hidden,
                // so repeated calls do not stack dialogs.
                if (this.loadingDialog == null || !this.loadingDialog.isShowing()) {
                    this.loadingDialog = new ProgressDialog2(activity);
                    this.loadingDialog.setCancelable(false);
                    this.loadingDialog.setMessage(msg);
                    this.loadingDialog.setCanceledOnTouchOutside(cancelable);
                    this.loadingDialog.setCancelable(singleHasView);
                }

                this.loadingDialog.show();
            } catch (Exception e) {
                LogUtils.error(e.getMessage());
            }

        }
    }

    /**
     * Attaches a quick-emoji bar and its send button. The bar fills only when emoji support is on
     * and the usage list has more than 3 entries (at least 4); otherwise both views keep their
     * current visibility.
     */
    public void setEmojiBar(LinearLayout emojis, TextView sendButton) {
        this.emojiContainer = emojis;
        this.sendText = sendButton;
        final List<Map.Entry<String, Long>> entryList = EmojiManager.getSortedUsage();
        if (this.emojiContainer != null && this.sendText != null && EmojiManager.isEmojiEnabled() && entryList != null && entryList.size() > 3) {
            this.emojiContainer.setVisibility(View.VISIBLE);
            this.sendText.setVisibility(View.VISIBLE);
            this.sendText.setEnabled(false);
            this.emojiContainer.removeAllViews();

            // Takes the first 3 entries of the sorted usage list. Keys without a drawable (id -1)
            // are skipped, so fewer than 3 icons can appear.
            for (int i = 0; i < 3; ++i) {
                final String key = entryList.get(i).getKey();
                View view = LayoutInflater.from(this.getContext()).inflate(LayoutRes.videosdk_emoji_image, (ViewGroup) null);
                ImageView img = (ImageView) view.findViewById(IdRes2.iv_expression);
                view.setTag(key);
                int resId = EmojiManager.findDrawableId(key);
                if (resId != -1) {
                    img.setImageResource(resId);
                    view.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (!TextUtils.isEmpty((String) view.getTag()) && CommentDialog.this.inputView != null) {
                                CommentDialog.this.inputView.insertEmoji(key);
                                EmojiManager.recordUsage(key);
                                CommentDialog.this.sendText.setTextColor(-249768);
                                // Send is enabled whenever the input has any text after the
                                // insert, and the colour is set to the enabled colour without a
                                // whitespace check.
                                CommentDialog.this.sendText.setEnabled(!TextUtils.isEmpty(CommentDialog.this.inputView.getText()));
                                EventTracker.trackItem(key, "watchvideo_quick");
                            }

                        }
                    });
                    this.emojiContainer.addView(view);
                }
            }

            // Sending from the bar opens the input helper with request code 5 and the input view's
            // text, then detaches it.
            this.sendText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (CommentDialog.this.video != null) {
                        CommentDialog.this.inputManager.showDialog(CommentDialog.this.video, CommentDialog.this.inputView.getText().toString(), null, -1, CommentDialog.this.source, 5, (KeyboardUtils.KeyboardCallback) null, false);
                        CommentDialog.this.inputManager.detach();
                    }

                }
            });
        }

    }

    public void setCountView(TextView countView) {
        this.countView = countView;
    }

    /**
     * Called when a page of replies for one comment arrives. It works out from the comment's reply
     * total how many are left and decides whether the load-more row stays. Example: reply total 25
     * with 3 replies already held; pages of 10, 10 and 2 give totals 13, 23 and 25, remaining 12,
     * 2 and 0, so only the third page ends loading.
     */
    public void onReplyLoadSuccess(CommentViewModel model, int notifyIndex, ReplyResultModel resultModel) {
        LogUtils.debugWithTag("onLoadMoreReplySuc", "onLoadMoreReplySuc total cmt count=" + model.comment.getReplyCnt());
        CommentLoadState state = model.loadState;
        // The first page for a comment seeds its count with the replies already in its load
        // state's ids, so those are not counted twice.
        if (!this.replyCounts.containsKey(model.comment.getCmtId())) {
            LogUtils.debugWithTag("onLoadMoreReplySuc", "onLoadMoreReplySuc init filter replies count=" + state.ids.size());
            this.replyCounts.put(model.comment.getCmtId(), state.ids.size());
        }

        // The cursor is kept from before the update; after the last page it is passed to
        // getReplyCountDelta to find how much the count changed.
        String beforeReload = state.cursor;
        int beforeRetry = state.retryCount;
        int currReplyCount = resultModel.getReplies().size();
        LogUtils.debugWithTag("onLoadMoreReplySuc", "onLoadMoreReplySuc curnt load replies count=" + currReplyCount);
        int lastTotalCount = 0;
        if (this.replyCounts.containsKey(model.comment.getCmtId())) {
            lastTotalCount = this.replyCounts.get(model.comment.getCmtId());
        }

        // Running total of replies received for this comment, stored back for the next page.
        int totalReqCount = lastTotalCount + currReplyCount;
        LogUtils.debugWithTag("onLoadMoreReplySuc", "onLoadMoreReplySuc total load replies count=" + totalReqCount);
        this.replyCounts.put(model.comment.getCmtId(), totalReqCount);
        state.refreshing = false;
        int remainCount = model.comment.getReplyCnt() - totalReqCount;
        state.page = remainCount;
        LogUtils.debugWithTag("onLoadMoreReplySuc", "onLoadMoreReplySuc remainCount=" + remainCount);
        // More pages are expected only while the remainder is positive. An empty page ends loading
        // even when the server's total says more remain, which stops endless requests.
        state.hasMore = state.page > 0;
        if (currReplyCount == 0) {
            state.hasMore = false;
        }

        boolean moreRemain = state.hasMore;
        state.retryCount = 10;
        state.loadTime = resultModel.getSequence();
        state.status = (int) resultModel.getQueryTime();
        // While more remain the row is redrawn in place; after the last page its row is removed
        // with removeWithReplies before the replies are added at notifyIndex.
        if (moreRemain) {
            this.adapter.onItemChanged(model, notifyIndex);
        } else {
            this.adapter.removeWithReplies(model, notifyIndex);
        }

        this.adapter.addReplies(resultModel.getReplies(), moreRemain, notifyIndex);
        if (!moreRemain) {
            this.onCommentChanged(new CommentChangeInfo(CommentChangeInfo.STATE.REPLY_LOADMOREFINISH, this.adapter.getReplyCountDelta(beforeReload)));
        }

    }

    /**
     * Stores the count-change listener and the video, so onCommentChanged and the input view work
     * before showWithVideo runs.
     */
    public void setClickListener(final CommentDialogManager.CommentClickListener listener, SmallVideoItem.ResultBean video) {
        this.changeListener = listener;
        this.video = video;
    }

    /**
     * Updates the comment count through the presenter from the change info, then shows it in the
     * title, tells the listener, and writes it formatted into the outside count view. Nothing
     * happens while video is null.
     */
    public void onCommentChanged(CommentChangeInfo info) {
        if (this.video != null) {
            int count = this.commentPresenter.updateCommentCount(info, this.video);
            if (this.titleView != null) {
                this.titleView.setText(CommentTextFormatter.format(this.getContext(), count));
            }

            if (this.changeListener != null) {
                this.changeListener.onCountChanged(this.video);
            }

            if (this.countView != null) {
                this.countView.setText(StringUtils.formatCount((long) count));
            }
        }

    }

    public void setTopComment(CommentItem item) {
        this.topComment = item;
    }

    /**
     * Clears the old pin in the adapter first, so only the new comment shows as top. Then it marks
     * the comment, stores its id on the video, and redraws its row.
     */
    public void onTopSuccess(CommentItem comment, int notifyIndex) {
        this.adapter.clearTopComment();
        comment.isTop = true;
        EventTracker.trackReceiveTop(this.currentVideo, "0", "0", "");
        this.currentVideo.setTopCmtId(comment.getCmtId());
        // The toast is posted only while the hosting activity is alive; the same check guards the
        // other toasts and error dialogs.
        if (this.context instanceof Activity && !((Activity) this.context).isFinishing()) {
            ToastUtil.postToastById(StringRes.videosdk_comment_top_suc);
        }

        this.adapter.notifyItemChanged(notifyIndex);
    }

    public void setQueryParams(CommentQueryParams params) {
        this.queryParams = params;
    }

    /**
     * Handles the first page of top-level comments. The top id comes from the server, the loading
     * spinner is hidden, and the page is shown or, when empty, the empty text.
     */
    public void onCommentsLoaded(CommentResultModel resultModel) {
        this.currentVideo.setTopCmtId(resultModel.getTopCmtId());
        this.loadingView.setVisibility(View.GONE);
        CommentLoadState state = this.adapter.getFooterModel().loadState;
        // A full page of 20 means more may follow: exactly 20 keeps paging open, while 12 ends it
        // and reports the adapter's total count.
        boolean moreRemain = 20 <= resultModel.getComments().size();
        state.loadTime = resultModel.getSequence();
        state.status = resultModel.getWeight();
        state.scrollRatio = resultModel.getScore();
        if (resultModel.getComments().size() == 0) {
            this.emptyView.setVisibility(View.VISIBLE);
            this.emptyView.setText(StringRes.fvt_comment_dialog_load_empty);
            // An empty list for a logged-in user in the special build opens the input straight
            // away.
            if (VideoConfig.isSpecialBuild() && ServiceProvider.provideLoginService().isLoggedIn()) {
                this.sendComment(this.editArea.getText().toString(), null, -1, false);
            }
        } else {
            this.adapter.setComments(this.topComment, resultModel.getComments(), resultModel.getQueryTime(), moreRemain);
        }

        if (!moreRemain) {
            this.onCommentChanged(new CommentChangeInfo(CommentChangeInfo.STATE.COMMENT_LOADMOREFINISH, this.adapter.getTotalCount()));
        } else {
            state.retryCount = 20;
        }

        // With the danmu experiment on, the presenter marks the comment to highlight, then
        // scrollToHighlight scrolls to it when mode is 4.
        if (DanmuExperiment.isEnabled()) {
            this.commentPresenter.highlightComment(this.adapter.getModels(), this.currentVideo.needHlCmtId);
            this.scrollToHighlight(this.adapter.getModels());
        }
    }

    /**
     * Handles later pages of top-level comments. The same 20-item rule sets hasMore, refreshing is
     * cleared so the footer can request again, and the new comments are added at notifyIndex.
     */
    public void onMoreRepliesLoaded(CommentResultModel resultModel, CommentViewModel model, int notifyIndex) {
        this.currentVideo.setTopCmtId(resultModel.getTopCmtId());
        CommentLoadState state = model.loadState;
        boolean moreRemain = 20 <= resultModel.getComments().size();
        state.refreshing = false;
        state.hasMore = moreRemain;
        state.loadTime = resultModel.getSequence();
        state.status = resultModel.getWeight();
        state.scrollRatio = resultModel.getScore();
        this.adapter.onItemChanged(model, notifyIndex);
        this.adapter.addComments(resultModel.getComments(), resultModel.getQueryTime(), notifyIndex);
        if (!moreRemain) {
            this.onCommentChanged(new CommentChangeInfo(CommentChangeInfo.STATE.COMMENT_LOADMOREFINISH, this.adapter.getTotalCount()));
        }

    }

    /**
     * Keeps the held comment, if any, as the pinned one for the coming page and requests the first
     * page of 20. The adapter must already exist.
     */
    public void applyHolder(CommentItemHolder holder) {
        if (holder != null && holder.getComment() != null) {
            this.topComment = holder.getComment();
        }

        CommentLoadState loadState = this.adapter.getFooterModel().loadState;
        this.commentPresenter.loadComments(this.currentVideo, loadState, 20, this.currentVideo.getTopCmtId());
    }

    /**
     * Updates the model right away on a confirmed item click. Example: a liked comment with 12
     * likes becomes unliked with 11, and an unliked one with 12 becomes liked with 13.
     */
    public void onLikeClicked(CommentListAdapter.CommentViewHolder holder, Boolean clickItem, CommentViewModel model, String wid) {
        boolean beforeStatus = model.isCRLike();
        if (clickItem) {
            model.setCRLike(!beforeStatus);
            model.setCRLikeCnt(model.getCRLikeCnt() + (beforeStatus ? -1 : 1));
            // The author-like mark flips only when the wid passed in is the current user's own.
            if (StringUtils.equalsSafe(this.userInfo.getWid(), wid)) {
                model.setIsAuthorLike(!beforeStatus);
            }

            if (holder != null) {
                holder.likeView.bindViewModel(model);
                holder.authorLikedView.setVisibility(model.isAuthorLike() ? View.VISIBLE : View.GONE);
            }

        }
    }

    /**
     * Shows the dialog and loads comments for the given video. show() must come first, because on
     * first show it runs onCreate, and that builds the views updateVideo uses.
     */
    public void showWithVideo(SmallVideoItem.ResultBean video, String source, int mode) {
        this.show();
        // The video's own source wins over the argument when it is not empty.
        this.source = !TextUtils.isEmpty(video.source) ? video.source : source;
        this.channelId = video.getChannelId();
        this.mode = mode;
        this.updateVideo(video);
        this.showTime = System.currentTimeMillis();
        this.reportTracker.reportShow(video, mode, this.source);
        // Checks the input row against the config again, because the setting can change between
        // shows.
        inputLayout.setVisibility(ConfigController.getInstance().isCommentInputEnabled() ? View.VISIBLE : View.GONE);
    }

    /**
     * On success, the rows the adapter reports removed are subtracted from the count. Example: if
     * removeWithReplies returns 3, a DELETE change of -3 is sent.
     */
    public void onDeleteResult(Boolean result, CommentViewModel model, int notifyIndex) {
        if (result) {
            int deleteCount = this.adapter.removeWithReplies(model, notifyIndex);
            this.onCommentChanged(new CommentChangeInfo(CommentChangeInfo.STATE.DELETE, -deleteCount));
            // Deleting a type-0 model without a comment is tracked under code "10004" with the
            // reply item. If the deleted comment was pinned, the video's top id is cleared.
            if (model.type == 0) {
                if (model.comment == null) {
                    EventTracker.trackCrash("10004", "has reply item?" + model.replyItem);
                } else if (StringUtils.equalsSafe(this.currentVideo.getTopCmtId(), model.comment.getCmtId())) {
                    this.currentVideo.setTopCmtId("");
                }
            }
        } else {
            ToastUtil.postToast(this.getContext().getString(StringRes.videosdk_comment_delete_fail));
        }

    }

    public void setSource(String source) {
        this.source = source;
    }

    /**
     * Opens the input to write a new comment (model null, index -1) or a reply to model at
     * notifyIndex. It does nothing while comment input is disabled, and in the special build a
     * logged-out user goes to login instead.
     */
    public void sendComment(String text, CommentViewModel model, int notifyIndex, boolean fromEmojiButton) {
        if (!ConfigController.getInstance().isCommentInputEnabled()) {
            return;
        }

        if (VideoConfig.isSpecialBuild()) {
            if (!ServiceProvider.provideLoginService().isLoggedIn()) {
                ServiceProvider.provideLoginService().init(this.getContext(), null);
                return;
            }
        }

        // For replies, the footer shows loading and the list scrolls to the target row. The offset
        // is kept so the request code 4 callback can scroll back.
        if (model != null) {
            this.adapter.setFooterLoading(true);
            this.scrollOffset = this.commentList.scrollToItem(notifyIndex);
        }

        this.inputManager.updateDialog(this.currentVideo, text, model, notifyIndex, this.source, 0, (KeyboardUtils.KeyboardCallback) null, fromEmojiButton);

        this.emptyView.setVisibility(View.GONE);
        HashMap<String, String> values = new HashMap<>();
        // The keyboard-open event carries guide "1" only when the video's guideType is 1, and "0"
        // otherwise.
        values.put("guide", Integer.toString(this.currentVideo.guideType == 1 ? 1 : 0));
        EventTracker.trackVideoWithSource("dou_video_rev_keyboard_open", this.currentVideo, values, this.source);
    }

    /**
     * Tracks the failure with the result flag and the exception code. The error is shown only
     * while the hosting activity is alive.
     */
    public void onSendError(boolean result, UnitedException exception) {
        EventTracker.trackReceiveTop(this.currentVideo, result ? "0" : "1", "1", String.valueOf(exception.getCode()));
        if (this.context instanceof Activity && !((Activity) this.context).isFinishing()) {
            NetworkErrorUtils.showError(exception);
        }

    }

    /**
     * Balances the registration made in the constructor; without it EventBus keeps a reference to
     * this dialog.
     */
    public void unregisterEventBus() {
        EventBus.getDefault().unregister(this);
    }

    /**
     * Clears the pin on the comment and the video, posts a toast while the activity is alive, and
     * clears the pin in the adapter.
     */
    public void onTopCancelled(CommentItem comment) {
        EventTracker.trackReceiveTop(this.currentVideo, "1", "0", "");
        comment.isTop = false;
        this.currentVideo.setTopCmtId("");
        if (this.context instanceof Activity && !((Activity) this.context).isFinishing()) {
            ToastUtil.postToastById(StringRes.videosdk_comment_cancel_top_suc);
        }

        this.adapter.clearTopComment();
    }

    /**
     * Ends a pending load without new data and redraws the row so its loading indicator goes away.
     */
    public void cancelLoadMore(CommentViewModel model, int listIndex) {
        model.loadState.refreshing = false;
        this.adapter.onItemChanged(model, listIndex);
    }

    public void onDeleteFailed() {
        ToastUtil.postToast(this.getContext().getString(StringRes.videosdk_comment_delete_fail));
    }

    /**
     * Clears refreshing and sets hasMore to true, so the footer offers a retry and the next scroll
     * can request again.
     */
    public void onLoadMoreFailed(CommentViewModel model, int notifyIndex) {
        CommentLoadState state = model.loadState;
        state.refreshing = false;
        state.hasMore = true;
        this.adapter.onItemChanged(model, notifyIndex);
    }

    /**
     * Dismisses the progress dialog if one was created; failures, such as a window already gone,
     * are logged.
     */
    public void dismissLoading() {
        if (this.loadingDialog != null) {
            try {
                this.loadingDialog.dismiss();
            } catch (Exception e) {
                LogUtils.error(e.getMessage());
            }
        }

    }

    /**
     * Closing resets the media state, reports the close with the show time, and cancels any
     * highlight. The duration is reported only if the timer is still running.
     */
    @Override
    public void dismiss() {
        super.dismiss();
        MediaManager.getInstance().onNetworkChanged(false);
        this.reportTracker.reportClose(this.showTime, this.currentVideo, this.source);
        if (this.adapter != null) {
            this.adapter.cancelHighlight();
        }

        // hide() and dismiss() both stop the timer, and the isRunning check makes sure a duration
        // is reported once. Example: hidden after 4 s, it reports 4000 ms, and a later dismiss
        // reports no duration.
        if (this.durationTimer.isRunning()) {
            this.durationTimer.stop();
            RecommendReporter.reportCommentDialog(this.video, this.durationTimer.getTotalMillis(), false);
        }
    }

    /**
     * Hides the spinner and shows the failure text; a tap on the empty view then triggers
     * reloadComments.
     */
    public void onLoadFailed() {
        this.loadingView.setVisibility(View.GONE);
        this.emptyView.setVisibility(View.VISIBLE);
        this.emptyView.setText(StringRes.fvt_comment_dialog_load_fail);
    }

    public CommentDialogHelper getInputManager() {
        return this.inputManager;
    }

    /**
     * Public entry that recomputes every top flag from the video's current top id.
     */
    public void refreshTop() {
        this.refreshTopFlags();
    }

    /**
     * Hiding does the same bookkeeping as dismiss() but uses the duration close report and keeps
     * the adapter's highlight.
     */
    @Override
    public void hide() {
        super.hide();
        MediaManager.getInstance().onNetworkChanged(false);
        this.reportTracker.reportCloseDuration(this.showTime, this.currentVideo, this.source);
        if (this.durationTimer.isRunning()) {
            this.durationTimer.stop();
            RecommendReporter.reportCommentDialog(this.video, this.durationTimer.getTotalMillis(), false);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Sizes the window, builds the content views and sets the bottom-sheet peek height. Dialog
     * runs it once, on the first show().
     */
    @Override
    protected void onCreate(Bundle params) {
        super.onCreate(params);
        // The list takes 68% of the screen height; the window adds 45dp for the input bar.
        int height = (int) (DisplayUtils.getScreenHeight() * 0.68f);
        Window window = this.getWindow();
        // Example: on a 2000 px screen, height is 1360 px; at 3 px per dp, 45 dp adds 135 px, so
        // the window is 1495 px tall while the content is 1360 px.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, DisplayUtils.dpToPx(this.getContext(), 45) + height);
        window.setGravity(Gravity.BOTTOM);
        ViewGroup parent = (ViewGroup) LayoutInflater.from(this.getContext()).inflate(LayoutRes.videosdk_comment, (ViewGroup) null);
        this.initViews(parent);
        // Content is added after initViews, so the views are wired by the time it is attached.
        this.setContentView(parent, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        View mContainer = window.findViewById(IdRes2.design_bottom_sheet);
        mContainer.setBackgroundResource(ColorRes2.videosdk_transparent);
        // The bottom-sheet behaviour lives on the content's parent, the design_bottom_sheet
        // container, whose background was made transparent just above.
        BottomSheetBehavior behavior = BottomSheetBehavior.from((View) parent.getParent());
        // A peek height equal to the content height makes the sheet open at full list height
        // instead of half-collapsed.
        behavior.setPeekHeight(height);
        this.userIconView.setShape(1);
    }

    /**
     * Re-reads the user on any EmptyEvent, then refreshes the adapter, the avatar and the input
     * helper.
     */
    @Subscribe(
            threadMode = ThreadMode.MAIN
    )
    public void onMessageEvent(EmptyEvent event) {
        this.userInfo = this.commentPresenter.getUserInfo();
        if (this.adapter != null) {
            this.adapter.updateUser(this.userInfo);
        }

        ImageLoader.loadWithPlaceholder(this.getContext(), this.userInfo.getHeadUrl(), this.userIconView, DrawableRes2.videosdk_icon_default_portrait);
        if (this.inputManager != null) {
            this.inputManager.refresh();
        }

    }

    /**
     * Ignores events that arrive before the views exist. Among the rest, a cache-only event
     * updates the user only when it changed the avatar or the name.
     */
    @Subscribe(
            threadMode = ThreadMode.MAIN
    )
    public void onMessageEvent(UserMediaChangeEvent event) {
        if (event != null) {
            if (this.userIconView == null) {
                return;
            }

            if (!event.isOnlyCache() || event.isAvatarChanged() || event.isNameChanged()) {
                this.userInfo = this.commentPresenter.getUserInfo();
                ImageLoader.loadWithPlaceholder(this.getContext(), this.userInfo.getHeadUrl(), this.userIconView, DrawableRes2.videosdk_icon_default_portrait);
                if (this.adapter != null) {
                    this.adapter.updateUser(this.userInfo);
                }

                if (this.inputManager != null) {
                    this.inputManager.refresh();
                }

            }
        }
    }

    /**
     * When an event turns visibility off, a showing dialog is dismissed together with its input,
     * and the keyboard is hidden. This needs the context to be an Activity.
     */
    @Subscribe(
            threadMode = ThreadMode.MAIN
    )
    public void onMessageEvent(VisibilityEvent event) {
        if (!event.enabled) {
            if (this.isShowing()) {
                this.dismiss();
                if (this.inputManager != null) {
                    this.inputManager.dismiss();
                    KeyboardUtils.hideKeyboard((Activity) this.context);
                }
            }

        }
    }

    /**
     * Signals the media manager with true and restarts the duration timer from zero each time the
     * dialog is shown.
     */
    @Override
    public void show() {
        super.show();
        MediaManager.getInstance().onNetworkChanged(true);
        this.durationTimer.reset();
        this.durationTimer.start();
    }
}
