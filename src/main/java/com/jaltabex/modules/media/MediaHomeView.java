/*
 * Shows an author's media page as a three-column grid whose rows live in the items list that feeds
 * MediaAdapter: a full-width header row, an optional operate row, video cells and a trailing state
 * row (loading, load error, end or account error). The page container drives it through the
 * MediaPageController callbacks: onShow resets to the header, the data callbacks swap the trailing
 * state row and append videos, and the others restyle or update rows. Scrolling fades the title
 * bar and asks the container for the next page near the end. Tapping a video converts videoList,
 * caches it under the author media id and opens MediaVideoListActivity.
 */
package com.jaltabex.modules.media;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.jaltabex.environment.AppEnvironment;
import com.jaltabex.framework.DataReport.EventIds;
import com.jaltabex.framework.DataReport.EventTracker;
import com.jaltabex.message.event.FocusMediaChangeEvent;
import com.jaltabex.message.event.UserMediaChangeEvent;
import com.jaltabex.message.event.VideoPlayEvent;
import com.jaltabex.modules.R;
import com.jaltabex.modules.account.AccountManager;
import com.jaltabex.modules.account.FollowManager;
import com.jaltabex.modules.account.struct.MediaContentModel;
import com.jaltabex.modules.mainUI.YouthToast;
import com.jaltabex.modules.model.DataType;
import com.jaltabex.modules.protobuf.operate.OperateData.OperateItem;
import com.jaltabex.modules.apk.OperateRouter;
import com.jaltabex.modules.share.ShareConfig;
import com.jaltabex.modules.theme.ThemeManager;
import com.jaltabex.modules.video.VideoCacheManager;
import com.jaltabex.modules.video.struct.ContentModel;
import com.jaltabex.modules.video.struct.SmallVideoItem;
import com.jaltabex.struct.BundleArgs;
import com.jaltabex.struct.MdaParam;
import com.jaltabex.utils.CommonUtils;
import com.jaltabex.utils.LogUtils;
import com.jaltabex.utils.StringUtils;
import com.jaltabex.utils.ui.layout.TitleBarLayout;
import com.jaltabex.utils.ui.view.ListItem;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;

public class MediaHomeView extends FrameLayout implements MediaPageController {

    // item types: 1 header, 2 video, 3 loading, 4 load error, 5 end, 6 account error, 7 operate, 8 last seen video
    private static final ListItem END_ITEM = new ListItem(new Object(), 5);

    /**
     * Author and page flags read by clicks, title-bar updates and list building; isFollowed
     * selects the mymedia source, the my-video events, the self flag and the adapter footer.
     */
    private VideoState pageData;
    private RecyclerView recyclerView;
    private MediaAdapter adapter;
    /**
     * The list passed to the constructor, used directly: onDataUpdated appends each page to it and
     * removeVideoItems removes from it, and its order defines video indexes for clicks and for the
     * sort in onHide.
     */
    private ArrayList<ContentModel> videoList;
    /**
     * Rows shown by MediaAdapter, each a ListItem with a view type; every change here is followed
     * by a notify call on the adapter.
     */
    private ArrayList<ListItem> items = new ArrayList<>();
    private MediaPageContainer container;
    private MdaParam mdaParam;
    private String channelId;
    private TitleBarLayout titleBar;
    /**
     * Number of leading rows before the first video is 2 when true, else 1; used for the click
     * index and for the title-bar fade threshold.
     */
    private boolean hasHeader = false;

    /**
     * The fields are stored before initView runs, because initView hands container to the title
     * bar as its action listener.
     */
    public MediaHomeView(@NonNull Context context, VideoState stateData, ArrayList<ContentModel> videoList, MediaPageContainer userDetailState) {
        super(context);
        this.pageData = stateData;
        this.videoList = videoList;
        this.container = userDetailState;
        initView(context);
    }

    /**
     * Inflates the layout, starts the title bar fully transparent, and wires a three-column grid,
     * the adapter, scroll handling and click forwarding.
     */
    private void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.videosdk_fragment_userdetail, this, true);
        titleBar = (TitleBarLayout) findViewById(R.id.titleBar);
        titleBar.setBarAlpha(0, ThemeManager.getColorByTheme(R.color.videosdk_white, R.color.videosdk_mine_black));
        titleBar.setOnTitleActionListener(container);
        recyclerView = findViewById(R.id.recycler_view_mine);
        ItemOffsetDecoration itemDecoration = new ItemOffsetDecoration(3);
        itemDecoration.setStartOffset(1);
        recyclerView.addItemDecoration(itemDecoration);
        recyclerView.setBackgroundColor(ThemeManager.getColorByTheme(R.color.videosdk_white, R.color.videosdk_mine_black));
        titleBar.setTitleColor(ThemeManager.getColorByTheme(R.color.videosdk_color_text_light, R.color.videosdk_white));
        GridLayoutManager layoutManager = new GridLayoutManager(context, 3);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Video cells (types 2 and 8) take one of three columns, so three sit side by
                // side; every other row type spans the full width. The adapter is assigned below,
                // before any layout asks for a span.
                int type = adapter.getItemViewType(position);
                if (type == 2 || type == 8) {
                    return 1;
                }
                return 3;
            }
        });
        recyclerView.setLayoutManager(layoutManager);
        adapter = new MediaAdapter(getContext(), items);
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                LogUtils.debugWithTag("MediaHomePage", "onScrollStateChanged: " + newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // getChildCount counts only the rows currently attached, not the adapter's total;
                // with no more children than leading rows the bar becomes opaque, and the return
                // also skips the load-more check below.
                int itemCount = recyclerView.getChildCount();
                int headerIndex = hasHeader ? 2 : 1;
                if (itemCount <= headerIndex) {
                    titleBar.setBarAlpha(1, ThemeManager.getColorByTheme(R.color.videosdk_white, R.color.videosdk_mine_black));
                    return;
                } else {
                    // fade the title bar in while the header scrolls out of view
                    View topView = recyclerView.getChildAt(0);
                    // Worked example with a 100px title bar: a top-row bottom of 300 gives 100, so
                    // alpha is 1 - 100/200 = 0.5; a bottom of 450 gives 250, at least 200, so the
                    // bar is transparent; a bottom of 150 gives -50, so it is opaque. Once the
                    // header (position 0) is no longer the top row the bar is opaque.
                    float alpha = topView.getBottom() - 2.0f * titleBar.getHeight();
                    if (alpha <= 0 || recyclerView.getChildAdapterPosition(topView) > 0) {
                        alpha = 1;
                    } else if (alpha >= 2 * titleBar.getHeight()) {
                        alpha = 0;
                    } else {
                        alpha = 1 - alpha / (2.0f * titleBar.getHeight());
                    }
                    titleBar.setBarAlpha(alpha, ThemeManager.getColorByTheme(R.color.videosdk_white, R.color.videosdk_mine_black));
                }

                View lastView = recyclerView.getChildAt(recyclerView.getChildCount() - 1);
                // Scrolling down with the last attached row within five of the end, e.g. position
                // 16 of 21 rows, requests the next page; this can fire on many scroll frames in a
                // row, and loadMore's guard only stops it once the list ends in an end or
                // account-error row.
                if (dy > 0 && recyclerView.getChildAdapterPosition(lastView) >= adapter.getItemCount() - 5) {
                    LogUtils.debugWithTag("MediaHomePage", "onScrolled: " + recyclerView.getScrollState() + ", dy=" + dy);
                    loadMore();
                }
            }
        });
        adapter.setItemClickListener(new MediaAdapter.ItemClickListener() {
            @Override
            public void onItemClick(View view, int position, int type, Object data) {
                MediaHomeView.this.onItemClick(view, position, type, data);
            }
        });
    }

    private void onItemClick(View view, int position, int type, Object data) {
        // A load-error row retries the page request when tapped.
        if (type == 4) {
            loadMore();
        } else if (type == 2 || type == 8) {
            // Account state three always blocks playback; state two blocks it only when the author
            // is not followed. Both cases show a toast and open nothing.
            if (AppEnvironment.getInstance().isAccountStateThree()
                    || (AppEnvironment.getInstance().isAccountStateTwo() && (pageData == null || pageData.getAuthor() == null || !pageData.getAuthor().isFollow()))) {
                YouthToast.show(getContext(), R.string.videosdk_sdk_youth_not_support);
                return;
            }

            EventTracker.trackEventOnly(pageData.isFollowed() ? EventIds.MY_MEDIA_VIDEO_CLICK : EventIds.OTHER_MEDIA_VIDEO_CLICK);
            // Converts the adapter position to a videoList index by removing the leading rows; the
            // identity check drops a click whose computed index does not hold the same object as
            // the tapped row.
            int index = position - (hasHeader ? 2 : 1);
            if (CommonUtils.getItemAt(videoList, index) != data) {
                return;
            }
            if (index < 0 || index >= videoList.size()) {
                index = 0;
            }

            // The player receives the whole of videoList, not just the tapped video; this local
            // list shadows the field, which the loop reaches through this.videoList.
            ArrayList<SmallVideoItem.ResultBean> videoList = new ArrayList<>();
            String source;
            if (pageData.isFollowed()) {
                source = "mymedia";
            } else {
                source = "othermedia";
            }
            for (ContentModel item : this.videoList) {
                SmallVideoItem.ResultBean bean = MediaDataConverter.toResultBean(item);
                bean.setAct(item.getSummary());
                bean.setPlayid(EventTracker.playId);
                bean.setClientReqId(item.getSourceUrl());
                bean.setStatus(item.getStatus());
                bean.pageNo = 1;
                // pos comes from indexOf, the first index at which the item appears in videoList.
                bean.pos = this.videoList.indexOf(item);
                bean.setSource(source);
                videoList.add(bean);
            }

            // Builds a new MdaParam from the stored one; for another author's page the othermedia
            // source and the current channel are set on the new object.
            MdaParam mdaParam = new MdaParam(this.mdaParam);
            String event;
            if (pageData.isFollowed()) {
                event = EventIds.MY_VIDEO;
            } else {
                mdaParam.setSource("othermedia");
                mdaParam.setChannelId(this.channelId);
                event = EventIds.OTHER_VIDEO;
            }
            EventTracker.trackEventOnly(event);

            // The author media id fills mediaId, authorId and userId alike; the channel id is
            // empty when isFollowed is true.
            final Bundle bundle = BundleArgs.newBuilder()
                    .setIndex(index)
                    .setSelf(pageData.isFollowed())
                    .setMdaParam(mdaParam)
                    .setMediaId(pageData.getAuthorMediaId())
                    .setAuthorId(pageData.getAuthorMediaId())
                    .setUserId(pageData.getAuthorMediaId())
                    .setPageNo(1)
                    .setSource(source)
                    .setChannelId(pageData.isFollowed() ? "" : this.channelId).getBundle();
            // Transition data starts from the tapped cell and is bounded vertically between the
            // title bar height and the list's bottom.
            AnimBean anim = new AnimBean(view, index, 3);
            anim.setListBounds(titleBar.getHeight(), recyclerView.getBottom());

            // The converted list is cached under the author media id before startWithAnim is
            // called.
            VideoCacheManager.putCache(pageData.getAuthorMediaId(), videoList);
            MediaVideoListActivity.startWithAnim(getContext(), bundle, anim);
        } else if (type == 7) {
            // Operate rows open their target through OperateRouter with the same mymedia or
            // othermedia source, then the tap is recorded.
            String source;
            if (pageData.isFollowed()) {
                source = "mymedia";
            } else {
                source = "othermedia";
            }
            OperateRouter.openOperateFromVideo(getContext(),
                    (OperateItem) data,
                    source, pageData.isEnabled(), pageData.getAuthorMediaId(), "");
            EventTracker.trackOperateVideo(pageData.getAuthorMediaId(), source, "", (OperateItem) data);
        }
    }

    /**
     * Asks the container for the next page unless the last row is the end row or the account-error
     * row; with only the header row present it always asks.
     */
    private void loadMore() {
        LogUtils.debugWithTag("MediaHomePage", "loadVideoList");
        if (items.size() > 1) {
            int type = items.get(items.size() - 1).viewType;
            if (type == END_ITEM.viewType || type == 6) {
                LogUtils.debugWithTag("MediaHomePage", "loadVideoList end or error_account: " + type);
                return;
            }
        }
        container.loadNextPage(true);
    }

    // keeps only header, operate and video items
    private void removeStateItems() {
        // Drops loading, load-error, end and account-error rows so a data callback can append a
        // fresh state row without leaving an old one behind; the iterator's remove keeps the loop
        // valid while deleting.
        Iterator<ListItem> iterator = items.iterator();
        while (iterator.hasNext()) {
            ListItem item = iterator.next();
            if (item.viewType != 1 && item.viewType != 7 && item.viewType != 2 && item.viewType != 8) {
                iterator.remove();
            }
        }
    }

    /**
     * Rebuilds the title bar from the author; a null author clears the title and hides views 2 and
     * 3.
     */
    private void setTitleBarUI(SmallVideoItem.AuthorBean authorInfo) {
        LogUtils.debugWithTag("MediaHomePage", "setTitleBarUI: " + authorInfo);
        if (authorInfo != null) {
            titleBar.setTitle(StringUtils.toSafeString(authorInfo.getName()));
            // View 3 is shown only for an author who is not the current user and is followed
            // neither in FollowManager nor by the author's own flag.
            if (!StringUtils.equalsSafe(authorInfo.getMediaId(), AccountManager.getInstance().getUserInfo().getMediaId())
                    && !FollowManager.getInstance().isFollowed(authorInfo) && !authorInfo.isFollow()) {
                titleBar.setViewVisibility(3, VISIBLE);
            } else {
                titleBar.setViewVisibility(3, GONE);
            }
            // View 2 shows only on an expanded page for an author in an OK state that is liked and
            // not favorited, and on a page where isFollowed is true share switch "1" must also be
            // on. The icon is the share drawable when that page's switch ("1" or "2") is on, else
            // the more drawable.
            boolean showRightIcon = false;
            if (pageData.isExpanded()) {
                if (pageData.isFollowed()) {
                    boolean shareOn = ShareConfig.isSwitchOn("1");
                    showRightIcon = shareOn && authorInfo.isStateOk() && pageData.isLiked() && !pageData.isFavorited();
                    titleBar.setRightIcon(shareOn ? R.drawable.videosdk_titlebar_share_media_home : R.drawable.videosdk_more);
                } else {
                    showRightIcon = authorInfo.isStateOk() && pageData.isLiked() && !pageData.isFavorited();
                    titleBar.setRightIcon(ShareConfig.isSwitchOn("2") ? R.drawable.videosdk_titlebar_share_media_home : R.drawable.videosdk_more);
                }
            }
            if (showRightIcon) {
                titleBar.setViewVisibility(2, VISIBLE);
            } else {
                titleBar.setViewVisibility(2, View.GONE);
            }
        } else {
            titleBar.setTitle("");
            titleBar.setViewVisibility(2, View.GONE);
            titleBar.setViewVisibility(3, View.GONE);
        }
        // The bar always ends transparent and visible; the scroll listener raises alpha as the
        // header leaves.
        titleBar.setBarAlpha(0, ThemeManager.getColorByTheme(R.color.videosdk_white, R.color.videosdk_mine_black));
        titleBar.setVisibility(VISIBLE);
    }

    @Override
    public void onShow() {
        // Starts the page over with only the header row, whose data is pageData; the title bar is
        // filled, then hidden, and the adapter footer follows isFollowed.
        LogUtils.debugWithTag("MediaHomePage", "reset: ");
        items.clear();
        items.add(new ListItem(pageData, 1));
        setTitleBarUI(pageData.getAuthor());
        titleBar.setVisibility(GONE);
        adapter.setFooterEnabled(pageData.isFollowed());
        adapter.notifyDataSetChanged();
    }

    @Override
    public void addEventListener(UserMediaChangeEvent event) {
        // Forwards a media change to the adapter, updates the title on a name change, and hides
        // view 3 once the author is followed. A null event instead redraws the header row and
        // rebuilds the whole title bar.
        if (event != null) {
            if (adapter != null) {
                adapter.onEvent(event);
            }
            if (event.isNameChanged()) {
                titleBar.setTitle(pageData.getAuthor().getName());
            }
            if (!pageData.getAuthor().isFollow()) {
                return;
            }
            titleBar.setViewVisibility(3, GONE);
        } else {
            if (adapter != null) {
                adapter.notifyItemChanged(0);
            }
            setTitleBarUI(pageData.getAuthor());
        }
    }

    @Override
    public void onEvent(VideoPlayEvent videoEvent, UserMediaChangeEvent mediaChangeEvent, int currentPlayPosition) {
        // Maps a playing video's index to its adapter row: +1 for the header and +1 more when an
        // operate row sits at index 1, so video 4 becomes row 6. The shifted row is checked
        // against the item count again before it is redrawn.
        if (currentPlayPosition >= 0 && currentPlayPosition < adapter.getItemCount()) {
            // an operate item at index 1 shifts the video positions by one
            if (adapter.getItemCount() > 1 && adapter.getItemViewType(1) == 7) {
                currentPlayPosition += 1;
            }
            currentPlayPosition += 1;
            if (currentPlayPosition < adapter.getItemCount()) {
                adapter.notifyItemChanged(currentPlayPosition);
            }
        }
        if (mediaChangeEvent != null) {
            adapter.onEvent(mediaChangeEvent);
        }
    }

    @Override
    public void onDataLoaded(DataType type) {
        // For video data, replaces any trailing state row with a single loading row (type 3).
        if (type == DataType.VIDEO) {
            removeStateItems();
            this.items.add(new ListItem(new Object(), 3));
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onDataUpdated(DataType type, Object data) {
        if (type == DataType.VIDEO) {
            // For video data, data is cast to MediaContentModel. After the state rows are removed
            // exactly one branch runs: no author gives the end row, an author not in an OK state
            // gives the account-error row, a null or empty page gives the end row, and otherwise
            // the page's videos are appended.
            MediaContentModel teenagerVideoList = (MediaContentModel) data;
            removeStateItems();

            if (pageData.getAuthor() == null) {
                items.add(END_ITEM);
            } else if (!pageData.getAuthor().isStateOk()) {
                LogUtils.debugWithTag("MediaHomePage", "ERROR_ACCOUNT occur when list callback: " + pageData);
                items.add(new ListItem(new Object(), 6));
            } else if (teenagerVideoList == null || CommonUtils.isCollectionEmpty((Collection) teenagerVideoList.getContent())) {
                this.items.add(END_ITEM);
            } else {
                videoList.addAll(teenagerVideoList.getContent());
                for (ContentModel item : teenagerVideoList.getContent()) {
                    // Each video becomes a normal cell (2), or a last-seen cell (8) when the page
                    // is not shared and MediaSeenTracker reports it as seen for this author.
                    if (pageData.isShared() || !MediaSeenTracker.hasSeen(pageData.getAuthorMediaId(), item.getId())) {
                        this.items.add(new ListItem(item, 2));
                    } else {
                        this.items.add(new ListItem(item, 8));
                    }
                }
                // Without isEnd no state row is added, which leaves the list open for the next
                // loadMore.
                if (teenagerVideoList.isEnd()) {
                    this.items.add(END_ITEM);
                }
            }

            this.adapter.notifyDataSetChanged();
        } else if (type == DataType.OPERATE) {
            // The operate row goes right after the header and shifts every later row by one;
            // onEvent accounts for that shift.
            items.add(1, new ListItem(data, 7));
            adapter.notifyItemInserted(1);
        } else if (type == DataType.AUTHOR) {
            adapter.notifyItemChanged(0);
            setTitleBarUI(pageData.getAuthor());
        }
    }

    @Override
    public void insertVideo(ContentModel video) {
        // Marks rows holding exactly this video object as last seen (type 8) and turns every other
        // type 8 video row back to 2, so afterwards only this video can be type 8. Only the view
        // type changes, never the list structure, so the for-each loop stays valid; each changed
        // row is redrawn at its index.
        for (ListItem item : items) {
            if (item.data instanceof ContentModel) {
                if ((ContentModel) item.data == video) {
                    if (item.viewType == 8) {
                        continue;
                    }
                    item.viewType = 8;

                    LogUtils.debugWithTag("MediaHomePage", "updateSeenItem change to latest: " + video.getId());
                    adapter.notifyItemChanged(items.indexOf(item));
                } else {
                    if (item.viewType != 8) {
                        continue;
                    }
                    item.viewType = 2;
                    LogUtils.debugWithTag("MediaHomePage", "updateSeenItem change to previous: " + video.getId());
                    adapter.notifyItemChanged(items.indexOf(item));
                }
            }
        }
    }

    @Override
    public void onHide() {
        // Puts video rows back into videoList order; comparing a video with any other row gives 0.
        Collections.sort(items, new Comparator<ListItem>() {
            @Override
            public int compare(ListItem o1, ListItem o2) {
                return compareItems(o1, o2);
            }

            public int compareItems(ListItem o1, ListItem o2) {
                if (o1.data instanceof ContentModel && o2.data instanceof ContentModel) {
                    ContentModel item1 = (ContentModel) o1.data;
                    ContentModel item2 = (ContentModel) o2.data;
                    return videoList.indexOf(item1) - videoList.indexOf(item2);
                }
                return 0;
            }
        });
        adapter.notifyDataSetChanged();
    }

    @Override
    public void removeEventListener(UserMediaChangeEvent event) {
        // For a follow change that carries a focus event with a media id, every video whose author
        // account id equals that id gets follow flag 1 when the focus event reports isChanged,
        // else 0. The title bar is rebuilt even for a null event.
        if (event != null) {
            adapter.onEvent(event);
            if (event.isFollowChanged() && event.getFocusMediaEvent() != null) {
                FocusMediaChangeEvent mediaEvent = event.getFocusMediaEvent();
                if (!TextUtils.isEmpty(mediaEvent.getMediaId()) && !CommonUtils.isCollectionEmpty((Collection) videoList)) {
                    boolean isFollowed = false;
                    if (mediaEvent.isChanged()) {
                        isFollowed = true;
                    }

                    for (ContentModel model : videoList) {
                        if (model != null && model.getAuthor() != null && StringUtils.equalsSafe(model.getAuthor().getAccountId(), mediaEvent.getMediaId())) {
                            model.setFollowAuthorFlag(isFollowed ? 1 : 0);
                        }
                    }
                }
            }
            adapter.notifyDataSetChanged();
        }
        setTitleBarUI(pageData.getAuthor());
    }

    @Override
    public void onDataChanged(DataType type, Object data) {
        if (type == DataType.VIDEO) {
            // For video data the list ends in a load-error row (type 4), and tapping that row
            // calls loadMore again.
            removeStateItems();
            items.add(new ListItem(new Object(), 4));
            adapter.notifyDataSetChanged();
        } else if (type == DataType.AUTHOR) {
            // An author in an OK state leaves the list as it is; otherwise every row except the
            // first is dropped and an account-error row is added, which also stops loadMore.
            if (pageData.getAuthor().isStateOk()) {
                return;
            }
            ListItem head = this.items.get(0);
            items.clear();
            items.add(head);
            items.add(new ListItem(new Object(), 6));
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void removeVideo(ContentModel video) {
        // Removes the first row that holds this exact video. The break is required, because after
        // items.remove the for-each iterator would throw on its next step. The end row is added
        // when videoList is empty and the end row is not already in the list.
        if (video == null) {
            return;
        }

        for (ListItem item : items) {
            if (item == null || !(item.data instanceof ContentModel)) {
                continue;
            }

            if (item.data != video) {
                continue;
            }

            items.remove(item);
            if (this.videoList.isEmpty() && !items.contains(END_ITEM)) {
                items.add(END_ITEM);
            }
            adapter.notifyDataSetChanged();
            break;
        }
    }

    @Override
    public void clearData() {
        // Re-applies the theme colors to the list background and title text and redraws every row;
        // the rows themselves are kept.
        recyclerView.setBackgroundColor(ThemeManager.getColorByTheme(R.color.videosdk_white, R.color.videosdk_mine_black));
        titleBar.setTitleColor(ThemeManager.getColorByTheme(R.color.videosdk_color_text_light, R.color.videosdk_white));
        adapter.notifyDataSetChanged();
    }

    @Override
    public void refresh() {
        // Reloads only when VideoCacheManager says this author needs it. The end row is removed
        // first, because loadMore returns early while that row is last; then all videos are
        // cleared and the next page is requested.
        if (pageData != null && !TextUtils.isEmpty(pageData.getAuthorMediaId()) && VideoCacheManager.needRefresh(pageData.getAuthorMediaId())) {
            items.remove(END_ITEM);
            clearVideos();
            loadMore();
        }
    }

    public void removeVideoItems() {
        // Removes every video row from items and its data from videoList, keeping header, operate
        // and state rows; the iterator's remove keeps the loop valid.
        Iterator<ListItem> iterator = items.iterator();
        while (iterator.hasNext()) {
            ListItem item = iterator.next();
            if (item.data instanceof ContentModel) {
                videoList.remove(item.data);
                iterator.remove();
            }
        }
        this.adapter.notifyDataSetChanged();
    }

    public void clearVideos() {
        removeVideoItems();
    }

    @Override
    public void setCurChannelId(String channelId) {
        // Used only for clicks on another author's videos, where it goes into the MdaParam and the
        // bundle.
        this.channelId = channelId;
    }

    @Override
    public void setMdaParam(MdaParam mdaParam) {
        // Base for the MdaParam built on each video click.
        this.mdaParam = mdaParam;
    }
}
