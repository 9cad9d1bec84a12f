package com.jaltabex.utils.ui.view;

/**
 * A row of an adapter's list; see {@link MultiTypeItem}.
 */
public class AdapterItem extends MultiTypeItem {

    public AdapterItem() {
    }

    public AdapterItem(Object data, int viewType) {
        super(data, viewType);
    }
}
