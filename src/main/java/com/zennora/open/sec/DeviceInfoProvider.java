/*
 * Gathers a low-frequency snapshot of device state into one JSON string: boot time offset, the
 * boot id read three ways, uptime, a CpuInfo value, free external storage, font scale and the
 * native library flag, plus free memory, USB host support, wired headset state and screen
 * brightness when a context exists. Each helper catches its own Throwable and returns a fallback
 * (mostly -998, sometimes false or null), so one failing probe does not drop the rest. onr returns
 * null only if building the JSON object itself throws.
 */
package com.zennora.open.sec;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.media.AudioManager;
import android.os.Environment;
import android.os.StatFs;
import android.os.SystemClock;
import android.provider.Settings;
import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;

import org.json.JSONObject;

/**
 * 收集部分低频数据，如空闲内存等
 */
public final class DeviceInfoProvider  implements Collector {

    /**
     * Reads availMem, in bytes, from ActivityManager.MemoryInfo. Any failure, including a null
     * service, gives -998.
     */
    private static long getAvailMemory(Context ctx) {
        try {
            ActivityManager systemService = (ActivityManager) ctx.getSystemService(Context.ACTIVITY_SERVICE);
            ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
            systemService.getMemoryInfo(memoryInfo);
            return memoryInfo.availMem;
        } catch (Throwable unused) {
            return -998L;
        }
    }

    /**
     * Reads the boot id file through CpuUtil. An empty read gives null, a thrown error gives -998,
     * and any other value is trimmed.
     */
    private static String getBootId() {
        try {
            String a = CpuUtil.readFile("/proc/sys/kernel/random/boot_id");
            return TextUtils.isEmpty(a) ? null : a.trim();
        } catch (Throwable unused) {
            return "-998";
        }
    }

    private static boolean isWiredHeadsetOn2(Context ctx) {
        try {
            AudioManager systemService = (AudioManager) ctx.getSystemService(Context.AUDIO_SERVICE);
            // A null AudioManager gives false instead of throwing.
            return systemService != null && systemService.isWiredHeadsetOn();
        } catch (Throwable unused) {
            return false;
        }
    }


    private static int getScreenBrightness(Context context) {
        try {
            // getInt without a default throws when the setting is absent, so a missing brightness
            // also ends up as -998.
            return Settings.System.getInt(context.getContentResolver(), "screen_brightness");
        } catch (Throwable th) {
            return -998;
        }
    }

    /**
     * Reads the same boot id through a shell cat and takes only the first line. If the process
     * cannot start or the read fails, it returns -998.
     */
    private static String readBootIdShell() {
        BufferedReader bufferedReader = null;
        try {
            Process p = Runtime.getRuntime().exec("cat /proc/sys/kernel/random/boot_id");
            bufferedReader = new BufferedReader(new InputStreamReader(p.getInputStream()));
            String line = bufferedReader.readLine();
            return TextUtils.isEmpty(line) ? null : line.trim();
        } catch (Throwable th) {

        }
        return "-998";
    }

    private static int getCpuInfoValue() {
        try {
            // Returns element 1 of the CpuInfo array. A null array, a shorter array or any other
            // failure gives -998.
            int[] a = CpuInfo.read();
            if (a != null) {
                return a[1];
            }
        } catch (Throwable unused) {
        }
        return -998;
    }

    private static boolean hasUsbHost(Context ctx) {
        try {
            PackageManager packageManager = ctx.getPackageManager();
            // True only when a package manager exists and reports FEATURE_USB_HOST.
            if (packageManager != null && packageManager.hasSystemFeature(PackageManager.FEATURE_USB_HOST)) {
                return true;
            }
        } catch (Throwable unused) {
        }
        return false;
    }


    private static long getBootTimeOffset() {
        try {
            // Epoch time of the last boot in ms: current time minus time since boot. For example,
            // now 1,000,000 and elapsed 400,000 gives 600,000.
            return System.currentTimeMillis() - SystemClock.elapsedRealtime();
        } catch (Throwable unused) {
            return -998L;
        }
    }

    /**
     * 获取外部存储剩余空间
     */
    private static long getExternalStorageFree() {
        try {
            String externalStorageState = Environment.getExternalStorageState();
            File externalStorageDirectory = Environment.getExternalStorageDirectory();
            // StatFs is built before the state check, so an unreadable path yields -998 even when
            // the storage is not mounted.
            StatFs statFs = new StatFs(externalStorageDirectory.getPath());
            if (externalStorageState.equals(Environment.MEDIA_MOUNTED)) {
                // The block size is cast to long before multiplying to avoid int overflow. For
                // example, 4096-byte blocks times 1,000 free blocks gives 4,096,000. Any state
                // other than MEDIA_MOUNTED returns -1.
                return ((long) statFs.getBlockSize()) * statFs.getAvailableBlocks();
            }
            return -1;
        } catch (Throwable th) {
        }
        return -998L;
    }

    private static float getFontScale() {
        float fv = 0.0f;
        try {
            // Reads the current system Configuration, which carries the device font scale.
            fv = Resources.getSystem().getConfiguration().fontScale;
            return fv;
        } catch (Throwable t) {
            // The -998 fallback widens to a float here.
            return -998;
        }
    }


    @Override
    public String getTag() {
        return "r";
    }

    /**
     * 收集低频的采集数据
     */
    public String onr() {
        try {
            JSONObject ob = new JSONObject();
            ob.putOpt("bt", getBootTimeOffset());
            // putOpt skips null values, so a null boot id leaves its key out of the JSON.
            ob.putOpt("btid", getBootId());             // Boot UUID
            ob.putOpt("btid2", readBootIdShell());

            // The third source has its own try block, so a failure there omits btid3 but keeps the
            // other keys. Its value is trimmed only when it is non-empty.
            try {
                String bootId3 = WKSec.s();
                if(!TextUtils.isEmpty(bootId3)) {
                    bootId3 = bootId3.trim();
                }
                ob.putOpt("btid3", bootId3);
            } catch (Throwable ignored) {
            }

            // Raw uptime in ms, sent alongside the derived boot time in bt.
            ob.putOpt("aTs", SystemClock.elapsedRealtime());
            ob.putOpt("fd", getCpuInfoValue());

            ob.putOpt("fsd", getExternalStorageFree()); // 外存设备剩余空间
            ob.putOpt("font", getFontScale());      // 字体比例
            ob.putOpt("so", AppContext.soLoaded);

            Context ctx = AppContext.context;
            // Without the shared context the four context-based keys are simply absent.
            if (ctx != null) {
                ob.putOpt("fmem", getAvailMemory(ctx));      // 可用内存
                ob.putOpt("otg", hasUsbHost(ctx));     // 是否支持otg
                ob.putOpt("hs", isWiredHeadsetOn2(ctx));
                ob.putOpt("br", getScreenBrightness(ctx));
            }

            return ob.toString();
        } catch (Throwable t) {
        }
        return null;
    }
}
