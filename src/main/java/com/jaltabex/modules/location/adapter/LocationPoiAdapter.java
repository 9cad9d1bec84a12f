/*
 * Binds point-of-interest chips for a single-choice picker. Each item carries its own checked
 * flag. The two selection methods rewrite that flag across the whole list and then ask for a full
 * rebind. onBindItem reads the flag to set the row's selected state and the title color.
 */
package com.jaltabex.modules.location.adapter;

import android.content.Context;
import android.view.View;

import com.jaltabex.modules.R;
import com.jaltabex.modules.mine.adapter.BaseItemAdapter;
import com.jaltabex.modules.mine.adapter.CommonViewHolder;
import com.jaltabex.modules.theme.ThemeManager;
import com.jaltabex.modules.video.struct.PoiItem;

public class LocationPoiAdapter extends BaseItemAdapter<PoiItem> {

    public LocationPoiAdapter(Context ct) {
        super(ct, R.layout.videosdk_item_location);
    }

    /**
     * Makes the item at position the only checked one. A position outside 0..size-1, such as -1,
     * leaves every item unchecked. Does nothing when the list is null.
     */
    public void setCheckedPosition(int position) {
        if (items == null) {
            return;
        }

        for (int i = 0; i < items.size(); i++) {
            PoiItem item = items.get(i);
            if (position == i) {
                item.setChecked(true);
            } else {
                item.setChecked(false);
            }
            items.set(i, item);
        }

        notifyDataSetChanged();
    }

    @Override
    public void onBindItem(CommonViewHolder holder, int pos, PoiItem item) {
        if (item == null) return;

        holder.setTextColor(R.id.title, ThemeManager.getColor2(R.color.videosdk_location_item_theme_light));

        holder.itemView.setBackgroundResource(ThemeManager.isThemeActive() ? R.drawable.videosdk_location_item_light_bg : R.drawable.videosdk_location_item_bg);

        String title = item.getPoiName();
        // Names of 9 or more characters are cut to their first 8 plus an ellipsis, so "ABCDEFGHIJ"
        // shows as "ABCDEFGH...". An 8-character name is shown unchanged.
        if (title.length() >= 9) {
            title = title.substring(0, 8) + "...";
        }
        holder.setText(R.id.title, title);
        holder.itemView.setSelected(item.isChecked());

        // Status 0 hides the search icon; any other value shows it.
        if (item.getPoiStatus() == 0) {
            holder.setVisibility(R.id.searchImage, View.GONE);
        } else {
            holder.setVisibility(R.id.searchImage, View.VISIBLE);
        }

        if (item.isChecked()) {
            holder.setTextColor(R.id.title, 0xFFFACE15);
        } else {
            holder.setTextColor(R.id.title, 0xFF8B8C91);
        }

    }

    /**
     * Flips the item at position and unchecks all others, so toggling an item that is already
     * checked leaves nothing checked. Returns that item, whose isChecked then gives the new state.
     * Returns null when the list is null or the position is out of range.
     */
    public PoiItem toggleChecked(int position) {
        if (items == null) {
            return null;
        }

        PoiItem checkedItem = null;
        for (int i = 0; i < items.size(); i++) {
            PoiItem item = items.get(i);
            if (position == i) {
                checkedItem = item;

                item.setChecked(!item.isChecked());
            } else {
                item.setChecked(false);
            }
            items.set(i, item);
        }

        notifyDataSetChanged();

        return checkedItem;
    }

}
