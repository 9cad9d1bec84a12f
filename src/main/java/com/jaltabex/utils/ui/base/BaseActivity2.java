package com.jaltabex.utils.ui.base;

/**
 * The toolbar page base under the name some pages use; all of it is
 * {@link com.jaltabex.utils.ui.activity.BaseActivity2}'s.
 */
public class BaseActivity2 extends com.jaltabex.utils.ui.activity.BaseActivity2 {
}
