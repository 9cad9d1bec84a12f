/*
 * A Dialog with a fixed center-dialog theme that sets its window width to a caller-given fraction
 * of the screen width when it is created, and that looks up views only through a content view
 * supplied by a subclass.
 */
package com.jaltabex.utils.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.jaltabex.modules.ModuleResources;
import com.jaltabex.utils.DisplayUtils;

public class BaseDialog extends Dialog {

    protected String tag = getClass().getSimpleName();
    protected View contentView;
    protected Context context;
    /**
     * Fraction of the screen width; for example, 0.8 on a 1080-pixel-wide screen gives a width of
     * 864.
     */
    private float widthRatio;


    public BaseDialog(@NonNull Context context, float widthRatio) {
        super(context, ModuleResources.StyleRes.THEME_DIALOG_CENTER);
        this.context = context;
        this.widthRatio = widthRatio;
    }

    // Views are looked up in contentView only, which subclasses set
    @Override
    public <T extends View> T findViewById(int id) {
        if (contentView != null) {
            return contentView.findViewById(id);
        } else {
            // Returns null until a subclass assigns contentView.
            return null;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        if (window == null) return;
        WindowManager.LayoutParams attributes = window.getAttributes();
        if (attributes == null) return;
        attributes.width = (int) (DisplayUtils.getScreenWidth() * widthRatio);
    }

    @Override
    public void show() {
        try {
            super.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
