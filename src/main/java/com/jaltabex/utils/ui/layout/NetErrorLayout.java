/*
 * Shows a network-error view with a reload control inside a RelativeLayout. Every constructor ends
 * in initView, which inflates the error layout as children of this view, sets the background color
 * from a color resource and keeps the reload TextView. Callers then attach their retry handler
 * with setRetryClickListener.
 */
package com.jaltabex.utils.ui.layout;

import android.content.Context;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jaltabex.modules.ModuleResources;

public class NetErrorLayout extends RelativeLayout{

    private TextView reloadButton;

    public NetErrorLayout(Context context) {
        super(context);
        initView(context);
    }

    public NetErrorLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public NetErrorLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public NetErrorLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context);
    }

    /**
     * Passing this with attachToRoot true makes the inflated views children of this layout, which
     * is why findViewById on this layout can then find the reload view.
     */
    private void initView(Context context){
        LayoutInflater.from(context).inflate(ModuleResources.LayoutRes.videosdk_feed_video_tab_error_view,this,true);
        setBackgroundColor(getResources().getColor(ModuleResources.ColorRes2.video_tab_net_error_bg));
        reloadButton = (TextView) findViewById(ModuleResources.IdRes2.reload_btn);
    }

    /**
     * Replaces any listener set earlier on the reload view; passing null removes it.
     */
    public void setRetryClickListener(View.OnClickListener listener){
        reloadButton.setOnClickListener(listener);
    }
}
