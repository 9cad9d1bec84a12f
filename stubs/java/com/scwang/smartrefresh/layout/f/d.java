/*
 * Stand-in for SmartRefreshLayout 1.x's refresh listener (called f.d here; not served by Maven
 * Central).
 */
package com.scwang.smartrefresh.layout.f;

import android.support.annotation.NonNull;

import com.scwang.smartrefresh.layout.a.i;

public interface d {

    /** Refreshing started. */
    void b(@NonNull i refreshLayout);
}
