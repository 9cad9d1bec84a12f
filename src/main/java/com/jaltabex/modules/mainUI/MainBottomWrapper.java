/*
 * Wraps a bottom navigation bar. It looks up the video tab, the mine tab with its layout, an add
 * button and a red dot, and keeps the two tabs' selected state and text colors in step. The
 * selected and unselected colors are fields shared by setSelectedTab and applyTheme, so a theme
 * change recolors whichever tab is currently selected. A map keyed by enum lets callers show or
 * hide any of these views, or the whole bar, without holding the views themselves.
 */
package com.jaltabex.modules.mainUI;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jaltabex.modules.R;
import com.jaltabex.utils.ColorUtils;

import java.util.HashMap;

public class MainBottomWrapper {

    private ViewGroup container;
    private TextView mainTab;
    private TextView mineTab;
    private View redDotView;
    private ImageView addImage;
    private View mineLayout;

    private int selectedColor;
    private int unselectedColor;

    /**
     * Filled once in the constructor with one view per BottomItem value; WHOLE maps to the
     * container itself.
     */
    private HashMap<BottomItem, View> itemViews = new HashMap<>();

    public enum BottomItem {
        WHOLE,
        VIDEO,
        MINE,
        ADD,
        MINE_TV,
        RED_DOT
    }

    public MainBottomWrapper(ViewGroup container) {
        this.container = container;

        this.mainTab = container.findViewById(R.id.mainTv);
        this.mineTab = container.findViewById(R.id.mineTv);
        this.redDotView = container.findViewById(R.id.redDotView);
        this.addImage = container.findViewById(R.id.addImg);
        this.mineLayout = container.findViewById(R.id.mineLayout);

        this.itemViews.put(BottomItem.VIDEO, this.mainTab);
        this.itemViews.put(BottomItem.MINE, this.mineLayout);
        this.itemViews.put(BottomItem.ADD, this.addImage);
        this.itemViews.put(BottomItem.RED_DOT, this.redDotView);
        this.itemViews.put(BottomItem.MINE_TV, this.mineTab);
        this.itemViews.put(BottomItem.WHOLE, this.container);

        // The red dot starts hidden and the video tab starts selected. The starting colors are the
        // same ones applyTheme(false) assigns.
        this.redDotView.setVisibility(View.GONE);
        this.selectedColor = ColorUtils.getColorRes(R.color.videosdk_white);
        this.unselectedColor = ColorUtils.getColorRes(R.color.videosdk_root_activity_unselect_color);

        this.mainTab.setSelected(true);
        this.mineTab.setSelected(false);

        this.mainTab.setTextColor(this.selectedColor);
        this.mineTab.setTextColor(this.unselectedColor);
    }

    public ViewGroup getContainer() {
        return container;
    }

    /**
     * One listener serves all three clickable views, so it has to tell them apart by the view it
     * receives. The mine text itself gets no listener, only its layout does.
     */
    public void setItemClickListener(View.OnClickListener listener) {
        mainTab.setOnClickListener(listener);
        mineLayout.setOnClickListener(listener);
        addImage.setOnClickListener(listener);
    }

    /**
     * A null item, or one with no mapped view, is ignored.
     */
    public void setItemVisibility(BottomItem item, int visibility) {
        if (item == null) return;

        View view = this.itemViews.get(item);
        if (view != null) view.setVisibility(visibility);
    }

    public void setSelectedTab(boolean isVideo) {
        mainTab.setSelected(isVideo);
        mineTab.setSelected(!isVideo);

        // Reads back the selected flag it just set, so the colors always match the selection.
        if (mainTab.isSelected()) {
            mainTab.setTextColor(selectedColor);
            mineTab.setTextColor(unselectedColor);
        } else {
            mineTab.setTextColor(selectedColor);
            mainTab.setTextColor(unselectedColor);
        }
    }

    public void setRedDotStyle(boolean isFollow) {
        redDotView.setBackgroundResource(isFollow ? R.drawable.videosdk_red_circle : R.drawable.videosdk_orange_circle);
    }

    /**
     * isShown is true only when the dot and all its ancestors are visible. A hidden bar therefore
     * reports false even if the dot itself is VISIBLE.
     */
    public boolean isRedDotShown() {
        return redDotView.isShown();
    }

    public void applyTheme(boolean themeActive) {
        if (themeActive) {
            container.setBackgroundColor(ColorUtils.getColorRes(R.color.videosdk_white));
            addImage.setImageResource(R.drawable.videosdk_icon_add_theme_light);
            selectedColor = ColorUtils.getColorRes(R.color.videosdk_full_black);
            unselectedColor = ColorUtils.getColorRes(R.color.videosdk_root_activity_unselect_color_light);
            redDotView.setBackgroundResource(R.drawable.videosdk_red_circle);
        } else {
            redDotView.setBackgroundResource(R.drawable.videosdk_orange_circle);
            selectedColor = ColorUtils.getColorRes(R.color.videosdk_white);
            unselectedColor = ColorUtils.getColorRes(R.color.videosdk_root_activity_unselect_color);
            addImage.setImageResource(R.drawable.videosdk_icon_add_theme_dark);
            container.setBackgroundColor(ColorUtils.getColorRes(R.color.videosdk_feed_black));

        }

        if (mainTab.isSelected()) {
            mainTab.setTextColor(selectedColor);
            mineTab.setTextColor(unselectedColor);
        } else {
            mineTab.setTextColor(selectedColor);
            mainTab.setTextColor(unselectedColor);
        }
    }
}
