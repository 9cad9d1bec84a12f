/*
 * Stand-in for the old, obfuscated build of the ExoPlayer video engine that the ad SDK calls
 * (com.google.android.exoplayer2 with its short class names); no registry serves that build. It
 * keeps only the members the ad SDK calls. The player simulates playback on a clock (no
 * decoding); the cache really fetches and keeps bytes.
 */
package com.google.android.exoplayer2.upstream.cache;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.util.HashMap;
import java.util.Map;

/** Cache in a folder: one file per resource (named by the key's md5), evicted by the evictor. */
public final class SimpleCache implements i {
    private final File dir;
    private final LeastRecentlyUsedCacheEvictor evictor;
    private final Map<String, Long> contentLengths = new HashMap<>();

    public SimpleCache(File dir, LeastRecentlyUsedCacheEvictor evictor) {
        this.dir = dir;
        this.evictor = evictor;
        if (dir != null) {
            dir.mkdirs();
        }
    }

    private File file(String key) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(key.getBytes("UTF-8"));
            return new File(dir, String.format("%032x", new BigInteger(1, digest)) + ".cache");
        } catch (Exception e) {
            return new File(dir, Integer.toHexString(key.hashCode()) + ".cache");
        }
    }

    @Override
    public synchronized long getCachedBytes(String key) {
        File f = file(key);
        if (f.exists()) {
            f.setLastModified(System.currentTimeMillis());
            return f.length();
        }
        return 0;
    }

    @Override
    public synchronized long getContentLength(String key) {
        Long length = contentLengths.get(key);
        return length != null ? length : -1;
    }

    @Override
    public synchronized void setContentLength(String key, long length) {
        contentLengths.put(key, length);
    }

    @Override
    public synchronized void append(String key, byte[] data, int length) {
        try (FileOutputStream out = new FileOutputStream(file(key), true)) {
            out.write(data, 0, length);
        } catch (IOException e) {
            return;
        }
        evict();
    }

    private void evict() {
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        long total = 0;
        for (File f : files) {
            total += f.length();
        }
        while (total > evictor.maxBytes) {
            File oldest = null;
            for (File f : files) {
                if (f.exists() && (oldest == null || f.lastModified() < oldest.lastModified())) {
                    oldest = f;
                }
            }
            if (oldest == null) {
                return;
            }
            total -= oldest.length();
            oldest.delete();
        }
    }
}
