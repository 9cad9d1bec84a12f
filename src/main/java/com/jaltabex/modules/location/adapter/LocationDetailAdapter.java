/*
 * Binds one content item per row of a location detail list: a circular cover image, a pinned
 * marker and an approval count formatted by StringUtils.
 */
package com.jaltabex.modules.location.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.jaltabex.modules.R;
import com.jaltabex.modules.mine.adapter.BaseItemAdapter;
import com.jaltabex.modules.mine.adapter.CommonViewHolder;
import com.jaltabex.modules.theme.ThemeManager;
import com.jaltabex.modules.video.struct.ContentModel;
import com.jaltabex.utils.StringUtils;

public class LocationDetailAdapter extends BaseItemAdapter<ContentModel> {

    public LocationDetailAdapter(Context ct) {
        super(ct, R.layout.videosdk_item_location_detail);
    }

    @Override
    public void onBindItem(CommonViewHolder holder, int pos, ContentModel item) {
        if (item == null) return;

        // Prefers the thumbnail URL and falls back to the full cover URL. When both are empty, no
        // image load is started. The placeholder drawable follows the active theme.
        if (!TextUtils.isEmpty(item.getVideo().getCoverImage().getThumbnailUrl())) {
            holder.loadCircleImage(R.id.icon, item.getVideo().getCoverImage().getThumbnailUrl(), ThemeManager.isThemeActive() ? R.drawable.videosdk_video_break_light : R.drawable.videosdk_video_break);
        } else if (!TextUtils.isEmpty(item.getVideo().getCoverImage().getUrl())) {
            holder.loadCircleImage(R.id.icon, item.getVideo().getCoverImage().getUrl(), ThemeManager.isThemeActive() ? R.drawable.videosdk_video_break_light : R.drawable.videosdk_video_break);
        }

        // GONE rather than INVISIBLE, so a row that is not pinned gives the marker no space.
        holder.setVisibility(R.id.topText, item.isTopPinned() ? View.VISIBLE : View.GONE);

        holder.setText(R.id.likeCount, StringUtils.formatCount(item.getApprovalCount()));

    }

}
