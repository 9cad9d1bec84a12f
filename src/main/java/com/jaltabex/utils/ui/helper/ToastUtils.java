package com.jaltabex.utils.ui.helper;

/**
 * The name some callers use for {@link ToastUtil}; all calls are ToastUtil's.
 */
public class ToastUtils extends ToastUtil {
}
