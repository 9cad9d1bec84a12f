/*
 * Gzip compression and decompression over streams and byte arrays, using a 1 KB copy buffer. The
 * stream compressor copies all of the input, finishes the gzip trailer and closes the wrapper,
 * which also closes the caller's output stream. The decompressor swallows any exception and
 * returns null, so null is its only failure signal.
 */
package com.jaltabex.framework.codec;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

public class GzipUtils {

    public static void compress(InputStream inputStream, OutputStream outputStream) throws IOException {
        GZIPOutputStream gzipOutputStream = new GZIPOutputStream(outputStream);
        byte[] bytes = new byte[1024];
        int readBytes = 0;
        while ((readBytes = inputStream.read(bytes, 0, bytes.length)) != -1) {
            gzipOutputStream.write(bytes, 0, readBytes);
        }
        // finish writes the gzip trailer; without it the output would be an incomplete gzip
        // stream.
        gzipOutputStream.finish();
        gzipOutputStream.close();
    }

    public static byte[] compress(byte[] data) throws IOException {
        ByteArrayInputStream inputStream = new ByteArrayInputStream(data);
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        compress(inputStream, outputStream);

        // Reading the buffer still works after compress closed it, since ByteArrayOutputStream
        // keeps its contents after close.
        byte[] output = outputStream.toByteArray();
        outputStream.close();
        inputStream.close();
        return output;
    }

    public static byte[] decompress(byte[] data) {
        byte[] output = null;
        try {
            ByteArrayInputStream inputStream = new ByteArrayInputStream(data);
            GZIPInputStream gzipInputStream = new GZIPInputStream(inputStream);
            byte[] buff = new byte[1024];
            int readBytes = 0;

            ByteArrayOutputStream outputStream = new ByteArrayOutputStream();

            while ((readBytes = gzipInputStream.read(buff, 0, buff.length)) != -1) {
                outputStream.write(buff, 0, readBytes);
            }

            output = outputStream.toByteArray();
            outputStream.flush();
            outputStream.close();
            gzipInputStream.close();
            inputStream.close();
        } catch (Exception e) {
        }

        return output;
    }
}
