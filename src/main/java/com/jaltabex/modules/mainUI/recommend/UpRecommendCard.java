/*
 * View holder for a recommended uploader card. bind fills in the name, follow state, counts,
 * avatar, domain and up to three video thumbnails from a RecommendMedia, and reports a show event
 * once per item. The constructor looks up each child view once and wires click handlers that drop
 * rapid repeat clicks and forward to the listener with the currently bound media. Thumbnail clicks
 * go to onVideoClick; the card, close button and follow button go to onItemAction with codes 0, 1
 * and 2.
 */
package com.jaltabex.modules.mainUI.recommend;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jaltabex.framework.DataReport.DataReportEvents;
import com.jaltabex.framework.DataReport.EventTracker;
import com.jaltabex.image.ImageLoader;
import com.jaltabex.modules.ModuleResources;
import com.jaltabex.modules.video.struct.ContentModel;
import com.jaltabex.utils.CommonUtils;
import com.jaltabex.utils.DisplayUtils;
import com.jaltabex.utils.StringUtils;
import com.jaltabex.utils.ui.view.BaseViewHolder;

import java.util.HashMap;

public class UpRecommendCard extends BaseViewHolder {

    /**
     * Item from the last bind. Click handlers read it at click time, so after the holder is
     * recycled they act on the current data.
     */
    private RecommendMedia media;

    /**
     * Null until setListener is called; while it is null every click handler does nothing.
     */
    private RecommendMediaListener listener;

    private TextView nameView, domainView, fanCountView, videoCountView, triggerView;
    private ImageView closeView;
    private View videosLayout;
    private ImageView avatarView, leftView, middleView, rightView;

    /**
     * A null model hides the slot; otherwise the slot is made visible again, since a reused holder
     * may have hidden it, and the cover URL is loaded through toSafeString.
     */
    private void setImage(ContentModel model, ImageView imageView) {
        if (model == null) {
            imageView.setVisibility(View.GONE);
        } else {
            imageView.setVisibility(View.VISIBLE);
            ImageLoader.loadUrl(itemView.getContext(),
                    StringUtils.toSafeString(model.getVideo().getCoverImage().getUrl()),
                    imageView);
        }
    }

    /**
     * Runs on every reuse of the holder. Each visibility and text that differs per item is set on
     * both branches, so nothing from a previous item shows through.
     */
    public void bind(RecommendMedia bindData) {

        // The checked flag lives on the data item, not the holder, so the MEDIA_REC show event is
        // tracked once per item even when it is bound again while scrolling.
        if (!bindData.isChecked()) {
            bindData.setChecked(true);
            HashMap<String, String> showMap = new HashMap<>();
            showMap.put("videoid", bindData.getVideoIds());
            showMap.put("mediaid", bindData.getAuthor().getMediaId());
            showMap.put("pagename", bindData.pageName);
            showMap.put("domain_1", StringUtils.toSafeString(bindData.getDomain1()));
            showMap.put("domain_2", StringUtils.toSafeString(bindData.getDomain2()));
            EventTracker.trackEventMap(DataReportEvents.MEDIA_REC, showMap);
        }

        this.media = bindData;
        nameView.setText(bindData.getAuthor().getName());

        // A followed uploader gets the selected style and hides the close button with INVISIBLE,
        // which keeps its layout space so the row does not shift.
        boolean follow = bindData.getAuthor().isFollow();
        triggerView.setSelected(follow);
        triggerView.setClickable(true);
        if (follow) {
            triggerView.setText(ModuleResources.StringRes.videosdk_followed);
            closeView.setVisibility(View.INVISIBLE);
        } else {
            triggerView.setText(ModuleResources.StringRes.videosdk_follow);
            closeView.setVisibility(View.VISIBLE);
        }

        // A zero or negative works count hides the line instead of showing 0.
        if (bindData.getAuthor().getWorksCnt() <= 0) {
            videoCountView.setVisibility(View.GONE);
        } else {
            videoCountView.setVisibility(View.VISIBLE);
            videoCountView.setText(StringUtils.getFormattedString(ModuleResources.StringRes.videosdk_up_recommend_video_count,
                    StringUtils.formatWan(bindData.getAuthor().getWorksCnt())));
        }
        // The fan count always shows, formatted by formatWan, even when it is zero.
        fanCountView.setText(StringUtils.getFormattedString(ModuleResources.StringRes.videosdk_up_recommend_fan_count,
                StringUtils.formatWan(bindData.getAuthor().getFansCnt())));

        ImageLoader.loadWithPlaceholder(itemView.getContext(),
                StringUtils.toSafeString(bindData.getAuthor().getHead()),
                avatarView,
                ModuleResources.DrawableRes2.videosdk_avatar_default);

        // An empty or null domain hides the view, so no blank line remains.
        if (!TextUtils.isEmpty(bindData.getShowDomain())) {
            domainView.setVisibility(View.VISIBLE);
            domainView.setText(bindData.getShowDomain());
        } else {
            domainView.setVisibility(View.GONE);
        }

        if (!bindData.hasVideos()) {
            videosLayout.setVisibility(View.GONE);
        } else {
            videosLayout.setVisibility(View.VISIBLE);
            // three equal thumbnails share the row width
            int sideSpacing = (DisplayUtils.getScreenWidth() - videosLayout.getPaddingLeft()
                    - videosLayout.getPaddingRight() - DisplayUtils.rawToPx(3F)) / 3;
            // The row height is set to one column's width, so it follows the screen width, not the
            // images' own sizes.
            videosLayout.getLayoutParams().height = sideSpacing;

            // Each slot is hidden on its own when its video is null, so a card with one or two
            // videos still shows the row.
            setImage(bindData.getLeftVideo(), leftView);
            setImage(bindData.getMiddleVideo(), middleView);
            setImage(bindData.getRightVideo(), rightView);
        }

    }

    public UpRecommendCard(View itemView) {
        super(itemView);
        // All child views are found once here; bind only updates them.
        nameView = (TextView) findView(ModuleResources.IdRes2.tv_up_recomm_name);
        domainView = (TextView) findView(ModuleResources.IdRes2.tv_up_recomm_domain);
        fanCountView = (TextView) findView(ModuleResources.IdRes2.tv_up_recomm_fanCnt);
        videoCountView = (TextView) findView(ModuleResources.IdRes2.tv_up_recomm_videoCnt);
        triggerView = (TextView) findView(ModuleResources.IdRes2.tv_up_recomm_trigger);
        closeView = (ImageView) findView(ModuleResources.IdRes2.img_up_recomm_close);
        videosLayout = findView(ModuleResources.IdRes2.layout_up_recomm_videos);
        avatarView = (ImageView) findView(ModuleResources.IdRes2.img_up_recomm_avatar);
        leftView = (ImageView) findView(ModuleResources.IdRes2.img_up_recomm_left);
        middleView = (ImageView) findView(ModuleResources.IdRes2.img_up_recomm_middle);
        rightView = (ImageView) findView(ModuleResources.IdRes2.img_up_recomm_right);

        leftView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // isRapidClick drops a click that follows another too closely. The same guard sits
                // on every handler below.
                if (CommonUtils.isRapidClick()) {
                    return;
                }
                // Both checks make a click before bind or before setListener do nothing.
                if (listener != null && media != null) {
                    listener.onVideoClick(v, media.getLeftVideo(), media);
                }
            }
        });
        middleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (CommonUtils.isRapidClick()) {
                    return;
                }
                if (listener != null && media != null) {
                    listener.onVideoClick(v, media.getMiddleVideo(), media);
                }
            }
        });
        rightView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (CommonUtils.isRapidClick()) {
                    return;
                }
                if (listener != null && media != null) {
                    listener.onVideoClick(v, media.getRightVideo(), media);
                }
            }
        });
        closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (CommonUtils.isRapidClick()) {
                    return;
                }
                if (listener != null && media != null) {
                    // 1: close action
                    listener.onItemAction(v, 1, media);
                }
            }
        });
        triggerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (CommonUtils.isRapidClick()) {
                    return;
                }
                if (listener != null && media != null) {
                    // 2: follow action
                    listener.onItemAction(v, 2, media);
                }
            }
        });
        // Taps on the card outside the child views with their own click listeners reach this
        // handler.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (CommonUtils.isRapidClick()) {
                    return;
                }
                if (listener != null && media != null) {
                    // 0: whole item clicked
                    listener.onItemAction(v, 0, media);
                }
            }
        });
    }

    /**
     * Can be called before or after bind, because the handlers read this field at click time.
     */
    public void setListener(RecommendMediaListener listener) {
        this.listener = listener;
    }

}
