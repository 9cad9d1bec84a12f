/*
 * Wraps a dialog's root view, either inflated from a layout id or supplied directly, and sets
 * text, gravity, click listeners and visibility on its children by view id. Lookups go through
 * findView, which caches weak references so repeated ids skip findViewById without keeping views
 * alive. Each setter does nothing when the id is not found under the root view.
 */
package com.zennora.adsdk.dialog;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import java.lang.ref.WeakReference;

class ViewHolder {
    private View rootView;
    private SparseArray<WeakReference<View>> viewCache = new SparseArray<WeakReference<View>>();


    /**
     * Leaves rootView null; setRootView must be called before any lookup.
     */
    public ViewHolder() {

    }

    public ViewHolder(Context mContext, int layoutId) {
        // Inflated with no parent, so layout attributes on the XML root are not applied at this
        // point.
        rootView = LayoutInflater.from(mContext).inflate(layoutId, null);
    }

    public View getRootView() {
        return rootView;
    }

    /**
     * A view whose cached reference was cleared is found again. The unchecked cast means a wrong T
     * fails with ClassCastException where the caller assigns the result.
     */
    @SuppressWarnings("unchecked")
    public <T extends View> T findView( int viewId ) {
        WeakReference<View> viewWeakReference = viewCache.get(viewId);
        View view = viewWeakReference != null ? viewWeakReference.get() : null;
        if (view == null) {
            view = rootView.findViewById(viewId);
            if (view != null) {
                viewCache.put(viewId, new WeakReference<>(view));
            }
        }
        return (T) view;
    }

    /**
     * 文字的对齐方式
     */
    public void setTextGravity(int viewId, int gravity) {
        TextView tv = findView(viewId);
        if (tv != null) {
            tv.setGravity(gravity);
        }
    }

    /**
     * 给控件设置点击事件
     */
    public void setOnClickListener(int viewId, View.OnClickListener listener) {
        View v = findView(viewId);
        if (v != null) {
            v.setOnClickListener(listener);
        }
    }

    /**
     * 设置文本
     */
    public void setText(int viewId, CharSequence message) {
        TextView tv = findView(viewId);
        if (tv != null) {
            tv.setText(message);
        }
    }

    /**
     * view的可视状态
     */
    public void setVisibility(int viewId, Integer visibility) {
        View v = findView(viewId);
        if (v != null) {
            v.setVisibility(visibility);
        }
    }

    public void setRootView(View customView) {
        rootView=customView;
    }
}
