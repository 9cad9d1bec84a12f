/*
 * Plain holder with four public fields, all unset until the creator fills them.
 */
package com.jaltabex.message.event;

import android.view.View;

import com.jaltabex.appInterface.TabStateListener;

public class ShowViewEvent {

    public boolean isShow;
    public View view;
    public TabStateListener listener;
    public int position;
}
