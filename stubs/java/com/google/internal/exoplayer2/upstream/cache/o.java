/*
 * Stand-in for the repackaged ExoPlayer's disk cache (com.google.internal.exoplayer2.upstream.cache.o),
 * which no registry serves. Each resource (cache key) is one file holding the bytes from 0 up to
 * the cached length; a side file holds the full length once the end was read. The index is
 * rebuilt from the directory when the cache is created. The evictor keeps the total under its
 * limit, least recently used first.
 */
package com.google.internal.exoplayer2.upstream.cache;

import android.util.Base64;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class o {

    private static final String DATA_SUFFIX = ".v";
    private static final String LENGTH_SUFFIX = ".len";

    private final File dir;
    private final n evictor;
    private final Map<String, Entry> entries = new HashMap<>();
    private long accessCounter;

    private static final class Entry {
        final File file;
        long cachedLength;
        /** Full length of the resource, or -1 while unknown. */
        long contentLength = -1;
        long lastAccess;

        Entry(File file) {
            this.file = file;
        }
    }

    public o(File dir, n evictor) {
        this.dir = dir;
        this.evictor = evictor;
        dir.mkdirs();
        File[] files = dir.listFiles();
        if (files != null) {
            for (File file : files) {
                String name = file.getName();
                if (!name.endsWith(DATA_SUFFIX)) {
                    continue;
                }
                String key = decodeKey(name.substring(0, name.length() - DATA_SUFFIX.length()));
                if (key == null) {
                    continue;
                }
                Entry entry = new Entry(file);
                entry.cachedLength = file.length();
                entry.contentLength = readLength(lengthFile(file));
                entry.lastAccess = file.lastModified();
                entries.put(key, entry);
            }
        }
    }

    /** Bytes of key held from position 0 on. */
    public synchronized long getCachedLength(String key) {
        Entry entry = entries.get(key);
        return entry == null ? 0 : entry.cachedLength;
    }

    /** Full length of key once its end was read, else -1. */
    public synchronized long getContentLength(String key) {
        Entry entry = entries.get(key);
        return entry == null ? -1 : entry.contentLength;
    }

    /** Total bytes held. */
    public synchronized long getCacheSpace() {
        long total = 0;
        for (Entry entry : entries.values()) {
            total += entry.cachedLength;
        }
        return total;
    }

    /** The file holding key's bytes (it may not exist yet). */
    public synchronized File getFile(String key) {
        Entry entry = entries.get(key);
        if (entry != null) {
            entry.lastAccess = ++accessCounter;
            return entry.file;
        }
        return new File(dir, encodeKey(key) + DATA_SUFFIX);
    }

    /**
     * Writes bytes read at position of key. Only bytes that extend the cached run from 0 are kept;
     * a write past the cached end (a hole) is dropped. Returns the bytes added.
     */
    public synchronized int write(String key, long position, byte[] buffer, int offset, int length) throws IOException {
        Entry entry = entries.get(key);
        if (entry == null) {
            entry = new Entry(new File(dir, encodeKey(key) + DATA_SUFFIX));
            entries.put(key, entry);
        }
        entry.lastAccess = ++accessCounter;
        long end = position + length;
        if (position > entry.cachedLength || end <= entry.cachedLength) {
            return 0;
        }
        int skip = (int) (entry.cachedLength - position);
        int count = length - skip;
        if (entry.contentLength >= 0) {
            count = (int) Math.min(count, entry.contentLength - entry.cachedLength);
            if (count <= 0) {
                return 0;
            }
        }
        dir.mkdirs();
        try (RandomAccessFile file = new RandomAccessFile(entry.file, "rw")) {
            file.seek(entry.cachedLength);
            file.write(buffer, offset + skip, count);
        }
        entry.cachedLength += count;
        evict(key);
        return count;
    }

    /** Records the full length of key (its end was read). */
    public synchronized void setContentLength(String key, long length) throws IOException {
        Entry entry = entries.get(key);
        if (entry == null || entry.contentLength == length) {
            return;
        }
        entry.contentLength = length;
        try (FileOutputStream out = new FileOutputStream(lengthFile(entry.file))) {
            out.write(Long.toString(length).getBytes(StandardCharsets.UTF_8));
        }
    }

    /** Drops key and its files. */
    public synchronized void remove(String key) {
        Entry entry = entries.remove(key);
        if (entry != null) {
            entry.file.delete();
            lengthFile(entry.file).delete();
        }
    }

    private void evict(String keep) {
        long space = getCacheSpace();
        if (space <= evictor.maxBytes) {
            return;
        }
        List<Map.Entry<String, Entry>> byAge = new ArrayList<>(entries.entrySet());
        byAge.sort((a, b) -> Long.compare(a.getValue().lastAccess, b.getValue().lastAccess));
        for (Map.Entry<String, Entry> item : byAge) {
            if (space <= evictor.maxBytes) {
                break;
            }
            if (item.getKey().equals(keep)) {
                continue;
            }
            space -= item.getValue().cachedLength;
            remove(item.getKey());
        }
    }

    private static File lengthFile(File dataFile) {
        String name = dataFile.getName();
        return new File(dataFile.getParentFile(), name.substring(0, name.length() - DATA_SUFFIX.length()) + LENGTH_SUFFIX);
    }

    private static long readLength(File file) {
        if (!file.isFile()) {
            return -1;
        }
        try (RandomAccessFile in = new RandomAccessFile(file, "r")) {
            byte[] bytes = new byte[(int) in.length()];
            in.readFully(bytes);
            return Long.parseLong(new String(bytes, StandardCharsets.UTF_8).trim());
        } catch (IOException | NumberFormatException e) {
            return -1;
        }
    }

    private static String encodeKey(String key) {
        return Base64.encodeToString(key.getBytes(StandardCharsets.UTF_8),
                Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING);
    }

    private static String decodeKey(String name) {
        try {
            return new String(Base64.decode(name, Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING),
                    StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }
}
