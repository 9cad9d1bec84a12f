/*
 * Stand-in for the GDT ad network SDK (its plugin classes and the native "gdtadv" VM behind the
 * com.qq bridge), which no public registry serves. Every ad question is answered as "no ad":
 * nothing loads, nothing is eligible, no config is found; only plain device facts (whether an app
 * is installed) are really looked up.
 */
package com.qq.e.comm.plugin.core;

/** A loaded ad; the stand-in never has one. */
public class AdResponse {
}
