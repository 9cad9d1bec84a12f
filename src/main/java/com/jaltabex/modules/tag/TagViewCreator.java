/*
 * Creates the view for the tag at a position within a parent.
 */
package com.jaltabex.modules.tag;

import android.view.View;
import android.view.ViewGroup;

public interface TagViewCreator<T,V extends View> {

    V createView(ViewGroup parent,int position);

}
