/*
 * Stand-in for SmartRefreshLayout 1.x's load-more listener (called f.b_2 by the app; not served by
 * Maven Central).
 */
package com.scwang.smartrefresh.layout.f;

import android.support.annotation.NonNull;

import com.scwang.smartrefresh.layout.a.i;

public interface b_2 {

    /** Loading more started. */
    void a(@NonNull i refreshLayout);
}
