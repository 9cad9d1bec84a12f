/*
 * Binds ContentModel items to a topic video tile: a circular cover image, a pinned label shown
 * only for top-pinned items, and a formatted approval count.
 */
package com.jaltabex.modules.topic.ui;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.jaltabex.modules.ModuleResources;
import com.jaltabex.modules.mine.adapter.BaseItemAdapter;
import com.jaltabex.modules.mine.adapter.CommonViewHolder;
import com.jaltabex.modules.theme.ThemeManager;
import com.jaltabex.modules.video.struct.ContentModel;
import com.jaltabex.utils.StringUtils;

public class TopicAdapter extends BaseItemAdapter<ContentModel> {

    public TopicAdapter(Context context) {
        super(context, ModuleResources.LayoutRes.videosdk_item_topic);
    }

    @Override
    public void onBindItem(final CommonViewHolder holder, int position, ContentModel item) {
        // A null item returns before any view is touched, leaving the row's views as they were.
        if (item == null) return;
        // The cover's thumbnail URL is preferred, then the cover URL. The fallback image
        // depends on whether a theme is active. When both URLs are empty, nothing is loaded into
        // the icon.
        if (!TextUtils.isEmpty(item.getVideo().getCoverImage().getThumbnailUrl())) {
            holder.loadCircleImage(ModuleResources.IdRes2.icon, item.getVideo().getCoverImage().getThumbnailUrl(),
                    !ThemeManager.isThemeActive() ? ModuleResources.DrawableRes2.videosdk_video_break :
                            ModuleResources.DrawableRes2.videosdk_video_break_light);
        } else if (!TextUtils.isEmpty(item.getVideo().getCoverImage().getUrl())){
            holder.loadCircleImage(ModuleResources.IdRes2.icon, item.getVideo().getCoverImage().getUrl(),
                    !ThemeManager.isThemeActive() ? ModuleResources.DrawableRes2.videosdk_video_break :
                            ModuleResources.DrawableRes2.videosdk_video_break_light);
        }
        // Visibility is set on every bind, so a reused row does not keep the pinned label of its
        // previous item.
        holder.setVisibility(ModuleResources.IdRes2.topText, item.isTopPinned() ? View.VISIBLE : View.GONE);
        holder.setText(ModuleResources.IdRes2.likeCount, StringUtils.formatCount(item.getApprovalCount()));
    }
}
