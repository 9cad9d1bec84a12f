package com.jaltabex.utils.ui.activity;

/**
 * Base of the pages that host their content in one frame; the upload success banner shows on
 * top of them.
 */
public class FrameActivity extends BaseActivity {
}
