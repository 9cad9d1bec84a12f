/*
 * Binds a list of SmallVideoItem.ResultBean entries to RecyclerView rows that show an author, a
 * rich-text title, an interactive video view and like, comment and share counters. Items enter
 * through appendItems or prependItems and are drawn by bindItem. Like toggling, updateCommentCount
 * and updateLiked change beans in place and then redraw just that row through updateItem.
 * Nickname, avatar and topic taps log an analytics event and open another screen; the like button
 * updates the row at once, reports to VideoFeedManager and reverts on error. Comment and more taps
 * are handled in the holder, which forwards to the comment listener or opens a share panel.
 */
package com.jaltabex.modules.mine.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.jaltabex.environment.ServiceProvider;
import com.jaltabex.framework.DataReport.EventTracker;
import com.jaltabex.framework.http.UnitedException;
import com.jaltabex.image.ImageLoader;
import com.jaltabex.message.event.VideoPlayEvent;
import com.jaltabex.modules.ModuleResources;
import com.jaltabex.modules.comment.func.CommentDialogManager;
import com.jaltabex.modules.mainUI.MainUiListener;
import com.jaltabex.modules.media.MediaDetailActivity;
import com.jaltabex.modules.share.ShareCallbacks;
import com.jaltabex.modules.share.ShareTarget;
import com.jaltabex.modules.share.SharePanelController;
import com.jaltabex.modules.share.innermodel.ShareInnerItem;
import com.jaltabex.modules.share.ui.ShareDialog;
import com.jaltabex.modules.theme.ThemeManager;
import com.jaltabex.modules.topic.TopicDetailActivity;
import com.jaltabex.modules.video.VideoFeedManager;
import com.jaltabex.modules.video.struct.SmallVideoItem;
import com.jaltabex.modules.web.BrowserActivity;
import com.jaltabex.struct.BaseCallback;
import com.jaltabex.struct.MdaParam;
import com.jaltabex.utils.CommonUtils;
import com.jaltabex.utils.DisplayUtils;
import com.jaltabex.utils.NetworkErrorUtils;
import com.jaltabex.utils.StringUtils;
import com.jaltabex.utils.ui.text.RichTextView;
import com.jaltabex.utils.ui.view.InteractiveVideoView;

import de.hdodenhof.circleimageview.CircleImageView;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Extends the raw RecyclerView.Adapter type, so onBindViewHolder receives a plain ViewHolder and
 * has to cast it.
 */
public class FootprintAdapter extends RecyclerView.Adapter {
    /**
     * Constructor context, used for theme colours in createHolder and for launching topic and
     * browser screens from span clicks.
     */
    private Context context;

    public FootprintAdapter(Context context) {
        this.context = context;
    }

    /**
     * Only used for the more button when the share ad key is "B". The same channels callback goes
     * to both the controller and this dialog.
     */
    private ShareDialog buildShareView(Context context, ShareCallbacks.ChannelsCallback channelCallback, MainUiListener uiActionCallback) {
        ShareDialog shareView = new ShareDialog(context);
        shareView.setMainUi(uiActionCallback);
        shareView.setCallback(channelCallback);
        return shareView;
    }

    /**
     * Starts empty; the index of a bean in this list is its adapter position.
     */
    private List<SmallVideoItem.ResultBean> items = new ArrayList<>();

    /**
     * Read at click time in VideoViewHolder.onClick; while it is null, comment taps do nothing.
     */
    private CommentDialogManager.CommentActionListener commentListener;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // viewType is ignored, so every row uses the same layout and holder type.
        return createHolder(viewGroup, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // The cast holds because createHolder only ever returns a VideoViewHolder.
        VideoViewHolder holder = (VideoViewHolder) viewHolder;
        bindItem(holder, position);
    }

    public VideoViewHolder createHolder(ViewGroup view, int viewType) {
        // The parent is passed so layout params resolve against it, while attachToRoot is false
        // because RecyclerView attaches the row itself.
        View alistItem =
                LayoutInflater.from(view.getContext()).inflate(ModuleResources.LayoutRes.videosdk_item_interactive,
                        view,
                        false);

        // Themed rows get light-theme text colours, dark small icons and a thicker divider once at
        // creation. At bind time only the like icon is set again, and its unliked case goes
        // through ThemeManager.selectByTheme so it matches.
        if (ThemeManager.isThemeActive()) {
            // 处理主题较浅的颜色
            Resources resources = context.getResources();
            int titleColor = resources.getColor(ModuleResources.ColorRes2.videosdk_title_color_theme_light);
            int subTitleColor = resources.getColor(ModuleResources.ColorRes2.videosdk_summary_color_theme_light);
            int dividerColor = resources.getColor(ModuleResources.ColorRes2.videosdk_divider_color_theme_light);
            ((TextView) alistItem.findViewById(ModuleResources.IdRes2.title)).setTextColor(titleColor);
            ((TextView) alistItem.findViewById(ModuleResources.IdRes2.content)).setTextColor(titleColor);
            ((TextView) alistItem.findViewById(ModuleResources.IdRes2.timeText)).setTextColor(subTitleColor);
            ((TextView) alistItem.findViewById(ModuleResources.IdRes2.likeText)).setTextColor(titleColor);
            ((TextView) alistItem.findViewById(ModuleResources.IdRes2.commentText)).setTextColor(titleColor);
            ((TextView) alistItem.findViewById(ModuleResources.IdRes2.relayText)).setTextColor(titleColor);
            ((ImageView) alistItem.findViewById(ModuleResources.IdRes2.likeImage))
                    .setImageResource(ModuleResources.DrawableRes2.videosdk_in_nolike_small_black);
            ((ImageView) alistItem.findViewById(ModuleResources.IdRes2.commentImage))
                    .setImageResource(ModuleResources.DrawableRes2.videosdk_in_comment_small_black);
            ((ImageView) alistItem.findViewById(ModuleResources.IdRes2.replayImage))
                    .setImageResource(ModuleResources.DrawableRes2.videosdk_in_replay_small_black);
            View dividerView = alistItem.findViewById(ModuleResources.IdRes2.divider);
            dividerView.setBackgroundColor(dividerColor);
            ViewGroup.LayoutParams layoutParams = dividerView.getLayoutParams();
            // Replaces the layout's divider height with 5 dp converted to pixels, only for themed
            // rows.
            layoutParams.height = DisplayUtils.dpToPx(context, 5);
            dividerView.setLayoutParams(layoutParams);

        }

        VideoViewHolder holder = new VideoViewHolder(alistItem);
        return holder;
    }

    /**
     * Uses List.get, so an out-of-range position throws rather than returning null.
     */
    public SmallVideoItem.ResultBean getItem(int position) {
        if (items != null) {
            return items.get(position);
        }
        return null;
    }

    /**
     * Scans by id with a null-tolerant comparison. Only the first matching row is changed and
     * redrawn; with no match nothing happens.
     */
    public SmallVideoItem.ResultBean updateCommentCount(String videoId, int count) {
        for (int i = 0; i < items.size(); i++) {
            SmallVideoItem.ResultBean resultBean = items.get(i);
            if (StringUtils.equalsSafe(resultBean.getId(), videoId)) {
                resultBean.setCommentCount(count);
                updateItem(i, resultBean);
                break;
            }
        }
        return null;
    }

    /**
     * Sets only the liked flag; unlike the like button handler, it does not adjust the like count.
     */
    public SmallVideoItem.ResultBean updateLiked(String videoId, boolean isLiked) {
        for (int i = 0; i < items.size(); i++) {
            SmallVideoItem.ResultBean resultBean = items.get(i);
            if (StringUtils.equalsSafe(resultBean.getId(), videoId)) {
                resultBean.setLiked(isLiked);
                updateItem(i, resultBean);
                break;
            }
        }
        return null;
    }

    /**
     * Clears isList on every bean before handing out the adapter's own list. bindItem sets the
     * flag again whenever a row binds, and edits made to the returned list send no change
     * notifications.
     */
    public List<SmallVideoItem.ResultBean> getItems() {
        for (SmallVideoItem.ResultBean resultBean : items) {
            resultBean.isList = false;
        }
        return items;
    }

    /**
     * Positions at or past the end are ignored. The bean is passed as a payload, but only the
     * two-argument onBindViewHolder is overridden, so the row is fully rebound.
     */
    public void updateItem(int position, SmallVideoItem.ResultBean resultBean) {
        if (items == null) {
            return;
        }
        if (items.size() <= position) {
            return;
        }
        items.set(position, resultBean);
        notifyItemChanged(position, resultBean);
    }

    /**
     * Finds the row through the bean's equals. If the bean is no longer in the list, for example
     * when a network callback arrives after the list changed, nothing is redrawn.
     */
    private void refreshLikedRow(SmallVideoItem.ResultBean resultBean) {
        int index = items.indexOf(resultBean);
        if (index >= 0) {
            updateItem(index, resultBean);
        }
    }

    public void setCommentListener(CommentDialogManager.CommentActionListener commentListener) {
        this.commentListener = commentListener;
    }

    /**
     * Passed into each row's video view at bind time, so a new listener reaches a row only when it
     * next binds.
     */
    private ItemActionListener itemListener;

    public void setItemListener(ItemActionListener listener) {
        this.itemListener = listener;
    }

    /**
     * Every listener is registered again on each bind and captures this bind's item, so a recycled
     * holder never acts on its previous item.
     */
    public void bindItem(final VideoViewHolder holder, final int position) {
        final SmallVideoItem.ResultBean item = items.get(position);
        // A null entry returns before any view is touched, so the holder keeps its previous
        // contents.
        if (item == null) {
            return;
        }
        // The holder's position is refreshed on every bind.
        holder.position = position;
        holder.titleText.setText(item.getUserName());

        holder.titleText.setOnClickListener(v -> {

            // Drops a tap that follows another too quickly, so the detail screen is not opened
            // twice.
            if (CommonUtils.isRapidClick()) {
                return;
            }

            //视频Item，昵称点击
            EventTracker.trackVideo("dou_video_nickname", item, "footprint");

            MdaParam mdaParam = new MdaParam();
            mdaParam.setSourcePage("footprint_list");
            mdaParam.setInAct("cl_nickname");
            // Nickname and avatar open the same media detail screen with the same channel literal.
            // They differ in the in-act value, and the avatar also puts the channel and video id
            // into the param.
            MediaDetailActivity.startWithParam(holder.titleText.getContext(), item.getAuthor(),
                    "57004", "footprint", mdaParam);

        });

        holder.avatarView.setOnClickListener(v -> {

            if (CommonUtils.isRapidClick()) {
                return;
            }

            //视频Item，头像点击
            EventTracker.trackVideo("dou_video_avatar", item, "footprint");

            MdaParam mdaParam = new MdaParam();
            mdaParam.setSourcePage("footprint_list");
            mdaParam.setInAct("cl_avatar");
            mdaParam.setChannelId("57004");
            mdaParam.setVideoId(item.getId());
            MediaDetailActivity.startWithParam(holder.titleText.getContext(), item.getAuthor(),
                    "57004", "footprint", mdaParam);
        });
        // Marks the bean as shown in list mode before setUp hands it to the video view; getItems
        // resets this flag.
        item.isList = true;
        holder.videoView.setUp(item);

        // Content clicks inside the video view go to itemListener together with this bind's
        // position.
        holder.videoView.setContentClickListener(itemListener, position);

        holder.contentText.setOnSpanTopicCallBack(new RichTextView.TopicCallback() {
            @Override
            public void onTopicClick(String topic) {

                if (CommonUtils.isRapidClick()) {
                    return;
                }

                EventTracker.trackTopicTag(topic, "footprint");
                // Opens the topic screen with the adapter's context, passing the tapped topic and
                // the video id.
                TopicDetailActivity.start(context, topic, "footprint", "topic", item.getId(),
                        "57004");
            }
        });
        holder.contentText.setOnSpanUrlCallBack(new RichTextView.UrlCallback() {
            @Override
            public void onUrlClick(String url) {
                // URL spans open in BrowserActivity; a long click on a URL does nothing.
                BrowserActivity.start(context, url);
            }

            @Override
            public void onUrlLongClick(String url) {

            }
        });
        // TextUtils.isEmpty also treats null as empty. The text is cleared as well as hidden, so a
        // recycled row shows no earlier title.
        if (TextUtils.isEmpty(item.getTitle())) {
            holder.contentText.setRichText("");
            holder.contentText.setVisibility(View.GONE);
        } else {
            holder.contentText.setVisibility(View.VISIBLE);
            holder.contentText.setRichText(item.getTitle());
        }

        // Liked rows always use the same liked icon; unliked rows pick a theme-specific icon.
        if (item.isLiked()) {
            holder.likeImage.setImageResource(ModuleResources.DrawableRes2.videosdk_in_like);
        } else {
            int resId = ThemeManager.selectByTheme(ModuleResources.DrawableRes2.videosdk_in_nolike_small_black
                    , ModuleResources.DrawableRes2.videosdk_in_nolike);
            holder.likeImage.setImageResource(resId);
        }
        // Optimistic toggle: the bean and the row change at once, the server call follows, and its
        // callbacks either confirm the change or undo it.
        holder.likeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (CommonUtils.isRapidClick()) {
                    return;
                }
                HashMap<String, String> map;
                if (item.isLiked()) {
                    item.setLiked(false);
                    // The count is captured before changing it, so a rollback restores the exact
                    // value. For example, 10 is shown as 9, and an error puts back 10.
                    final int originalLikeCount = item.getLikeCount();
                    item.setLikeCount(originalLikeCount - 1);
                    refreshLikedRow(item);
                    // Unliking is reported through reportPlayExtInfo and liking through
                    // reportPlayProgress, both with the same channel literal.
                    VideoFeedManager.getInstance()
                            .reportPlayExtInfo("57004", item, new BaseCallback<Void>() {

                                @Override
                                public void onError(UnitedException e) {
                                    NetworkErrorUtils.showError(e);
                                    //取消点赞失败，重现回显
                                    item.setLiked(true);
                                    item.setLikeCount(originalLikeCount);
                                    refreshLikedRow(item);

                                    //点赞上报
                                    HashMap<String, String> map = new HashMap<>();
                                    map.put("result", "1");
                                    map.put("reason", e.getErrorMsg());
                                    EventTracker.trackVideoWithSource("dou_video_like_can_res", item, map,
                                            "footprint");
                                }

                                @Override
                                public void onSuccess(Void aVoid) {
                                    //取消点赞成功
                                    HashMap<String, String> map = new HashMap<>();
                                    map.put("result", "0");
                                    EventTracker.trackVideoWithSource("dou_video_like_can_res", item, map,
                                            "footprint");
                                    // On a confirmed unlike, a VideoPlayEvent flagged false is
                                    // posted on the default EventBus so other subscribers can
                                    // sync.
                                    VideoPlayEvent event = new VideoPlayEvent(item, 0).setFlagged(false);
                                    EventBus.getDefault().post(event);
                                }
                            });

                    // This request event is logged right after the call is issued, without waiting
                    // for its result; the outcome is logged separately in the callbacks.
                    map = new HashMap<>();
                    EventTracker.trackVideoWithSource("dou_video_like_can", item, map, "footprint");

                } else {
                    item.setLiked(true);
                    final int origialLikeCount = item.getLikeCount();
                    // Same pattern as unlike: for example, 10 becomes 11 on screen and goes back
                    // to 10 if the request fails.
                    item.setLikeCount(origialLikeCount + 1);
                    refreshLikedRow(item);
                    VideoFeedManager.getInstance()
                            .reportPlayProgress("57004", item, new BaseCallback<Void>() {

                                @Override
                                public void onError(UnitedException e) {
                                    NetworkErrorUtils.showError(e);
                                    //点赞失败回显
                                    item.setLiked(false);
                                    item.setLikeCount(origialLikeCount);
                                    refreshLikedRow(item);
                                    //点赞上报
                                    HashMap<String, String> map = new HashMap<>();
                                    // Like events carry "ent" set to "1", while unlike events do
                                    // not.
                                    map.put("ent", "1");
                                    map.put("result", "1");
                                    map.put("reason", e.getErrorMsg());
                                    EventTracker.trackVideoWithSource("dou_video_like_res", item, map,
                                            "footprint");
                                }

                                @Override
                                public void onSuccess(Void aVoid) {
                                    //点赞成功
                                    HashMap<String, String> map = new HashMap<>();
                                    map.put("ent", "1");
                                    map.put("result", "0");
                                    EventTracker.trackVideoWithSource("dou_video_like_res", item, map
                                            , "footprint");
                                    // A confirmed like posts the event flagged true, the mirror of
                                    // the unlike path.
                                    VideoPlayEvent event = new VideoPlayEvent(item, 0).setFlagged(true);
                                    EventBus.getDefault().post(event);

                                }
                            });

                    map = new HashMap<>();
                    map.put("ent", "1");
                    EventTracker.trackVideoWithSource("dou_video_like", item, map, "footprint");
                }

            }
        });

        // Counts are turned into strings first, because TextView.setText(int) would treat the
        // number as a string resource id.
        holder.relayText.setText("" + item.getShareCnt());
        holder.likeText.setText("" + item.getLikeCount());
        holder.commentText.setText("" + item.getCommentCount());
        holder.timeText.setText(item.getPubTime());
        // The default avatar drawable is shown while the image loads.
        ImageLoader.loadWithPlaceholder(holder.avatarView.getContext(), item.getUserImageUrl(), holder.avatarView,
                ModuleResources.DrawableRes2.videosdk_avatar_default);
    }

    /**
     * Each bean gets its own insertion notice at the new last index. For example, adding two beans
     * to a list of 3 notifies 3 and then 4. No duplicate check is made here.
     */
    public void appendItems(List<SmallVideoItem.ResultBean> resultBeans) {
        if (null != resultBeans) {
            for (SmallVideoItem.ResultBean item : resultBeans) {
                items.add(item);
                notifyItemInserted(items.size() - 1);
            }
        }
    }

    /**
     * Walks the input backwards and inserts each bean at index 0, which keeps the input order. For
     * example, [A, B, C] inserts C, then B, then A, giving A, B, C ahead of the old rows. Beans
     * already in the list by equals are skipped.
     */
    public void prependItems(List<SmallVideoItem.ResultBean> resultBeans) {
        if (null != resultBeans) {
            for (int i = resultBeans.size() - 1; i >= 0; i--) {
                SmallVideoItem.ResultBean item = resultBeans.get(i);
                if (!items.contains(item)) {
                    items.add(0, item);
                    notifyItemInserted(0);
                }
            }
        }
    }

    @Override
    public int getItemCount() {
        if (items == null) {
            return 0;
        }
        return items.size();
    }

    /**
     * Supplied by the host through setItemListener. This adapter only hands it to each row's video
     * view.
     */
    public interface ItemActionListener {
        void onItemAction(View rootView, int position, long id);
    }

    /**
     * Caches the row's views and handles the comment and more buttons itself. It also implements
     * CommentClickListener so a comment dialog can refresh this row's count.
     */
    public class VideoViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener,
            CommentDialogManager.CommentClickListener {
        public TextView titleText;
        public RichTextView contentText;
        public TextView likeText;
        public TextView commentText;
        public TextView relayText;
        public TextView timeText;
        public CircleImageView avatarView;
        public FrameLayout playerContainer;
        public View commentLayout;
        public View moreLayout;
        public ImageView likeImage;
        public View likeLayout;

        public InteractiveVideoView videoView;

        /**
         * The position from the last bind; it is not updated if the row moves without being
         * rebound.
         */
        public int position;

        VideoViewHolder(View view) {
            super(view);
            timeText = (TextView) view.findViewById(ModuleResources.IdRes2.timeText);
            playerContainer = (FrameLayout) view.findViewById(ModuleResources.IdRes2.player_container);
            titleText = (TextView) view.findViewById(ModuleResources.IdRes2.title);
            contentText = (RichTextView) view.findViewById(ModuleResources.IdRes2.content);
            likeText = (TextView) view.findViewById(ModuleResources.IdRes2.likeText);
            commentText = (TextView) view.findViewById(ModuleResources.IdRes2.commentText);
            relayText = (TextView) view.findViewById(ModuleResources.IdRes2.relayText);
            avatarView = (CircleImageView) view.findViewById(ModuleResources.IdRes2.icon);
            commentLayout = view.findViewById(ModuleResources.IdRes2.commentLayout);
            moreLayout = view.findViewById(ModuleResources.IdRes2.moreLayout);
            likeImage = (ImageView) view.findViewById(ModuleResources.IdRes2.likeImage);
            likeLayout = view.findViewById(ModuleResources.IdRes2.likeLayout);

            // Registered once per holder, not per bind, because onClick reads the current bean
            // from videoView.getModel() at click time.
            commentLayout.setOnClickListener(this);
            moreLayout.setOnClickListener(this);

            videoView = view.findViewById(ModuleResources.IdRes2.interactiveVideoView);
            // The holder is stored as the view's tag so it can be found from the root view.
            view.setTag(this);
        }

        @Override
        public void onCountChanged(SmallVideoItem.ResultBean model) {
            // 刷新该view的评论计数
            if (commentText != null) {
                commentText.setText("" + model.getCommentCount());
            }
        }

        @Override
        public void onClick(View v) {
            if (v.getId() == ModuleResources.IdRes2.commentLayout) {
                if (commentListener != null) {
                    // The comment listener is told about the view first and then about the holder,
                    // both with the video view's current bean.
                    commentListener.onViewAction(v, videoView.getModel());
                    commentListener.onItemClick(this, videoView.getModel());
                }
            } else if (v.getId() == ModuleResources.IdRes2.moreLayout) {
                EventTracker.trackVideo("dou_video_forward", videoView.getModel(), "footprint");
                // When share channels are ready, the share count is increased on the bean and
                // shown directly, without going through updateItem.
                ShareCallbacks.ChannelsCallback channelsCallback = new ShareCallbacks.ChannelsCallback() {
                    @Override
                    public void onChannelsReady(List<ShareTarget> channels) {
                        SmallVideoItem.ResultBean model = videoView.getModel();
                        if (model != null) {
                            model.setShareCnt(model.getShareCnt() + 1);
                            relayText.setText(String.valueOf(model.getShareCnt()));
                        }
                    }
                };
                SharePanelController controller
                        = new SharePanelController(CommonUtils.getContextFromView(v), channelsCallback);
                String input = ServiceProvider.provideVideoConfig().getShareAdKey();
                // Only the value "B" installs the custom ShareDialog; any other value leaves no
                // dialog set on the controller.
                if ("B".equals(input)) {
                    controller.setShareDialog(buildShareView(v.getContext(), channelsCallback, null));
                }
                // Carries the current and real play times along with the bean, so the share panel
                // gets the playback state at the moment of the tap.
                ShareInnerItem item = new ShareInnerItem();
                item.setCurrentPlayTime(videoView.getModel().getCurrentPlayingTime());
                item.setRealPlayTime(videoView.getModel().getRealPlayingTime());
                item.setVideoInfo(videoView.getModel());
                controller.setShareData(item);
                controller.showMorePanel(v);
            }
        }
    }

}
