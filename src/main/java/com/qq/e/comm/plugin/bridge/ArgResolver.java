/*
 * Resolves ad-load arguments into load codes, keys, string pairs and eligibility answers, and
 * applies options or defaults, by passing the caller's context, callback, provider, options and ad
 * id to gdtadv under one selector per method. Int and boolean answers come back directly, and
 * object answers are cast to the declared return type.
 */
package com.qq.e.comm.plugin.bridge;

import android.content.Context;
import android.util.Pair;

import yaq.gdtadv;

public class ArgResolver {

    static int getLoadCode(Context context, AdAction.SecCallback cb, String pkg, String adId, boolean silent) {
        return gdtadv.getIresult(220, 1, context, cb, pkg, adId, silent);
    }

    private static String extractString(String s) {
        return (String) gdtadv.getobjresult(221, 1, s);
    }

    /**
     * The dispatcher builds the key entirely from package, callback, provider and options; nothing
     * here hashes or formats it.
     */
    static String buildKey(String pkg, AdAction.SecCallback cb, AdAction.SecProvider provider, AdAction.Options options) {
        return (String) gdtadv.getobjresult(222, 1, pkg, cb, provider, options);
    }

    static <T> void applyOptions(T adId, Context context, AdAction.SecCallback cb,
            AdAction.Options options, AdAction.SecProvider provider, boolean forceChannel) {
        gdtadv.getVresult(223, 1, adId, context, cb, options, provider, forceChannel);
    }

    static boolean canShow(Context context, AdAction.SecCallback cb, String pkg, String adId) {
        return gdtadv.getZresult(224, 1, context, cb, pkg, adId);
    }

    private static boolean matchesTarget(AdAction.SecCallback cb, AdAction.Options options, AdAction.SecProvider provider, String adId) {
        return gdtadv.getZresult(225, 1, cb, options, provider, adId);
    }

    /**
     * isEligible and applyDefaults take the same five arguments in the same order, so the values
     * from one call site fit both.
     */
    static <T> boolean isEligible(T adId, Context context, AdAction.SecCallback cb,
            AdAction.Options options, AdAction.SecProvider provider) {
        return gdtadv.getZresult(226, 1, adId, context, cb, options, provider);
    }

    /**
     * The Pair cast is unchecked, so a wrong element type appears only as a ClassCastException at
     * the point where a pair element is read.
     */
    private static Pair<String, String> splitPair(String s, AdAction.SecCallback cb,
            AdAction.SecProvider provider, AdAction.Options options) {
        return (Pair<String, String>) gdtadv.getobjresult(227, 1, s, cb, provider, options);
    }

    private static String normalizeString(String s) {
        return (String) gdtadv.getobjresult(228, 1, s);
    }

    static <T> void applyDefaults(T adId, Context context, AdAction.SecCallback cb,
            AdAction.Options options, AdAction.SecProvider provider) {
        gdtadv.getVresult(229, 1, adId, context, cb, options, provider);
    }
}
