/*
 * Stand-in for SmartRefreshLayout 1.x's refresh header (called a.f by the app; not served by Maven
 * Central).
 */
package com.scwang.smartrefresh.layout.a;

public interface f extends g {
}
