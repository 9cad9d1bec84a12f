/*
 * Binds point-of-interest items into a plain list row, showing the name as title and the address
 * as summary, with colors that follow the theme.
 */
package com.jaltabex.modules.location.adapter;

import android.content.Context;

import com.jaltabex.modules.R;
import com.jaltabex.modules.mine.adapter.BaseItemAdapter;
import com.jaltabex.modules.mine.adapter.CommonViewHolder;
import com.jaltabex.modules.theme.ThemeManager;
import com.jaltabex.modules.video.struct.PoiItem;

public class LocationListAdapter extends BaseItemAdapter<PoiItem> {
    public LocationListAdapter(Context ct) {
        super(ct, R.layout.videosdk_item_location_list);
    }

    @Override
    public void onBindItem(CommonViewHolder holder, int pos, PoiItem item) {
        if (item == null) return;

        // Colors are set on every bind, so each row reflects the theme current at that moment. The
        // divider uses getColor2, while the two texts choose between explicit light and dark
        // resources.
        holder.setBackgroundColor(R.id.dividerView, ThemeManager.getColor2(R.color.videosdk_divider_color_theme_light));
        holder.setTextColor(R.id.title, ThemeManager.getColorByTheme(R.color.videosdk_title_color_theme_light, R.color.videosdk_title_color_theme_dark));
        holder.setTextColor(R.id.summary, ThemeManager.getColorByTheme(R.color.videosdk_content_color_theme_light, R.color.videosdk_content_color_theme_dark));

        holder.setText(R.id.title, item.getPoiName());
        holder.setText(R.id.summary, item.getAddress());
    }
}
