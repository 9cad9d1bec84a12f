package com.jaltabex.utils.ui.view;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

/**
 * RecyclerView adapter over {@link BaseViewHolder} rows. Adapters name their create and bind
 * steps in different ways; the RecyclerView calls run through each name in turn, so an adapter
 * overrides the pair it uses: onCreateHolder / createItemHolder to make a row, and onBindHolder /
 * onBindViewHolder(BaseViewHolder, int) / bindItem / bindItemHolder to bind one.
 */
public abstract class BaseRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public BaseViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        return createItemHolder(parent, viewType);
    }

    public BaseViewHolder createItemHolder(ViewGroup parent, int viewType) {
        throw new IllegalStateException(getClass().getName() + " makes no rows of type " + viewType);
    }

    public void onBindHolder(BaseViewHolder holder, int position) {
        onBindViewHolder(holder, position);
    }

    public void onBindViewHolder(BaseViewHolder holder, int position) {
        bindItem(holder, position);
    }

    public void bindItem(BaseViewHolder holder, int position) {
        if (holder instanceof ItemViewHolder) {
            bindItemHolder((ItemViewHolder) holder, position);
        }
    }

    public void bindItemHolder(ItemViewHolder holder, int position) {
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return onCreateHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof BaseViewHolder) {
            ((BaseViewHolder) holder).setItemPosition(position);
            onBindHolder((BaseViewHolder) holder, position);
        }
    }
}
