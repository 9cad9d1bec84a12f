/*
 * Feeds a RecyclerView from a list of AdapterItem rows. Each row's viewType picks the view built
 * in createItemHolder, and its data object is what bind receives. Views are built in code or
 * inflated from layouts by type. onBindViewHolder attaches click handling that reports the view,
 * position, type and data to a single ItemClickListener, and nothing is reported when no listener
 * is set. The header created for type 1 is kept so onEvent can pass account media changes to it.
 */
package com.jaltabex.modules.media;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jaltabex.message.event.UserMediaChangeEvent;
import com.jaltabex.modules.ModuleResources;
import com.jaltabex.modules.theme.ThemeManager;
import com.jaltabex.utils.CommonUtils;
import com.jaltabex.utils.DisplayUtils;
import com.jaltabex.utils.NetworkUtils;
import com.jaltabex.utils.ui.helper.ToastUtil;
import com.jaltabex.utils.ui.view.AdapterItem;
import com.jaltabex.utils.ui.view.BaseRecyclerAdapter;
import com.jaltabex.utils.ui.view.BaseViewHolder;

import java.util.ArrayList;

public class MediaAdapter extends BaseRecyclerAdapter {

    private Context context;
    /**
     * Held by reference as passed in; a null list counts as empty in getItemCount.
     */
    private ArrayList<? extends AdapterItem> items;

    public MediaAdapter(Context context, ArrayList<? extends AdapterItem> items) {
        this.context = context;
        this.items = items;
    }

    public interface ItemClickListener {
        void onItemClick(View view, int position, int type, Object object);
    }

    private ItemClickListener itemClickListener;

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    // View types: 1 header, 3 loading, 4 load failure (tap to retry), 5 no more,
    // 6 account error, 7 cover image, 8 seen poster, anything else a poster
    @Override
    public BaseViewHolder createItemHolder(ViewGroup parent, int viewType) {
        BaseViewHolder holder;
        if (viewType == 1) {
            // Kept in the field so onEvent can reach it; if type 1 is created more than once, only
            // the latest header receives events.
            headerView = new MediaDetailHeader(parent.getContext());
            headerView.setLayoutParams(new RecyclerView.LayoutParams(
                    RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
            holder = new MediaHeaderViewHolder(headerView);

        } else if (viewType == 5) {
            TextView nomore = new TextView(parent.getContext());
            nomore.setText(ModuleResources.StringRes.videosdk_comment_nomore);
            nomore.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            nomore.setGravity(Gravity.CENTER);
            nomore.setPadding(0, DisplayUtils.rawToPx(15), 0, 0);
            nomore.setLayoutParams(new RecyclerView.LayoutParams(
                    RecyclerView.LayoutParams.MATCH_PARENT,
                    RecyclerView.LayoutParams.WRAP_CONTENT));
            holder = new BaseViewHolder(nomore);
        } else if (viewType == 7) {
            ImageView imageView = new ImageView(parent.getContext());
            RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT,
                    DisplayUtils.dpToPx(parent.getContext(), 68));
            imageView.setLayoutParams(layoutParams);
            // This mutates the same params object already attached above, giving a full-width
            // image 68dp tall with a 16dp gap below it once laid out.
            layoutParams.bottomMargin = DisplayUtils.dpToPx(parent.getContext(), 16);
            // This listener reports position 1 with an empty item. onBindViewHolder sets a new
            // listener on the same view that reports the real position and data, so this one is
            // only in effect before the first bind.
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(v, 1, 7, new AdapterItem());
                    }
                }
            });
            holder = new CoverViewHolder(imageView);
        } else if (viewType == 4) {
            TextView textView = new TextView(parent.getContext());
            textView.setText(ModuleResources.StringRes.video_tab_mine_load_fail);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
            textView.setGravity(Gravity.CENTER);
            textView.setPadding(0, DisplayUtils.rawToPx(15), 0, 0);
            textView.setLayoutParams(new RecyclerView.LayoutParams(
                    RecyclerView.LayoutParams.MATCH_PARENT, DisplayUtils.rawToPx(230)));
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // When offline, only a toast is shown and the listener is not called;
                    // otherwise it gets position -1 and an empty AdapterItem instead of row data.
                    if (!NetworkUtils.isNetworkConnected(v.getContext())) {
                        ToastUtil.showToast(ModuleResources.StringRes.video_tab_net_check);
                        return;
                    }
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(v, -1, 4, new AdapterItem());
                    }
                }
            });
            holder = new BaseViewHolder(textView);
        } else if (viewType == 6) {
            TextView textView = new TextView(parent.getContext());
            textView.setText(ModuleResources.StringRes.videosdk_account_error);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            textView.setGravity(Gravity.CENTER);
            // Adds fixed extra spacing between lines and wide side padding, so longer account
            // error text wraps into centred lines.
            textView.setLineSpacing(DisplayUtils.rawToPx(10), 1F);
            textView.setPadding(DisplayUtils.rawToPx(80), DisplayUtils.rawToPx(15),
                                DisplayUtils.rawToPx(80), 0);
            textView.setLayoutParams(new RecyclerView.LayoutParams(
                    RecyclerView.LayoutParams.MATCH_PARENT, DisplayUtils.rawToPx(230)));
            holder = new BaseViewHolder(textView);
        } else if (viewType == 3) {
            View view = LayoutInflater.from(parent.getContext()).inflate(ModuleResources.LayoutRes.videosdk_loading_two_dot, parent, false);
            holder = new MediaLoadingViewHolder(view);
        } else {
            // Every unlisted type ends here: 8 inflates the seen-poster layout, and any other
            // value, say 2, inflates the normal poster layout, both with a SmallVideoLikeHolder.
            View view = LayoutInflater.from(parent.getContext()).inflate(viewType == 8 ? ModuleResources.LayoutRes.videosdk_small_video_poster_seen_layout : ModuleResources.LayoutRes.videosdk_small_video_poster_layout, parent, false);
            holder = new SmallVideoLikeHolder(view);
        }
        return holder;
    }


    @Override
    public void onBindViewHolder(final BaseViewHolder holder, final int position) {
        // The position is stored on the holder and captured by the click handlers below as it was
        // at bind time.
        holder.setItemPosition(position);
        final Object data = items.get(position).data;
        if (holder instanceof SmallVideoLikeHolder) {
            SmallVideoLikeHolder smallVideoItemHolder = (SmallVideoLikeHolder) holder;
            // footerEnabled is read only here, so a change made through setFooterEnabled shows on
            // poster rows as they are next bound.
            smallVideoItemHolder.setShowPlayIcon(footerEnabled);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A click that isRapidClick reports as too quick after the last one is dropped
                    // before the listener sees it.
                    if (CommonUtils.isRapidClick()) {
                        return;
                    }
                    if (itemClickListener != null) {
                        // The reported type is the holder's own view type, so listeners can tell
                        // seen posters (8) from other posters.
                        itemClickListener.onItemClick(v, position, holder.getItemViewType(), data);
                    }
                }
            });
        } else if (holder instanceof CoverViewHolder) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (CommonUtils.isRapidClick()) {
                        return;
                    }
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(v, position, 7, data);
                    }
                }
            });
        } else if (holder.itemView instanceof TextView) {
            // Both calls pick one of two colors by the current theme; the load failure row (4) has
            // a different second color from the other text rows.
            if (holder.getItemViewType() == 4) {
                ((TextView) holder.itemView).setTextColor(ThemeManager
                        .getColorByTheme(ModuleResources.ColorRes2.videosdk_color_gray_light,
                                ModuleResources.ColorRes2.videosdk_white));
            } else {
                ((TextView) holder.itemView).setTextColor(ThemeManager
                        .getColorByTheme(ModuleResources.ColorRes2.videosdk_color_gray_light,
                                ModuleResources.ColorRes2.videosdk_color_585860));
            }
        }
        holder.bind(data);
    }

    private MediaDetailHeader headerView;
    /**
     * Defaults to false, so poster rows are told not to show the play icon until
     * setFooterEnabled(true) is called.
     */
    private boolean footerEnabled;

    @Override
    public int getItemViewType(int position) {
        // Each row's own viewType is returned unchanged, so values outside the listed types fall
        // through to the poster layout.
        return items.get(position).viewType;

    }

    public void setFooterEnabled(boolean enable) {
        footerEnabled = enable;
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    /**
     * Does nothing until a type 1 header has been created, or when the event is null; otherwise
     * the header applies the change through onPartialChange.
     */
    @SuppressWarnings("unused")
    public void onEvent(UserMediaChangeEvent event) {
        if (headerView == null) {
            return;
        }
        if (event == null) {
            return;
        }
        headerView.onPartialChange(event);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemHolder(parent, viewType);
    }
}
