/*
 * Stand-in for SmartRefreshLayout 1.x's refresh kernel (called a.h by the app; not served by Maven
 * Central): what a header/footer gets to reach its layout.
 */
package com.scwang.smartrefresh.layout.a;

import android.support.annotation.NonNull;

public interface h {

    /** The refresh layout. */
    @NonNull
    i a();
}
