package com.zennora.downloadlibrary.listener;

import com.zennora.downloadlibrary.manager.DownloadListener2;

/**
 * A view that follows the status of its download through the download manager's callbacks.
 */
public interface DownloadStatusListener extends DownloadListener2 {
}
