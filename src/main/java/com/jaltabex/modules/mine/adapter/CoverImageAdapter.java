/*
 * Shows a strip of cover thumbnails keyed by path strings and marks at most one selected row with
 * a frame overlay. Binding first looks in a per-adapter map of soft references and falls back to
 * CoverCache, storing what it gets back in the map. Selection changes refresh only the previously
 * selected row and the new one.
 */
package com.jaltabex.modules.mine.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.jaltabex.modules.ModuleResources;
import com.jaltabex.modules.mine.CoverCache;

import java.lang.ref.SoftReference;
import java.util.HashMap;
import java.util.Map;

public class CoverImageAdapter extends BaseItemAdapter<String> {

    /**
     * -1 means no row is selected, which is the starting state.
     */
    private volatile int selectedPosition = -1;

    private Map<String, SoftReference<Bitmap>> bitmapCache = new HashMap();

    public CoverImageAdapter(Context context) {
        super(context, ModuleResources.LayoutRes.videosdk_item_cover);
    }

    /**
     * If the same position is chosen again, only that row is refreshed, once.
     */
    public void setSelectedPosition(int selectedPosition) {
        int oldPosition = this.selectedPosition;
        this.selectedPosition = selectedPosition;
        if (oldPosition >= 0 && oldPosition != selectedPosition) {
            notifyItemChanged(oldPosition);
        }
        notifyItemChanged(selectedPosition);
    }

    @Override
    public void onBindItem(CommonViewHolder holder, int position, String item) {
        ImageView thumbImage = (ImageView) holder.itemView.findViewById(ModuleResources.IdRes2.thumbImage);
        ImageView mFrameImage = (ImageView) holder.itemView.findViewById(ModuleResources.IdRes2.frameImage);
        mFrameImage.setVisibility(selectedPosition == position ? View.VISIBLE : View.GONE);

        // A cached bitmap is used only if its soft reference has not been cleared and the bitmap
        // is not recycled; otherwise it is fetched again.
        if (bitmapCache.get(item) != null) {
            Bitmap bitmap = bitmapCache.get(item).get();
            if (bitmap != null && !bitmap.isRecycled()) {
                try {
                    thumbImage.setImageBitmap(bitmap);
                } catch (Throwable e) {
                }
                return;
            }
        }

        Bitmap bitmap = CoverCache.getInstance().getBitmap(item);
        thumbImage.setImageBitmap(bitmap);
        cacheBitmap(item, bitmap);
    }

    /**
     * A live, unrecycled entry is never replaced; a missing, cleared or recycled one is
     * overwritten. A null bitmap is stored as a reference to null, which reads as absent on the
     * next bind and triggers another fetch.
     */
    public void cacheBitmap(String path, Bitmap bitmap) {
        if (bitmapCache.get(path) == null) {
            bitmapCache.put(path, new SoftReference<>(bitmap));
        } else {
            Bitmap bitmap1 = bitmapCache.get(path).get();
            if (bitmap1 != null && !bitmap1.isRecycled()) {
                return;
            } else {
                bitmapCache.put(path, new SoftReference<>(bitmap));
            }
        }
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }
}
