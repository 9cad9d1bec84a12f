package com.jaltabex.utils.ui.view;

/**
 * A row of a page's list, made with its data and view type; see {@link MultiTypeItem}.
 */
public class ListItem extends AdapterItem {

    public ListItem(Object data, int viewType) {
        super(data, viewType);
    }
}
