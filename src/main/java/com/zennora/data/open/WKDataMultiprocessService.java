/*
 * Exposes a bound-service binder through which other processes report events and timed events into
 * this process's EventTracker and read SdkConstants.sharedValue. Reports are queued on
 * TaskDispatcher rather than tracked on the binder thread, each passing true as the tracker's last
 * argument.
 */
package com.zennora.data.open;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class WKDataMultiprocessService extends Service {
    private final IBinder binder = new MultiprocessAidl.MultiprocessStub() {
        @Override
        public final void reportEvent(final String id, final int version, final long duration) {
            TaskDispatcher.execute(new Task() {
                @Override
                public final void run() {
                    WKData.getEventTracker().trackRemoteEvent(id, duration, true);
                }
            });
        }

        @Override
        public final void reportTimedEvent(final String id, final int version, final long timeEnd, final long duration) {
            TaskDispatcher.execute(new Task() {
                @Override
                public final void run() {
                    WKData.getEventTracker().trackRemoteTimedEvent(id, timeEnd, duration, true);
                }
            });
        }

        @Override
        public final String getSharedValue() {
            return SdkConstants.sharedValue;
        }
    };

    @Override
    public IBinder onBind(Intent intent) {
        // Every bind receives the same binder instance created with the service.
        return binder;
    }
}
