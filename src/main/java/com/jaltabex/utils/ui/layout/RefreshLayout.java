/*
 * Wraps SmartRefreshLayout so that both constructors run the same setup. Three inherited
 * single-letter methods are called with true, then a refresh layout resource is inflated and
 * attached as children.
 */
package com.jaltabex.utils.ui.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.jaltabex.modules.ModuleResources;

public class RefreshLayout extends SmartRefreshLayout {

    public RefreshLayout(Context context) {
        super(context);
        initView(context);
    }

    public RefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context){
        f(true);
        e(true);
        d(true);

        LayoutInflater.from(context).inflate(ModuleResources.LayoutRes.videosdk_refresh,this,true);
    }

}
