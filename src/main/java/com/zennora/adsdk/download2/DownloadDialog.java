/*
 * Shows the download information view in a bottom-aligned AlertDialog with no background dimming,
 * and reports show and close events for its scene. It passes itself as the close listener of
 * DownloadDialogView, so the close button, a tap on the view and a cancel all reach onClose.
 * onClose dismisses the dialog and then notifies the outer listener. When info or context is null
 * no dialog is built and show() does nothing.
 */
package com.zennora.adsdk.download2;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

public class DownloadDialog implements DownloadCloseListener {

    private AlertDialog dialog;

    private DownloadCloseListener closeListener;

    private DownloadInfo2 info;

    public DownloadDialog(Context context, DownloadInfo2 info, DownloadCloseListener closeListener) {
        this.closeListener = closeListener;
        this.info=info;
        EventReporter.reportEvent("dnldapp_infoshow_cli",info!=null?info.scene:null);
        if (info != null && context != null) {
            DownloadDialogView downloadDialogView = new DownloadDialogView(context, info, this);
            dialog = new AlertDialog.Builder(context).setView(downloadDialogView.getView()).create();
            // A back press or an outside touch cancels the dialog, and the cancel goes through the
            // same close handling as the close button.
            dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    onClose();
                }
            });
            dialog.setOnShowListener(new DialogInterface.OnShowListener() {
                @Override
                public void onShow(DialogInterface dialog) {
                    onShown();
                }
            });
            Window window = dialog.getWindow();
            WindowManager.LayoutParams params = window.getAttributes();
            dialog.setCanceledOnTouchOutside(true);
            params.gravity = Gravity.BOTTOM;
            // Clears only the dim flag and keeps the window's other flags.
            params.flags &= ~WindowManager.LayoutParams.FLAG_DIM_BEHIND;
            window.setAttributes(params);

        }
    }

    @Override
    public void onClose() {
        EventReporter.reportEvent("dnldapp_infoshow_winclose",this.info.scene);
        dialog.dismiss();
        if (closeListener != null) {
            closeListener.onClose();
        }
    }

    public void show(){
        if (dialog != null) {
            dialog.show();
            Window window = dialog.getWindow();
            // Set after show() so the dialog spans the full screen width, with its height
            // following the content.
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        }
    }

    public void onShown(){
        EventReporter.reportEvent("dnldapp_infoshow_winshow",info.scene);
    }


}
