/*
 * Wraps one cell of a share dialog grid. App and function enums become view type 1 cells with icon
 * and label copied from the enum, while a ShareTarget becomes a view type 2 cell whose label is
 * its title and appName its info. In both cases the source object is kept in data.
 */
package com.jaltabex.modules.share.innermodel;

import com.jaltabex.modules.share.ShareTarget;
import com.jaltabex.utils.ui.view.MultiTypeItem;

public class ShareDialogItem extends MultiTypeItem {

    public int icon;
    public String label;
    /**
     * Left at its default (0, and false for selected) by every constructor.
     */
    public int index;
    public boolean selected;
    /**
     * 只有分享类型才会用到该字段
     */
    public String appName;

    public ShareDialogItem() {
    }

    public ShareDialogItem(ShareAppEnum app) {
        this.viewType = 1;
        this.label = app.getLabel();
        this.icon = app.getIcon();
        this.data = app;
    }

    public ShareDialogItem(ShareFunction function) {
        this.viewType = 1;
        this.label = function.getLabel();
        this.icon = function.getIcon();
        this.data = function;
    }

    public ShareDialogItem(ShareTarget shareTarget) {
        this.viewType = 2;
        this.data = shareTarget;
        this.appName = shareTarget.info;
        this.label = shareTarget.title;
    }

    @Override
    public String toString() {
        return index + " " + label + " " + viewType + " " + data + " " + appName;
    }
}
