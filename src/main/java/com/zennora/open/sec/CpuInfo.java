/*
 * Counts the CPU cores listed under /sys/devices/system/cpu and takes the largest cpuinfo_max_freq
 * among them. For example, four cores whose files read 1800000 and 2400000 give {4, 2400000}.
 */
package com.zennora.open.sec;

import android.text.TextUtils;

import java.io.File;
import java.io.FileFilter;

/**
 * CPU facts: {number of cores, highest maximum frequency in kHz}; null when the core count
 * cannot be read.
 */
public final class CpuInfo {
    private CpuInfo() {
    }

    public static int[] read() {
        File[] cores = new File("/sys/devices/system/cpu/").listFiles(new FileFilter() {
            @Override
            public boolean accept(File file) {
                // Matches cpu0 or cpu12 but not sibling entries such as cpufreq or cpuidle.
                return file.getName().matches("cpu[0-9]+");
            }
        });
        if (cores == null || cores.length == 0) {
            return null;
        }
        // The value stays -1 when no core's frequency file is readable, while the core count is
        // still returned.
        int maxFreq = -1;
        for (File core : cores) {
            try {
                String text = CpuUtil.readFile(new File(core, "cpufreq/cpuinfo_max_freq").getPath());
                if (!TextUtils.isEmpty(text)) {
                    maxFreq = Math.max(maxFreq, Integer.parseInt(text.trim()));
                }
            } catch (Throwable ignored) {
            }
        }
        return new int[]{cores.length, maxFreq};
    }
}
