package com.jaltabex.utils.ui.base;

/**
 * The full-screen page base under the name some pages use; all of it is
 * {@link com.jaltabex.utils.ui.activity.BaseActivity3}'s.
 */
public class BaseActivity3 extends com.jaltabex.utils.ui.activity.BaseActivity3 {
}
