/*
 * Callback run when a download information dialog is closed.
 */
package com.zennora.adsdk.download2;

public interface DownloadCloseListener {
    void onClose();
}
