/*
 * An empty interface that declares no members.
 */
package com.jaltabex.framework.http;

public interface RequestRegistry {
}
