/*
 * Keeps a list of tag items, attaches click forwarding to each tag view, and notifies one
 * registered TagDataObserver whenever setItems replaces the list; subclasses supply the views.
 */
package com.jaltabex.modules.tag;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

public abstract class TagAdapter<T,V extends View>  implements TagViewCreator<T,V> {

    public interface OnItemClickListener<T, V extends View> {
        void onItemClick(T item, V view, int pos);
    }

    public OnItemClickListener itemClickListener;
    private List<T> items = new ArrayList<>();
    TagDataObserver observer;

    public void notifyDataChanged() {
        if (null != observer) {
            observer.onDataChanged();
        }
    }

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void setObserver(TagDataObserver observer) {
        this.observer = observer;
    }

    public void bindItem(final T item,final V view,final int position) {
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is read at click time, so it may be set after views are bound.
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(item, view, position);
                }
            }
        });
    }

    public void setItems(List<T> items) {
        this.items.clear();
        // Items are copied into the adapter's own list; null or empty input leaves it empty, and
        // the observer is notified either way.
        if (items != null && !items.isEmpty()) {
            this.items.addAll(items);
        }
        notifyDataChanged();
    }

    /**
     * Returns the live internal list; changing it directly does not notify the observer.
     */
    public List getItems() {
        return items;
    }
}
