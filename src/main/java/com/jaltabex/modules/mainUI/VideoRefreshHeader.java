/*
 * A header view for the SmartRefresh layout library. It inflates a VideoTabLoadingView and makes
 * it visible as the pull, release and refresh states are entered. The overload that takes a
 * success flag hides it again. Several other callbacks have empty bodies.
 */
package com.jaltabex.modules.mainUI;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.jaltabex.modules.R;

public class VideoRefreshHeader extends LinearLayout implements com.scwang.smartrefresh.layout.a.f {

    public VideoRefreshHeader(Context context) {
        super(context);
        initView(context);
    }

    public VideoRefreshHeader(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public VideoRefreshHeader(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * Looked up by initView, which every constructor calls.
     */
    VideoTabLoadingView loadingView;

    private void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.videosdk_refresh_header, this, true);

        // The cast needs the view with id loadingView in the inflated layout to be a
        // VideoTabLoadingView; otherwise it throws ClassCastException.
        loadingView = (VideoTabLoadingView) findViewById(R.id.loadingView);

    }

    @Override
    public int a(@NonNull com.scwang.smartrefresh.layout.a.i refreshLayout, boolean success) {
        // Hides the indicator whatever success is and returns 0.
        loadingView.setVisibility(View.GONE);

        return 0;
    }

    @Override
    public void a(float percentY, int offsetY, int offsetMax) {
    }

    @Override
    public void a(@NonNull com.scwang.smartrefresh.layout.a.h kernel, int headerHeight, int extendHeight) {
    }

    @Override
    public void a(@NonNull com.scwang.smartrefresh.layout.a.i refreshLayout, int headerHeight, int extendHeight) {
    }

    @Override
    public void a(@NonNull com.scwang.smartrefresh.layout.a.i refreshLayout, @NonNull RefreshState oldState, @NonNull RefreshState newState) {
        // No flag is checked here, so these states, None included, always make the indicator
        // visible. Other states leave it unchanged.
        switch (newState) {
            case None:
            case PullDownToRefresh:
            case ReleaseToRefresh:
            case RefreshReleased:
            case Refreshing:
                loadingView.setVisibility(View.VISIBLE);
                break;
        }
    }

    @Override
    public void a(boolean isDragging, float percent, int offset, int headerHeight, int extendHeight) {
    }

    @Override
    public boolean a() {
        return false;
    }


    @Override
    public void b(@NonNull com.scwang.smartrefresh.layout.a.i refreshLayout, int headerHeight, int extendHeight) {
    }

    @NonNull
    @Override
    public com.scwang.smartrefresh.layout.constant.b_2 getSpinnerStyle() {
        return com.scwang.smartrefresh.layout.constant.b_2.a;
    }

    @NonNull
    @Override
    public View getView() {
        return this;
    }

    @Override
    public void setPrimaryColors(int... colors) {
    }
}
