/*
 * Stand-in for the CSJ (Pangle) ad network SDK, which no public registry serves. It keeps the
 * configuration it is given and answers every ad request with "no fill", so the mediation moves
 * on to its next strategy entry.
 */
package com.bytedance.sdk.openadsdk;

import android.os.Handler;
import android.os.Looper;

import java.util.List;

/** Ad requests. Every request is answered on the main thread with error 20001, no fill. */
public class TTAdNative {
    public static final int ERROR_NO_FILL = 20001;

    public interface DrawFeedAdListener {
        void onError(int code, String message);

        void onDrawFeedAdLoad(List<TTDrawFeedAd> ads);
    }

    public void loadDrawFeedAd(final AdSlot adSlot, final DrawFeedAdListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onError(ERROR_NO_FILL, "no fill for slot " + adSlot.getCodeId());
            }
        });
    }
}
