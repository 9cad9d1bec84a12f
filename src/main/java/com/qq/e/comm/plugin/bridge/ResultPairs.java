/*
 * Evaluates an ad into a pair of Boolean flags through gdtadv in three variants: one with a
 * StatusListener, one with a forceSync flag, and one with both a skipAuth flag and a listener.
 * Each result is cast unchecked to Pair<Boolean, Boolean>.
 */
package com.qq.e.comm.plugin.bridge;

import android.util.Pair;

import yaq.gdtadv;

public class ResultPairs {

    public static <T> Pair<Boolean, Boolean> evaluatePairWithListener(T adId, AdAction.SecCallback cb,
            AdAction.Options options, AdAction.SecProvider provider, ResultPairs.StatusListener listener) {
        return (Pair<Boolean, Boolean>) gdtadv.getobjresult(198, 1, adId, cb, options, provider, listener);
    }

    public static <T> Pair<Boolean, Boolean> evaluatePair(T adId, AdAction.SecCallback cb,
            AdAction.Options options, AdAction.SecProvider provider, boolean forceSync) {
        return (Pair<Boolean, Boolean>) gdtadv.getobjresult(199, 1, adId, cb, options, provider, forceSync);
    }

    public static <T> Pair<Boolean, Boolean> evaluatePairWithFlag(T adId, AdAction.SecCallback cb,
            AdAction.Options options, AdAction.SecProvider provider, boolean skipAuth, ResultPairs.StatusListener listener) {
        return (Pair<Boolean, Boolean>) gdtadv.getobjresult(200, 1, adId, cb, options, provider, skipAuth, listener);
    }

    /**
     * Receives a string code and a boolean. The variants that accept a listener hand it to the
     * dispatcher unchanged, and its single method lets a lambda implement it.
     */
    public interface StatusListener {
        void onStatus(String code, boolean value);
    }
}
