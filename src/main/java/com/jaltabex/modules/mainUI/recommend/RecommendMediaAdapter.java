/*
 * Feeds recommendation rows to a RecyclerView, with a header at position 0 and one card per
 * RecommendMedia after it, so each item index is its adapter position minus one. The header layout
 * follows headerType, which setEndState switches between the normal and end variants. addItems and
 * clearItems do not notify, so the caller must; removeItem, refreshItem and setEndState notify
 * single positions themselves.
 */
package com.jaltabex.modules.mainUI.recommend;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jaltabex.modules.ModuleResources;
import com.jaltabex.utils.StringUtils;
import com.jaltabex.utils.ui.view.BaseRecyclerAdapter;
import com.jaltabex.utils.ui.view.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

public class RecommendMediaAdapter extends BaseRecyclerAdapter {
    private ArrayList<RecommendMedia> items = new ArrayList<>();
    private RecommendMediaListener clickListener;
    /**
     * View type of the header row: 1 inflates the normal header, 2 the end header.
     */
    private int headerType = 1;

    /**
     * Linear scan that returns the first row whose author id matches, or null when none does.
     */
    public RecommendMedia findItem(String mediaId) {
        for (RecommendMedia rm : items) {
            if (StringUtils.equalsSafe(mediaId, rm.getAuthor().getMediaId())) {
                return rm;
            }
        }

        return null;
    }

    public void clearItems() {
        items.clear();
    }

    public void removeItem(RecommendMedia item) {
        if (null == item) {
            return;
        }

        int index = items.indexOf(item);
        if (index < 0) {
            return;
        }

        // The adapter position is the list index plus one for the header. Removing the last row
        // also removes the header, because getItemCount then drops to 0, so two rows are reported
        // gone.
        if (items.remove(item)) {
            if (items.isEmpty()) {
                notifyItemRangeRemoved(0, 2); // the header goes with the last row
            } else {
                notifyItemRemoved(index + 1); //1是header
            }
        }
    }

    public void setClickListener(RecommendMediaListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void bindItem(BaseViewHolder viewHolder, int position) {
        // Position 0 is the header and binds nothing; the card at position 3 shows items[2].
        if (position > 0 && viewHolder instanceof UpRecommendCard) {
            RecommendMedia recommendMedia = items.get(position - 1);
            ((UpRecommendCard) viewHolder).bind(recommendMedia);
            ((UpRecommendCard) viewHolder).setListener(clickListener);
        }
    }

    public void addItems(List<RecommendMedia> items) {
        this.items.addAll(items);
    }

    /**
     * The header row is redrawn only when headerType moves to 2 while rows exist. Rows present at
     * the call get the matching page name; rows added later keep whatever name the caller sets.
     */
    public void setEndState(boolean atEnd) {
        int posHeader = 0;
        boolean needRefresh = false;
        String pageName;
        if (atEnd) {
            if (headerType != 2) {
                headerType = 2;
                needRefresh = true;
            }
            pageName = "dou_follow_end";
        } else {
            if (headerType != 1) {
                headerType = 1;
            }
            pageName = "dou_follow";
        }
        if (items.size() > 0) {
            if (needRefresh) {
                notifyItemChanged(posHeader);
            }
            for (RecommendMedia rm : items) {
                rm.pageName = pageName;
            }
        }
    }

    public void refreshItem(RecommendMedia item) {
        int index = items.indexOf(item);
        if (index >= 0) {
            notifyItemChanged(index + 1);
        }
    }

    public boolean hasItems() {
        return items.size() > 0;
    }

    @Override
    public BaseViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        if (viewType == 1) {
            return new BaseViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(ModuleResources.LayoutRes.videosdk_up_recomm_header, parent, false));
        } else if (viewType == 2) {
            return new BaseViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(ModuleResources.LayoutRes.videosdk_up_recomm_header_append, parent, false));
        }

        View view = LayoutInflater.from(parent.getContext()).inflate(ModuleResources.LayoutRes.videosdk_up_recomm_item, parent, false);
        return new UpRecommendCard(view);
    }

    @Override
    public int getItemCount() {
        // An empty list shows no header either: 0 items give 0 rows, 3 items give 4.
        return items.isEmpty() ? 0 : items.size() + 1; // header
    }

    @Override
    public int getItemViewType(int position) {
        // Item rows use view type 0. onCreateHolder maps 1 and 2 to the two header layouts.
        return position == 0 ? headerType : 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        bindItem((BaseViewHolder) viewHolder, i);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return onCreateHolder(viewGroup, i);
    }
}
