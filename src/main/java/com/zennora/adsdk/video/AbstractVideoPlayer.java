/*
 * Abstract base type for video players; it declares no members.
 */
package com.zennora.adsdk.video;

public abstract class AbstractVideoPlayer {
}
