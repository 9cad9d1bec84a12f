/*
 * Checks one tick of the alarm-driven background job. Starting the feed arms an alarm. Firing its
 * PendingIntent by hand runs the job. The job must record one more heartbeat, store exactly one
 * esid that matches EsidManager's, and arm the next alarm.
 */
package com.jaltabex.modules.schedule;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;

import com.google.gson.JsonObject;
import com.jaltabex.modules.esid.EsidManager;
import com.jaltabex.modules.mainUI.FeedHost;
import com.jaltabex.videosdkdemo.AppHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;

import java.util.List;

import stub.server.Backend;
import stub.server.BackendStore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 9: the 5-minute background job sends the heartbeat and fetches the device's esid. */
@RunWith(RobolectricTestRunner.class)
public class BackgroundJobTest {

    @Test
    public void alarmTickSendsHeartbeatAndStoresEsid() throws Exception {
        FeedHost feed = new FeedHost();
        feed.start();
        AlarmManager alarms = (AlarmManager) AppHost.app().getSystemService(Context.ALARM_SERVICE);
        ShadowAlarmManager.ScheduledAlarm first = shadowOf(alarms).peekNextScheduledAlarm();
        assertNotNull(first);
        // Counted before the tick because the app start may already have sent heartbeats; only the
        // increase is asserted.
        int beats = Backend.store().all("heartbeats").size();

        // Robolectric's alarm manager never fires alarms by itself, so the test sends the
        // scheduled operation directly.
        first.operation.send();
        feed.host.settle(2000);
        List<JsonObject> esids = Backend.store().all("esids");
        assertEquals(1, esids.size());
        assertEquals(BackendStore.str(esids.get(0), "esid"), EsidManager.getEsid());
        assertFalse(EsidManager.getEsid().isEmpty());
        assertEquals(beats + 1, Backend.store().all("heartbeats").size());
        // The next tick is armed five minutes on.
        ShadowAlarmManager.ScheduledAlarm next = shadowOf(alarms).peekNextScheduledAlarm();
        // Checked as more than four minutes ahead, not exactly five, so time spent settling cannot
        // fail the test.
        assertTrue(next.getTriggerAtMs() - System.currentTimeMillis() > 4 * 60 * 1000);
    }
}
