/*
 * Adds to LoggingFragment a public setEditable hook whose body is empty.
 */
package com.jaltabex.modules.mine.fans;

import com.jaltabex.utils.ui.fragment.LoggingFragment;

public class MineListBaseFragment extends LoggingFragment {

    public void setEditable(boolean editable) {
    }
}
