/*
 * Binds one video to a grid cell: a count with its icon, an optional pinned badge and the cover
 * image. setShowPlayIcon must be called before bind, because bind reads the flag to choose between
 * the play icon with the visit count and the like icon with the approval count.
 */
package com.jaltabex.modules.media;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jaltabex.image.ImageLoader;
import com.jaltabex.modules.AbTestFlags;
import com.jaltabex.modules.R;
import com.jaltabex.modules.theme.ThemeManager;
import com.jaltabex.modules.video.struct.ContentModel;
import com.jaltabex.utils.StringUtils;
import com.jaltabex.utils.ui.view.BaseViewHolder;

public class SmallVideoLikeHolder extends BaseViewHolder {

    private TextView likeCountView;
    private ImageView coverImage;
    private ImageView likeImage;
    private View topView;
    /**
     * False until setShowPlayIcon is called, so the like icon and the approval count are the
     * default.
     */
    private boolean showPlayIcon;
    /**
     * The last bound video; each call to bind replaces it.
     */
    private ContentModel videoItem;

    public SmallVideoLikeHolder(View itemView) {
        super(itemView);
        this.likeCountView = (TextView) findView(R.id.tv_small_video_like_cnt);
        this.coverImage = (ImageView) findView(R.id.img_small_video_poster_cover);
        this.likeImage = (ImageView) findView(R.id.img_small_video_poster_like);
        this.topView = findView(R.id.tv_small_video_top);
    }

    @Override
    public void bind(Object o) {
        // The bound object must be a ContentModel, or the cast fails.
        videoItem = (ContentModel) o;

        if (showPlayIcon) {
            likeImage.setImageResource(R.drawable.videosdk_play_small);
            likeCountView.setText(StringUtils.formatCount(videoItem.getVisitCount()));
        } else {
            likeImage.setImageResource(R.drawable.video_tab_like_small);
            likeCountView.setText(StringUtils.formatCount(videoItem.getApprovalCount()));
        }

        // The pinned badge needs both the pin-on-top experiment and a pinned video.
        if (AbTestFlags.isTopEnabled() && videoItem.isTopPinned()) {
            topView.setVisibility(View.VISIBLE);
        } else {
            topView.setVisibility(View.GONE);
        }

        // The theme background is set on the cover before the image load starts, and the cover URL
        // passes through StringUtils.toSafeString before loading.
        coverImage.setBackgroundColor(ThemeManager.getColorByTheme(R.color.videosdk_white, R.color.videosdk_black));
        ImageLoader.loadUrl(itemView.getContext(), StringUtils.toSafeString(videoItem.getVideo().getCoverImage().getUrl()), coverImage);
    }

    public void setShowPlayIcon(boolean showPlayIcon) {
        this.showPlayIcon = showPlayIcon;
    }
}
