/*
 * Builds and saves images for QR sharing, and looks through recently modified gallery images for a
 * QR link. addQrFooter and captureView produce bitmaps, and saveBitmap writes one as a JPEG.
 * findQrUrlInRecentImages reads a last-checked time in seconds through readLastQrTime and queries
 * the media store for JPEG and PNG images modified since then. It passes the newest eligible
 * bitmap to the account bridge and accepts the returned string only as an http or https link.
 * Through saveLastQrTime it stores that image's time in preferences and in a hidden
 * external-storage file, and when readable the file wins over preferences.
 */
package com.jaltabex.utils;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;

import com.zennora.downloadlibrary.utils.EncodeUtil;
import com.jaltabex.environment.AppEnvironment;
import com.jaltabex.environment.ServiceProvider;
import com.jaltabex.modules.R;

import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.Date;

public class QrImageUtil {

    public static Bitmap addQrFooter(Context context, Bitmap qrBitmap) {
        // The canvas is as wide as the QR and 48 units (via rawToPx) taller. The logo sits in that
        // top band, and the QR fills the rest. RGB_565 has no alpha, so the white fill shows
        // through wherever the QR is transparent.
        Bitmap bitmap = Bitmap.createBitmap(qrBitmap.getWidth(), qrBitmap.getHeight()
                + DisplayUtils.rawToPx(48), Bitmap.Config.RGB_565);

        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(context.getResources().getColor(R.color.videosdk_white));

        Rect iconRect = new Rect();
        iconRect.left = DisplayUtils.rawToPx(10);
        iconRect.top = DisplayUtils.rawToPx(12.4f);
        // The logo box is 72.3 by 30.3 units, placed 10 from the left and 12.4 from the top, and
        // the decoded logo is scaled into it.
        iconRect.right = iconRect.left + DisplayUtils.rawToPx(72.3f);
        iconRect.bottom = iconRect.top + DisplayUtils.rawToPx(30.3f);
        Bitmap iconBitmap = BitmapFactory.decodeResource(AppEnvironment.getAppContext().getResources(), R.drawable.videosdk_qr_logo);
        canvas.drawBitmap(iconBitmap, null, iconRect, null);

        Rect qrBitmapRect = new Rect();
        qrBitmapRect.left = 0;
        qrBitmapRect.right = qrBitmap.getWidth();
        qrBitmapRect.top = DisplayUtils.rawToPx(48);
        qrBitmapRect.bottom = bitmap.getHeight();
        canvas.drawBitmap(qrBitmap, null, qrBitmapRect, null);
        return bitmap;
    }

    /**
     * Returns the view's own drawing cache, not a copy, and leaves caching enabled on the view
     * afterwards.
     */
    public static Bitmap captureView(final View mView) {
        mView.setDrawingCacheEnabled(true);
        mView.buildDrawingCache();
        return mView.getDrawingCache();
    }

    public static String findQrUrlInRecentImages(Context context) {
        long ct = System.currentTimeMillis() / 1000;
        // With no saved checkpoint the window starts one hour back. At ct = 1 000 000, for
        // example, the default is 996 400.
        long lt = readLastQrTime(ct - 3600);
        LogUtils.debugWithTag("BLBitmap", "lt=" + new Date(lt * 1000));
        // A checkpoint at or after now resets the preference to the current time and returns null
        // without querying.
        if (lt >= ct) {
            LogUtils.debugWithTag("BLBitmap", "getQrUrl err1 lt=" + lt + " cr=" + ct);
            PreferenceUtils.putLong("last_qr_bitmap", ct);
            return null;
        }
        ContentResolver mContentResolver = context
                .getContentResolver();

        // DATE_MODIFIED is in seconds, like lt and ct, and both bounds of the range are exclusive.
        String selection = "(" + MediaStore.Images.Media.MIME_TYPE + "=? or "
                + MediaStore.Images.Media.MIME_TYPE + "=?)  and "
                + MediaStore.Images.Media.DATE_MODIFIED + ">"
                + lt + " and "
                + MediaStore.Images.Media.DATE_MODIFIED + "<" + ct;

        // 只查询jpeg、png的图片
        Cursor mCursor = mContentResolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media._ID,
                        MediaStore.Images.Media.BUCKET_DISPLAY_NAME,
                        MediaStore.Images.Media.DATE_MODIFIED,
                        MediaStore.Images.Media.DATA,
                        MediaStore.Images.Media.DESCRIPTION,
                        MediaStore.Images.Media.DATE_ADDED,
                },
                selection,
                new String[]{"image/jpeg", "image/png"},
                MediaStore.Images.Media.DATE_MODIFIED + " desc "
        );

        if (mCursor == null) {
            LogUtils.debugWithTag("BLBitmap", "getQrUrl err2");
            return null;
        }

        Bitmap bitmap = null;
        int n = 0;
        try {
            // Rows arrive newest first. Rows with no bucket name, a file name starting with LXSV-,
            // or a description containing LXSV are skipped. The first remaining row with a path
            // ends the method either way.
            while (mCursor.moveToNext()) {
                n++;
                long _id = mCursor.getLong(mCursor.getColumnIndex(MediaStore.Images.Media._ID));
                String bucket = mCursor.getString(mCursor.getColumnIndex(MediaStore.Images.Media.BUCKET_DISPLAY_NAME));
                LogUtils.debugWithTag("BLBitmap", n + ": id=" + _id + ",bucket=" + bucket);
                if (TextUtils.isEmpty(bucket)) {
                    continue;
                }

                long lastMTime = mCursor.getLong(mCursor.getColumnIndex(MediaStore.Images.Media.DATE_MODIFIED));
                String lastMPath = mCursor.getString(mCursor.getColumnIndex(MediaStore.Images.Media.DATA));
                String lastDesc = mCursor.getString(mCursor.getColumnIndex(MediaStore.Images.Media.DESCRIPTION));
                LogUtils.debugWithTag("BLBitmap", n + ": dateModified=" + lastMTime + "-" + new Date(lastMTime * 1000)
                        + ",path=" + lastMPath + ", desc=" + lastDesc);
                if (lastMPath != null) {
                    File f = new File(lastMPath);
                    if (f.getName().startsWith("LXSV-")) {
                        continue;
                    }
                    if (!TextUtils.isEmpty(lastDesc) && lastDesc.contains("LXSV")) {
                        continue;
                    }
                    Uri imageUri = ContentUris.withAppendedId(
                            MediaStore.Images.Media.EXTERNAL_CONTENT_URI, _id);
                    try {
                        // A decode failure leaves bitmap null, and that null is still handed to
                        // the account bridge.
                        bitmap = MediaStore.Images.Media.getBitmap(mContentResolver, imageUri);
                    } catch (IOException e) {
                        e.printStackTrace();
                        bitmap = null;
                    }
                    String url = null;
                    url = ServiceProvider.provideAccountBridge().saveBitmap(bitmap);

                    LogUtils.debugWithTag("BLBitmap", "path: " + lastMPath + " " + url
                            + " " + new Date(lastMTime * 1000));
                    // The checkpoint moves to this image's time before the result is checked, so
                    // the image is not tried again whether or not it held a link.
                    saveLastQrTime(lastMTime);
                    if (url != null) {
                        url = url.trim();
                        if (url.toLowerCase().startsWith("https://")
                                || url.toLowerCase().startsWith("http://")) {
                            return url;
                        }
                    }
                    return null;
                }
            }
        } finally {
            // Runs on every path, including the returns inside the loop.
            StringUtils.closeCursor(mCursor);
        }
        // An empty string, unlike null, means no eligible image was found in the window.
        return "";
    }

    /**
     * Saves the time to preferences first. It then overwrites the hidden file with the time on
     * line one and the encoded package name on line two. Any file error is swallowed after the
     * preference is already stored.
     */
    private static void saveLastQrTime(long lastMTime) {
        PreferenceUtils.putLong("last_qr_bitmap", lastMTime);
        try {
            File file = new File(Environment.getExternalStorageDirectory(),
                    "." + EncodeUtil.encode("VIDEO"));
            if (!file.exists()) {
                if (!file.createNewFile()) {
                    return;
                }
            }
            FileWriter fileWriter = new FileWriter(file);
            fileWriter.write(String.valueOf(lastMTime));
            fileWriter.write("\n");
            fileWriter.write(EncodeUtil.encode(AppEnvironment.getInstance().getPackageName()));
            fileWriter.flush();
            fileWriter.close();
        } catch (Throwable e) {

        }
    }

    /**
     * Writes the bitmap as a JPEG at quality 80 to path, replacing any existing file. Exceptions
     * are caught and not reported.
     */
    public static void saveBitmap(String path, Bitmap bmp) {
        File f = null;
        BufferedOutputStream out = null;
        try {
            f = new File(path);
            out = new BufferedOutputStream(new FileOutputStream(f));
            bmp.compress(Bitmap.CompressFormat.JPEG, 80, out);
            out.flush();
        } catch (Throwable e) {
            StringUtils.closeQuietly(out);
        }
    }

    /**
     * The file's first line, trimmed and parsed as a long, takes priority. A missing, unreadable
     * or empty file, or a parse error, falls back to the preference value, which itself defaults
     * to defaultTime.
     */
    private static long readLastQrTime(long defaultTime) {
        long lt = PreferenceUtils.getLong2("last_qr_bitmap", defaultTime);
        try {
            File file = new File(Environment.getExternalStorageDirectory(),
                    "." + EncodeUtil.encode("VIDEO"));
            if (file.exists() && file.isFile() && file.canRead()) {
                BufferedReader bufferedReader = new BufferedReader(new FileReader(file));
                String s = bufferedReader.readLine();
                if (s != null) {
                    s = s.trim();
                    if (!TextUtils.isEmpty(s)) {
                        LogUtils.debugWithTag("BLBitmap", "lt from file " + s);
                        return Long.parseLong(s);
                    }
                }
                bufferedReader.close();
            } else {
                LogUtils.debugWithTag("BLBitmap", "lt from sp " + lt);
            }
        } catch (Throwable e) {

        }
        return lt;
    }

}
