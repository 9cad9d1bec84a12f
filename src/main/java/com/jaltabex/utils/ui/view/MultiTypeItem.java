package com.jaltabex.utils.ui.view;

/**
 * A list row: its data and the view type that shows it.
 */
public class MultiTypeItem {
    public Object data;
    public int viewType;

    public MultiTypeItem() {
    }

    public MultiTypeItem(Object data, int viewType) {
        this.data = data;
        this.viewType = viewType;
    }
}
