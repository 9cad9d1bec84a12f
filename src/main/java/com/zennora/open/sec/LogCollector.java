/*
 * Picks a fixed subset of system properties and reports each value only as a short digest. onp
 * takes the text from PropsReader.readSystemProps and parses each "[key]: [value]" line. It keeps
 * a key only when its String.hashCode is in keyHashSet, which the constructor fills from
 * keyHashes. Kept values are stored under DeviceCapability.toKey(key) as md5Base64(value), and the
 * JSON object is returned as a string.
 */
package com.zennora.open.sec;

import android.text.TextUtils;
import android.util.Base64;

import com.zennora.openapi.common.log.WkLog;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 系统属性收集器，采集系统中某些指定的系统属性
 */
public final class LogCollector implements Collector {
    /**
     * Boxed Integer rather than int, so Arrays.asList yields a List<Integer> that can fill
     * keyHashSet. Entries are String.hashCode values, so any property name with a matching hash is
     * selected.
     */
    private Integer[] keyHashes = new Integer[]{1721703024, -1879162833, -1106684259, 195266379, -1587147696, -1212111608,
            1787502465, -654157271, 1195961128, -280801925, -673604928, -408605967, 1346643300, 1646825573, -1691056393,
            1567619842, 478747037, 478747038, -1124206899, 1075908088, -1494121675, 926868380, 926868381, 563470434,
            1450974115, -1494010080, -668329791, 427543540, -1371328044, -1995951403, -1289615217, -1011098046,
            -402111536, -982468895, 1508062260, -35495253, -1786627301, 945599661, 1232281046, -2071850852, 792640995,
            905723454, -1356870130, 611581224, -712119982, -1011530183, 748193715, 1152831946, 1378052007, 2112889422,
            2133648852, 1858579848, -611011656, 1834330975, -1261389620, 2045310540, 1918707480, 1924143806, 1924143807,
            1724748734, 1441113696, -365152327, -648519616, -1157900042, 1423208538, 941843502, -868694347, -1979911976,
            967467884, -41899021, 783676793, -2001416916, -1149021412, 282387259, -1185358356, -1785532727, -643674886,
            255272587, 2021988644, 2022001685, -825407504, 2052550051, -869145453, -1207221239, 960270673, 46010381,
            -168561604, 1406913672, 1006163956, 1972119680, 1126499958, -52558051, -2034533859, 1936264001, -2110849455,
            700710710, 1940519436, 264487330, 840103128, 1747636657, -1654151850, -1654151849, 1747867174, 1303312120,
            -927788914, -1027181012, -535564836, 530510486, -1109443267, -1429660392, -50326730, -2040422444, -838987074,
            -1677417356, -1677417355, -1496501303, 853099912, 853099913, -1496389708, -1496286715, -1156643245, 1661003163,
            796260166, 1560443812, 1756918617, -350483249, 1863896942, -1916325632, 86068331, -623426957, -946057116,
            -1566874062, -1026806875, -1483709530};

    private Set<Integer> keyHashSet = new HashSet<>();

    public LogCollector() {
        keyHashSet.addAll(Arrays.asList(keyHashes));
    }

    @Override
    public String getTag() {
        return "e";
    }

    /**
     * 取系统的指定数据
     * @return String - 获取系统中的一些特殊的系统信息
     */
    public String onp() {
        String propString = PropsReader.readSystemProps();
        if (TextUtils.isEmpty(propString)) {
            // "-998" marks null or empty property text. Text with no selected keys still returns
            // "{}".
            return "-998";
        }

        String[] propLines = propString.split("\n");
        if (propLines == null) {
            return "-998";
        }

        JSONObject dataJson = new JSONObject();
        int count = propLines.length;
        for (int i = 0; i < count; i++) {
            String propLine = propLines[i];
            if (TextUtils.isEmpty(propLine)) {
                continue;
            }

            // 每行格式为 "[key]: [value]"
            String[] kv = propLine.split("\\]: \\[");
            // Example: "[k]: [v]" splits into "[k" and "v]", which the trimming below turns into k
            // and v. "[k]: []" gives an empty value. A value that itself contains "]: [" yields
            // more than two parts, so the line is skipped.
            if ((kv.length == 2) && !TextUtils.isEmpty(kv[0])) {
                String key = kv[0];
                if (key.startsWith("[")) {
                    key = key.substring(1);
                }
                String value = kv[1];
                if (value.endsWith("]")) {
                    value = value.substring(0, value.length() - 1);
                }

                if (keyHashSet.contains(key.hashCode())) {
                    try {
                        // putOpt ignores a null value, so a key whose digest fails is left out
                        // rather than stored as null.
                        dataJson.putOpt(DeviceCapability.toKey(key), md5Base64(value));
                    } catch (JSONException e) {
                    }
                }
            }
        }

        return dataJson.toString();
    }


    /**
     * 取 MD5 摘要中间的 8 个字节，做 URL 安全、无填充的 Base64 编码
     */
    private static String md5Base64(String input){
        try {
            MessageDigest messageDigest = MessageDigest.getInstance("MD5");
            messageDigest.update(input.getBytes("UTF-8"));
            byte[] MD5Hash = messageDigest.digest();

            int arrayLength = MD5Hash.length;
            if (arrayLength != 16) {
                return null;
            }

            byte[] bytes = new byte[8];
            for (int i = 0; i < bytes.length; i++) {
                // Keeps bytes 4 through 11 of the 16-byte digest.
                bytes[i] = MD5Hash[i + 4];
            }
            // Flag 11 is URL_SAFE | NO_WRAP | NO_PADDING, so the 8 bytes encode to exactly 11
            // characters, with - and _ in place of + and /.
            return Base64.encodeToString(bytes, 11);

        } catch (NoSuchAlgorithmException | UnsupportedEncodingException e) {
            WkLog.e(e);
        }
        return null;
    }
}
