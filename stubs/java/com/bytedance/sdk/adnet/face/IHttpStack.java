/*
 * Stand-in for the CSJ (Pangle) ad network SDK, which no public registry serves. It keeps the
 * configuration it is given and answers every ad request with "no fill", so the mediation moves
 * on to its next strategy entry.
 */
package com.bytedance.sdk.adnet.face;

/** The network stack an app may hand to the SDK; the stand-in sends nothing through it. */
public interface IHttpStack {
}
