/*
 * Wraps one inflated RecyclerView row and gives adapters chainable setters that address child
 * views by resource id. Every setter fetches its view through findView, which looks each id up
 * once and caches it in a SparseArray, so later binds of a recycled row skip findViewById. Each
 * setter returns the holder so calls can be chained. The image setters pass the stored Context,
 * the URL and the view to ImageLoader.
 */
package com.jaltabex.modules.mine.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jaltabex.image.ImageLoader;
import com.jaltabex.modules.R;
import com.jaltabex.utils.ui.text.RichTextView;

public class CommonViewHolder extends RecyclerView.ViewHolder {

    /**
     * Passed to ImageLoader by the image setters; it is the same Context that create used to
     * inflate the row.
     */
    private Context context;
    /**
     * Child views keyed by view id, filled lazily by findView; the holder never replaces itemView,
     * so cached entries stay valid for its whole life.
     */
    private final SparseArray<View> views;

    /**
     * Private, so instances only come from create, which inflates the row first.
     */
    private CommonViewHolder(Context context, View itemView) {
        super(itemView);
        this.context = context;
        views = new SparseArray<>();
    }

    public static CommonViewHolder create(Context context, ViewGroup parent, int layoutId) {
        // attachToRoot is false because RecyclerView adds the row to itself later; attaching here
        // would give the view a parent twice. The parent is still passed so the root's layout
        // params resolve.
        View view = LayoutInflater.from(context).inflate(layoutId, parent, false);
        return new CommonViewHolder(context, view);
    }

    /**
     * The cast is unchecked, so asking for the wrong type only fails with ClassCastException at
     * the caller's assignment. An id missing from the layout stores null, and SparseArray.get then
     * returns null again, so that id is searched on every call.
     */
    public <T extends View> T findView(int viewId) {
        View view = views.get(viewId);
        if (view == null) {
            view = itemView.findViewById(viewId);
            views.put(viewId, view);
        }
        return (T) view;
    }

    public CommonViewHolder setText(int viewId, CharSequence text) {
        TextView textView = findView(viewId);
        // Null is mapped to an empty string so the view always gets a non-null value and a
        // recycled row never keeps the previous item's text.
        if (text == null) {
            text = "";
        }
        textView.setText(text);
        return this;
    }

    public CommonViewHolder setTextColor(int viewId, int color) {
        TextView textView = findView(viewId);
        textView.setTextColor(color);
        return this;
    }

    public CommonViewHolder setEmojiText(int viewId, CharSequence text) {
        // The view must really be a RichTextView, or the assignment throws ClassCastException.
        RichTextView textView = findView(viewId);
        if (text == null) {
            text = "";
        }
        textView.setEmojiText(text);
        return this;
    }

    public CommonViewHolder setAlpha(int viewId, float alpha) {
        View view = findView(viewId);
        view.setAlpha(alpha);
        return this;
    }

    public CommonViewHolder setOnClickListener(int viewId, View.OnClickListener listener) {
        View view = findView(viewId);
        view.setOnClickListener(listener);
        return this;
    }

    public CommonViewHolder setVisibility(int viewId, int visibility) {
        findView(viewId).setVisibility(visibility);
        return this;
    }

    public CommonViewHolder loadImage(int viewId, String url) {
        ImageView imageView = findView(viewId);
        ImageLoader.loadUrl(context, url, imageView);
        return this;
    }

    public CommonViewHolder loadImageWithPlaceholder(int viewId, String url, int placeholder) {
        ImageView imageView = findView(viewId);
        ImageLoader.loadWithPlaceholder(context, url, imageView, placeholder);
        return this;
    }

    /**
     * Delegates to ImageLoader.loadCenterCropWithError and passes placeholder in its error-image
     * slot.
     */
    public CommonViewHolder loadCircleImage(int viewId, String url, int placeholder) {
        ImageView imageView = findView(viewId);
        ImageLoader.loadCenterCropWithError(context, url, imageView, placeholder);
        return this;
    }

    public CommonViewHolder loadCircleImageWithBorder(int viewId, String url, int placeholder) {
        ImageView imageView = findView(viewId);
        // Passes placeholder plus the fixed drawable R.drawable.video_white_circle as extra
        // arguments to ImageLoader.loadWithError.
        ImageLoader.loadWithError(context, url, imageView, placeholder, R.drawable.video_white_circle);
        return this;
    }

    public CommonViewHolder setImageResource(int viewId, int resId) {
        ImageView imageView = findView(viewId);
        imageView.setImageResource(resId);
        return this;
    }

    public CommonViewHolder setBackgroundResource(int viewId, int resId) {
        View v = findView(viewId);
        v.setBackgroundResource(resId);
        return this;
    }

    public CommonViewHolder setBackgroundColor(int viewId, int color) {
        View v = findView(viewId);
        v.setBackgroundColor(color);
        return this;
    }
}
