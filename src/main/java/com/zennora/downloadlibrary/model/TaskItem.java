package com.zennora.downloadlibrary.model;

import com.zennora.downloadlibrary.ui.AppState;

/**
 * A row view of the download list that knows which task it shows.
 */
public interface TaskItem {
    void setDownloadItem(AppState.Header header);
}
