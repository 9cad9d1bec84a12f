/*
 * Stand-in for SmartRefreshLayout 1.x's load-more footer (called a.e by the app; not served by
 * Maven Central).
 */
package com.scwang.smartrefresh.layout.a;

public interface e extends g {

    /** There is no more data (true) or again more (false); returns whether the footer shows it. */
    boolean a(boolean noMoreData);
}
