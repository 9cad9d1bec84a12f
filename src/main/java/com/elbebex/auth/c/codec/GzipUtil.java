/*
 * Compresses and decompresses whole byte arrays with gzip, entirely in memory. gzip wraps its
 * input in a byte-array stream and hands it to compressStream, which copies it in 1024-byte chunks
 * into a GZIPOutputStream over the target. gunzip runs the reverse read loop itself and signals
 * failure by returning null instead of throwing.
 */
package com.elbebex.auth.c.codec;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

/**
 * Gzip related utilities.
 */
public class GzipUtil {

    public static byte[] gzip(byte[] orig) throws IOException {
        byte[] buf = null;

        ByteArrayInputStream bais = new ByteArrayInputStream(orig);
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        compressStream(bais, baos);

        // Read only after compressStream returns, because its finish() call is what writes the
        // remaining deflated data and the gzip trailer; closing the byte-array streams afterwards
        // has no effect on the result.
        buf = baos.toByteArray();
        baos.close();
        bais.close();
        return buf;
    }

    /**
     * Any failure, such as input that is not gzip data or an empty array, is caught and printed,
     * and the method then returns null, so every caller must check for null.
     */
    public static byte[] gunzip(byte[] compressed) {
        byte[] buf = null;
        try {
            ByteArrayInputStream bais = new ByteArrayInputStream(compressed);
            GZIPInputStream gout = new GZIPInputStream(bais);
            byte[] tempbuf = new byte[1024];

            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            int n;
            while ((n = gout.read(tempbuf, 0, tempbuf.length)) != -1) {
                baos.write(tempbuf, 0, n);
            }
            buf = baos.toByteArray();
            baos.flush();
            baos.close();
            gout.close();
            bais.close();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return buf;
    }

    public static void compressStream(InputStream in,
                                      OutputStream out) throws IOException {
        // finish() flushes the last deflated block and the gzip trailer; close() then also closes
        // the caller's out stream, while in is left open for the caller.
        GZIPOutputStream gout = new GZIPOutputStream(out);
        byte[] tempbuf = new byte[1024];
        int n;
        while ((n = in.read(tempbuf, 0, 1024)) != -1) {
            gout.write(tempbuf, 0, n);
        }
        gout.finish();
        gout.close();
    }
}
