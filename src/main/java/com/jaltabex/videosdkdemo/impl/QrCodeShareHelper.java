/*
 * Implements the share bridge around ZXing: it renders text as a QR code bitmap and reads barcode
 * text back out of a bitmap. System share handling is handed to ShareManager. loadBitmap feeds a
 * URL into encodeQrCode at a fixed size. saveBitmap shrinks large images and decodes them with a
 * hybrid binarizer, then retries with a global histogram binarizer if that fails. Both decoding
 * passes share the static decodeHints map, which is built once at class load. Share targets are
 * not kept: getShareTargets returns a fresh empty list and addShareTarget ignores its argument.
 */
package com.jaltabex.videosdkdemo.impl;

import android.content.Context;
import android.graphics.Bitmap;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.common.GlobalHistogramBinarizer;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;
import com.jaltabex.appInterface.ShareBridge;
import com.jaltabex.modules.share.ShareItem;
import com.jaltabex.modules.share.ShareManager;
import com.jaltabex.modules.share.ShareTarget;
import com.jaltabex.utils.DisplayUtils;
import com.jaltabex.utils.LogUtils;
import com.jaltabex.wuji.annotations.Service;
import com.jaltabex.wuji.annotations.Singleton;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@Service
@Singleton
public class QrCodeShareHelper implements ShareBridge {

    /**
     * Shared by every decode in saveBitmap and filled once in the static block. It is public and
     * mutable, so a change made anywhere applies to all later decodes.
     */
    public static final Map<DecodeHintType, Object> decodeHints = new EnumMap<>(DecodeHintType.class);

    static {
        // Lists seventeen formats, QR_CODE among them, so the reader accepts any of them rather
        // than only QR codes.
        List<BarcodeFormat> allFormats = new ArrayList<>();
        allFormats.add(BarcodeFormat.AZTEC);
        allFormats.add(BarcodeFormat.CODABAR);
        allFormats.add(BarcodeFormat.CODE_39);
        allFormats.add(BarcodeFormat.CODE_93);
        allFormats.add(BarcodeFormat.CODE_128);
        allFormats.add(BarcodeFormat.DATA_MATRIX);
        allFormats.add(BarcodeFormat.EAN_8);
        allFormats.add(BarcodeFormat.EAN_13);
        allFormats.add(BarcodeFormat.ITF);
        allFormats.add(BarcodeFormat.MAXICODE);
        allFormats.add(BarcodeFormat.PDF_417);
        allFormats.add(BarcodeFormat.QR_CODE);
        allFormats.add(BarcodeFormat.RSS_14);
        allFormats.add(BarcodeFormat.RSS_EXPANDED);
        allFormats.add(BarcodeFormat.UPC_A);
        allFormats.add(BarcodeFormat.UPC_E);
        allFormats.add(BarcodeFormat.UPC_EAN_EXTENSION);
        decodeHints.put(DecodeHintType.TRY_HARDER, BarcodeFormat.QR_CODE);
        decodeHints.put(DecodeHintType.POSSIBLE_FORMATS, allFormats);
        decodeHints.put(DecodeHintType.CHARACTER_SET, "utf-8");
    }

    /**
     * Returns a size×size RGB_565 bitmap that shows data as a QR code, or null if ZXing throws
     * WriterException. Other exceptions are not caught and reach the caller.
     */
    public static Bitmap encodeQrCode(String data, int size) {
        try {
            Map<EncodeHintType, Object> hints = new HashMap<>();
            hints.put(EncodeHintType.CHARACTER_SET, "utf-8");// 字符转码格式

            hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);// 容错级别
            // Asks for a quiet zone of four modules around the symbol, so the code itself takes up
            // less than the full size.
            hints.put(EncodeHintType.MARGIN, 4);
            BitMatrix bitMatrix = new QRCodeWriter().encode(data, BarcodeFormat.QR_CODE, size, size, hints);
            // Pixels are stored row by row, so (x, y) maps to y*size+x. With size 120, the pixel
            // at x=5, y=2 is index 245.
            int[] pixels = new int[size * size];
            for (int y = 0; y < size; y++) {
                for (int x = 0; x < size; x++) {
                    if (bitMatrix.get(x, y)) {
                        // Set modules become opaque black and all others opaque white. RGB_565 has
                        // no alpha channel, so only the colour is kept.
                        pixels[y * size + x] = 0xff000000;
                    } else {
                        pixels[y * size + x] = 0xffffffff;
                    }
                }
            }
            Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.RGB_565);
            bitmap.setPixels(pixels, 0, size, 0, 0, size, size);
            return bitmap;
        } catch (WriterException e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public Bitmap loadBitmap(String url) {
        // Despite the name, nothing is fetched. The url text itself is encoded as a QR code whose
        // side is the pixel value DisplayUtils.rawToPx gives for 120, and null comes back when
        // encoding fails.
        int size = DisplayUtils.rawToPx(120.0F);
        return encodeQrCode(url, size);
    }

    @Override
    public List<ShareTarget> getShareTargets() {
        return new ArrayList<>();
    }

    @Override
    public void addShareTarget(ShareTarget target) {

    }

    @Override
    public void shareWith(Context context, ShareItem item, ShareTargetsCallback callback) {
        // Platform 0 goes to the system share intent. Any other platform hands item.targets back
        // through the callback.
        if (item.platform == 0) {
            ShareManager.sendShareIntent(context, item);
        } else {
            // The callback is called here without a null check, so it must be non-null whenever
            // platform is not 0.
            callback.onTargetsLoaded(item.targets);
        }
    }

    /**
     * Despite its name, this method reads barcode text from the bitmap and returns it. It returns
     * null when neither binarizer finds a code or an earlier step fails. When the image is scaled
     * down, the bitmap passed in is recycled, so the caller must not use it afterwards.
     */
    @Override
    public String saveBitmap(Bitmap bitmap) {
        // Declared outside the try so the catch block can retry with the same luminance data. It
        // stays null if the failure came before it was built, such as with a null bitmap, and then
        // no retry is made.
        RGBLuminanceSource source = null;
        try {
            int width = bitmap.getWidth();
            int height = bitmap.getHeight();
            LogUtils.errorTagged("ShareImpl", "bitmap: " + width + " - " + height);
            int total = width * height;
            // Large images are scaled down to about one megapixel before decoding
            if (total > 1048576) {
                // The scale is applied to each side, so it is the square root of the area ratio.
                // For example, 2000×2000 = 4,000,000 gives 0.512, so the sides become
                // 1024×1024 = 1,048,576 pixels.
                float scale = (float) Math.sqrt(1048576f / total);
                LogUtils.errorTagged("ShareImpl", "scale: " + scale);
                // The compound assignment truncates toward zero. A 2000×2000 image becomes
                // 1024×1024, while a 1500×1000 image (scale about 0.836) becomes 1254×836.
                width *= scale;
                height *= scale;
            }
            if (width != bitmap.getWidth()) {
                Bitmap newBitmap = Bitmap.createScaledBitmap(bitmap, width, height, false);
                // createScaledBitmap can return the same object. The original is recycled and
                // replaced only when a different bitmap came back.
                if (newBitmap != bitmap) {
                    bitmap.recycle();
                    width = newBitmap.getWidth();
                    height = newBitmap.getHeight();
                    bitmap = newBitmap;
                }
                LogUtils.debugWithTag("ShareImpl", "create Scale w-h: " + width + "-" + height + " -> " + (width * height));
            }
            int[] pixels = new int[width * height];
            // getPixels fills ARGB ints row by row with a stride of width, which is the layout
            // RGBLuminanceSource reads.
            bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
            source = new RGBLuminanceSource(width, height, pixels);
            BinaryBitmap bitmap1 = new BinaryBitmap(new HybridBinarizer(source));
            MultiFormatReader multiFormatReader = new MultiFormatReader();
            // decode throws when no code is found. Because the catch takes any Throwable, a decode
            // miss also leads to the fallback pass, as long as source was built.
            Result result = multiFormatReader.decode(bitmap1, decodeHints);
            String time = result.getText();
            LogUtils.errorTagged("ShareImpl", "result: " + time);
            return time;
        } catch (Throwable throwable) {
            LogUtils.errorTagged("ShareImpl", "HybridBinarizer: " + throwable);
            // Retry with the global histogram binarizer
            if (source != null) {
                // The second pass reuses the same luminance data. If it also fails, the method
                // falls through to return null.
                try {
                    BinaryBitmap bitmap1 = new BinaryBitmap(new GlobalHistogramBinarizer(source));
                    MultiFormatReader multiFormatReader = new MultiFormatReader();

                    Result result = multiFormatReader.decode(bitmap1, decodeHints);
                    return result.getText();
                } catch (Throwable t) {
                    LogUtils.errorTagged("ShareImpl", "GlobalHistogramBinarizer: " + t);
                }
            }
        }
        return null;
    }
}
