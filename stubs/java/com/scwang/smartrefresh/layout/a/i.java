/*
 * Stand-in for SmartRefreshLayout 1.x's RefreshLayout interface (called a.i by the app; not served
 * by Maven Central), with the members the app calls.
 */
package com.scwang.smartrefresh.layout.a;

import android.support.annotation.NonNull;
import android.view.ViewGroup;

import com.scwang.smartrefresh.layout.constant.RefreshState;

public interface i {

    @NonNull
    ViewGroup getLayout();

    @NonNull
    RefreshState getState();

    /** Sets the refresh listener. */
    i a(com.scwang.smartrefresh.layout.f.d listener);

    /** Sets the load-more listener. */
    i a(com.scwang.smartrefresh.layout.f.b_2 listener);

    /** Sets both listeners. */
    i a(com.scwang.smartrefresh.layout.f.e listener);

    /** Finishes refreshing. */
    i b();

    /** Finishes loading more. */
    i c();

    /** Finishes loading more and marks that there is no more data. */
    i e();

    /** Closes the header or footer, whichever is open. */
    i f();

    /** Load more on or off. */
    i b(boolean enabled);

    /** Refresh on or off. */
    i c(boolean enabled);

    /** Load more starts by itself when the content is scrolled to its end. */
    i d(boolean enabled);

    /** Load more is allowed when the content does not fill the layout. */
    i e(boolean enabled);

    /** The content can be dragged past its edges even where refresh/load more is off. */
    i f(boolean enabled);

    /** With no more data, the footer still shows when the content is pulled up. */
    i h(boolean enabled);

    /** Marks that there is (no) more data. */
    i j(boolean noMoreData);
}
