/*
 * Inflates and fills the download information panel: developer, version and privacy link, plus an
 * optional list of permission rows. The constructor binds app info first. It then either hides the
 * permission area (type 1) or gives the container a fixed height and fills the rows. Taps on the
 * close button or the root view go to the DownloadCloseListener, which in the SDK is
 * DownloadDialog. A tap on the privacy line goes to the app's ConfigListener when one is
 * configured, and otherwise opens the link in the SDK browser.
 */
package com.zennora.adsdk.download2;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zennora.adsdk.AdSdk;
import com.zennora.adsdk.AdSdkResources;
import com.zennora.adsdk.listener.ConfigListener;
import com.zennora.adsdk.transfer.BrowserTransfer;
import com.zennora.adsdk.utils.ScreenUtil;

import java.util.List;

public class DownloadDialogView implements View.OnClickListener {

    private View view;

    private DownloadCloseListener closeListener;

    private Context context;

    public DownloadDialogView(@NonNull Context context, DownloadInfo2 info, DownloadCloseListener closeListener) {
        this.closeListener = closeListener;
        this.context=context;
        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflated without attaching, because the view is later set on the dialog.
        view = inflater.inflate(AdSdkResources.LayoutRes.dialog_dnld_container, null,false);

        View container = view.findViewById(AdSdkResources.IdRes2.container);
        View appInfoContainer = view.findViewById(AdSdkResources.IdRes2.layout_appinfo);
        LinearLayout permissionContainer = (LinearLayout) view.findViewById(AdSdkResources.IdRes2.layout_permission);

        View close=view.findViewById(AdSdkResources.IdRes2.btn_close);
        if(close!=null){
            close.setOnClickListener(this);
        }
        bindAppInfo(appInfoContainer,info);
        if (info.permissionType == 1) {   //类型是1只绑定应用信息
            // The panel height then follows its content.
            ViewGroup.LayoutParams params = container.getLayoutParams();
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            permissionContainer.setVisibility(View.GONE);
        } else {
            ViewGroup.LayoutParams params = container.getLayoutParams();
            // Other types get a fixed height from ScreenUtil.toPx(context, 370), whatever the
            // number of rows.
            params.height = ScreenUtil.toPx(context,370);
            permissionContainer.setVisibility(View.VISIBLE);
            bindPermissions(permissionContainer,inflater,info);
        }
        // The root view also closes the panel when tapped, but children with their own click
        // listeners, such as the privacy line, take their taps first.
        view.setOnClickListener(this);
    }

    public View getView(){
        return view;
    }

    protected void bindAppInfo(View infoView, final DownloadInfo2 info) {
        if(info==null){
            return;
        }
        TextView developer = (TextView) infoView.findViewById(AdSdkResources.IdRes2.tv_developer);
        TextView version = (TextView) infoView.findViewById(AdSdkResources.IdRes2.tv_version);
        TextView privacy = (TextView) infoView.findViewById(AdSdkResources.IdRes2.tv_privacy);
        String emptyHint = context.getString(AdSdkResources.StringRes.dnld_dialog_info_empty);
        // Empty or null fields show the shared empty hint, formatted into the same label string.
        developer.setText(context.getString(AdSdkResources.StringRes.dnld_dialog_perm_developer, TextUtils.isEmpty(info.developer) ? emptyHint : info.developer));
        version.setText(context.getString(AdSdkResources.StringRes.dnld_dialog_perm_version, TextUtils.isEmpty(info.version) ? emptyHint : info.version));
        // Type 1 uses a separate privacy label string.
        int privacyResId = info.permissionType == 1 ? AdSdkResources.StringRes.dnld_dialog_perm_privacy_perm : AdSdkResources.StringRes.dnld_dialog_perm_privacy;
        if (TextUtils.isEmpty(info.privacyUrl)) {
            privacy.setText(context.getString(privacyResId, emptyHint));
        } else {
            // Builds an anchor whose text and target are both the URL; Html.fromHtml renders it as
            // link text, while taps are handled by the line's own listener below.
            String hrefBraces = "<a href='" + info.privacyUrl + "'>" + info.privacyUrl + "</a>";
            privacy.setText(Html.fromHtml(context.getString(privacyResId, hrefBraces)));
            privacy.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ConfigListener configListener = AdSdk.getInstance().getConfig().getConfigListener();
                    if (configListener != null) {
                        configListener.onConfigReady(info);
                    }else{
                        BrowserTransfer.getInstance().openUrl(info.privacyUrl,"",context);
                    }
                }
            });
        }

    }

    protected void bindPermissions(LinearLayout container ,LayoutInflater inflater,DownloadInfo2 info) {

        if(info==null){
            return;
        }
        List<DownloadInfo2.Permission> permissionList = info.permissions;
        if (permissionList == null || permissionList.size() == 0) {
            //无权限列表时
            View emptyView = inflater.inflate(AdSdkResources.LayoutRes.dialog_dnld_perm_empty, container, true);
            //信息为空时显示空信息提示
            if (TextUtils.isEmpty(info.developer) && TextUtils.isEmpty(info.version) && TextUtils.isEmpty(info.privacyUrl)) {
                // With attachToRoot true, inflate returns the container, so tv_detail is searched
                // for inside the whole container.
                TextView tvDetail = (TextView) emptyView.findViewById(AdSdkResources.IdRes2.tv_detail);
                tvDetail.setText(AdSdkResources.StringRes.dnld_dialog_info_empty);
            }
        } else {
            for (int i = 0; i < permissionList.size(); i++) {
                DownloadInfo2.Permission permission = permissionList.get(i);
                View itemView = null;
                // Rows without detail use the one-line layout; rows with detail use the two-line
                // layout with title and detail.
                if (TextUtils.isEmpty(permission.detail)) {
                    // Inflated unattached so the row can be added with addView below.
                    itemView = inflater.inflate(AdSdkResources.LayoutRes.dialog_dnld_perm_one_line, container, false);
                    TextView tvTitle = (TextView) itemView.findViewById(AdSdkResources.IdRes2.tv_title);
                    tvTitle.setText(permission.title);
                } else {
                    itemView = inflater.inflate(AdSdkResources.LayoutRes.dialog_dnld_perm_two_line, container, false);
                    TextView tvTitle = (TextView) itemView.findViewById(AdSdkResources.IdRes2.tv_title);
                    TextView tvDetail = (TextView) itemView.findViewById(AdSdkResources.IdRes2.tv_detail);
                    tvTitle.setText(permission.title);
                    tvDetail.setText(permission.detail);
                }
                container.addView(itemView);
                // Dividers go only between rows, so three permissions give two dividers.
                if (i < permissionList.size() - 1) {
                    inflater.inflate(AdSdkResources.LayoutRes.dialog_dnld_perm_div, container, true);
                }
            }
        }

    }

    @Override
    public void onClick(View v) {

        // Every click routed here closes the panel, whatever view was tapped.
        if(closeListener!=null){
            closeListener.onClose();
        }
    }
}
