/*
 * A Glide bitmap transformation that blurs images with RenderScript's intrinsic blur at a fixed
 * radius of 8. The RenderScript context is created once for each transformation. getId returns a
 * constant, so Glide's cache treats every instance as the same transform.
 */
package com.zennora.adsdk.image.options.transform;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;
import android.support.annotation.RequiresApi;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

public class BlurTransformation extends BitmapTransformation {


    private RenderScript renderScript;

    public BlurTransformation(Context context) {
        super(context);
        renderScript = RenderScript.create(context);
    }

    @Override
    public String getId() {
        return "blur";
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        // 复制一份可修改的图片作为模糊的输入和输出
        Bitmap inputBitmap = toTransform.copy(Bitmap.Config.ARGB_8888, true);
        // The blur reads tmpIn and writes tmpOut, which is then copied back into the same mutable
        // copy. pool, outWidth and outHeight go unused, so the output keeps the source's size.
        Allocation tmpIn = Allocation.createFromBitmap(renderScript, inputBitmap,
                Allocation.MipmapControl.MIPMAP_FULL, Allocation.USAGE_SHARED);
        Allocation tmpOut = Allocation.createTyped(renderScript, tmpIn.getType());
        // Element.U8_4(renderScript)表示创建四元组:四元向量
        ScriptIntrinsicBlur theIntrinsic = ScriptIntrinsicBlur.create(renderScript, Element.U8_4(renderScript));
        theIntrinsic.setInput(tmpIn);
        // 设置渲染的模糊程度, 25f是最大模糊度
        theIntrinsic.setRadius(8f);
        theIntrinsic.forEach(tmpOut);

        tmpOut.copyTo(inputBitmap);
        return inputBitmap;
    }


}
