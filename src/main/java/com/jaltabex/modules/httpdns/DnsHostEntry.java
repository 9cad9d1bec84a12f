/*
 * Pairs a host name with its IP, which starts as an empty string rather than null.
 */
package com.jaltabex.modules.httpdns;

public class DnsHostEntry {
	public String host;
	public String ip;

	public DnsHostEntry(String host) {
		this.host = host;
		this.ip = "";
	}
}
