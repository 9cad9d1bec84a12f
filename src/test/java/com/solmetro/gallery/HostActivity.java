package com.solmetro.gallery;

import com.jaltabex.utils.ui.activity.BaseActivity;

/** A screen of the app that starts a gallery job (any of the app's BaseActivity screens). */
public class HostActivity extends BaseActivity {
}
