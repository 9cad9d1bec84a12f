package com.jaltabex.utils.ui.base;

/**
 * The seek bar provider under the name the main pages use; see
 * {@link com.jaltabex.utils.ui.provider.SeekBarProvider}.
 */
public interface SeekBarProvider extends com.jaltabex.utils.ui.provider.SeekBarProvider {
}
