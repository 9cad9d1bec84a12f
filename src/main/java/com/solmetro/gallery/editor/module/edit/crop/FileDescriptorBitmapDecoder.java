/*
 * Adapts VideoBitmapDecoder to Glide's ResourceDecoder for file descriptors. decode asks the video
 * decoder for a bitmap and wraps it in a BitmapResource tied to the shared BitmapPool, so Glide
 * can return the bitmap to that pool. The requested size and RGB_565 format are passed along, but
 * VideoBitmapDecoder does not use them.
 */
package com.solmetro.gallery.editor.module.edit.crop;

import android.graphics.Bitmap;
import android.os.ParcelFileDescriptor;

import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.ResourceDecoder;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapResource;

import java.io.IOException;

public class FileDescriptorBitmapDecoder implements ResourceDecoder<ParcelFileDescriptor, Bitmap> {
    private final VideoBitmapDecoder videoDecoder;
    private final BitmapPool bitmapPool;

    public FileDescriptorBitmapDecoder(VideoBitmapDecoder videoDecoder,
                                       BitmapPool bitmapPool) {
        this.videoDecoder = videoDecoder;
        this.bitmapPool = bitmapPool;
    }

    public Resource<Bitmap> decode(ParcelFileDescriptor source, int width, int height)
            throws IOException {
        Bitmap bitmap = videoDecoder.decode(source, bitmapPool, width, height, DecodeFormat.PREFER_RGB_565);
        return BitmapResource.obtain(bitmap, bitmapPool);
    }

    @Override
    public String getId() {
        // Fixed id that Glide uses for this decoder's results; unlike VideoBitmapDecoder's id, it
        // does not change with frame time.
        return "FileDescriptorBitmapDecoder.com.bumptech.glide.load.data.bitmap";
    }
}
