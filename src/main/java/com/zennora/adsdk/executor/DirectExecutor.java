/*
 * Implements TaskExecutor and declares no members of its own.
 */
package com.zennora.adsdk.executor;

public class DirectExecutor implements TaskExecutor{
}
