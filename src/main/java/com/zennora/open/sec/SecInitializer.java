/*
 * Process-wide singleton that resolves the device udid through the interceptor chain and caches
 * its hash. fetchUdid builds the chain in this order: app-internal storage, sdcard, sticky
 * broadcast and, in the main process only, the server request. The resulting hash is kept in
 * udidRef. UdidHandler runs fetches one at a time on its looper: message 1 retries while no udid
 * is known, and message 3 fetches on reconnect. handler starts null and is not assigned in this
 * class, so it must be set before anything posts to it.
 */
package com.zennora.open.sec;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

public final class SecInitializer {
    public Context context;
    public UdidHandler handler;
    /**
     * Holds the udid hash, not the raw udid. A null or empty value means no fetch has produced a
     * hash yet.
     */
    public AtomicReference<String> udidRef = new AtomicReference<>(null);
    public AtomicBoolean initialized = new AtomicBoolean(false);
    /**
     * Created with the singleton but not started here. A HandlerThread has a looper only after
     * start, and UdidHandler needs that looper.
     */
    public HandlerThread thread = new HandlerThread("udid thread");

    private SecInitializer() {
    }

    public static final class Holder {
        private static SecInitializer instance = new SecInitializer();

        public static SecInitializer getInstance() {
            return instance;
        }
    }

    public final class UdidHandler extends Handler {
        int retryCount = 0;

        public UdidHandler(Looper looper) {
            super(looper);
        }

        @Override
        public final void handleMessage(Message message) {
            new StringBuilder("#RDID# handleMessage = ").append(message.what);
            switch (message.what) {
                case 1:
                    // retry up to three times, ten seconds apart, while no udid is known
                    this.retryCount++;
                    // retryCount is never reset, so only the first three message-1 deliveries
                    // fetch. A non-empty result also stops the rescheduling.
                    if (this.retryCount <= 3) {
                        if (TextUtils.isEmpty(SecInitializer.this.fetchUdid(SecInitializer.this.context))) {
                            sendEmptyMessageDelayed(1, 10000);
                            return;
                        }
                        return;
                    }
                    return;
                case 2:
                    if (message.obj != null) {
                        Object obj = message.obj;
                        SecInitializer.this.udidRef.get();
                        return;
                    }
                    return;
                // Sent by the connectivity listener. fetchUdid returns at once when a hash is
                // already cached.
                case 3:
                    SecInitializer.this.fetchUdid(SecInitializer.this.context);
                    return;
                default:
                    return;
            }
        }
    }

    /**
     * Returns the cached hash when there is one. Otherwise it runs the whole chain, which may
     * touch storage and block on a network call. The handler messages here call it on the handler
     * thread.
     */
    String fetchUdid(Context context) {
        Context applicationContext;
        UdidResult udidResult;
        if (TextUtils.isEmpty(this.udidRef.get())) {
            if (context == null) {
                throw new IllegalArgumentException("#RDID# context is null");
            }
            applicationContext = context.getApplicationContext();
            ArrayList arrayList = new ArrayList();
            arrayList.add(new AppInternalCacheInterceptor(applicationContext));
            arrayList.add(new SdcardCacheInterceptor(applicationContext));
            arrayList.add(new StickyBroadcastInterceptor(applicationContext));
            // Only the main process may call the server. In other processes the chain ends after
            // the sticky broadcast link, which then gets null from proceed.
            if (ProcessUtil.isMainProcess(applicationContext)) {
                arrayList.add(new CallServerInterceptor(applicationContext));
            }
            udidResult = new RealInterceptorChain(arrayList, 0).proceed();
            // A null result leaves udidRef unset, so a later call runs the chain again.
            if (udidResult != null) {
                this.udidRef.set(udidResult.hash);
            }
            this.udidRef.get();
        }
        return this.udidRef.get();
    }
}
