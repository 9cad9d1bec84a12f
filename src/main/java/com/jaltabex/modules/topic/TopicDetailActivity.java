/*
 * Shows one topic's detail screen: a collapsing header with the topic's rank, cover, background
 * and description, and a three-column grid of its videos. onCreate reads the topic and tracking
 * extras from the launching Intent and binds the views. It then starts two separate network loads:
 * loadTopicInfo fills the header and the share data, and loadVideos fetches pages of videos into
 * the adapter, with the page counter and cursorTime carried between calls. Several one-shot
 * global-layout listeners measure views after layout before changing them. EventBus subscriptions,
 * registered in onCreate and removed in onDestroy, keep grid items and the join button in step
 * with events posted elsewhere.
 */
package com.jaltabex.modules.topic;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.TextView;

import com.makeramen.roundedimageview.RoundedImageView;
import com.scwang.smartrefresh.layout.a.i;
import com.scwang.smartrefresh.layout.f.e;
import com.jaltabex.appInterface.EnterScene;
import com.jaltabex.appInterface.VideoRootActivity;
import com.jaltabex.editor.GalleryEditorHelper;
import com.jaltabex.editor.VideoDraftPublisher;
import com.jaltabex.environment.AppEnvironment;
import com.jaltabex.environment.ServiceProvider;
import com.jaltabex.framework.DataReport.EventTracker;
import com.jaltabex.framework.DataReport.RecommendReporter;
import com.jaltabex.framework.http.UnitedException;
import com.jaltabex.framework.permission.PermissionRequest;
import com.jaltabex.imageloader.glide.GlideHelper;
import com.jaltabex.message.event.BooleanFlagEvent;
import com.jaltabex.message.event.DraftEvent;
import com.jaltabex.message.event.UpdateCommentCountEvent;
import com.jaltabex.message.event.VideoPlayEvent;
import com.jaltabex.modules.R;
import com.jaltabex.modules.account.AccountManager;
import com.jaltabex.modules.account.request.AccountRequestHelper;
import com.jaltabex.modules.account.struct.MediaContentModel;
import com.jaltabex.modules.mainUI.UploadStatusView;
import com.jaltabex.modules.media.AnimBean;
import com.jaltabex.modules.media.MediaDataConverter;
import com.jaltabex.modules.media.MediaVideoListActivity;
import com.jaltabex.modules.mine.adapter.BaseItemAdapter;
import com.jaltabex.modules.protobuf.messages8.ListMessages;
import com.jaltabex.modules.scheme.RouterBean;
import com.jaltabex.modules.scheme.SchemeRouter;
import com.jaltabex.modules.share.ShareCallbacks;
import com.jaltabex.modules.share.ShareConfig;
import com.jaltabex.modules.share.ShareManager;
import com.jaltabex.modules.share.ShareTarget;
import com.jaltabex.modules.share.SharePanelController;
import com.jaltabex.modules.share.innermodel.ShareInnerItem;
import com.jaltabex.modules.theme.ThemeManager;
import com.jaltabex.modules.topic.ui.ClickableSpanTouchListener;
import com.jaltabex.modules.topic.ui.TopicAdapter;
import com.jaltabex.modules.video.VideoCacheManager;
import com.jaltabex.modules.video.struct.ContentModel;
import com.jaltabex.modules.video.struct.SmallVideoItem;
import com.jaltabex.struct.BaseCallback;
import com.jaltabex.struct.BundleArgs;
import com.jaltabex.struct.MdaParam;
import com.jaltabex.utils.CommonUtils;
import com.jaltabex.utils.DialogUtils;
import com.jaltabex.utils.DisplayUtils;
import com.jaltabex.utils.NetworkUtils;
import com.jaltabex.utils.StringUtils;
import com.jaltabex.utils.ui.base.BaseActivity3;
import com.jaltabex.utils.ui.helper.ToastUtils;
import com.jaltabex.utils.ui.layout.RefreshLayout;
import com.jaltabex.utils.ui.layout.TitleBarLayout;
import com.jaltabex.utils.ui.text.RichTextView;
import com.jaltabex.utils.ui.text.span.ClickableLinkSpan;
import com.jaltabex.utils.ui.view.MultipleStatusView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Besides plain view clicks, handles grid item clicks through BaseItemAdapter.ItemClickListener
 * and passes itself to DialogUtils.startCreateVideo as the ResultCallback; the a and b overrides
 * near the end belong to the e interface.
 */
public class TopicDetailActivity extends BaseActivity3 implements View.OnClickListener, e, BaseItemAdapter.ItemClickListener, DialogUtils.ResultCallback {

    /**
     * Returns false to BaseActivity3's immersive status bar hook; the status bar icon colour is
     * switched here by setLightStatusBar and clearLightStatusBar instead.
     */
    @Override
    protected boolean useImmersiveStatusBar() {
        return false;
    }

    /**
     * Page number sent to loadTopicVideos. It starts at 0, and loadVideos adds one right after it
     * issues each request; a refresh first sets it back to 1. Example: the first load sends 0 and
     * leaves 1, a load-more sends 1 and leaves 2, and a refresh sends 1 again and leaves 2.
     */
    int page = 0;
    /**
     * Ignores rapid repeat taps first, so a double tap cannot open two rank screens or two create
     * flows, then dispatches on the clicked view id.
     */
    @Override
    public void onClick(View view) {
        if (CommonUtils.isRapidClick()) return;
        if (view.getId() == R.id.topImageLayout) {

            // rank holds the level from the last successful loadTopicInfo; topImageLayout is made
            // visible only when that level is non-zero.
            EventTracker.trackTopicRankClick(topic,String.valueOf(rank));
            TopTopicActivity.start(this.getApplicationContext(), source, "topic_rank", topic, channelId,null);
        } else if (view.getId() == R.id.joinLayout) {

            // Each tap on join builds a new VideoDraftPublisher for this topic and sets it as
            // GalleryEditorHelper's draft listener before the upload check; onDestroy clears that
            // listener by setting it to null.
            if (TextUtils.isEmpty(this.topic)) return;
            this.joinRequest = new VideoDraftPublisher(getApplicationContext(), this.topic);
            GalleryEditorHelper.setDraftListener(joinRequest);
            // isUploadingToSquare returns true in this class, so this check asks mainUiHelper,
            // which onCreate creates under the same condition, whether something is being
            // published.
            if (isUploadingToSquare() ? mainUiHelper.isPublishing()
                    : AccountRequestHelper.getInstance().isUploading()) {
                ToastUtils.postToastById(R.string.videosdk_uploading_tip);
                return;
            }
            DialogUtils.startCreateVideo(this,topic,source,"topic", mdaParam, false, -1,(DialogUtils.ResultCallback)this);
        } else if (view.getId() == R.id.no_network_view_tv || view.getId() == R.id.videosdk_error_retry_view) {

            // Both retry views rerun the header load and the first-page video load, because either
            // one can have failed.
            loadTopicInfo();
            loadContent();
        } else if (view.getId() == R.id.tv_browse_more) {
            EventTracker.trackPageView("topic_list");
            // browseMoreText is shown only by updateJoinVisibility, under the share-scene rule
            // there, so routerBean is normally set whenever this branch is reached.
            if (routerBean != null) {
                VideoRootActivity.start(this, false, routerBean);
            }
        }
    }

    /**
     * With a network it shows the loading state and asks for the first page with cursor 0,
     * firstPage true and refresh false, so the items are appended to the still-empty adapter.
     * Without one it hides the join button and shows the no-network view, whose retry id is
     * handled in onClick.
     */
    private void loadContent() {
        if (NetworkUtils.isNetworkConnected(this.getApplicationContext())) {
            this.statusView.showLoading();
            loadVideos(0, true, false);
        } else {
            this.joinLayout.setVisibility(View.GONE);
            this.statusView.showNoNetwork();
        }
    }

    /**
     * Convenience overload that passes an empty RouterBean, so its MdaParam's channel id decides
     * whether the channelId argument is kept.
     */
    public static void start(Context context, String topic, String source, String sourcePage, String videoId, String channelId) {

        start(context,topic,source,sourcePage,videoId,channelId,new RouterBean());
    }

    public static void start(Context context, String topic, String source, String sourcePage, String videoId, String channelId, RouterBean routerBean) {

        Intent intent = new Intent(context, TopicDetailActivity.class);
        // Starting an activity from a Context that is not an Activity requires
        // FLAG_ACTIVITY_NEW_TASK, and callers may pass an application context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("topic", topic);
        intent.putExtra("source", source);
        intent.putExtra("source_page",sourcePage);
        intent.putExtra("videoid",videoId);
        if (routerBean != null)
        {
            intent.putExtra("KEY_MDA_PARAM", routerBean.getMdaParam());
            // A non-empty channel id in the router's MdaParam overrides the argument. Example:
            // argument "a" with router channel "b" stores "b" under "channelId", while an empty
            // router channel keeps "a".
            if (!TextUtils.isEmpty(routerBean.getMdaParam().getChannelId())){
                channelId = routerBean.getMdaParam().getChannelId();
            }
        }
        intent.putExtra("channelId", channelId);
        intent.putExtra("router_bean",routerBean);
        context.startActivity(intent);
    }

    /**
     * Views are looked up in onCreate. appBar, joinLayout, browseMoreText, topLayout,
     * topImageLayout, refreshLayout and recyclerView are bound only after the empty-topic check,
     * so they are still null if that check finishes the activity.
     */
    TitleBarLayout titleBar;
    MultipleStatusView statusView;
    RefreshLayout refreshLayout;
    TopicAdapter adapter;
    RecyclerView recyclerView;
    AppBarLayout appBar;
    CollapsingToolbarLayout collapsingToolbar;
    View topLayout;
    View topImageLayout;
    View joinLayout;
    TextView browseMoreText;
    TextView topicTitle;
    TextView descText;
    View moreDesc;
    ImageView descImage;
    TextView countText;
    TextView statusText;
    ImageView topicBgImage;
    ImageView topicCoverImage;
    TextView rankText;
    View topicLayout;
    RoundedImageView topicIcon;
    View descLayout;

    /**
     * Seq of the last adapter item after each non-empty page; the a override passes it as the
     * cursor for the next page, and a refresh passes 0.
     */
    long cursorTime = 0;
    /**
     * True while the description shows every line; the layout listener resets it to false whenever
     * it finds more than four lines.
     */
    private boolean descExpanded = false;
    /**
     * After onCreate this always starts with "#" when non-empty; network calls strip every "#"
     * from it, so "#cats" is sent as "cats".
     */
    String topic;
    private VideoDraftPublisher joinRequest;
    private UploadStatusView mainUiHelper;
    private PermissionRequest permissionCallback;
    /**
     * Created on the first share action and reused after that, so the callback wired in its
     * constructor stays the same across taps.
     */
    private SharePanelController shareDialog;
    /**
     * Inflated from its ViewStub on first use. A ViewStub can be inflated only once, so the null
     * check stops a second inflate.
     */
    private View shareSuccessTip;
    /**
     * Built on each successful topic summary load; the share panel opens only after it exists.
     */
    private ShareInnerItem shareInfo;
    private int rank = 0;
    private GridLayoutManager layoutManager;
    /**
     * Line count measured by the description layout listener, and used as the max line count when
     * the text is expanded.
     */
    private int lineCount;
    /**
     * Timestamps set by onResume and onPause; their difference is reported as the stay time.
     */
    private long resumeTime = 0;
    private long pauseTime = 0;
    private MdaParam mdaParam;
    private String source;
    private String sourcePage;
    private String videoId;
    private String channelId;
    private int participantCount;
    /**
     * Type 1 closes the screen and type 2 opens the share panel. If the summary has not loaded
     * yet, the share tap only creates the controller and shows nothing.
     */
    private TitleBarLayout.OnTitleActionListener titleActionListener = new TitleBarLayout.OnTitleActionListener() {
        @Override
        public void onTitleAction(View view, int type) {
            switch (type) {
                case 1:
                    finish();
                    break;
                case 2:
                    if (shareDialog == null) {
                        shareDialog = new SharePanelController(
                                TopicDetailActivity.this,
                                new ShareCallbacks.ChannelsCallback() {
                                    @Override
                                    public void onChannelsReady(List<ShareTarget> channels) {
                                        if (shareSuccessTip == null) {
                                            ((ViewStub) findViewById(R.id.viewStub_share_contacts_suc)).inflate();
                                            shareSuccessTip = findViewById(R.id
                                                    .layout_share_suc_tip);
                                        }
                                        ShareManager.showShareTip(shareSuccessTip, channels, shareInfo);
                                    }
                                });
                    }
                    if (shareInfo != null) {
                        shareDialog.setShareData(shareInfo);
                        shareDialog.showMorePanel(view);
                    }
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Shows the count in StringUtils' short form followed by the localized read suffix; error and
     * offline paths pass 0.
     */
    private void showReadCount(long count) {
        countText.setText(StringUtils.formatCount(count) + getString(R.string.videosdk_topic_read));
    }

    /**
     * cursor is the seq to continue from, or 0 for the start. firstPage lets only the first page
     * change the loading, empty, content or error state. refresh replaces the adapter's items
     * instead of appending to them.
     */
    private void loadVideos(final long cursor, final boolean firstPage, final boolean refresh) {
        if (refresh) {
            page = 1;
        }

        TopicManager.getInstance().loadTopicVideos(topic.replaceAll("#", ""), page, cursor, this.mdaParam, new BaseCallback<MediaContentModel>() {
            @Override
            public void onSuccess(MediaContentModel s) {
                if (s != null) {
                    // An empty later page leaves the list as it is; only an empty first page shows
                    // the empty state.
                    if (s.getContent() == null || s.getContent().isEmpty()) {
                        if (firstPage) {
                            statusView.showEmpty(R.string.videosdk_topic_empty,
                                    R.string.videosdk_topic_empty_tip,
                                    ThemeManager.getColor2(R.color.videosdk_title_color_theme_light));
                        }
                    } else {
                        if (refresh) {
                            adapter.setItems(s.getContent());
                        } else {
                            adapter.addAll(s.getContent());
                        }
                        if (firstPage) {
                            statusView.showContent();
                        }
                        // Safe to read the last item here because this branch has just added a
                        // non-empty list to the adapter.
                        cursorTime = adapter.getItem(adapter.getItemCount() - 1).getSeq();
                    }
                }
                // When the server reports the end, fixScrollWhenListShort checks after layout
                // whether the final, short list fits on screen.
                if (s != null && s.isEnd()) {
                    fixScrollWhenListShort();
                    refreshLayout.e();
                } else {
                    refreshLayout.c();
                }
                refreshLayout.b();
            }

            @Override
            public void onError(UnitedException e) {

                // On the first page the error view replaces the content and the join button is
                // hidden. On any page the read count drops to 0 and the description is hidden.
                if (firstPage) {
                    statusView.showError();
                    joinLayout.setVisibility(View.GONE);
                }
                refreshLayout.c();
                refreshLayout.b();
                showReadCount(0);
                descLayout.setVisibility(View.GONE);
            }
        });
        page++;
    }


    /**
     * Works on descText's current text, which comes from Html.fromHtml. It collects the URLSpans,
     * copies the text into a builder, removes every span and puts a ClickableLinkSpan with the
     * trimmed URL, the given colour and the listener over each old link range. Any other spans
     * from the HTML, such as styling, are not copied back. Text that is not Spannable is left
     * unchanged.
     */
    private void applyLinkSpans(Spannable buffer, int linkColor, final RichTextView.OnLinkClickListener l) {
        CharSequence text = descText.getText();
        if (!(text instanceof Spannable)) {
            return;
        }
        int end = text.length();
        Spannable sp = (Spannable) descText.getText();
        URLSpan[] urlSpans = sp.getSpans(0, end, URLSpan.class);
        SpannableStringBuilder style = new SpannableStringBuilder(text);
        style.clearSpans();
        for (URLSpan urlSpan : urlSpans) {
            ClickableLinkSpan inlineSpan = new ClickableLinkSpan(urlSpan.getURL().trim(), linkColor, l);
            style.setSpan(inlineSpan, sp.getSpanStart(urlSpan), sp.getSpanEnd(urlSpan), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        descText.setText(style);
    }

    /**
     * Maps the media account state to a tracking string: no media account gives "0", state 0 gives
     * "1", 1 gives "2", 2 gives "3", and any other state falls back to "1".
     */
    public static String getUserState() {
        if (AccountManager.getInstance().getUserInfo().getMediaAccount() != null) {
            switch (AccountManager.getInstance().getUserInfo().getMediaAccount().getState()) {
                case 0:
                    return "1";
                case 1:
                    return "2";
                case 2:
                    return "3";
                default:
                    return "1";
            }
        }
        return "0";
    }

    /**
     * Runs in onCreate before the topic is read, and it uses only views bound before the
     * empty-topic check. Icon and gradient choices depend on whether ThemeManager reports an
     * active theme.
     */
    private void applyThemeColors() {
        topicIcon.setBackgroundColor(ThemeManager.getColor2(R.color.videosdk_topic_cover_theme_light));
        collapsingToolbar.setBackgroundColor(ThemeManager.getColor2(R.color.videosdk_topicbg_color_theme_light));
        statusView.setBackgroundColor(ThemeManager.getColor2(R.color.videosdk_topicbg_color_theme_light));

        topicTitle.setTextColor(ThemeManager.getColor2(R.color.videosdk_topictitle_color_theme_dark));
        countText.setTextColor(ThemeManager.getColor2(R.color.videosdk_topiccount_color_theme_light));
        topicCoverImage.setImageResource(ThemeManager.isThemeActive() ? R.drawable.videosdk_white_gradient : R.drawable.videosdk_black_gradient);
        titleBar.setBackIcon(ThemeManager.isThemeActive() ? R.drawable.videosdk_selector_arrow_light : R.drawable.videosdk_selector_arrow_dark);
        titleBar.setTitleColor(ThemeManager.getColor2(R.color.videosdk_title_color_theme_light));
        titleBar.setRightIcon(ThemeManager.isThemeActive() ? R.drawable.videosdk_share_black : R.drawable.videosdk_share_white);
        descLayout.setBackgroundColor(ThemeManager.getColor2(R.color.videosdk_topicbg_desc_theme_light));
        descText.setTextColor(ThemeManager.getColor2(R.color.videosdk_topicdesc_theme_light));
    }

    /**
     * Shows the browse-more link when the router came from a share scene and the account is not
     * active. The join button is shown only when creating is enabled and that link is hidden, so
     * the two never appear together. The enable-create config is then pulled again, and
     * updateEnableCreateMediaEvent applies the same rule when a BooleanFlagEvent arrives.
     */
    private void updateJoinVisibility() {


        if(routerBean != null && routerBean.getTargetScene()!= null && routerBean.getTargetScene().isShare() && !AppEnvironment.getInstance().isAccountActive()) {
            browseMoreText.setVisibility(View.VISIBLE);
            EventTracker.trackPageName("topic_list");

        }

            if (AccountManager.getInstance().getUserInfo().isEnableCreate())
            {
                if(browseMoreText.getVisibility() != View.VISIBLE)
                {
                    joinLayout.setVisibility(View.VISIBLE);
                }
            } else {
                joinLayout.setVisibility(View.GONE);
            }



        AccountManager.getInstance().getUserInfo().pullEnableCreateConfig();
    }

    // Toggle full-text Description
    private void setupDescToggle() {
        // The line count is known only after layout, so this measures on the next global layout.
        // Example: six lines set maxLines to 4 and show the more toggle, and expanding then sets
        // maxLines to 6.
        descText.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (!TopicDetailActivity.this.isFinishing() && descText != null) {
                    // Before the first layout pass getLayout is null; returning without removing
                    // the listener lets it try again on the next pass.
                    if (descText.getLayout() == null) {
                        return;
                    }
                    lineCount = descText.getLayout().getLineCount();
                    if (lineCount > 4) {
                        descExpanded = false;
                        descText.setMaxLines(4);
                        moreDesc.setVisibility(View.VISIBLE);
                    } else {
                        moreDesc.setVisibility(View.GONE);
                    }
                    // removeOnGlobalLayoutListener exists only from API 16, so on older versions
                    // the listener stays attached and measures again on every layout.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        descText.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    }
                }
            }
        });
        // Switches between all lineCount lines and four, swapping the label text and arrow image
        // to match.
        moreDesc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!descExpanded) {
                    descExpanded = true;
                    statusText.setText(R.string.videosdk_topic_hidden);
                    descImage.setImageResource(R.drawable.videosdk_topic_hidden);
                    descText.setMaxLines(lineCount);
                } else {
                    descExpanded = false;
                    statusText.setText(R.string.videosdk_topic_show);
                    descImage.setImageResource(R.drawable.videosdk_topic_show);
                    descText.setMaxLines(4);
                }
            }
        });
    }

    // Expand and collapse Top TopicInfo
    private void setupAppBarListener() {
        // verticalOffset runs from 0 when expanded to minus totalScrollRange when collapsed, so
        // rate2 is the collapsed fraction. Example: a range of 300 and an offset of -150 give 0.5,
        // which sets the header alpha to 0.5 and the title bar alpha to 127.
        appBar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout i, int i1) {
                int totalScrollRange = i.getTotalScrollRange();
                float currentVisiblePosition = (float) Math.abs(i1);
                float rate2 = currentVisiblePosition / totalScrollRange;
                topLayout.setAlpha(1 - rate2);
                int alpha = (int) (255 * rate2);
                // The title bar fades in a dark tint with no theme and white with the theme, so it
                // matches the colours set in applyThemeColors.
                if (!ThemeManager.isThemeActive()) {
                    titleBar.setBackgroundColor(Color.argb(alpha, 22, 24, 36));
                } else {
                    titleBar.setBackgroundColor(Color.argb(alpha, 255, 255, 255));
                }
                // At full collapse the title bar element chosen by 4, which onCreate hides, is
                // shown. The icons are switched back only when the background image is visible,
                // because only then did loadTopicInfo switch them to the light-on-dark set.
                if (rate2 == 1f) {
                    // Completely collapsed
                    titleBar.setViewVisibility(4, View.VISIBLE);
                    if (ThemeManager.isThemeActive()) {
                        if(topicBgImage.getVisibility() == View.VISIBLE) {
                            titleBar.setBackIcon(R.drawable.videosdk_selector_arrow_light);
                            titleBar.setRightIcon(R.drawable.videosdk_share_black);
                            setLightStatusBar();
                        }
                    }
                } else if (rate2 == 0.0f) {
                    // Completely expanded
                    if (ThemeManager.isThemeActive()) {
                        // Restores the light-on-dark icons and white status bar icons that suit
                        // the background image while the header is fully open.
                        if(topicBgImage.getVisibility() == View.VISIBLE) {
                            titleBar.setBackIcon(R.drawable.videosdk_selector_arrow_dark);
                            titleBar.setRightIcon(R.drawable.videosdk_share_white);
                            clearLightStatusBar();
                        }
                    }
                    titleBar.setViewVisibility(4, View.GONE);
                }
            }
        });
    }

    /**
     * Without a network it uses the same fallback as onError: read count 0, the placeholder icon
     * and a hidden description. On success it fills the rank, the images and the description, and
     * it sends one trackTopic event with flags for whether a cover and a description were present.
     */
    private void loadTopicInfo() {
        if (NetworkUtils.isNetworkConnected(this.getApplicationContext())) {
            TopicManager.getInstance().fetchTopicSummary(this.topic.replaceAll("#", ""), new BaseCallback<ListMessages.ListResponse>() {
                @Override
                public void onError(UnitedException e) {
                    showReadCount(0);
                    descLayout.setVisibility(View.GONE);
                    topicIcon.setImageResource(R.drawable.videosdk_topic_empty);
                }

                @Override
                public void onSuccess(ListMessages.ListResponse result) {
                    shareInfo = new ShareInnerItem();

                    shareInfo.setTopicInfo(result.getInfo(), result.getSummary());

                    // The title bar share element, chosen by 2, appears only when the info exists,
                    // the summary is non-empty and ShareConfig's switch is on.
                    if (result.getInfo() != null && !TextUtils.isEmpty(result.getSummary()) && ShareConfig.isSwitchOn("3")) {
                        titleBar.setViewVisibility(2, View.VISIBLE);
                    } else {
                        titleBar.setViewVisibility(2, View.GONE);
                    }

                    rank = result.getInfo().getLevel();
                    if (rank != 0) {
                        rankText.setText("" + rank);
                        // The left margin depends on the number of digits: rank 7 gets 10 and rank
                        // 42 gets 8, both converted by rawToPx. Ranks of 100 or more keep the
                        // margin from the layout.
                        if (rank < 10) {
                            ((ViewGroup.MarginLayoutParams)rankText.getLayoutParams()).leftMargin = DisplayUtils.rawToPx(10.0F);
                            rankText.requestLayout();
                        } else if (rank < 100 && rank >= 10) {
                            ((ViewGroup.MarginLayoutParams)rankText.getLayoutParams()).leftMargin = DisplayUtils.rawToPx(8.0F);
                            rankText.requestLayout();
                        }
                        topImageLayout.setVisibility(View.VISIBLE);
                        EventTracker.trackTopicRankShow(topic,String.valueOf(result.getInfo().getLevel()));
                        // Runs after the badge is shown because the badge takes space from the
                        // title on the same row.
                        adjustTitleWidth();
                    } else {
                        topImageLayout.setVisibility(View.GONE);
                    }

                    participantCount = result.getInfo().getCount();
                    // A background image switches to the light-on-dark icons, adds top padding to
                    // clear the title bar and shows the gradient cover over the image. Without
                    // one, both image views are hidden.
                    if (!TextUtils.isEmpty(result.getInfo().getSource())) {
                        if (ThemeManager.isThemeActive()) {
                            titleBar.setBackIcon(R.drawable.videosdk_selector_arrow_dark);
                            titleBar.setRightIcon(R.drawable.videosdk_share_white);
                            clearLightStatusBar();
                        }


                        topLayout.setPadding(0, DisplayUtils.rawToPx(111.0F), 0, DisplayUtils.rawToPx(16.0F));
                        topicBgImage.setVisibility(View.VISIBLE);
                        topicCoverImage.setVisibility(View.VISIBLE);
                        GlideHelper.loadUrl(getApplicationContext(), result.getInfo().getSource(), topicBgImage);
                    } else {
                        topicCoverImage.setVisibility(View.GONE);
                        topicBgImage.setVisibility(View.GONE);
                    }

                    // coverFlag and descFlag go to trackTopic as "1" when a cover URL or
                    // description is present and "0" otherwise.
                    String coverFlag = "0";
                    if (!TextUtils.isEmpty(result.getInfo().getUrl())) {

                        coverFlag = "1";
                        GlideHelper.loadUrl(getApplicationContext(), result.getInfo().getUrl(), topicIcon);
                    } else {

                        topicIcon.setImageResource(R.drawable.videosdk_topic_empty);
                    }

                    String descFlag = "0";
                    // The summary is trimmed and parsed as HTML. LinkMovementMethod makes the
                    // links clickable, and applyLinkSpans then swaps the parsed URLSpans for spans
                    // that call the listener below.
                    if (result.getInfo().getSummary() != null && !TextUtils.isEmpty(result.getInfo().getSummary().trim())) {

                        descFlag = "1";
                        descText.setText(Html.fromHtml(result.getInfo().getSummary().trim()));
                        descText.setMovementMethod(LinkMovementMethod.getInstance());
                        applyLinkSpans(descText.getEditableText(), ContextCompat.getColor(TopicDetailActivity.this.getApplicationContext(), R.color.videosdk_textCursor), new RichTextView.OnLinkClickListener() {
                            @Override
                            public void onLinkClick(String url) {
                                // A tapped link is turned into a RouterBean from its URL and sent
                                // through SchemeRouter; a long press does nothing.
                                if (TextUtils.isEmpty(url)) return;
                                RouterBean routerBean = new RouterBean(url);
                                routerBean.valueByScheme();
                                SchemeRouter.jump(getApplicationContext(), routerBean, null);
                            }

                            @Override
                            public void onLinkLongClick(String url) {

                            }
                        });
                        descLayout.setVisibility(View.VISIBLE);
                    } else {

                        descLayout.setVisibility(View.GONE);
                    }
                    EventTracker.trackTopic(topic, videoId,String.valueOf(result.getInfo().getCount()), getUserState(), String.valueOf(rank), coverFlag, descFlag,mdaParam);
                    showReadCount(result.getInfo().getStartTime());
                    // Called after the new text is set, so the layout listener measures the new
                    // description.
                    setupDescToggle();
                }
            });
        } else {
            showReadCount(0);
            topicIcon.setImageResource(R.drawable.videosdk_topic_empty);
            descLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Runs after the next layout, once widths are known. Example: with a layout width of 300, a
     * title width of 280 and converted reserves of 61 and 14, 280 + 61 is more than 300, so the
     * title is narrowed to 300 - 61 - 14 = 225.
     */
    private void adjustTitleWidth() {
        topImageLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                int topicLayoutWidth = topicLayout.getWidth();
                int topicTitleWidth = topicTitle.getWidth();
                int rankTextWidth = DisplayUtils.rawToPx(61.0F);
                if (topicLayoutWidth < topicTitleWidth + rankTextWidth) {

                    int adjustWidth = topicLayoutWidth - rankTextWidth - DisplayUtils.rawToPx(14.0F);
                    topicTitle.getLayoutParams().width = adjustWidth;
                    topicTitle.requestLayout();
                }
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    topImageLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
            }
        });
    }

    // When the last loaded item is already on screen and the list is short, stop the header from collapsing on scroll
    private void fixScrollWhenListShort() {
        // Acts only with fewer than 9 items, which is at most three full rows of the 3-column
        // grid, and only when the last visible item's top is above the screen bottom. In that case
        // it replaces the collapsing toolbar's scroll flags with 2, dropping the flags set before.
        recyclerView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                View lastView = layoutManager.findViewByPosition(layoutManager.findLastVisibleItemPosition());
                if (lastView != null && adapter.getItemCount() < 9) {
                    int[] location = new int[2];
                    lastView.getLocationOnScreen(location);
                    int screenHeight = DisplayUtils.getScreenHeight();
                    if (location[1] < screenHeight) {
                        AppBarLayout.LayoutParams layoutParams = (AppBarLayout.LayoutParams) collapsingToolbar.getLayoutParams();
                        layoutParams.setScrollFlags(2);
                        collapsingToolbar.setLayoutParams(layoutParams);
                    }
                }
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    recyclerView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
            }
        });
    }

    /**
     * Returning true sends onClick's upload check and DraftEvent handling through mainUiHelper.
     */
    @Override
    protected boolean isUploadingToSquare() {
        return true;
    }

    /**
     * Views used by applyThemeColors are bound first so the theme applies even if the activity
     * then finishes because the topic is empty.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.videosdk_activity_topicdetail);
        rankText = findViewById(R.id.rankText);
        topicLayout = findViewById(R.id.topicLayout);
        topicBgImage = findViewById(R.id.topicBgImage);
        statusText = findViewById(R.id.statusText);
        descImage = findViewById(R.id.descImage);
        topicIcon = findViewById(R.id.topicIcon);
        descText = findViewById(R.id.descText);
        descLayout = findViewById(R.id.descLayout);
        moreDesc = findViewById(R.id.moreDesc);
        titleBar = findViewById(R.id.titleBar);
        topicCoverImage = findViewById(R.id.topicCoverImage);
        statusView = findViewById(R.id.multipleStatusView);
        collapsingToolbar = findViewById(R.id.toolbar_layout);
        topicTitle = findViewById(R.id.topicTitle);
        countText = findViewById(R.id.countText);

        applyThemeColors();

        topic = getIntent().getStringExtra("topic");
        // Adds the "#" prefix when missing: "cats" becomes "#cats" and "#cats" is kept as is.
        if (!TextUtils.isEmpty(topic) && !topic.startsWith("#")) {
            topic = "#" + topic;
        }
        source = getIntent().getStringExtra("source");
        sourcePage = getIntent().getStringExtra("source_page");
        videoId = getIntent().getStringExtra("videoid");
        channelId = getIntent().getStringExtra("channelId");
        // Falls back to an empty MdaParam so later calls can read and set fields without null
        // checks.
        mdaParam = (MdaParam) getIntent().getSerializableExtra("KEY_MDA_PARAM");
        if (mdaParam == null){
            mdaParam = new MdaParam();
        }

        // The source_page extra fills the MdaParam only when that param has no source page of its
        // own.
        if (!TextUtils.isEmpty(sourcePage) && TextUtils.isEmpty(mdaParam.getSourcePage()))
        {
            mdaParam.setSourcePage(sourcePage);
        }
        if (TextUtils.isEmpty(topic)) {
            finish();
            return;
        }
        statusView.setOnRetryClickListener(this);
        if (isUploadingToSquare()) {
            this.mainUiHelper = new UploadStatusView(this, findViewById(R.id.mainLayout));
        }
        appBar = findViewById(R.id.app_bar);
        joinLayout = findViewById(R.id.joinLayout);
        browseMoreText = findViewById(R.id.tv_browse_more);
        topLayout = findViewById(R.id.topLayout);
        topImageLayout = findViewById(R.id.topImageLayout);
        topImageLayout.setOnClickListener(this);
        refreshLayout = findViewById(R.id.refreshLayout);
        refreshLayout.a(this);
        recyclerView = findViewById(R.id.recyclerView);
        // Spacing is 1dp on the outer side of the first and last items and 1 raw px, converted by
        // rawToPx, on both sides of the others, plus 1 raw px at the top and bottom of every item.
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                if (parent != null && view != null) {
                    int position = parent.getChildAdapterPosition(view);
                    if (position == 0) {
                        outRect.left = DisplayUtils.dpToPx(parent.getContext(), 1);
                    } else if (position == parent.getAdapter().getItemCount() - 1) {
                        outRect.right = DisplayUtils.dpToPx(parent.getContext(), 1);
                    } else {
                        outRect.right = DisplayUtils.rawToPx(1.0F);
                        outRect.left = outRect.right;
                    }
                    outRect.top = outRect.bottom = DisplayUtils.rawToPx(1.0F);
                }
            }
        });

        // Three columns; the 9-item threshold in fixScrollWhenListShort and the 3 in AnimBean use
        // the same grid width.
        layoutManager = new GridLayoutManager(getApplicationContext(), 3);
        recyclerView.setLayoutManager(layoutManager);

        adapter = new TopicAdapter(this.getBaseContext());
        topicTitle.setText(topic);
        titleBar.setTitle(topic);
        // Hidden until the header fully collapses; the offset listener then shows it.
        titleBar.setViewVisibility(4, View.GONE);

        this.joinLayout.setOnClickListener(this);
        this.browseMoreText.setOnClickListener(this);
        this.adapter.setItemClickListener(this);
        this.titleBar.setOnTitleActionListener(titleActionListener);
        this.recyclerView.setAdapter(adapter);


        // ClickableSpanTouchListener handles touches on the description's link spans.
        descText.setOnTouchListener(new ClickableSpanTouchListener());

        // The @Subscribe methods below run on the main thread from here until onDestroy
        // unregisters.
        org.greenrobot.eventbus.EventBus.getDefault().register(this);



        // The offset listener is set before the loads so header effects apply to the first layout.
        // updateJoinVisibility runs before content loads because loadContent may hide the join
        // button again when offline.
        setupAppBarListener();
        updateJoinVisibility();
        loadTopicInfo();
        loadContent();
    }

    /**
     * -1 is RecyclerView's no-position value, for example when the item is being removed, so it is
     * ignored. Otherwise every loaded item, not only the clicked one, is converted for the player
     * so it can page through the whole list.
     */
    @Override
    public void onItemClick(View itemView, int position) {
        if (CommonUtils.isRapidClick()) return;
        if (position == -1) {
            return;
        }


        ContentModel item = adapter.getItem(position);
        if (item != null) {
            EventTracker.trackTopicVideo(topic, item.getId());
            EventTracker.trackWatchVideo("topic", item.getId(), (MdaParam) null);
        }
        // Every item shares one MdaParam whose source act id is the topic without "#".
        String actId = topic.replaceAll("#", "");
        ArrayList<SmallVideoItem.ResultBean> datas = new ArrayList<>();
        MdaParam param = new MdaParam();
        param.setSourceActid(actId);
        for (ContentModel mediaInfo : adapter.getItems()) {


            SmallVideoItem.ResultBean resultBean = MediaDataConverter.toResultBean(mediaInfo);
            resultBean.setMdaParam(param);
            datas.add(resultBean);

        }
        // The animation starts from the tapped cell; the 3 matches the grid's column count, and
        // the bounds run from the title bar height to the refresh layout's bottom.
        AnimBean animBean = new AnimBean(itemView, position, 3);
        animBean.setListBounds(titleBar.getHeight(), refreshLayout.getBottom());
        MdaParam mdaParam = new MdaParam();
        mdaParam.setSourceActid(actId);
        String cacherKey = "57009";

        Bundle bundle = BundleArgs.newBuilder().setCacheId(cacherKey).setReportKey(cacherKey).setLoadMoreEnabled(true).setRefreshEnabled(true).setIndex(position)
                .setListType(3).setSourceActId(actId).setSource("topic").setFromPage("topic").setMdaParam(mdaParam).getBundle();

        // The same key is used as the cache id in the bundle, so the player reads this list from
        // VideoCacheManager.
        VideoCacheManager.putCache(cacherKey, datas);
        MediaVideoListActivity.startWithAnim(this, bundle, animBean);
    }

    /**
     * Unregisters from EventBus and removes the draft listener set in onClick, so neither points
     * at the destroyed activity.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        org.greenrobot.eventbus.EventBus.getDefault().unregister(this);
        GalleryEditorHelper.setDraftListener((VideoDraftPublisher) null);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(DraftEvent event) {
        if (isUploadingToSquare()) {
            // Only drafts whose title is "topic" reach the upload status view, and only while the
            // activity is not finishing.
            if (this.mainUiHelper != null && event != null && !isFinishing() && "topic".equals(event.getTitle())) {
                this.mainUiHelper.setDraft(event.getDraft());
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        pauseTime = System.currentTimeMillis();
        // Stay time is rounded to whole seconds by adding 500 ms before dividing: 2600 ms reports
        // "3" and 2400 ms reports "2".
        if (pauseTime > resumeTime) {
            EventTracker.trackTopicStay(topic, String.valueOf((pauseTime - resumeTime+500) / 1000));
        }

    }

    /**
     * Requests the page after cursorTime and appends it, without touching the status view.
     */
    @Override
    public void a(@NonNull i layout) {
        loadVideos(cursorTime, false, false);
    }

    /**
     * Reloads from cursor 0 with page reset to 1 and replaces the adapter's items.
     */
    @Override
    public void b(@NonNull i layout) {
        loadVideos(0, false, true);
    }

    /**
     * Stores the callback that onRequestPermissionsResult forwards to; only the last one set is
     * kept.
     */
    @Override
    public void setPermissionCallback(PermissionRequest permissionCallback) {
        this.permissionCallback = permissionCallback;
    }

    /**
     * Forwards permission results to the callback registered through setPermissionCallback, if
     * there is one.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (permissionCallback != null) {
            permissionCallback.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * An H5 scene only reports the exit, and only when the app is at the top of its task. Scenes
     * other than H5 and PUSH do nothing. A PUSH scene goes back through SchemeRouter when its
     * origin counts as an SDK operation and otherwise reports the exit.
     */
    @Override
    public void backToSourceScene() {

        if (routerBean == null) return;
        EnterScene enterScene = routerBean.getTargetScene();
        if(enterScene == EnterScene.H5 && AppEnvironment.isAppInTaskTop()) {
            ServiceProvider.provideLandingService().reportExit(enterScene, routerBean.getBackWay());
            return;
        }
        if (enterScene != EnterScene.PUSH) return;
        if(EnterScene.isSDKOperate(routerBean.getSceneFrom())) {
            SchemeRouter.backByActSite(this, routerBean);
        }else{
            ServiceProvider.provideLandingService().reportExit(enterScene, routerBean.getBackWay());
        }
    }

    /**
     * The light status bar flag exists only from Android M, so older versions keep the default
     * icons.
     */
    public void setLightStatusBar() {
        //黑色状态栏图标
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decorView = getWindow().getDecorView();
            int ui = decorView.getSystemUiVisibility();
            ui |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            decorView.setSystemUiVisibility(ui);
        }
    }

    public void clearLightStatusBar() {
        //白色状态栏图标
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decorView = getWindow().getDecorView();
            int ui = decorView.getSystemUiVisibility();
            // Clears only the light-status-bar bit, keeping the other system UI flags as they
            // were.
            ui &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            decorView.setSystemUiVisibility(ui);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Sets the start time for the stay time reported in onPause and reports topic exposure on
        // each resume.
        resumeTime = System.currentTimeMillis();
        reportTopicExposure();
    }

    public void reportTopicExposure() {
        // Reports only with a network and a non-empty topic.
        if (NetworkUtils.isNetworkConnected(getApplicationContext()) && !TextUtils.isEmpty(topic)) {

            RecommendReporter.reportTopic(topic,videoId,channelId);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateCommentCountEvent(UpdateCommentCountEvent event) {
        // Updates the first item whose id matches the event's comment id, and only when its count
        // differs.
        if (event == null) return;
        if (adapter.getItemCount() == 0) return;
        for (ContentModel contentModel : adapter.getItems()) {
            if (!StringUtils.equalsSafe(contentModel.getId(), event.getCommentId())) continue;
            if (contentModel.getCommentCount() != event.getCount()) {
                contentModel.setCommentCount(event.getCount());
            }
            break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateEnableCreateMediaEvent(BooleanFlagEvent event) {
        // A true flag shows the join button unless the browse-more link is visible, the same rule
        // as updateJoinVisibility; a false flag hides it.
        if (event.isFlag()) {
            if (browseMoreText.getVisibility() == View.VISIBLE) return;
            joinLayout.setVisibility(View.VISIBLE);
        } else {
            joinLayout.setVisibility(View.GONE);
        }
    }

    /**
     * update the  like count due to user operation.
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateLikeCount(VideoPlayEvent event) {

        if (event == null) return;
        String id = event.getId();

        // Position 0 carries a like change: the matching item's approval flag is set and its count
        // goes up or down by one, never below 0. A count of 0 stays 0 on an unlike.
        if(event.getPosition()==0) {
        event.getMediaId();

        boolean isLike = event.isFlagged();
            for (ContentModel contentModel : adapter.getItems()) {
                if (!StringUtils.equalsSafe(id, contentModel.getId())) {
                    continue;
                }
                contentModel.setApproval(isLike);
                int likeNum = contentModel.getApprovalCount();
                if (isLike) {
                    contentModel.setApprovalCount(likeNum + 1);
                } else {
                    contentModel.setApprovalCount(Math.max(0, likeNum - 1));
                }

                adapter.notifyItemChanged(1);

                break;
            }
            return;
        }

        // Position 1 adds one to the matching item's share value; events with any other position
        // change nothing.
        if(event.getPosition() == 1)
        {
            for (ContentModel contentModel : adapter.getItems()) {
                if (!StringUtils.equalsSafe(id, contentModel.getId())) {
                    continue;
                }

                int shareType = contentModel.getShareType();
                contentModel.setShareType(shareType + 1);

                break;
            }
        }

    }
}
