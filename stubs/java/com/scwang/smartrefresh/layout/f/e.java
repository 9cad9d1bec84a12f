/*
 * Stand-in for SmartRefreshLayout 1.x's refresh + load-more listener (called f.e by the app; not
 * served by Maven Central): a(...) loads more, b(...) refreshes.
 */
package com.scwang.smartrefresh.layout.f;

public interface e extends b_2, d {
}
