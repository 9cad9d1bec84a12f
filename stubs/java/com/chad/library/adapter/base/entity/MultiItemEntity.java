// Stand-in for BaseRecyclerViewAdapterHelper's MultiItemEntity (the library is not served):
// only what the gallery's adapters use.
package com.chad.library.adapter.base.entity;

/**
 * A row of a multi-type adapter; its item type picks the layout it is shown with.
 */
public interface MultiItemEntity {
    int getItemType();
}
