/*
 * Returns a video frame as a Glide bitmap by asking a FrameExtractor for the frame at a fixed
 * frameTime, then closes the passed file descriptor. The descriptor, pool, target size and format
 * play no part in decoding; the frame comes only from the extractor given at construction.
 */
package com.solmetro.gallery.editor.module.edit.crop;

import android.graphics.Bitmap;
import android.os.ParcelFileDescriptor;

import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapDecoder;

import java.io.IOException;

public class VideoBitmapDecoder implements BitmapDecoder<ParcelFileDescriptor> {
    private int frameTime;
    private FrameExtractor extractor;

    public VideoBitmapDecoder(int frameTime, FrameExtractor extractor) {
        this.frameTime = frameTime;
        this.extractor = extractor;
    }

    @Override
    public Bitmap decode(ParcelFileDescriptor resource, BitmapPool bitmapPool, int outWidth,
                         int outHeight, DecodeFormat decodeFormat)
            throws IOException {
        Bitmap bitmap = extractor.extractFrame(frameTime);
        // Each decode closes the descriptor it was given, so the caller must not use it
        // afterwards.
        resource.close();
        return bitmap;
    }

    @Override
    public String getId() {
        // Ending the id with frameTime gives each position its own id, e.g. a frameTime of 5000
        // ends the id in 5000.
        return "VideoBitmapDecoder.com.bumptech.glide.load.resource.bitmap" + frameTime;
    }
}
