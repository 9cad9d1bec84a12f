package com.jaltabex.utils.ui;

/**
 * Holder under which some callers reach the toast helper as {@code ToastUtils.ToastUtil}.
 */
public class ToastUtils {

    /**
     * The toast helper {@link com.jaltabex.utils.ui.helper.ToastUtil} under its nested name.
     */
    public static class ToastUtil extends com.jaltabex.utils.ui.helper.ToastUtil {
    }
}
