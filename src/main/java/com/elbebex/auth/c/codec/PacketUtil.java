/*
 * Builds the framed, encrypted request body for the auth server and unpacks its framed replies. A
 * request gathers device and client details into two protobuf messages, packs the client message
 * and one packet into a counted, length-prefixed payload, gzips it, encrypts it with the AES key
 * and IV from AuthEnv's HttpSign, and prepends a clear header holding the device message.
 * parseResponse reverses the response side with the same key and IV. Every multi-byte length and
 * id is 4-byte big-endian, written by encodeInt and read by bytesToInt.
 */
package com.elbebex.auth.c.codec;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.text.TextUtils;

import com.elbebex.auth.c.proto.AuthProto.DeviceInfo;
import com.elbebex.auth.response.proto.ClientProto.ClientInfo;
import com.elbebex.auth.response.proto.ClientProto.ClientInfo.ClientInfoBuilder;
import com.elbebex.auth.core.Logger;
import com.elbebex.auth.http.HttpSign;
import com.elbebex.auth.network.AuthEnv;
import com.elbebex.auth.response.ProtoResponse;
import com.elbebex.auth.server.AesCipher;
import com.elbebex.auth.server.DeviceInfoProvider;

/**
 * Builds request packets and unpacks response packets.
 */
public class PacketUtil {

    /**
     * packetId must be a decimal integer string, because packPayloads parses it with
     * Integer.parseInt and a non-numeric id throws NumberFormatException.
     */
    public static byte[] buildPacket(String packetId, byte[] packet) {
        byte[] deviceInfo = buildDeviceInfo();
        byte[] clientInfo = buildClientInfo();
        byte[] result = encryptPacket(deviceInfo, clientInfo, new String[] {packetId}, packet);
        return result;
    }

    /**
     * A null imei or mac becomes an empty string and a null device id is left unset. Only when
     * DeviceInfoProvider reports an empty network type is the Wi-Fi SSID and BSSID read; for any
     * other type both are sent as empty strings.
     */
    public static byte[] buildClientInfo() {
        ClientInfoBuilder builder = ClientInfo.newBuilder();
        String bssid = null, ssid = null;
        Context ctx = AuthEnv.getContext();

        // build the client info
        builder.setAppId(AuthEnv.getHttpSign().mAppId);
        builder.setOsVersion(DeviceInfoProvider.getSdkVersion());
        builder.setVersionCode(String.valueOf(DeviceInfoProvider.getVersionCode(ctx)));
        builder.setBrand(DeviceInfoProvider.getBrand(ctx));
        builder.setChannel(AuthEnv.getChannel());

        String imei = DeviceInfoProvider.getImei(ctx);
        builder.setImei(imei == null ? "" : imei);

        String mac = DeviceInfoProvider.getMac(ctx);
        builder.setMac(mac == null ? "" : mac);

        if (AuthEnv.getDeviceId() != null) {
            builder.setDeviceId(AuthEnv.getDeviceId());
        }

        String networkType = DeviceInfoProvider.getNetworkType(ctx);
        builder.setNetworkType(networkType);

        if ("".equals(networkType)) {
            // A failing Wi-Fi lookup is only printed; if it throws before the two setters run,
            // bssid and ssid stay unset in the message.
            try {
                Context appCtx = ctx.getApplicationContext();
                WifiManager wm = (WifiManager) appCtx.getSystemService(Context.WIFI_SERVICE);
                WifiInfo wifiInfo = wm.getConnectionInfo();
                if (wifiInfo != null) {
                    ssid = maskSsid(wifiInfo.getSSID());
                    bssid = ensureNotEmpty(wifiInfo.getBSSID());
                }
                builder.setBssid(bssid == null ? "" : bssid);
                builder.setSsid(ssid == null ? "" : ssid);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            builder.setBssid("");
            builder.setSsid("");
        }

        // Sent as the decimal string of System.currentTimeMillis(), not as a number.
        builder.setTimestamp(System.currentTimeMillis() + "");
        return builder.build().toByteArray();
    }

    public static String maskSsid(String ssid) {
        ssid = stripQuotes(ssid);

        if (isInvalidSsid(ssid)) {
            return "";
        }
        return ssid.replaceAll("", "*");
    }

    /**
     * The device id is checked for null and imei is replaced by "" because DeviceInfo's setters
     * throw NullPointerException on null. ext is set to "", which writeTo then leaves out of the
     * bytes entirely.
     */
    public static byte[] buildDeviceInfo() {
        DeviceInfo.DeviceInfoBuilder builder = DeviceInfo.newBuilder();
        Context ctx = AuthEnv.getContext();
        builder.setAppId(AuthEnv.getHttpSign().mAppId);

        if (AuthEnv.getDeviceId() != null) {
            builder.setDeviceId(AuthEnv.getDeviceId());
        }

        builder.setChannel(AuthEnv.getChannel());
        builder.setSdkVersion(DeviceInfoProvider.getSdkVersion());
        String imei = DeviceInfoProvider.getImei(ctx);
        builder.setImei(imei == null ? "" : imei);
        builder.setExt("");
        builder.setVersionCode(String.valueOf(DeviceInfoProvider.getVersionCode(ctx)));
        return builder.build().toByteArray();
    }

    /**
     * Falls back to the uncompressed bytes when gzip throws, so a compression failure does not
     * abort building the request.
     */
    private static byte[] gzipSafely(byte[] arr) {
        byte[] returned = null;
        try {
            returned = GzipUtil.gzip(arr);
        } catch (Exception e) {
            returned = arr;
            e.printStackTrace();
        }
        return returned;
    }

    /**
     * Runs in a fixed order: pack, gzip, encrypt, then frame. The device message is added only in
     * frame, so it travels outside the encrypted part, while the client message and the packets
     * are inside it. types[i] names packets[i], so the two arrays must have the same length.
     */
    private static byte[] encryptPacket(byte[] deviceInfo, byte[] clientInfo, String[] types, byte[]... packets) {
        byte[] result = null;

        // pack all the packets
        byte[] payload = packPayloads(clientInfo, types, packets);

        // compress the payload
        payload = gzipSafely(payload);

        // get the current keys
        HttpSign signer = AuthEnv.getHttpSign();

        // the result of this call is not used
        AesCipher.encrypt(payload, signer.mAESKey, signer.mAESIV);

        // encrypt the payload
        byte[] encrypted = AesCipher.encrypt(payload, signer.mAESKey, signer.mAESIV);

        // frame the contents
        result = frame(deviceInfo, encrypted);
        return result;
    }

    /**
     * Layout is one zero byte, the device message length, the device message, then the ciphertext
     * to the end. For a 20-byte device message and 48 bytes of ciphertext the array is 1 + 4 + 20
     * + 48 = 73 bytes and the ciphertext starts at offset 25. The ciphertext carries no length
     * prefix, so a reader takes it as the rest of the body.
     */
    private static byte[] frame(byte[] deviceInfo, byte[] encryptedPayload) {
        byte[] returned = new byte[1 + 4 + deviceInfo.length + encryptedPayload.length];

        int bytesReadSoFar = 0;
        returned[bytesReadSoFar] = (byte) 0x00;
        bytesReadSoFar += 1;

        byte[] lenArr = encodeInt(deviceInfo.length);
        System.arraycopy(lenArr, 0, returned, bytesReadSoFar, lenArr.length);
        bytesReadSoFar += lenArr.length;

        System.arraycopy(deviceInfo, 0, returned, bytesReadSoFar, deviceInfo.length);
        bytesReadSoFar += deviceInfo.length;

        System.arraycopy(encryptedPayload, 0, returned, bytesReadSoFar, encryptedPayload.length);
        return returned;
    }

    // big-endian, 4 bytes
    private static byte[] encodeInt(int value) {
        // Example: 300 becomes 00 00 01 2C; negative values keep their two's-complement bits, so
        // -1 becomes FF FF FF FF.
        byte[] returned = new byte[4];
        returned[0] = (byte) (value >> 24);
        returned[1] = (byte) (value >> 16);
        returned[2] = (byte) (value >> 8);
        returned[3] = (byte) (value);
        return returned;
    }

    /**
     * The count byte is packets.length + 1 because the client message counts as one entry; with
     * one packet it is 2. The buffer is sized before writing: a 30-byte client message and one
     * 10-byte packet give 1 + 4 + 30 + 8 + 10 = 53 bytes. The (byte) cast wraps to a negative
     * count once 127 or more packets are passed.
     */
    private static byte[] packPayloads(byte[] clientInfo, String[] packetTypes, byte[][] packets) {
        // payload format
        // 1 (packet count + 1)
        // -> 4 (client info length) -> client info
        // -> per packet: 4 (packet id) -> 4 (packet length) -> packetContent
        // end
        byte packetNum = (byte) (packets.length + 1);
        int len = 1 + 4 + clientInfo.length + 0;
        for (byte[] arr : packets) {
            len += 4 + 4 + arr.length;
        }

        byte[] packed = new byte[len];
        int bytesReadSoFar = 0;
        packed[bytesReadSoFar] = (byte) packetNum;
        bytesReadSoFar += 1;

        byte[] lenArr = encodeInt(clientInfo.length);
        System.arraycopy(lenArr, 0, packed, bytesReadSoFar, lenArr.length);
        bytesReadSoFar += lenArr.length;

        System.arraycopy(clientInfo, 0, packed, bytesReadSoFar, clientInfo.length);
        bytesReadSoFar += clientInfo.length;

        // Iterates over packetTypes but indexes packets, so the lengths must match: a longer
        // packetTypes throws ArrayIndexOutOfBoundsException, and a shorter one leaves trailing
        // zero bytes in the pre-sized buffer.
        for (int i = 0; i < packetTypes.length; ++i) {
            String packetType = packetTypes[i];
            int packetId = Integer.parseInt(packetType);
            byte[] id = encodeInt(packetId);
            System.arraycopy(id, 0, packed, bytesReadSoFar, id.length);
            bytesReadSoFar += id.length;

            byte[] packetLen = encodeInt(packets[i].length);
            System.arraycopy(packetLen, 0, packed, bytesReadSoFar, packetLen.length);
            bytesReadSoFar += packetLen.length;

            System.arraycopy(packets[i], 0, packed, bytesReadSoFar, packets[i].length);
            bytesReadSoFar += packets[i].length;
        }

        return packed;
    }

    /**
     * Unpacks a response returned by the auth server.
     *
     * @param raw the raw bytes
     * @return the response
     */
    public static ProtoResponse parseResponse(byte[] raw) {
        // raw must hold at least 4 bytes for the status, and at least 6 when the status is 0, or
        // the array copies and allocations below throw.
        byte[] statusCodeArr = new byte[4];
        System.arraycopy(raw, 0, statusCodeArr, 0, statusCodeArr.length);
        int statusCode = bytesToInt(statusCodeArr);

        // everything looks ok
        if (statusCode == 0) {
            // byte 4 marks a gzip-compressed payload
            byte versionCompress = raw[4];
            byte padding = raw[5];

            // Everything after the 6-byte header is ciphertext, decrypted with the same key and IV
            // that requests are encrypted with.
            byte[] withoutVersion = new byte[raw.length - 6];
            System.arraycopy(raw, 6, withoutVersion, 0, withoutVersion.length);
            byte[] decrypted = AesCipher.decrypt(withoutVersion, AuthEnv.getHttpSign().mAESKey, AuthEnv.getHttpSign().mAESIV);

            // -2 means decryption produced nothing; the -3 returns below cover a failed or empty
            // gunzip and any truncated packet entry.
            if (decrypted == null || decrypted.length == 0) {
                return new ProtoResponse(-2, null);
            }

            if (versionCompress == 1) {
                // gunzip returns null on bad data, which the following check turns into -3.
                decrypted = GzipUtil.gunzip(decrypted);
            }

            if (decrypted == null || decrypted.length == 0) {
                return new ProtoResponse(-3, null);
            }

            // starts unpacking
            byte packetNum = decrypted[0];
            int bytesReadSoFar = 1;

            ProtoResponse returned = null;
            for (int i = 0; i < packetNum; ++i) {
                // Each entry needs 8 header bytes, then packetSize bytes that must fit in what
                // remains. With 20 bytes left, the header leaves 12, so a size of 12 passes and 13
                // returns -3; a size whose top byte is 0x80 or above reads as negative and is
                // rejected too.
                if (decrypted.length - bytesReadSoFar < 8) {
                    return new ProtoResponse(-3, null);
                }
                byte[] pidArr = new byte[4];
                System.arraycopy(decrypted, bytesReadSoFar, pidArr, 0, pidArr.length);
                bytesReadSoFar += 4;
                int pid = bytesToInt(pidArr);

                byte[] packetSizeArr = new byte[4];
                System.arraycopy(decrypted, bytesReadSoFar, packetSizeArr, 0, packetSizeArr.length);
                bytesReadSoFar += 4;
                int packetSize = bytesToInt(packetSizeArr);
                if (packetSize < 0 || packetSize > decrypted.length - bytesReadSoFar) {
                    return new ProtoResponse(-3, null);
                }

                byte[] response = new byte[packetSize];
                System.arraycopy(decrypted, bytesReadSoFar, response, 0, response.length);
                bytesReadSoFar += response.length;
                Logger.i("response pid:" + pid);
                // Each iteration replaces returned, so only the last packet's content reaches the
                // caller; earlier packet ids are only logged.
                returned = new ProtoResponse(0, response);
            }
            return returned;
        } else {
            // A non-zero status returns -1 with everything after the 4-byte status as body,
            // neither decrypted nor unpacked.
            byte[] body = new byte[raw.length - 4];
            System.arraycopy(raw, 4, body, 0, body.length);
            return new ProtoResponse(-1, body);
        }
    }

    public static String ensureNotEmpty(String str) {
        if ("".equals(str) || "".equals(str)) {
            return "";
        }

        return str;
    }

    private static boolean isInvalidSsid(String ssid) {
        return (TextUtils.isEmpty(ssid)
                || ssid.startsWith("")
                || ssid.startsWith("")
                || ssid.equalsIgnoreCase("<unknown ssid>")
                || ssid.equalsIgnoreCase("null")
        );
    }

    /**
     * A value wrapped in a pair of double quotes loses both quote marks; a lone quote character
     * (length 1) and null or empty input come back unchanged.
     */
    private static String stripQuotes(String pText) {
        if (TextUtils.isEmpty(pText)) {
            return pText;
        } else {
            int len = pText.length();
            if ((len > 1) && (pText.charAt(0) == '"') && (pText.charAt(len - 1) == '"')) {
                return pText.substring(1, len - 1);
            }
            return pText;
        }
    }

    /**
     * Masking with 0xFF stops sign extension of each byte: 00 00 01 2C gives 300 and FF FF FF FF
     * gives -1. Only the first four bytes are read, and a shorter array throws.
     */
    public static int bytesToInt(byte[] bytes) {
        return
                (bytes[0] & 0xFF) << 24 |
                        (bytes[1] & 0xFF) << 16 |
                        (bytes[2] & 0xFF) << 8 |
                        (bytes[3] & 0xFF);
    }
}
