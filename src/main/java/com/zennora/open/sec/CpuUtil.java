package com.zennora.open.sec;

import java.io.IOException;

public final class CpuUtil {
    private CpuUtil() {
    }

    /**
     * The whole text of a file (lines joined by "\n"), or null when it is not a readable file.
     */
    public static String readFile(String path) throws IOException {
        return FileUtils.readFile(path, "UTF-8");
    }
}
