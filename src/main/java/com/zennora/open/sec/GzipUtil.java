/*
 * Decompresses a gzip byte array fully into memory and returns the bytes, or null on any failure.
 */
package com.zennora.open.sec;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.zip.GZIPInputStream;

public final class GzipUtil {
    /**
     * Every exception is swallowed, so a bad header, a truncated stream or null input all give
     * null. The finally block closes each stream that was opened, whatever the outcome.
     */
    public static byte[] gunzip(byte[] data) {
        ByteArrayInputStream bais = null;
        GZIPInputStream gzipIn = null;
        ByteArrayOutputStream baos = null;
        byte[] originData = null;

        try {
            try {
                bais = new ByteArrayInputStream(data);
                gzipIn = new GZIPInputStream(bais);
                byte[] buf = new byte[1024];
                baos = new ByteArrayOutputStream();

                int len;
                // Reads in 1024-byte chunks until read returns -1 at the end of the stream.
                while((len = gzipIn.read(buf, 0, 1024)) != -1) {
                    baos.write(buf, 0, len);
                }

                // Assigned only after the whole stream is read, so partial output is never
                // returned.
                originData = baos.toByteArray();
                baos.flush();
            } catch (Exception e) {
            }

            return originData;
        } finally {
            if (baos != null) {
                try {
                    baos.close();
                } catch (IOException e) {
                }
            }

            if (gzipIn != null) {
                try {
                    gzipIn.close();
                } catch (IOException e) {
                }
            }

            if (bais != null) {
                try {
                    bais.close();
                } catch (IOException e) {
                }
            }

        }
    }
}
