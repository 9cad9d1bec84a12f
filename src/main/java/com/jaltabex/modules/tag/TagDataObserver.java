/*
 * Callback an adapter fires after its item list is replaced.
 */
package com.jaltabex.modules.tag;

public interface TagDataObserver {
    void onDataChanged();
}
