/*
 * Lists the names of network interfaces that carry IPv4 addresses, as a JSON array string in which
 * each entry is the name followed by ",,". onn returns this list directly, and any exception gives
 * -998.
 */
package com.zennora.open.sec;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Enumeration;

import org.json.JSONArray;

/**
 * 收集网卡情况
 */
public final class NetDevProvider implements Collector {


    /**
     * 收集手机IP对应的网卡名
     */
    private static String getNetDeviceNames() {
        try {
            JSONArray jsArr = new JSONArray();
            Enumeration<NetworkInterface> interfaces = NetworkInterface.getNetworkInterfaces();

            while (interfaces.hasMoreElements()) {
                NetworkInterface ni = interfaces.nextElement();
                Enumeration<InetAddress> addresses = ni.getInetAddresses();
                while (addresses.hasMoreElements()) {
                    InetAddress inetAddress = addresses.nextElement();
                    // An interface is added once per IPv4 address, so one with two IPv4 addresses
                    // appears twice; IPv6-only interfaces are left out.
                    if (inetAddress instanceof Inet4Address) {
                        jsArr.put(ni.getName() + ",," );
                    }
                }

            }

            return jsArr.toString();

        } catch (Exception ex) {
        }

        return "-998";
    }

    @Override
    public String getTag() {
        return "netdevs";
    }

    public String onn() {
        return getNetDeviceNames();
    }


}
