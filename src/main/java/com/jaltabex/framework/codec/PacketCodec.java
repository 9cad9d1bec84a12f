/*
 * Builds and parses the app's binary packets and its signed form parameters. Encoding runs from
 * encodePacket to buildHeader and buildDeviceInfo (protobufs filled from AppEnvironment and
 * AccountManager). packRecords then lays these out as length-prefixed records, which are
 * gzip-compressed, AES-encrypted with aesKey and aesIv, and given a zero byte and the header
 * length by concatBytes. decodePacket reads a 4-byte status and two flag bytes, then decrypts and
 * optionally gunzips the rest into a PacketResult. Keys are shared static state set through
 * setKeys and setDefaultKeys.
 */
package com.jaltabex.framework.codec;

import android.net.Uri;
import android.text.TextUtils;

import com.jaltabex.environment.AppEnvironment;
import com.jaltabex.modules.account.AccountManager;
import com.jaltabex.modules.protobuf.DeviceInfoProto;
import com.jaltabex.modules.protobuf.ItemProto;
import com.jaltabex.utils.LogUtils;
import com.jaltabex.utils.NetworkUtils;
import com.jaltabex.utils.StringUtils;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * @brief 二进制编解码
 */
public class PacketCodec {

    /**
     * Default key, IV and sign key are read from EnvConfig when the class initializes and are used
     * only by buildSignedParams; setDefaultKeys overwrites them.
     */
    private static String defaultKey = EnvConfig.getAesKey();

    private static String defaultIv = EnvConfig.getAesIv();

    /**
     * Session AES key and IV for binary packets. They stay null until setKeys runs, and while
     * either is missing aesEncryptBytes returns the packed data unencrypted.
     */
    private static String aesKey;

    private static String aesIv;

    private static String signKey = EnvConfig.getSignKey();

    public static int bytesToInt(byte res[]) {
        // Reads four bytes big-endian, most significant first, so {0,0,1,2} gives 258; the array
        // needs at least four bytes.
        return (res[0] & 0xff) << 24 | (res[1] & 0xff) << 16 | (res[2] & 0xff) << 8 | res[3] & 0xff;
    }

    /**
     * 构建加密的Json格式参数
     * @param pId 业务标识
     * @param jsonObject json参数
     * @return 签名后的参数
     */
    public static HashMap<String, String> buildSignedParams(final String pId, final JSONObject jsonObject) {
        // The JSON is trimmed, passed through Uri.encode and then AES-encrypted with the
        // space-padding string method. sign is computed last over appId, pid, ed, et and st, so it
        // must stay the final put.
        String content = jsonObject.toString();
        HashMap<String, String> params = new HashMap<String, String>();
        try {
            params.put("appId", AppEnvironment.getManager().getAppId());
            String pid = pId;
            params.put("pid", pid);
            params.put("ed", CryptoUtils.aesEncryptString(Uri.encode(content.trim(), "UTF-8"), defaultKey, defaultIv));
            params.put("et", "a");
            params.put("st", "m");
            params.put("sign", CryptoUtils.signParams(params, signKey));
        } catch (Exception e) {
            // An exception is logged, and the map is returned with whatever entries were added
            // before it.
            LogUtils.error(e.toString());
        }
        return params;
    }

    /**
     * Same shape as buildSignedParams, but it encrypts the raw JSON without Uri.encode and uses a
     * fixed pid and the literal keys below instead of the static defaults.
     */
    public static HashMap<String, String> buildDefaultParams(final JSONObject jsonObject) {
        String content = jsonObject.toString();
        HashMap<String, String> params = new HashMap<String, String>();
        try {
            params.put("appId", AppEnvironment.getManager().getAppId());
            String aesKey = "YOUR_AES_KEY";
            String aesIV = "YOUR_AES_IV";
            params.put("ed", CryptoUtils.aesEncryptString(content, aesKey, aesIV));
            params.put("pid", "sv0160018");
            params.put("et", "a");
            params.put("st", "m");
            String key = "YOUR_SIGN_KEY";
            params.put("sign", CryptoUtils.signParams(params, key));
        } catch (Exception e) {
            LogUtils.error(e.toString());
        }
        return params;
    }

    public static void setKeys(String key, String iv) {
        // Replaces the session keys for all later encodePacket and decodePacket calls.
        aesKey = key;
        aesIv = iv;
    }

    public static void setDefaultKeys(String key, String iv, String sign) {
        defaultKey = key;
        defaultIv = iv;
        signKey = sign;
    }

    public static byte[] intToBytes(int n) {
        // Big-endian inverse of bytesToInt; for example 258 gives {0,0,1,2}.
        byte b[] = new byte[4];
        b[0] = (byte) (n >> 24 & 0xff);
        b[1] = (byte) (n >> 16 & 0xff);
        b[2] = (byte) (n >> 8 & 0xff);
        b[3] = (byte) (n & 0xff);
        return b;
    }

    public static byte[] buildDeviceInfo(String pID) {
        DeviceInfoProto.DeviceInfo.Builder deviceInfo = DeviceInfoProto.DeviceInfo.newBuilder();
        deviceInfo.setAppId(AppEnvironment.getManager().getAppId());
        deviceInfo.setDeviceId(AppEnvironment.getManager().getDhid());
        deviceInfo.setImei(AppEnvironment.getManager().getImei());
        deviceInfo.setOriginChannel(AppEnvironment.getManager().getOrgChannelId());
        deviceInfo.setVersionCode(AppEnvironment.getManager().getVersionCode());
        deviceInfo.setVersionName(AppEnvironment.getManager().getVersionName());
        deviceInfo.setLanguage(AppEnvironment.getManager().getLanguageCode());
        deviceInfo.setMac(AppEnvironment.getManager().getMAC());
        deviceInfo.setChannel(AppEnvironment.getManager().getChannelId());
        // Prefers the environment's union id and falls back to the account's when that is empty.
        deviceInfo.setUnionId(TextUtils.isEmpty(AppEnvironment.getManager().getUhid()) ? AccountManager.getInstance().getUnionId() : AppEnvironment.getManager().getUhid());
        deviceInfo.setNetType(NetworkUtils.getNetworkType(AppEnvironment.getAppContext()));
        deviceInfo.setLongitude("");
        deviceInfo.setLatitude("");
        deviceInfo.setAndroidId(AppEnvironment.getManager().getAndroidId());
        deviceInfo.setOsVersion(AppEnvironment.getManager().getOsVersion());
        deviceInfo.setDeviceModel(AppEnvironment.getManager().getDeviceModel());
        deviceInfo.setReleaseChannel("");
        deviceInfo.setSubChannel("");
        deviceInfo.setToken(StringUtils.toSafeString(AccountManager.getInstance().getToken()));
        deviceInfo.setManufacturer(AppEnvironment.getManager().getManufacturer());
        // The timestamp is epoch milliseconds as a decimal string, so every call produces
        // different bytes.
        deviceInfo.setTimestamp("" + System.currentTimeMillis());

        DeviceInfoProto.DeviceInfo deviceInfoObj = deviceInfo.build();

        // 原始字节码
        byte rawDeviceInfo[] = deviceInfoObj.toByteArray();

        return rawDeviceInfo;
    }

    public static byte[] encodePacket(final String pId, byte[] data) {
        return encodeBody(true, "a", pId, data);
    }


    /**
     * The header is an unencrypted Item protobuf carrying app identity, an empty key, enc 0 and
     * the caller's et flag.
     */
    public static byte[] buildHeader(boolean encrypted, String etFlag) {
        //1.0 构造item
        ItemProto.Item.Builder item = ItemProto.Item.newBuilder();
        //1.1 封装appID
        item.setAppId(AppEnvironment.getManager().getAppId());
        //1.2 封装Channel/渠道号
        item.setChannel(AppEnvironment.getManager().getChannelId());
        //1.3 封装channelID(原始渠道号);
        item.setOriginChannel(AppEnvironment.getManager().getOrgChannelId());
        //1.4 封装Versioncode/版本号
        item.setVersionCode(AppEnvironment.getManager().getVersionCode());
        item.setDeviceId(AppEnvironment.getManager().getDhid());
        //1.5 封装key
        item.setKey("");
        //1.6 封装et标识
        item.setEt(etFlag);
        //1.7 封装enc加密方式
        item.setEnc(0);


        byte[] header = item.build().toByteArray();

        return header;
    }

    private static byte[] encodeBody(boolean encrypted, String etFlag, String pId, byte[] data) {
        byte[] header = buildHeader(encrypted, etFlag);
        // A single payload is sent under the one pid, which packRecords later parses as an
        // integer.
        return encryptAndPack(header, buildDeviceInfo(pId), new String[]{pId}, data);
    }

    private static byte[] concatBytes(byte[] header, byte[] body) {
        // Returns null if either part is null, for example when encryption was given an empty
        // array. The layout is one zero byte, a 4-byte big-endian header length, the header, then
        // the body; a 30-byte header and a 64-byte body give 99 bytes.
        if (body == null || header == null) {
            return null;
        }
        byte[] result = new byte[1 + 4 + header.length + body.length];
        //首字节固定为0
        result[0] = 0;

        //添加header长度
        byte[] headerSize = intToBytes(header.length);
        System.arraycopy(headerSize, 0, result, 1, headerSize.length);
        int offset = 1 + headerSize.length;

        //添加头部
        System.arraycopy(header, 0, result, offset, header.length);

        //增加body
        System.arraycopy(body, 0, result, offset + header.length, body.length);

        return result;
    }

    private static byte[] encryptAndPack(byte[] header, byte[] deviceInfo, String[] pIds, byte[]... data) {
        // 原始字节码
        byte rawDeviceInfo[] = packRecords(deviceInfo, pIds, data);
        // tryGunzip gzip-compresses the records and falls back to the raw bytes if compression
        // throws; the result is then encrypted with the session key.
        byte gzipDeviceInfo[] = tryGunzip(rawDeviceInfo);
        byte encryptedData[] = CryptoUtils.aesEncryptBytes(gzipDeviceInfo, aesKey, aesIv);

        return concatBytes(header, encryptedData);
    }

    /**
     * 按一定格式封装deviceinfo和业务协议到一个字节数组内
     * 该数组格式如下:
     * [1] 条目个数
     * [4] deviceinfo大小
     * [x] deviceinfo
     * <p/>
     * [4] 业务标识
     * [4] 业务数据大小
     * [y] 业务数据
     *
     * @param deviceInfo deviceInfo字节数组
     * @param pIds       业务标识列表
     * @param payloadArr 业务数据Byte数组
     * @return 组装后字节数组
     */
    private static byte[] packRecords(byte[] deviceInfo, String[] pIds, byte[][] payloadArr) {
        //条目个数 = 业务数据个数 + 1(deviceinfo)
        byte itemCount = (byte) (payloadArr.length + 1);
        //计算长度
        int len = 1;
        // The count byte holds the number of payloads plus one, so one payload gives 2. The size
        // is 1 count byte, a 4-byte device info length plus its bytes, and for each payload a
        // 4-byte pid and a 4-byte length plus its bytes; 100 bytes of device info and one 50-byte
        // payload give 1+4+100+4+4+50 = 163.
        len += 4;
        len += deviceInfo.length;
        for (byte[] bytes : payloadArr) {
            len += 4;
            len += 4;
            len += bytes.length;
        }

        //按一定格式封装业务数据
        byte[] records = new byte[len];
        records[0] = itemCount;
        int offset = 1;

        /**
         * 封装deviceinfo
         * 1. deviceinfo长度(deviceInfo.length)
         * 2. deviceinfo内容
         */
        byte[] size = intToBytes(deviceInfo.length);
        System.arraycopy(size, 0, records, offset, size.length);
        offset += size.length;
        System.arraycopy(deviceInfo, 0, records, offset, deviceInfo.length);
        offset += deviceInfo.length;

        /*
         * 封装业务内容
         * 1.0 业务标识(int/4)
         * 2.0 具体业务数据长度
         * 2.1 业务数据
         */
        for (int i = 0; i < pIds.length; i++) {
            //1.0 业务标识 [4]
            byte[] pIdSize = intToBytes(Integer.parseInt(pIds[i]));
            // pIds and payloadArr are read by the same index. Each pid is written as its parsed
            // int value, so a non-numeric pid throws NumberFormatException.
            System.arraycopy(pIdSize, 0, records, offset, pIdSize.length);
            offset += pIdSize.length;
            //2.0 具体业务数据长度
            byte[] dataSize = intToBytes(payloadArr[i].length);
            System.arraycopy(dataSize, 0, records, offset, dataSize.length);
            offset += dataSize.length;
            //2.1 具体业务数据
            System.arraycopy(payloadArr[i], 0, records, offset, payloadArr[i].length);
            offset += payloadArr[i].length;
        }

        return records;
    }

    public static PacketResult decodePacket(final byte[] data) {
        PacketResult result = null;
        //1.1 判断协议格式
        byte[] res = new byte[4];
        // The first four bytes are read as a big-endian status. Any nonzero value means the rest
        // is an error body, handed to PacketResult with status -1 for protobuf parsing.
        System.arraycopy(data, 0, res, 0, res.length);
        int status = bytesToInt(res);
        if (status != 0) {
            //错误数据格式
            byte[] rawdata = new byte[data.length - 4];
            System.arraycopy(data, 4, rawdata, 0, rawdata.length);

            result = new PacketResult(-1, rawdata);
        } else {
            //1.2 header
            byte isEncrypted = data[4];
            // Byte 4 decides whether the decrypted body is gunzipped, and the encrypted body
            // starts at byte 6.
            byte etFlag = data[5];


            //1.3 body
            byte[] body = new byte[data.length - 6];
            System.arraycopy(data, 6, body, 0, body.length);

            //1.4 decrypt body
            byte[] rawDeviceInfo = CryptoUtils.aesDecryptBytes(body, aesKey, aesIv);
            // Status -2 marks a failed or empty AES decrypt and -3 a failed or empty gunzip;
            // neither carries a payload.
            if (rawDeviceInfo == null || rawDeviceInfo.length == 0) {
                //aes解密出错
                result = new PacketResult(-2,null);
            } else {
                //1.5 ungzip body
                if (isEncrypted == 1) {
                    rawDeviceInfo = GzipUtils.decompress(rawDeviceInfo);
                }
                if (rawDeviceInfo == null || rawDeviceInfo.length == 0) {
                    //gzip解密出错
                    result = new PacketResult(-3,null);
                } else {
                    //1.5 拆解body
                    //1.5.1条目个数 [1]
                    byte count = rawDeviceInfo[0];
                    //1.5.2 解包
                    //body
                    int offset = 1;
                    // Each record is a 4-byte flag, a 4-byte big-endian length and that many
                    // payload bytes. Only the last record's payload survives, since result is
                    // replaced on each pass, and a count of zero or less leaves result null.
                    for (int i = 0; i < count; i++) {
                        //2.1 get flag
                        byte[] flag = new byte[4];
                        System.arraycopy(rawDeviceInfo, offset, flag, 0, flag.length);
                        offset += flag.length;

                        //2.2 get data
                        byte[] k = new byte[4];
                        System.arraycopy(rawDeviceInfo, offset, k, 0, k.length);
                        offset += k.length;
                        byte[] rawpayload = new byte[bytesToInt(k)];
                        System.arraycopy(rawDeviceInfo, offset, rawpayload, 0, rawpayload.length);
                        offset += rawpayload.length;

                        //2.3.1 创建基础返回值类型
                        result = new PacketResult(0, rawpayload);
                    }
                }
            }
        }
        return result;
    }

    private static byte[] tryGunzip(byte[] rawDeviceInfo) {
        byte gzipDeviceInfo[] = rawDeviceInfo;
        try {
            gzipDeviceInfo = GzipUtils.compress(rawDeviceInfo);
        } catch (Exception ex) {
            gzipDeviceInfo = rawDeviceInfo;
        }
        return gzipDeviceInfo;
    }
}
