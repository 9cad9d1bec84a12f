package com.jaltabex.utils.ui.activity;

/**
 * The seek bar provider under the name the share-back page uses; see
 * {@link com.jaltabex.utils.ui.provider.SeekBarProvider}.
 */
public interface SeekBarProvider extends com.jaltabex.utils.ui.base.SeekBarProvider {
}
