/*
 * Computes MD5 digests of files and UTF-8 strings and renders bytes as uppercase hex. Errors give
 * an empty string rather than an exception.
 */
package com.zennora.adsdk.utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Md5Utils {

    private static final char HEX_DIGITS[] = { '0', '1', '2', '3', '4', '5',
            '6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F' };

    /**
     * Streams the file through the digest in chunks, so large files are never loaded whole. A
     * missing or unreadable file returns "" and the stream is closed in every case.
     */
    public static String md5File(File file){
        FileInputStream in = null;

        try{
            MessageDigest messageDigest= MessageDigest.getInstance("MD5");
            in = new FileInputStream(file);
            byte[] buffer = new byte[2014];
            int read;
            // read returns -1 at end of stream, which ends the loop, and an empty file yields the
            // MD5 of empty input.
            while ((read=in.read(buffer))>0){
                messageDigest.update(buffer, 0, read);
            }
            return toHex(messageDigest.digest());
        }catch(Exception e){

        }finally{
            if(in!=null)
                try {
                    in.close();
                } catch (IOException e) {
                }
        }
        return "";
    }

    /**
     * A null string throws NullPointerException out of this method, because only the two checked
     * exceptions are caught.
     */
    public static String md5String(String s) {
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            digest.update(s.getBytes("UTF-8"));
            return toHex(digest.digest());
        } catch (NoSuchAlgorithmException | UnsupportedEncodingException ignored) {
        }
        return "";
    }

    public static String toHex(byte data[]) {
        if (data == null) {
            return "";
        }
        return toHexRange(data, 0, data.length);
    }

    /**
     * Writes two characters per byte, so length 3 gives 6 characters. offset + length must stay
     * within data.
     */
    public static String toHexRange(byte data[], int offset, int length) {
        char out[] = new char[length * 2];
        int pos = 0;
        for (int i = offset; i < offset + length; i++) {
            byte b = data[i];
            // The byte is sign-extended to an int before the shift, so the mask is needed. For
            // (byte)0xF3, which is -13, (b >>> 4) & 0x0F is 15, giving 'F', and b & 0x0F is 3,
            // giving "F3".
            out[pos++] = HEX_DIGITS[(b >>> 4) & 0x0F];
            out[pos++] = HEX_DIGITS[b & 0x0F];
        }
        return new String(out);
    }
}
