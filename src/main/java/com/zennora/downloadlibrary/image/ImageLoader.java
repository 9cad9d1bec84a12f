/*
 * Keeps one shared loader for the download library and loads image URLs into views through Glide,
 * with or without Glide's fade-in.
 */
package com.zennora.downloadlibrary.image;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.DrawableTypeRequest;
import com.bumptech.glide.Glide;

/**
 * Loads task icons through Glide.
 */
public class ImageLoader {
    private static ImageLoader instance;
    private final Context context;

    private ImageLoader(Context context) {
        // Holds the application context when there is one, so the singleton does not keep an
        // activity alive.
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    /**
     * Only the first caller's context is kept; later contexts are ignored. Synchronized so two
     * threads cannot create two instances.
     */
    public static synchronized ImageLoader getInstance(Context context) {
        if (instance == null) {
            instance = new ImageLoader(context);
        }
        return instance;
    }

    /** Loads the URL into the view; animate false shows it without the fade. */
    public void load(String url, ImageView imageView, boolean animate) {
        DrawableTypeRequest<String> request = Glide.with(context).load(url);
        if (animate) {
            request.into(imageView);
        } else {
            request.dontAnimate().into(imageView);
        }
    }
}
