package com.jaltabex.utils.ui.base;

/**
 * The base activity under the name the main pages use; all of it is
 * {@link com.jaltabex.utils.ui.activity.BaseActivity}'s.
 */
public class BaseActivity extends com.jaltabex.utils.ui.activity.BaseActivity {
}
