/*
 * Supplies an integer version code to callers.
 */
package com.jaltabex.appInterface;

public interface VersionProvider {

	int getVersionCode();
}
