/*
 * Stand-in for SmartRefreshLayout 1.x's header/footer contract (called a.g here; the app's headers
 * implement a.f, footers a.e; not served by Maven Central). The stand-in layout calls these while
 * it pulls, refreshes and loads.
 */
package com.scwang.smartrefresh.layout.a;

import android.support.annotation.NonNull;
import android.view.View;

import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.constant.b_2;

public interface g {

    @NonNull
    View getView();

    @NonNull
    b_2 getSpinnerStyle();

    void setPrimaryColors(int... colors);

    /** Measured and attached to the layout (kernel gives the layout). */
    void a(@NonNull h kernel, int height, int maxDragHeight);

    /** Horizontal drag while pulling, when a() allows it. */
    void a(float percentX, int offsetX, int offsetMax);

    /** The spinner moved: dragging or animating, percent = offset / height. */
    void a(boolean isDragging, float percent, int offset, int height, int maxDragHeight);

    /** Released past the trigger line. */
    void a(@NonNull i refreshLayout, int height, int maxDragHeight);

    /** Refreshing or loading starts. */
    void b(@NonNull i refreshLayout, int height, int maxDragHeight);

    /** Refreshing or loading ended; returns the ms to wait before closing. */
    int a(@NonNull i refreshLayout, boolean success);

    /** The layout's state changed. */
    void a(@NonNull i refreshLayout, @NonNull RefreshState oldState, @NonNull RefreshState newState);

    /** Whether horizontal drag is reported. */
    boolean a();
}
