/*
 * Holds two fixed server address lists: one whose entries carry an explicit port, and a release
 * list of bare addresses.
 */
package com.jaltabex.modules.httpdns;

public class DnsServerConfig {
    public final static String[] serverAddresses = {
            "10.131.4.190:8089",
    };


    public final static String[] releaseServerAddresses = {
            "203.0.113.1",
            "203.0.113.2",
            "203.0.113.3",
    };
}
