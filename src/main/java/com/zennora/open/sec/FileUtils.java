/*
 * Small file helpers used by the sdcard cache. They read a whole text file, write a string to a
 * path after creating its parent directories, and copy a file or a directory tree. Reading and
 * writing wrap any IOException in a new IOException and close their streams quietly. The recursive
 * copy swallows every exception, so a failed copy leaves no trace.
 */
package com.zennora.open.sec;

import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.channels.FileChannel;

public final class FileUtils {

    /**
     * Returns null when the path is not a regular file. Otherwise it returns the lines joined with
     * "\n" and no trailing newline, so a file holding "a\nb\n" reads as "a\nb".
     */
    public static String readFile(String path, String charsetName) throws IOException {
        File file = new File(path);
        if (!file.isFile()) {
            return null;
        }
        StringBuilder builder = new StringBuilder();
        BufferedReader reader = null;
        try {
            reader = new BufferedReader(new InputStreamReader(new FileInputStream(file), charsetName));
            while (true) {
                String line = reader.readLine();
                if (line == null) {
                    break;
                }
                // A separator is added only once the builder is non-empty, so leading empty lines
                // are dropped: "\n\nx" reads back as "x".
                if (!builder.toString().equals("")) {
                    builder.append("\n");
                }
                builder.append(line);
            }
            return builder.toString();
        } catch (IOException e) {
            throw new IOException(e);
        } finally {
            closeQuietly(reader);
        }
    }

    private static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException e) {
            }
        }
    }

    /**
     * Creates file2's parent directories and an empty target first. transferFrom then writes the
     * source's full size starting at position 0, replacing earlier content.
     */
    private static void copyFile(File file, File file2) throws IOException {
        if (!file2.getParentFile().exists()) {
            file2.getParentFile().mkdirs();
        }
        if (!file2.exists()) {
            file2.createNewFile();
        }
        FileChannel fileChannel = null;
        FileChannel fileChannel2 = null;
        try {
            fileChannel = new FileInputStream(file).getChannel();
            fileChannel2 = new FileOutputStream(file2).getChannel();
            fileChannel2.transferFrom(fileChannel, 0, fileChannel.size());
        } finally {
            if (fileChannel != null) {
                fileChannel.close();
            }
            if (fileChannel2 != null) {
                fileChannel2.close();
            }
        }
    }

    public static boolean writeFile(String path, String content) throws IOException {
        // Returns false without touching the disk when content is null or empty. Otherwise it
        // overwrites the file (append is false) and returns true.
        if (TextUtils.isEmpty(content)) {
            return false;
        }
        FileWriter writer = null;
        try {
            String parent;
            if (TextUtils.isEmpty(path)) {
                parent = path;
            } else {
                // The parent is the text before the last separator: "/a/b/c" gives "/a/b", while a
                // bare name "c" gives "" and no directory is made.
                int lastIndexOf = path.lastIndexOf(File.separator);
                if (lastIndexOf == -1) {
                    parent = "";
                } else {
                    parent = path.substring(0, lastIndexOf);
                }
            }
            if (!TextUtils.isEmpty(parent)) {
                File dir = new File(parent);
                if (!dir.exists() || !dir.isDirectory()) {
                    dir.mkdirs();
                }
            }
            writer = new FileWriter(path, false);
            writer.write(content);
        } catch (IOException e) {
            throw new IOException(e);
        } finally {
            closeQuietly(writer);
        }
        return true;
    }

    /**
     * Copies str into the directory str2 under its own name, so "/x/f" into "/y" writes "/y/f".
     * For a directory, each child recurses into str2/name: "/x/d/c" into "/y" ends at "/y/d/c".
     */
    public static void copyRecursive(String str, String str2) {
        try {
            File file = new File(str);
            File file2 = new File(str2, file.getName());
            if (file.isDirectory()) {
                // list() returns null for an unreadable directory. The exception that follows is
                // caught below and the copy stops.
                String[] list = file.list();
                for (String str3 : list) {
                    copyRecursive(new File(file, str3).getPath(), file2.getPath());
                }
                return;
            }
            copyFile(file, file2);
        } catch (Exception e) {
        }
    }
}
