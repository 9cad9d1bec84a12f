package com.cache.disk;

import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

/**
 * A small disk cache in one folder. Each key holds valueCount values, one file each
 * ("&lt;md5 of key&gt;.&lt;index&gt;"); an edit writes temporary files that commit() puts in place all
 * together. When the folder grows over maxSize, the entries used longest ago are removed.
 * The appVersion is kept in a ".version" file; a different version empties the cache.
 */
public final class DiskCache implements Closeable {
    private static final String VERSION_FILE = ".version";
    private static final String TMP = ".tmp";

    private final File directory;
    private final int valueCount;
    private final long maxSize;
    private boolean closed;

    private DiskCache(File directory, int valueCount, long maxSize) {
        this.directory = directory;
        this.valueCount = valueCount;
        this.maxSize = maxSize;
    }

    public static DiskCache open(File directory, int appVersion, int valueCount, long maxSize) throws IOException {
        if (maxSize <= 0) {
            throw new IllegalArgumentException("maxSize <= 0");
        }
        if (valueCount <= 0) {
            throw new IllegalArgumentException("valueCount <= 0");
        }
        if (!directory.exists() && !directory.mkdirs()) {
            throw new IOException("can't create " + directory);
        }
        File versionFile = new File(directory, VERSION_FILE);
        String version = String.valueOf(appVersion) + "," + valueCount;
        if (!version.equals(readText(versionFile))) {
            File[] files = directory.listFiles();
            if (files != null) {
                for (File f : files) {
                    f.delete();
                }
            }
            OutputStream out = new FileOutputStream(versionFile);
            try {
                out.write(version.getBytes("UTF-8"));
            } finally {
                out.close();
            }
        }
        DiskCache cache = new DiskCache(directory, valueCount, maxSize);
        cache.trimToSize();
        return cache;
    }

    public synchronized boolean isClosed() {
        return closed;
    }

    /**
     * The stored values of the key, or null when the key has no complete entry.
     */
    public synchronized Snapshot get(String key) throws IOException {
        checkNotClosed();
        String name = fileName(key);
        InputStream[] ins = new InputStream[valueCount];
        long now = System.currentTimeMillis();
        try {
            for (int i = 0; i < valueCount; i++) {
                File f = new File(directory, name + "." + i);
                ins[i] = new FileInputStream(f);
                f.setLastModified(now);
            }
        } catch (FileNotFoundException e) {
            for (InputStream in : ins) {
                closeQuietly(in);
            }
            return null;
        }
        return new Snapshot(ins);
    }

    /**
     * An editor for the key; values it does not write keep their stored content (empty when new).
     */
    public synchronized Editor edit(String key) throws IOException {
        checkNotClosed();
        return new Editor(fileName(key));
    }

    public synchronized void flush() throws IOException {
        checkNotClosed();
        trimToSize();
    }

    @Override
    public synchronized void close() throws IOException {
        closed = true;
    }

    private void checkNotClosed() {
        if (closed) {
            throw new IllegalStateException("cache is closed");
        }
    }

    private synchronized void commit(Editor editor) throws IOException {
        checkNotClosed();
        for (int i = 0; i < valueCount; i++) {
            File clean = new File(directory, editor.name + "." + i);
            File dirty = new File(directory, editor.name + "." + i + TMP);
            if (dirty.exists()) {
                clean.delete();
                if (!dirty.renameTo(clean)) {
                    throw new IOException("can't commit " + clean);
                }
            } else if (!clean.exists()) {
                new FileOutputStream(clean).close();
            }
        }
        trimToSize();
    }

    private void trimToSize() {
        File[] files = directory.listFiles();
        if (files == null) {
            return;
        }
        long size = 0;
        List<File> entries = new ArrayList<>();
        for (File f : files) {
            if (f.getName().equals(VERSION_FILE) || f.getName().endsWith(TMP)) {
                continue;
            }
            size += f.length();
            entries.add(f);
        }
        if (size <= maxSize) {
            return;
        }
        File[] sorted = entries.toArray(new File[0]);
        Arrays.sort(sorted, new Comparator<File>() {
            @Override
            public int compare(File a, File b) {
                return Long.compare(a.lastModified(), b.lastModified());
            }
        });
        for (File f : sorted) {
            if (size <= maxSize) {
                break;
            }
            size -= f.length();
            f.delete();
        }
    }

    private static String fileName(String key) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(key.getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                sb.append(String.format("%02x", b & 0xFF));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static String readText(File f) {
        if (!f.exists()) {
            return null;
        }
        try {
            InputStream in = new FileInputStream(f);
            try {
                byte[] buf = new byte[(int) f.length()];
                int n = 0;
                while (n < buf.length) {
                    int r = in.read(buf, n, buf.length - n);
                    if (r < 0) {
                        break;
                    }
                    n += r;
                }
                return new String(buf, 0, n, "UTF-8");
            } finally {
                in.close();
            }
        } catch (IOException e) {
            return null;
        }
    }

    private static void closeQuietly(Closeable c) {
        if (c != null) {
            try {
                c.close();
            } catch (IOException ignored) {
            }
        }
    }

    /**
     * The values of one entry as read when it was taken.
     */
    public final class Snapshot implements Closeable {
        private final InputStream[] ins;

        private Snapshot(InputStream[] ins) {
            this.ins = ins;
        }

        public InputStream getInputStream(int index) {
            return ins[index];
        }

        @Override
        public void close() {
            for (InputStream in : ins) {
                closeQuietly(in);
            }
        }
    }

    /**
     * Writes the values of one entry; nothing shows until commit().
     */
    public final class Editor {
        private final String name;
        private final OutputStream[] outs = new OutputStream[valueCount];

        private Editor(String name) {
            this.name = name;
        }

        public OutputStream newOutputStream(int index) throws IOException {
            if (index < 0 || index >= valueCount) {
                throw new IllegalArgumentException("index " + index);
            }
            closeQuietly(outs[index]);
            outs[index] = new FileOutputStream(new File(directory, name + "." + index + TMP));
            return outs[index];
        }

        public void commit() throws IOException {
            for (OutputStream out : outs) {
                if (out != null) {
                    out.close();
                }
            }
            DiskCache.this.commit(this);
        }
    }
}
