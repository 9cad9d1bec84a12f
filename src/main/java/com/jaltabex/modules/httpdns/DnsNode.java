/*
 * Holds one resolved address as a host and port, with a readable toString.
 */
package com.jaltabex.modules.httpdns;

public class DnsNode {
    public String host;
    public int port;

    @Override
    public String toString() {
        return "DNSNode{" +
                "host='" + host + '\'' +
                ", port=" + port +
                '}';
    }
}
