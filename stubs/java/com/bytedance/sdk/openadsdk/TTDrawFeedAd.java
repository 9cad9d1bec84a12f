/*
 * Stand-in for the CSJ (Pangle) ad network SDK, which no public registry serves. It keeps the
 * configuration it is given and answers every ad request with "no fill", so the mediation moves
 * on to its next strategy entry.
 */
package com.bytedance.sdk.openadsdk;

/** A loaded draw ad; the stand-in never delivers one. */
public interface TTDrawFeedAd {
    String getTitle();
}
