/*
 * Keeps a video feed's adapter data and its pager's attached item views in step after a follow
 * change, a deletion, or a request to rebind. Attached views are updated directly where possible,
 * and everything else goes through the adapter's notify calls.
 */
package com.jaltabex.modules.mainUI;

import android.view.View;

import com.jaltabex.message.event.FocusMediaChangeEvent;
import com.jaltabex.modules.mainUI.base.VideoTabItemView;
import com.jaltabex.modules.player.MediaManager;
import com.jaltabex.modules.video.struct.SmallVideoItem;
import com.jaltabex.utils.StringUtils;

import java.util.HashSet;
import java.util.Set;

public class VideoTabHelper {

    private VideoFeedAdapter adapter;
    private VideoTabViewPager viewPager;

    public VideoTabHelper(VideoFeedAdapter adapter, VideoTabViewPager viewPager) {
        this.adapter = adapter;
        this.viewPager = viewPager;
    }

    /**
     * Attached item views handle the event themselves and their adapter positions are collected,
     * so the second pass rebinds only positions without an attached view and no view is updated
     * twice. Every bean with a matching media id and a non-null author gets the event's follow
     * flag.
     */
    public void updateFollowState(FocusMediaChangeEvent event) {
        int childCount = viewPager.getChildCount();
        Set<Integer> positions = new HashSet<>();
        for (int i = 0; i < childCount; i++) {
            View child = viewPager.getChildAt(i);
            if (!(child instanceof VideoTabItemView)) {
                continue;
            }
            ((VideoTabItemView) child).onFollowEvent(event);
            positions.add(viewPager.getChildAdapterPosition(child));

        }
        int itemCount = adapter.getItemCount();
        for (int i = 0; i < itemCount; i++) {
            SmallVideoItem.ResultBean resultBean = adapter.getBeanAt(i);
            if (resultBean != null && StringUtils.equalsSafe(resultBean.getMediaId(), event.getMediaId())) {
                if (resultBean.getAuthor() != null) {
                    resultBean.getAuthor().setFollow(event.isChanged());
                    if (!positions.contains(i)) {
                        adapter.notifyItemChanged(i);
                    }
                }
            }
        }
    }

    /**
     * Returns early if the bean is not found, has no index, or there is no current bean. Playback
     * for the tab is reset before the list changes. The pager moves only when the removed bean was
     * the current one: removing index 4 of 5 leaves 4 items, so the index is clamped and it
     * scrolls to 3.
     */
    public void removeItem(VideoTabView tabView, SmallVideoItem.ResultBean delBean) {
        SmallVideoItem.ResultBean bean = adapter.findVideoById(delBean.getId());
        if (bean == null) {
            return;
        }
        int index = adapter.indexOfBean(bean);
        if (index < 0) {
            return;
        }
        SmallVideoItem.ResultBean currentBean = adapter.getCurrentBean();
        if (currentBean == null) {
            return;
        }
        MediaManager.getInstance().resetForParent(tabView, "remove");
        adapter.removeItem(bean);
        adapter.notifyDataSetChanged();
        if (adapter.getItemCount() == 0) {
            return;
        }
        if (bean == currentBean) {
            if (index >= adapter.getItemCount()) {
                index = adapter.getItemCount() - 1;
            }
            if (index >= 0) {
                viewPager.scrollToPosition(index);
            }
        }
    }

    /**
     * Rebinds every item, but skips the current position when the given bean is the adapter's
     * current bean; if it is not, all items are rebound.
     */
    public void refreshItems(SmallVideoItem.ResultBean currentBean) {
        if (adapter == null) {
            return;
        }
        int count = adapter.getItemCount();
        boolean isCurrent = (adapter.getCurrentBean() == currentBean);
        for (int i = 0; i < count; i++) {
            if (i != adapter.getCurrentPosition() || !isCurrent) {
                adapter.notifyItemChanged(i);
            }
        }
    }

}
