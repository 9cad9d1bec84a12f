/*
 * A footer view for the SmartRefresh layout library. It inflates a loading indicator and a no-more
 * text. It shows the loading indicator as load states are entered and hides it when a load ends.
 * The noMore flag is set through the boolean-returning overload. It keeps the loading indicator
 * hidden once there is no more data and switches the no-more text on or off.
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

public class VideoRefreshFooter extends LinearLayout implements com.scwang.smartrefresh.layout.a.e {

    public VideoRefreshFooter(Context context) {
        super(context);
        initView(context);
    }

    public VideoRefreshFooter(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public VideoRefreshFooter(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * True after the last call with noMoreData true. While set, state changes no longer show the
     * loading indicator.
     */
    private boolean noMore;
    View loadingView;
    View noMoreView;

    private void initView(Context context) {
        // Passing true attaches the inflated children to this layout, so the lookups below find
        // them.
        LayoutInflater.from(context).inflate(R.layout.videosdk_refresh_footer, this, true);

        loadingView = findViewById(R.id.footLoadingView);
        noMoreView = findViewById(R.id.noMoreText);

    }

    /**
     * Hides the loading indicator and returns 0 for any success value.
     */
    @Override
    public int a(@NonNull com.scwang.smartrefresh.layout.a.i refreshLayout, boolean success) {
        loadingView.setVisibility(View.GONE);

        return 0;
    }

    @Override
    public void a(float percentX, int offsetX, int offsetMax) {
    }

    @Override
    public void a(@NonNull com.scwang.smartrefresh.layout.a.h kernel, int footHeight, int extendHeight) {
        kernel.a().d(true);
    }

    @Override
    public void a(@NonNull com.scwang.smartrefresh.layout.a.i refreshLayout, int footHeight, int extendHeight) {
    }

    @Override
    public void a(@NonNull com.scwang.smartrefresh.layout.a.i refreshLayout, @NonNull RefreshState oldState, @NonNull RefreshState newState) {
        if (noMore) return;
        // Each listed state, None included, shows the indicator; any other state leaves it as it
        // was.
        switch (newState) {
            case None:
            case PullUpToLoad:
            case ReleaseToLoad:
            case LoadReleased:
            case Loading:
                loadingView.setVisibility(View.VISIBLE);
                break;
        }
    }

    @Override
    public void a(boolean lastDragging, float percent, int offset, int footHeight, int extendHeight) {
    }

    @Override
    public boolean a() {
        return false;
    }

    @Override
    public boolean a(boolean noMoreData) {
        loadingView.setVisibility(View.GONE);
        // The no-more text changes only when the flag changes. The loading indicator is hidden in
        // every case, and true is always returned.
        if (noMore != noMoreData) {
            noMore = noMoreData;
            if (noMoreData) {
                noMoreView.setVisibility(View.VISIBLE);
            } else {
                noMoreView.setVisibility(View.GONE);
            }
        }
        return true;
    }

    @Override
    public void b(@NonNull com.scwang.smartrefresh.layout.a.i refreshLayout, int footHeight, int extendHeight) {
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
