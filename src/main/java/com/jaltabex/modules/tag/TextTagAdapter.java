/*
 * Shows each tag item as a text label inflated from a layout resource.
 */
package com.jaltabex.modules.tag;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jaltabex.modules.ModuleResources;

public class TextTagAdapter extends TagAdapter {


    @Override
    public View createView(ViewGroup parent,int position) {
        return createTextView(parent,position);
    }

    @Override
    public void bindItem(Object s, View textView, int position) {
        bindText((String) s,(TextView) textView,position);
    }

    public void bindText(String title, TextView textView, int position) {
        super.bindItem(title,textView,position);
        textView.setText(title);
    }

    public TextView createTextView(ViewGroup parent,int position){
        // attachToRoot is false because the flex layout adds each created view itself.
        return (TextView) LayoutInflater.from(parent.getContext()).inflate(ModuleResources.LayoutRes.videosdk_video_tag_item, parent,false);
    }
}
