/*
 * Generic RecyclerView adapter base that keeps a mutable list of items, builds every row from one
 * layout resource through CommonViewHolder.create, and leaves per-item binding to subclasses
 * through onBindItem. When a row is bound, onBindViewHolder casts the holder to CommonViewHolder,
 * attaches the click and long-click listeners that are registered, then hands the item at that
 * position to onBindItem. Each mutation method changes the shared list first and then calls
 * notifyDataSetChanged or a narrower notify call so the RecyclerView redraws from the new
 * contents.
 */
package com.jaltabex.modules.mine.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.jaltabex.utils.DisplayUtils;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseItemAdapter<T> extends RecyclerView.Adapter {
    /**
     * Holds the list passed to the constructor by reference rather than a copy, so outside changes
     * to that list, or to the list returned by getItems, change what the adapter shows.
     */
    protected List<T> items;
    /**
     * Starts equal to defaultSpacing; both are left for subclasses to read or change.
     */
    protected float spacing = 0f;
    protected float defaultSpacing = 0f;
    protected Context context;
    private int layoutRes;

    public BaseItemAdapter(Context context, int layoutRes) {
        // A fresh ArrayList keeps items non-null and mutable, so add, clear and set work from the
        // start.
        this(context, layoutRes, new ArrayList<T>());
    }

    public BaseItemAdapter(Context context, int layoutRes, List<T> items) {
        this.items = items;
        this.context = context;
        this.layoutRes = layoutRes;
        // Converts 24 raw units to pixels for this context's display.
        defaultSpacing = DisplayUtils.rawToPxMetrics(this.context, 24f);
        spacing = defaultSpacing;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    /**
     * The default ignores viewType and always inflates layoutRes; a subclass can override this to
     * return different holders.
     */
    public CommonViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        return CommonViewHolder.create(context, parent, layoutRes);
    }

    public void clear() {
        items.clear();
        notifyDataSetChanged();
    }

    public void setItem(int position, T item) {
        if (items == null) {
            return;
        }
        // Only the upper bound is checked: with 3 items, position 3 or more returns without
        // change.
        if (items.size() <= position) {
            return;
        }
        items.set(position, item);
        notifyDataSetChanged();
    }

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    private ItemClickListener itemClickListener;

    private ItemLongClickListener itemLongClickListener;

    /**
     * Listeners capture the position at bind time, so a click reports the position the row held
     * when it was last bound.
     */
    public void bindViewHolder(final CommonViewHolder holder, final int position) {
        if (holder != null) {
            if (itemClickListener != null) {
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        itemClickListener.onItemClick(holder.itemView, position);
                    }
                });
            }
            if (itemLongClickListener != null) {
                holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        itemLongClickListener.onItemLongClick(holder.itemView, position);
                        // Returning true consumes the long press, so the ordinary click listener
                        // does not also fire.
                        return true;
                    }
                });
            }
            // items.get requires position to be inside the list.
            onBindItem(holder, position, items.get(position));
        }
    }

    public abstract void onBindItem(CommonViewHolder holder, int position, T item);

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because createItemViewHolder is declared to return CommonViewHolder.
        bindViewHolder((CommonViewHolder) holder, position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void add(T item) {
        // Null items and items equal to one already in the list are skipped; otherwise the item
        // goes at the end, so with 4 items present the new one is announced at index 4.
        if (item == null || items.contains(item)) {
            return;
        }
        items.add(item);
        notifyItemInserted(items.size() - 1);

    }

    /**
     * Unlike addAllUnique, duplicates are not filtered here; a null or empty list returns without
     * a notification.
     */
    public void addAll(List<T> items) {
        if (items == null || items.isEmpty()) {
            return;
        }
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    public List<T> getItems() {
        return items;
    }

    public void replaceItem(int position, T item) {
        if (items == null) {
            return;
        }
        if (items.size() <= position) {
            return;
        }

        // The item is written only if an equal element already exists somewhere in the list, not
        // necessarily at this position; otherwise nothing changes.
        if (items.contains(item)) {
            items.set(position, item);
            notifyItemChanged(position);
        }
    }

    /**
     * Items already present are skipped; the list is refreshed even when the argument is null.
     */
    public void addAllUnique(List<T> items) {
        if (items != null) {
            for (T item : items) {
                if (!this.items.contains(item)) {
                    this.items.add(item);
                }
            }
        }
        notifyDataSetChanged();
    }

    public Context getContext2() {
        return context;
    }

    public T getItem(int position) {
        return items.get(position);
    }

    public void addAllToFront(List<T> items) {
        if (items != null) {
            // Walking backwards and inserting each at index 0 keeps the incoming order: adding [a,
            // b] to [x] inserts b, then a, giving [a, b, x].
            for (int i = items.size() - 1; i >= 0; i--) {
                T item = items.get(i);
                if (!this.items.contains(item)) {
                    this.items.add(0, item);
                }
            }
        }
        notifyDataSetChanged();
    }

    /**
     * The existing list object is reused, so references obtained through getItems stay valid; null
     * just empties it.
     */
    public void setItems(List<T> items) {
        this.items.clear();
        if (items != null) {
            this.items.addAll(items);
        }
        notifyDataSetChanged();
    }

    public interface ItemClickListener {

        /**
         * 当某个 item 被点击时调用
         *
         * @param view
         * @param position 该 item 的索引
         */
        void onItemClick(View view, int position);
    }

    public interface ItemLongClickListener {


        /**
         * 当某个 item 被长点击时调用
         *
         * @param view     视图
         * @param position 该 item 的索引
         */
        void onItemLongClick(View view, int position);
    }
}
