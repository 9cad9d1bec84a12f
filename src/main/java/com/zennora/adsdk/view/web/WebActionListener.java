/*
 * Callback contract for page-load events: start, finish, error and progress; subclasses must
 * implement all four.
 */
package com.zennora.adsdk.view.web;

public abstract class WebActionListener {
    /**
     * 网页开始加载时调用
     */
    public abstract void onPageStarted();

    /**
     * 网页加载完成后调用
     */
    public abstract void onPageFinished();

    /**
     * 发生错误时调用
     */
    public abstract void onReceivedError();

    /**
     * 网页加载进度变化时调用
     */
    public abstract void onProgressChanged(int progress);
}
