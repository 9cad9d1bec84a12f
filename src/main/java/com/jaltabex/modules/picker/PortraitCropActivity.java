package com.jaltabex.modules.picker;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.jaltabex.modules.ModuleResources;
import com.jaltabex.utils.LogUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Second step of PortraitPicker: shows the picked image and, on confirm, writes its centred square
 * (at most OUTPUT_SIZE pixels a side) as a JPEG to the cache and hands that file to
 * PortraitPicker.notifyPicked. Cancel, back, or an image that cannot be read end the pick through
 * PortraitPicker.cancel.
 */
public class PortraitCropActivity extends Activity {
    private static final String EXTRA_PATH = "path";
    private static final int OUTPUT_SIZE = 640;

    private Bitmap source;
    private boolean delivered;

    public static void start(Activity activity, String path) {
        Intent intent = new Intent(activity, PortraitCropActivity.class);
        intent.putExtra(EXTRA_PATH, path);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String path = getIntent().getStringExtra(EXTRA_PATH);
        source = path == null ? null : decode(path, OUTPUT_SIZE * 2);
        if (source == null) {
            LogUtils.debugWithTag("PortraitCrop", "cannot read " + path);
            finish();
            return;
        }
        setContentView(ModuleResources.LayoutRes.media_activity_portrait_crop);
        ((ImageView) findViewById(ModuleResources.IdRes2.media_portrait_image)).setImageBitmap(source);
        findViewById(ModuleResources.IdRes2.media_portrait_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(ModuleResources.IdRes2.media_portrait_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                File file = writeSquare(source);
                if (file != null) {
                    delivered = true;
                    PortraitPicker.notifyPicked(file);
                }
                finish();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Any way out other than a written file ends the pending pick.
        if (!delivered) {
            PortraitPicker.cancel();
        }
    }

    /**
     * Decodes the image with a power-of-two sample size that keeps its shorter side at least
     * minSide pixels.
     */
    private static Bitmap decode(String path, int minSide) {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, bounds);
        if (bounds.outWidth <= 0 || bounds.outHeight <= 0) {
            return null;
        }
        int sample = 1;
        while (Math.min(bounds.outWidth, bounds.outHeight) / (sample * 2) >= minSide) {
            sample *= 2;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = sample;
        return BitmapFactory.decodeFile(path, options);
    }

    private File writeSquare(Bitmap bitmap) {
        int side = Math.min(bitmap.getWidth(), bitmap.getHeight());
        Bitmap square = Bitmap.createBitmap(bitmap, (bitmap.getWidth() - side) / 2, (bitmap.getHeight() - side) / 2, side, side);
        if (side > OUTPUT_SIZE) {
            square = Bitmap.createScaledBitmap(square, OUTPUT_SIZE, OUTPUT_SIZE, true);
        }
        File file = new File(getCacheDir(), "portrait_" + System.currentTimeMillis() + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            square.compress(Bitmap.CompressFormat.JPEG, 90, out);
            return file;
        } catch (IOException e) {
            LogUtils.debugWithTag("PortraitCrop", "cannot write " + file + ": " + e);
            return null;
        }
    }
}
