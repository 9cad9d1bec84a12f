/*
 * Feeds a RecyclerView with a flat list of comment rows built from view models: top-level
 * comments, their replies, load-more rows for replies, and one footer that sits last. The caller's
 * list is shared and edited in place. setComments, addComments, addReplies, insertModel and the
 * remove methods keep the footer at the end and send fine-grained change events so row positions
 * stay in step. Binding creates per-row click listeners that capture the bound position and route
 * taps through onItemClick to a CommentViewCallback set via setListener. Counting helpers walk the
 * same list to derive totals from loaded rows and server reply counts.
 */
package com.jaltabex.modules.comment.ui;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import com.jaltabex.environment.ServiceProvider;
import com.jaltabex.framework.config.ConfigController;
import com.jaltabex.image.ImageLoader;
import com.jaltabex.modules.R;
import com.jaltabex.modules.account.struct.UserInfoItem;
import com.jaltabex.modules.comment.func.CommentLoadState;
import com.jaltabex.modules.comment.func.CommentTextFormatter;
import com.jaltabex.modules.comment.func.CommentTextUtils;
import com.jaltabex.modules.comment.func.CommentViewModel;
import com.jaltabex.modules.comment.func.CommentDialogManager.CommentViewCallback;
import com.jaltabex.modules.comment.struct.CommentItem;
import com.jaltabex.modules.comment.struct.CommentReplyItem;
import com.jaltabex.modules.video.struct.SmallVideoItem;
import com.jaltabex.utils.AvatarUtil;
import com.jaltabex.utils.ColorUtils;
import com.jaltabex.utils.CommonUtils;
import com.jaltabex.utils.DisplayUtils;
import com.jaltabex.utils.StringUtils;
import com.jaltabex.utils.ui.text.RichTextView;
import com.jaltabex.utils.ui.view.EffectiveShapeView;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

/**
 * Row kinds are told apart by CommentViewModel.type: 0 comment, 1 reply, 3 footer.
 * onCreateViewHolder renders any other value as a reply load-more row.
 */
public class CommentListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Same list object the caller passed in; getModels hands it out as well. Every method here
     * leaves footerModel as its last element.
     */
    private List<CommentViewModel> models;
    private CommentViewCallback listener;
    private Context context;

    private LayoutInflater inflater;
    private UserInfoItem currentUser;

    /**
     * initFooter appends the footer to the caller's list right away, so the list must accept add;
     * any rows already in it stay ahead of the footer.
     */
    public CommentListAdapter(Context context, List<CommentViewModel> models, UserInfoItem user) {
        this.models = models;
        currentUser = user;
        this.context = context;

        inflater = LayoutInflater.from(this.context);
        initFooter();
    }

    /**
     * Adapter position of the pinned comment last bound, or -1 when there is none; clearTopComment
     * rebinds that row.
     */
    private int topPosition = -1;

    /**
     * clearAnimation first, so a quick second tap restarts the like animation instead of leaving
     * the previous one running.
     */
    private void startLikeAnimation(View view) {
        view.clearAnimation();
        Animation clickAnim = AnimationUtils.loadAnimation(context, R.anim.videosdk_click_like_anim);
        view.startAnimation(clickAnim);
    }

    /**
     * Only long presses on the row's main layout reach the callback; position is the one captured
     * at bind time.
     */
    protected void onItemLongClick(View view, int position) {
        CommentViewModel model = models.get(position);
        if (view.getId() == R.id.videosdk_comment_item_layout) {
            listener.onLongClick(model, position);
        }
    }

    /**
     * Dispatches by the id of the tapped view. The position was captured at bind time, so it is
     * checked against the current list size before lookup.
     */
    protected void onItemClick(View view, CommentViewHolder holder, int position) {
        if (models == null) {
            return;
        }

        if (position < models.size()) {
            final CommentViewModel model = models.get(position);
            int viewId = view.getId();
            if (viewId == R.id.likeLayout) {
                // Only the like layout has this id, and it is a CommentLikeView in both comment
                // and reply rows, so the cast holds; holder is the bound CommentViewHolder for
                // these rows.
                View iconView = ((CommentLikeView) view).getIconView();
                startLikeAnimation(iconView);
                listener.onItemAction(holder, model, position);
            } else if (viewId == R.id.videosdk_comment_item_layout || viewId == R.id.commentContent) {
                listener.onReply(model, position);
            } else if (viewId == R.id.nickName || viewId == R.id.commentUserAvatar) {
                // Tapping the author's own name or avatar calls onShow. Any other user's profile
                // opens only when the content item carries a user.
                if (model.isAuthor()) {
                    listener.onShow();
                } else {
                    if (model.getContentItem() != null && model.getContentItem().getCRUser() != null) {
                        UserInfoItem item = model.getContentItem().getCRUser();
                        AvatarUtil.openUserProfile(context, item, 2, listener.getHint(), listener.getAuthorName());
                    }
                }
            } else if (viewId == R.id.sendFailedTV) {
                // nothing to do for the failure label
            } else if (viewId == R.id.loadMoreLayout) {
                listener.onLoadMoreReplies(model, position);
            }
        }
    }

    /**
     * Notifies only when the flag actually changes. While loading, the footer binds at full screen
     * height; otherwise it is 40 dp.
     */
    public void setFooterLoading(boolean loading) {
        if (footerModel.footerLoading != loading) {
            footerModel.footerLoading = loading;
            notifyDataSetChanged();
        }
    }

    /**
     * Patches name and head URL in place on every content row whose user wid equals the given one,
     * then refreshes all rows. An empty wid returns early, so blank ids never match each other.
     */
    public void updateUser(UserInfoItem user) {
        if (CommonUtils.isCollectionEmpty(models) || user == null) {
            return;
        }
        if (TextUtils.isEmpty(user.getWid())) {
            return;
        }
        for (CommentViewModel model : models) {
            if (model == null || !model.isContentItem() || model.getCRUser() == null) {
                continue;
            }
            if (StringUtils.equalsSafe(model.getCRUser().getWid(), user.getWid())) {
                model.getCRUser().setName(user.getName());
                model.getCRUser().setHeadUrl(user.getHeadUrl());
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Holds the position given at bind time rather than asking the holder, which is why insert and
     * remove methods rebind every later row. holder stays null on footer and load-more rows, where
     * bindHolder is not called.
     */
    public class ItemClickListener implements View.OnClickListener {

        private CommentViewHolder holder;

        private int position;

        public ItemClickListener(int position) {
            this.position = position;
        }

        public void bindHolder(CommentViewHolder holder) {
            this.holder = holder;
        }

        @Override
        public void onClick(View v) {
            onItemClick(v, holder, position);
        }
    }

    /**
     * Only the position is used; the row rebinds from models, not from the item argument.
     */
    public void onItemChanged(CommentViewModel item, int position) {
        notifyItemChanged(position);
    }

    /**
     * Returning true consumes the long press, so the same gesture does not also fire the row's
     * click listener.
     */
    public class ItemLongClickListener implements View.OnLongClickListener {

        private int position;

        public ItemLongClickListener(int position) {
            this.position = position;
        }

        @Override
        public boolean onLongClick(View v) {
            onItemLongClick(v, position);
            return true;
        }

    }

    public void setListener(CommentViewCallback listener) {
        this.listener = listener;
    }

    /**
     * Rebuilds the list from scratch. clear drops the footer too, so it is appended again at the
     * end. A valid main comment goes first and its ids are stored in excludedIds. The other
     * comments are then filtered by those ids so no comment appears twice. setLoadMoreState gets
     * notify false because notifyDataSetChanged follows anyway.
     */
    public void setComments(CommentItem mainComment, List<CommentItem> comments, long mainCommentId,
                            boolean hasMore) {
        models.clear();
        if (mainComment != null && isValidComment(mainComment)) {
            this.mainComment = mainComment;
            excludedIds = CommentViewModel.collectIds(mainComment);
            models.addAll(CommentViewModel.fromMainComment(mainComment, mainCommentId));
        }

        if (comments != null) {
            List<CommentItem> itemList = filterExcludedComments(comments);
            models.addAll(CommentViewModel.fromComments(itemList, mainCommentId));
        }
        setLoadMoreState(false, hasMore);
        models.add(footerModel);
        notifyDataSetChanged();
        updateEmptyView();
    }

    /**
     * Read only by isAuthorReply to find the video author's id.
     */
    private SmallVideoItem.ResultBean video;

    public void setVideo(SmallVideoItem.ResultBean video) {
        this.video = video;
    }

    /**
     * Both add methods drop rows already shown with the main comment before converting, then pass
     * index to insertModels; a negative index appends.
     */
    public void addComments(List<CommentItem> comments, long mainCommentId, int index) {
        comments = filterExcludedComments(comments);
        insertModels(CommentViewModel.fromComments(comments, mainCommentId), index);
    }

    public void addReplies(List<CommentReplyItem> replies, boolean followAuthor, int index) {
        replies = filterExcludedReplies(replies);
        insertModels(CommentViewModel.fromReplies(replies, followAuthor), index);
    }

    /**
     * A negative index appends before the footer. An index rejected by isValidInsertIndex changes
     * nothing.
     */
    private void insertModels(List<CommentViewModel> models, int index) {
        if (!CommonUtils.isValidInsertIndex(this.models, index)) {
            return;
        }

        // The parameter models shadows the field: this.models is the adapter list and models is
        // the batch being added.
        if (index >= 0) {
            this.models.addAll(index, models);
        } else {
            // The footer must stay last, so appended rows go just before it.
            index = this.models.size() - 1;
            this.models.addAll(index, models);
        }

        // Rows after the insert point shifted, so their click listeners hold old positions;
        // rebinding from index to the end refreshes them. Example: [c, r, footer] with two rows
        // appended gives index 2, inserted range (2, 2), size 5, then changed range (2, 3)
        // covering both new rows and the footer.
        notifyItemRangeInserted(index, models.size());
        if (index != this.models.size() - 1) {
            notifyItemRangeChanged(index, this.models.size() - index);
        }
    }

    /**
     * Sets only hasMore on the footer's load state. With notify true, the last row, which is the
     * footer, rebinds to switch between the load-more and no-more text.
     */
    public void setLoadMoreState(boolean notify, boolean loadMore) {
        footerModel.loadState.hasMore = loadMore;
        if (notify) {
            notifyItemChanged(models.size() - 1);
        }
    }

    /**
     * A fresh CommentLoadState resets the footer's paging flags. The footer object itself is
     * reused, so a reference from getFooterModel stays valid.
     */
    public void clearComments() {
        models.clear();
        footerModel.loadState = new CommentLoadState();
        models.add(footerModel);
        notifyDataSetChanged();

        updateEmptyView();
    }

    /**
     * position must lie within 0..size and should be below the footer's index to keep the footer
     * last. Rows from position on are rebound because their captured positions moved.
     */
    public void insertModel(CommentViewModel model, int position) {
        this.models.add(position, model);
        notifyItemInserted(position);
        if (position != this.models.size() - 1) {
            notifyItemRangeChanged(position, this.models.size() - position);
        }
        updateEmptyView();
    }

    /**
     * Copies every row outside [position, position + count) into a new list and refills models, so
     * the shared list object stays the same. When only the footer is left, getItemCount drops to 0
     * rather than shrinking by count. A range-removed event would then mismatch, so a full refresh
     * is sent. Example: removing 1 at 0 from [c, footer] leaves an item count of 0, not 1.
     */
    private void removeModels(int position, int count) {
        List<CommentViewModel> tmpModels = new ArrayList<>();
        for (int i = 0; i < models.size(); i++) {
            if (i < position || i >= position + count) {
                tmpModels.add(models.get(i));
            }
        }

        models.clear();
        models.addAll(tmpModels);
        if (models.size() == 1 && models.get(0) == footerModel) {
            notifyDataSetChanged();
        } else {
            notifyItemRangeRemoved(position, count);
            if (position != this.models.size() - 1) {
                notifyItemRangeChanged(position, this.models.size() - position);
            }
        }
        updateEmptyView();
    }

    /**
     * For a comment row (type 0), counts the row itself plus the type 1 or 2 rows that follow it,
     * up to the next row of another type, and removes them all. While only replies are found, it
     * returns the number of rows removed. Once a type-2 row is met, it returns the comment's reply
     * count instead. Example: at 0 in [c, r, r, loadmore, c2], 4 rows go and getCRReplyCnt is
     * returned; in [c, r, r, c2], 3 go and 3 is returned. Any other row removes just itself and
     * returns 1.
     */
    public int removeWithReplies(CommentViewModel model, int startIndex) {
        boolean reply = true;
        int count = 1;
        if (model.type == 0) {
            for (int i = startIndex + 1; i < models.size(); i++) {
                CommentViewModel model1 = models.get(i);
                if (model1.type == 1 || model1.type == 2) {
                    count++;
                } else {
                    break;
                }
                if (model1.type == 2) {
                    reply = false;
                }
            }
        }
        removeModels(startIndex, count);
        return reply ? count : model.getCRReplyCnt();
    }

    /**
     * The footer is type 3 with no comment or reply; its loadState drives the load-more text and
     * spinner.
     */
    private void initFooter() {
        footerModel = new CommentViewModel(3, null, null);
        footerModel.loadState = new CommentLoadState();
        models.add(footerModel);
    }

    /**
     * A main comment is used only when it has an id, a user, and a non-empty user wid.
     */
    private boolean isValidComment(CommentItem commentItem) {
        return commentItem.getCmtId() != null &&
                commentItem.getUser() != null &&
                !TextUtils.isEmpty(commentItem.getUser().getWid());
    }

    public CommentViewModel getFooterModel() {
        return footerModel;
    }

    private CommentViewModel footerModel;

    private CommentItem mainComment;
    /**
     * Ids collected from the main comment by setComments. While null, both filter methods return
     * their input unchanged.
     */
    private HashSet<String> excludedIds;

    /**
     * Shown when getItemCount is 0, which includes the footer-only case. setEmptyView must be
     * called before any method that runs updateEmptyView.
     */
    private View emptyView;

    public void setEmptyView(View emptyView) {
        this.emptyView = emptyView;
    }

    public void updateEmptyView() {
        if (models == null || getItemCount() <= 0) {
            emptyView.setVisibility(View.VISIBLE);
        } else {
            emptyView.setVisibility(View.GONE);
        }
    }

    /**
     * Returns the same list when nothing is excluded; otherwise returns a new list without items
     * whose comment id is in excludedIds.
     */
    private List<CommentItem> filterExcludedComments(List<CommentItem> comments) {
        if (excludedIds == null) {
            return comments;
        }

        List<CommentItem> list = new ArrayList<>();
        for (CommentItem item : comments) {
            if (!excludedIds.contains(item.getCmtId())) {
                list.add(item);
            }
        }
        return list;
    }

    /**
     * Same filtering as for comments, but keyed on the reply id.
     */
    private List<CommentReplyItem> filterExcludedReplies(List<CommentReplyItem> replies) {
        if (excludedIds == null) {
            return replies;
        }

        List<CommentReplyItem> list = new ArrayList<>();
        for (CommentReplyItem item : replies) {
            if (!excludedIds.contains(item.getReplyId())) {
                list.add(item);
            }
        }
        return list;
    }

    /**
     * Counts only the contiguous type-1 rows right after position and returns the index just past
     * them. Example: position 4 with replies at 5 and 6 gives count 3 and returns 7. A null item
     * returns 0.
     */
    public int getRepliesEndIndex(CommentViewModel item, int position) {
        if (item != null) {
            int count = 1;
            for (int i = position + 1; i < models.size(); i++) {
                if (models.get(i).type == 1) {
                    count++;
                } else {
                    break;
                }
            }
            return position + count;
        }
        return 0;
    }

    public List<CommentViewModel> getModels() {
        return this.models;
    }

    /**
     * Clears the pin flag on the stored comment and rebinds its last bound row, so the top badge
     * is dropped on rebind.
     */
    public void clearTopComment() {
        if (topComment != null) {
            topComment.isTop = false;
        }
        if (topPosition != -1) {
            notifyItemChanged(topPosition);
        }
        topPosition = -1;
    }

    /**
     * Set during bind when a pinned row is shown. It is the model's own comment object, so
     * clearing isTop here changes the model.
     */
    private CommentItem topComment;

    @Override
    public int getItemCount() {
        // A list holding only the footer reports zero rows, so the footer is hidden and
        // updateEmptyView shows the empty view.
        int count = models.size();
        if (count == 1 && models.get(0).type == 3) {
            count = 0;
        }
        return count;
    }

    @Override
    public int getItemViewType(int position) {
        // The model's type doubles as the view type; onCreateViewHolder maps it to a holder.
        return models.get(position).type;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // Each bind creates new listeners capturing this position. Most view properties are set in
        // both branches of each check because holders are recycled across rows.
        final CommentViewModel model = models.get(position);

        ItemClickListener itemClickListener = new ItemClickListener(position);
        ItemLongClickListener itemLongClickListener = new ItemLongClickListener(position);
        View highlightView = null;
        if (model.type == 0) {
            CommentViewHolder viewHolder = (CommentViewHolder) holder;
            itemClickListener.bindHolder(viewHolder);
            // user Avatar
            UserInfoItem item = resolveUser(model.getCRUser());
            ImageLoader.loadWithPlaceholder(context, item.getHeadUrl(), viewHolder.avatar, R.drawable.videosdk_icon_default_portrait);
            viewHolder.avatar.setShape(1);
            // The avatar is drawn at half opacity for users whose account source is "wifi" and
            // fully opaque otherwise; the explicit 1.0 resets a recycled holder.
            if (model.getContentItem() != null && model.getContentItem().getCRUser() != null) {
                if ("lx".equals(model.getContentItem().getCRUser().getAccFrom())) {
                    viewHolder.avatar.setAlpha(1.0f);
                } else if ("wifi".equals(model.getContentItem().getCRUser().getAccFrom())) {
                    viewHolder.avatar.setAlpha(0.5f);
                } else {
                    viewHolder.avatar.setAlpha(1.0f);
                }
            }

            viewHolder.nickName.setText(item.getName());
            if (model.isAuthor()) {
                viewHolder.nickName.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.videosdk_comment_author, 0);
            } else {
                viewHolder.nickName.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            }

            if (model.isAuthorLike()) {
                viewHolder.authorLikedView.setVisibility(View.VISIBLE);
            } else {
                viewHolder.authorLikedView.setVisibility(View.GONE);
            }

            viewHolder.likeView.setOnClickListener(itemClickListener);
            viewHolder.avatar.setOnClickListener(itemClickListener);
            viewHolder.nickName.setOnClickListener(itemClickListener);
            viewHolder.likeView.bindViewModel(model);
            viewHolder.commentLayout.setOnLongClickListener(itemLongClickListener);
            viewHolder.commentLayout.setOnClickListener(itemClickListener);

            String sinceNow = CommentTextFormatter.formatTime(context, model.getCRTime());
            // While a comment is sending, has failed, or was resent, the like view is INVISIBLE,
            // which keeps its space, and no time text is written.
            if (model.sendStatus != CommentViewModel.SendStatus.FAIL && model.sendStatus != CommentViewModel.SendStatus.RESENDSUCCESS && model.sendStatus != CommentViewModel.SendStatus.SENDING) {
                viewHolder.likeView.setVisibility(View.VISIBLE);
            } else {
                sinceNow = null;
                viewHolder.likeView.setVisibility(View.INVISIBLE);
            }

            // content
            viewHolder.content.setEmojiText(CommentTextFormatter.formatContent(context, model.getCRContent(), null, "", null));
            // Pinned badges apply only when the config's comment ad key is "B". A pinned row
            // records its position and comment for clearTopComment. It gets the audit variant of
            // the badge when comment features are enabled and the comment is under audit. An
            // unpinned row has any top badge removed before the audit tag is applied.
            if ("B".equals(ServiceProvider.provideVideoConfig().getCommentAdKey())) {//评论置顶
                if (model.comment.isTop) {
                    topPosition = position;
                    topComment = model.comment;
                    if (CommentTextUtils.isCommentEnabled() && model.comment.isAduit) {
                        CommentTextUtils.appendPaddedDanmuSpan(context, viewHolder.content, R.drawable.videosdk_comment_top_varifing,
                                DisplayUtils.dpToPx(context, 1));
                    } else {
                        CommentTextUtils.appendPaddedDanmuSpan(context, viewHolder.content, R.drawable.videosdk_comment_top,
                                DisplayUtils.dpToPx(context, 1));
                    }
                } else {
                    CommentTextUtils.removeDanmuSpans(context, viewHolder.content, R.drawable.videosdk_comment_top);
                    if (CommentTextUtils.isCommentEnabled()) {
                        applyVerifyTag(model.comment.isAduit, viewHolder, R.drawable.videosdk_comment_varifing, R.drawable.videosdk_comment_varifing);
                    }
                }

            } else {
                if (CommentTextUtils.isCommentEnabled()) {
                    applyVerifyTag(model.comment.isAduit, viewHolder, R.drawable.videosdk_comment_varifing, R.drawable.videosdk_comment_varifing);
                }
            }
            // timeView is written only when there is text to show.
            if (!TextUtils.isEmpty(sinceNow)) {
                viewHolder.timeView.setText(sinceNow);
            }
            viewHolder.replyView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onReply(model, position);
                    }
                }
            });

            // The reply button follows the global comment-input switch.
            if (ConfigController.getInstance().isCommentInputEnabled()) {
                viewHolder.replyView.setVisibility(View.VISIBLE);
            } else {
                viewHolder.replyView.setVisibility(View.GONE);
            }

            // sendFailedView shows for FAIL and RESENDSUCCESS but not for SENDING. Its tap reaches
            // onItemClick, which takes no action for that id.
            if (model.sendStatus == CommentViewModel.SendStatus.FAIL || model.sendStatus == CommentViewModel.SendStatus.RESENDSUCCESS) {
                viewHolder.sendFailedView.setVisibility(View.VISIBLE);
            } else {
                viewHolder.sendFailedView.setVisibility(View.GONE);
            }
            viewHolder.sendFailedView.setOnClickListener(itemClickListener);

            // Only highlighted rows pass a view to fadeOutHighlight; every other row passes null
            // and it returns early.
            if (model.highlight) {
                highlightView = viewHolder.highlightView;
            }
        } else if (model.type == 1) {
            ReplyViewHolder viewHolder = (ReplyViewHolder) holder;
            itemClickListener.bindHolder(viewHolder);
            // user Avatar
            UserInfoItem item = resolveUser(model.getCRUser());
            ImageLoader.loadWithPlaceholder(context, item.getHeadUrl(), viewHolder.avatar, R.drawable.videosdk_icon_default_portrait);
            viewHolder.avatar.setShape(1);
            if (model.getContentItem() != null && model.getContentItem().getCRUser() != null) {
                if ("lx".equals(model.getContentItem().getCRUser().getAccFrom())) {
                    viewHolder.avatar.setAlpha(1.0f);
                } else if ("wifi".equals(model.getContentItem().getCRUser().getAccFrom())) {
                    viewHolder.avatar.setAlpha(0.5f);
                } else {
                    viewHolder.avatar.setAlpha(1.0f);
                }
            }
            viewHolder.nickName.setText(item.getName());
            if (model.isAuthor()) {
                viewHolder.nickName.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.videosdk_comment_author, 0);
            } else {
                viewHolder.nickName.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            }
            if (model.isAuthorLike()) {
                viewHolder.authorLikedView.setVisibility(View.VISIBLE);
            } else {
                viewHolder.authorLikedView.setVisibility(View.GONE);
            }
            String targetNickName = null;
            String targetUserWid = null;
            // The first quoted reply, if any, names the user this reply answers. Its name goes
            // into the text, and its wid decides link handling below.
            if (model.replyItem.getQuoteReplies() != null && model.replyItem.getQuoteReplies().size() > 0) {
                CommentReplyItem replyItem = model.replyItem.getQuoteReplies().get(0);
                targetNickName = replyItem.getUser().getName();
                targetUserWid = replyItem.getUser().getWid();
            }

            viewHolder.avatar.setOnClickListener(itemClickListener);
            viewHolder.nickName.setOnClickListener(itemClickListener);
            viewHolder.likeView.setOnClickListener(itemClickListener);
            viewHolder.likeView.bindViewModel(model);
            viewHolder.commentLayout.setOnLongClickListener(itemLongClickListener);
            viewHolder.commentLayout.setOnClickListener(itemClickListener);
            String sinceNow = CommentTextFormatter.formatTime(context, model.getCRTime());
            if (model.sendStatus != CommentViewModel.SendStatus.FAIL && model.sendStatus != CommentViewModel.SendStatus.RESENDSUCCESS && model.sendStatus != CommentViewModel.SendStatus.SENDING) {
                viewHolder.likeView.setVisibility(View.VISIBLE);
            } else {
                sinceNow = null;
                viewHolder.likeView.setVisibility(View.INVISIBLE);
            }
            if (!TextUtils.isEmpty(sinceNow)) {
                viewHolder.timeView.setText(sinceNow);
            }
            viewHolder.replyView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onReply(model, position);
                    }
                }
            });
            if (ConfigController.getInstance().isCommentInputEnabled()) {
                viewHolder.replyView.setVisibility(View.VISIBLE);
            } else {
                viewHolder.replyView.setVisibility(View.GONE);
            }
            // content
            viewHolder.content.setEmojiText(CommentTextFormatter.formatContent(context, model.getCRContent(), targetNickName, "", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onShow();
                    }
                }
            }));
            // ReplyViewHolder extends CommentViewHolder, so applyVerifyTag accepts it; the audit
            // flag here comes from the reply item.
            if (CommentTextUtils.isCommentEnabled()) {
                applyVerifyTag(model.replyItem.isAduit, viewHolder, R.drawable.videosdk_comment_varifing, R.drawable.videosdk_comment_varifing);
            }

            // A CommentLinkMovement is installed only when the quoted user's wid equals the video
            // author's media id. Otherwise the movement method is cleared, which also resets a
            // recycled holder.
            if (targetUserWid != null && isAuthorReply(targetUserWid)) {
                viewHolder.content.setMovementMethod(new CommentTextFormatter.CommentLinkMovement());
            } else {
                viewHolder.content.setMovementMethod(null);
            }
            if (model.sendStatus == CommentViewModel.SendStatus.FAIL || model.sendStatus == CommentViewModel.SendStatus.RESENDSUCCESS) {
                viewHolder.sendFailedView.setVisibility(View.VISIBLE);
            } else {
                viewHolder.sendFailedView.setVisibility(View.GONE);
            }
            viewHolder.sendFailedView.setOnClickListener(itemClickListener);

            if (model.highlight) {
                highlightView = viewHolder.highlightView;
            }
        } else if (model.type == 3) {
            // Footer height is 0 when getItemCount is 1, full screen height while footerLoading is
            // set, and 40 dp otherwise.
            FooterViewHolder viewHolder = (FooterViewHolder) holder;
            ViewGroup.LayoutParams params = viewHolder.footerContent.getLayoutParams();
            if (getItemCount() == 1) {
                params.height = 0;
            } else {
                params.height = model.footerLoading ? DisplayUtils.getScreenHeight() : DisplayUtils.dpToPx(context, 40);
            }
            viewHolder.footerContent.setLayoutParams(params);

            // hasMore picks the load-more or no-more text; refreshing swaps the text for the
            // progress view.
            if (model.loadState.hasMore) {
                viewHolder.loadMoreText.setText(R.string.videosdk_comment_loadmore);
            } else {
                viewHolder.loadMoreText.setText(R.string.videosdk_comment_nomore);
            }
            if (model.loadState.refreshing) {
                viewHolder.loadMoreView.setVisibility(View.VISIBLE);
                viewHolder.loadMoreText.setVisibility(View.GONE);
            } else {
                viewHolder.loadMoreView.setVisibility(View.GONE);
                viewHolder.loadMoreText.setVisibility(View.VISIBLE);
            }
            viewHolder.loadMoreLayout.setOnClickListener(itemClickListener);
            // Clears any long-click listener left on the footer's root view.
            holder.itemView.setOnLongClickListener(null);
        } else {
            // Any type other than 0, 1 or 3 lands here, matching onCreateViewHolder. A page of 0
            // or less shows the plain text without the arrow. A positive page is formatted into
            // the string and gets the arrow icon.
            LoadMoreViewHolder viewHolder = (LoadMoreViewHolder) holder;
            if (model.loadState.page <= 0) {
                viewHolder.loadMoreText.setText(context.getString(R.string.videosdk_comment_loadmore_reply_sec));
                viewHolder.loadMoreText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            } else {
                viewHolder.loadMoreText.setText(context.getString(R.string.videosdk_comment_loadmore_reply,
                        model.loadState.page));
                viewHolder.loadMoreText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.videosdk_coment_item_loadmore_arrow, 0);
            }
            if (model.loadState.refreshing) {
                viewHolder.loadMoreView.setVisibility(View.VISIBLE);
                viewHolder.loadMoreText.setVisibility(View.GONE);
                viewHolder.loadMoreLine.setVisibility(View.GONE);
            } else {
                viewHolder.loadMoreView.setVisibility(View.GONE);
                viewHolder.loadMoreText.setVisibility(View.VISIBLE);
                viewHolder.loadMoreLine.setVisibility(View.VISIBLE);
            }
            viewHolder.loadMoreLayout.setOnClickListener(itemClickListener);

        }

        // The second argument forces a new fade only when the row's comment sets isNeedHl.
        fadeOutHighlight(highlightView, model.comment != null && model.comment.isNeedHl);
    }

    /**
     * Returns the given user unchanged; binding reads the name and head URL from it.
     */
    private UserInfoItem resolveUser(UserInfoItem item) {
        return item;
    }

    /**
     * Appends src as a padded span when isAduit is set; otherwise removes spans of target. Callers
     * pass the same drawable for both, so the tag toggles.
     */
    private void applyVerifyTag(boolean isAduit, CommentViewHolder viewHolder, int src, int target) {
        if (isAduit) {
            CommentTextUtils.appendPaddedDanmuSpan(context, viewHolder.content, src,
                    DisplayUtils.dpToPx(context, 1));
        } else {
            CommentTextUtils.removeDanmuSpans(context, viewHolder.content, target);
        }
    }

    /**
     * Compares a reply target's wid with the video author's media id. Stays false until setVideo
     * supplies a video with an author.
     */
    private boolean isAuthorReply(String uid) {
        return video != null && video.getAuthor() != null && uid != null &&
                uid.equals(video.getAuthor().getMediaId());
    }

    /**
     * The most recently started fade; cancelHighlight acts on this one only.
     */
    private AlphaAnimation highlightAnim;

    /**
     * Set to true by the first fade and not cleared anywhere in this adapter.
     */
    private boolean highlighting = false;

    private void fadeOutHighlight(final View view, boolean highlight) {
        if (view == null) {
            return;
        }
        // only the first highlight fades unless a forced highlight is requested
        if (!highlighting || highlight) {
            highlighting = true;

            view.setVisibility(View.VISIBLE);
            // Fades the overlay from opaque to transparent over 2000 ms; the listener hides it at
            // the end so it does not linger.
            highlightAnim = new AlphaAnimation(1, 0);
            highlightAnim.setDuration(2000);

            highlightAnim.setAnimationListener(new Animation.AnimationListener() {

                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    view.setVisibility(View.GONE);
                }
            });

            view.startAnimation(highlightAnim);
        }
    }

    /**
     * Stops the latest fade, if one was started.
     */
    public void cancelHighlight() {
        if (highlightAnim != null) {
            highlightAnim.cancel();
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Maps view type 0 to comment, 1 to reply, 3 to footer and any other value to load-more;
        // each layout is inflated without a parent.
        if (viewType == 0) {
            View view = View.inflate(parent.getContext(), R.layout.videosdk_comment_item, null);
            return new CommentViewHolder(view);
        } else if (viewType == 1) {
            View view = View.inflate(parent.getContext(), R.layout.videosdk_comment_item_reply, null);
            return new ReplyViewHolder(view);
        } else if (viewType == 3) {
            View view = View.inflate(parent.getContext(), R.layout.videosdk_comment_item_footer, null);
            return new FooterViewHolder(view);
        } else {
            View view = View.inflate(parent.getContext(), R.layout.videosdk_comment_item_reply_loadmore, null);
            return new LoadMoreViewHolder(view);
        }
    }

    /**
     * Each comment row adds one for itself plus the previous group's replies, taken as the larger
     * of the server reply count and the loaded reply rows. The footer adds the last group.
     * Example: [c0 replyCnt 5, r, r, c1 replyCnt 0, r, footer] adds 1, then 1 + max(5, 2) = 6,
     * then max(0, 1) = 1, for a total of 8. Type-2 rows are not counted.
     */
    public int getTotalCount() {
        int totalCount = 0;
        int replyCount = 0;
        int replies = 0;
        for (int i = 0; i < models.size(); i++) {
            CommentViewModel model = models.get(i);
            if (model.type == 0) {
                totalCount += 1 + Math.max(replyCount, replies);
                replyCount = model.comment.getReplyCnt();
                replies = 0;
            } else if (model.type == 1) {
                replies++;
            } else if (model.type == 3) {
                totalCount += Math.max(replyCount, replies);
                replies = 0;
            }
        }
        return totalCount;
    }

    /**
     * Subtracts the matched comment's server reply count from the number of loaded reply rows
     * whose parent id equals cmtId. Example: a reply count of 3 and 5 matching rows give 2. If
     * several comment rows share the id, the last one's count is used.
     */
    public int getReplyCountDelta(String cmtId) {
        int commentReplies = 0;
        int replies = 0;
        for (int i = 0; i < models.size(); i++) {
            CommentViewModel model = models.get(i);
            if (model.type == 0) {
                String modelKey = model.comment.getCmtId();
                if (modelKey != null && modelKey.equals(cmtId)) {
                    commentReplies = model.comment.getReplyCnt();
                }
            } else if (model.type == 1) {
                String parentKey = model.replyItem.getCmtId();
                if (parentKey != null && parentKey.equals(cmtId)) {
                    replies++;
                }
            }
        }

        return replies - commentReplies;
    }
    /**
     * Inner rather than static because the constructor uses the adapter's context to give the
     * avatar a 0.5 dp light gray border. All views are looked up by id, so any layout used with it
     * must contain these ids.
     */
    public class CommentViewHolder extends RecyclerView.ViewHolder {
        public final View commentLayout;
        public final EffectiveShapeView avatar;
        public final TextView nickName;
        public final RichTextView content;
        public final CommentLikeView likeView;
        public final View sendFailedView;
        public final View authorLikedView;
        public final View highlightView;
        public final TextView timeView;
        public final TextView replyView;

        public CommentViewHolder(View itemView) {
            super(itemView);
            commentLayout = itemView.findViewById(R.id.videosdk_comment_item_layout);
            avatar = itemView.findViewById(R.id.commentUserAvatar);
            avatar.setBorderWidth(DisplayUtils.dpToPx(context,0.5f));
            avatar.setBorderColor(ColorUtils.getColorFromContext(context, R.color.videosdk_color_ltgray));
            nickName = itemView.findViewById(R.id.nickName);
            content = itemView.findViewById(R.id.commentContent);
            likeView = itemView.findViewById(R.id.likeLayout);
            sendFailedView = itemView.findViewById(R.id.sendFailedTV);
            authorLikedView = itemView.findViewById(R.id.authorLiked);
            highlightView = itemView.findViewById(R.id.highLightView);
            timeView = itemView.findViewById(R.id.time);
            replyView = itemView.findViewById(R.id.reply);
        }

    }

    /**
     * Runs the same lookups on the reply layout, so that layout must provide the same ids. The
     * avatar border is set at once, so a missing avatar id fails here.
     */
    public class ReplyViewHolder extends CommentViewHolder {
        public ReplyViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * The footer and load-more layouts share the loadMoreTv, loadMoreView and loadMoreLayout ids;
     * the load-more layout also has a loadMoreLine divider.
     */
    public class FooterViewHolder extends RecyclerView.ViewHolder {
        private View footerContent;
        private TextView loadMoreText;
        private View loadMoreView;
        private View loadMoreLayout;

        public FooterViewHolder(View itemView) {
            super(itemView);
            footerContent = itemView.findViewById(R.id.footerContent);
            loadMoreText = itemView.findViewById(R.id.loadMoreTv);
            loadMoreView = itemView.findViewById(R.id.loadMoreView);
            loadMoreLayout = itemView.findViewById(R.id.loadMoreLayout);
        }
    }

    public class LoadMoreViewHolder extends RecyclerView.ViewHolder {
        private TextView loadMoreText;
        private View loadMoreView;
        private View loadMoreLayout;
        private View loadMoreLine;

        public LoadMoreViewHolder(View itemView) {
            super(itemView);
            loadMoreText = itemView.findViewById(R.id.loadMoreTv);
            loadMoreView = itemView.findViewById(R.id.loadMoreView);
            loadMoreLayout = itemView.findViewById(R.id.loadMoreLayout);
            loadMoreLine = itemView.findViewById(R.id.loadMoreLine);
        }
    }
}
