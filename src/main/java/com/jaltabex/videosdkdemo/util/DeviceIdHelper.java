/*
 * Provides a device id kept in both shared preferences and a hidden file at the root of external
 * storage. getDhid reads preferences first, then the file, and generates a new id only when
 * neither yields a value. Whichever copy is found is written to the other. A generated id is the
 * uppercase hex SHA-1 of the version name, channel, serial and a Build-derived UUID joined by "|",
 * with a random UUID as the fallback. File reads and writes are skipped when the storage
 * permission is not granted.
 */
package com.jaltabex.videosdkdemo.util;

import android.Manifest;
import android.content.Context;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;

import com.jaltabex.framework.permission.PermissionRequest;
import com.jaltabex.utils.LogUtils;
import com.jaltabex.utils.PreferenceUtils;
import com.jaltabex.videosdkdemo.VideoApp;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.security.MessageDigest;
import java.util.Locale;
import java.util.UUID;

public class DeviceIdHelper {

    private static final String DHID_FILE = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + ".app-dhid";


    private static String getSerial() {
        String serial = "";
        try {
            serial = Build.SERIAL;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return serial;
    }

    /**
     * The order is prefs, then file, then a new id. A value found in prefs is also mirrored to the
     * file inside readFromPrefs, and one found only in the file is copied back to prefs. An
     * exception from either read falls through to generating a new id.
     */
    public static String getDhid(Context context) {
        try {
            String value = readFromPrefs(context);
            if (value != null) return value;

            value = readFromFile();
            if (value != null) {
                saveToPrefs(context, value);
                return value;
            }
        } catch (Exception e) {
            LogUtils.error("getDHID get", e);
        }
        String dhid = generateDhid(context);
        saveToPrefs(context, dhid);
        try {
            // overwriteFile is used rather than saveToFile, so the file ends up holding exactly
            // the new id.
            overwriteFile(dhid);
        } catch (Exception e) {
            LogUtils.error("getDHID setToFile", e);
        }
        return dhid;
    }

    private static String toHex(byte[] buffer) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < buffer.length; i++) {
            // Masking with 0xFF turns the signed byte into 0..255, and the zero pad keeps two
            // digits per byte: byte -1 gives "ff", and byte 10 gives "a", padded to "0a". A
            // 20-byte SHA-1 therefore yields 40 characters, uppercased at the end.
            String h = Integer.toHexString(buffer[i] & ((1 << 8) - 1));
            if (h.length() == 1) sb.append("0");
            sb.append(h);
        }
        return sb.toString().toUpperCase(Locale.CHINA);
    }

    private static void saveToPrefs(Context context, String dhid) {
        PreferenceUtils.putString(context, "lianyin", "dhid", dhid);
    }

    private static byte[] sha1(String s) {
        try {
            MessageDigest msgDigest = MessageDigest.getInstance("SHA1");
            msgDigest.reset();
            byte[] data = s.getBytes("UTF-8");
            msgDigest.update(data);
            byte[] byteDigest = msgDigest.digest();
            return byteDigest;

        } catch (Exception e) {
            // An empty array makes toHex return an empty string, which sends generateDhid to its
            // random fallback.
            return "".getBytes();
        }
    }

    private static String buildUuid() {
        try {
            // Each of the eight Build fields adds one digit, its length mod 10; for example, a
            // 7-character MODEL adds "7". The hash of this string becomes the UUID's high 64 bits
            // and the serial's hash the low 64 bits.
            String m1 = "lianyin" + Build.BOARD.length() % 10 + Build.BRAND.length() % 10
                    + Build.DEVICE.length() % 10 + Build.HARDWARE.length() % 10
                    + Build.ID.length() % 10 + Build.MODEL.length() % 10
                    + Build.PRODUCT.length() % 10 + Build.SERIAL.length() % 10;
            UUID deviceUuid = new UUID(m1.hashCode(), Build.SERIAL.hashCode());
            return deviceUuid.toString();
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }

    }

    private static String generateDhid(Context context) {
        StringBuilder sb = new StringBuilder();
        String APP_VERSION_NAME = AppVersion.getVersionName(context);
        String CHANNEL_NO = AppVersion.getChannelName(context);
        String deviceSerial = getSerial();
        // Removing the dashes lets the UUID add 32 hex characters to the hashed input.
        String deviceUuid = buildUuid().replace("-", "");
        String dhid = "";

        // A null or empty part is left out along with its separator, so the hashed input keeps
        // only the parts that are present, such as the version, serial and UUID when the channel
        // is empty.
        if (APP_VERSION_NAME != null && APP_VERSION_NAME.length() > 0) {
            sb.append(APP_VERSION_NAME);
            sb.append("|");
        }
        if (CHANNEL_NO != null && CHANNEL_NO.length() > 0) {
            sb.append(CHANNEL_NO);
            sb.append("|");
        }
        if (deviceSerial != null && deviceSerial.length() > 0) {
            sb.append(deviceSerial);
            sb.append("|");
        }
        if (deviceUuid != null && deviceUuid.length() > 0) {
            sb.append(deviceUuid);
        }

        if (sb.length() > 0) {
            try {
                String data = sb.toString();
                byte[] sha1 = sha1(data);
                dhid = toHex(sha1);
                if (dhid != null && dhid.length() > 0) return dhid;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Reached when every part is empty or hashing produced nothing. A random id cannot be
        // rebuilt, so only storing it keeps it stable.
        return UUID.randomUUID().toString().replace("-", "");
    }

    /**
     * Writes the value to the dhid file if the file is missing or holds another value.
     *
     * @throws IOException
     */
    private static void saveToFile(String value) throws IOException {
        if (!PermissionRequest.hasPermission(VideoApp.getInstance(), Manifest.permission.WRITE_EXTERNAL_STORAGE))
            return;
        File file = new File(DHID_FILE);

        // A new file gets the value directly. An existing file is rewritten only when its first
        // line differs.
        if (!file.exists()) {
            file.createNewFile();
            writeFile(value);
        } else {
            String currentValue = readFromFile();
            if (!value.equals(currentValue)) {
                overwriteFile(value);
            }
        }
    }

    /**
     * @return null，read fail
     * @throws IOException
     */
    private static String readFromFile() throws IOException {
        if (!PermissionRequest.hasPermission(VideoApp.getInstance(), Manifest.permission.READ_EXTERNAL_STORAGE))
            return null;

        File file = new File(DHID_FILE);
        if (!file.exists()) return null;
        BufferedReader br = new BufferedReader(new FileReader(file));
        // Only the first line counts as the stored id. An empty file makes readLine return null,
        // which getDhid treats as no value.
        return br.readLine();
    }

    /**
     * try to read dhid from prefs, if it exists, also write it to file
     *
     * @throws IOException
     */
    private static String readFromPrefs(Context context) throws IOException {
        // An empty stored string is treated the same as no stored value.
        String dhid = PreferenceUtils.getString5(context, "lianyin", "dhid", "");
        if (!TextUtils.isEmpty(dhid)) {
            saveToFile(dhid);
            return dhid;
        } else return null;
    }

    private static void overwriteFile(String value) throws IOException {
        if (!PermissionRequest.hasPermission(VideoApp.getInstance(), Manifest.permission.WRITE_EXTERNAL_STORAGE))
            return;

        File file = new File(DHID_FILE);
        // Deleting and recreating the file drops any previous contents before the write.
        if (file.exists()) file.delete();
        file.createNewFile();
        writeFile(value);
    }

    private static void writeFile(String value) throws IOException {
        FileOutputStream fos = new FileOutputStream(DHID_FILE);
        fos.write(value.getBytes());
        fos.close();
    }


}
