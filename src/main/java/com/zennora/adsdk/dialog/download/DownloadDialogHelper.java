/*
 * Turns an ad item into a DownloadInfo2 and either hands it to an app-supplied
 * ContextConfigListener or shows the SDK's own DownloadDialog. A null item or context ends the
 * call with nothing shown. In the built-in path a click event is reported before the dialog opens.
 * Closing it reports a close event and then runs the optional CloseCallback. The listener path
 * reports nothing and never calls the callback.
 */
package com.zennora.adsdk.dialog.download;

import android.content.Context;

import com.zennora.adsdk.AdSdk;
import com.zennora.adsdk.download2.DownloadCloseListener;
import com.zennora.adsdk.download2.DownloadDialog;
import com.zennora.adsdk.download2.DownloadInfo2;
import com.zennora.adsdk.download2.EventReporter;
import com.zennora.adsdk.item.AdAbsItem;
import com.zennora.adsdk.item.AdItem;
import com.zennora.adsdk.listener.ContextConfigListener;

import java.util.ArrayList;
import java.util.List;

public class DownloadDialogHelper {

    public static void showDownloadDialog(final AdAbsItem adItem, Context context, final String scene) {
        showDownloadDialog(adItem, context, scene, null);
    }


    public static void showDownloadDialog(final AdAbsItem adItem, final Context context, final String scene, final CloseCallback closeCallback) {

        if(adItem==null){
            return;
        }
        if(context==null){
            return;
        }
        DownloadInfo2 downloadInfo = new DownloadInfo2();
        // Fields map as they stand: the logo URL into version, the ad mark into developer, the
        // creative description into privacyUrl and the ad style into permissionType.
        downloadInfo.version = adItem.getLogoUrl();
        downloadInfo.developer = adItem.getAdMark();
        downloadInfo.privacyUrl = adItem.getCreativeDesc();
        downloadInfo.permissionType = adItem.getAdStyle();
        downloadInfo.scene=scene;
        List<AdItem.AdLabel> creativeList = adItem.getCreativeList();
        List<DownloadInfo2.Permission> perItemList = new ArrayList<>();

        // Each creative label becomes one permission row, with its text as title and its url as
        // detail. A missing or empty list yields an empty, non-null permissions list, which the
        // view shows with its empty layout.
        if (creativeList != null && creativeList.size() > 0) {
            for (int i = 0; i < creativeList.size(); i++) {
                AdItem.AdLabel label = creativeList.get(i);
                DownloadInfo2.Permission permission = new DownloadInfo2.Permission();
                permission.title = label.text;
                permission.detail = label.url;
                perItemList.add(permission);
            }
        }

        downloadInfo.permissions = perItemList;
        ContextConfigListener configListener = AdSdk.getInstance().getConfig().getContextConfigListener();
        if (configListener != null) {
            configListener.onConfigReady(context, downloadInfo);
        }else{
            EventReporter.reportEvent("dnldapp_infoshow_cli",scene);
            DownloadDialog dlg = new DownloadDialog(context,downloadInfo, new DownloadCloseListener() {
                @Override
                public void onClose() {
                    EventReporter.reportEvent("dnldapp_infoshow_winclose",scene);
                    if(closeCallback!=null){
                        closeCallback.onClosed();
                    }
                }
            });
            dlg.show();
        }
    }

    /**
     * Called after the built-in dialog closes by any of its close paths.
     */
    public interface CloseCallback{
        void onClosed();
    }
}
