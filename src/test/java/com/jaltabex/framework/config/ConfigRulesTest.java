package com.jaltabex.framework.config;

import android.content.Context;
import android.os.Looper;

import com.jaltabex.environment.AppEnvironment;
import com.jaltabex.framework.http.UnitedException;
import com.jaltabex.modules.report.struct.TipOffItem;
import com.jaltabex.struct.BaseCallback;
import com.jaltabex.utils.PreferenceUtils;
import com.jaltabex.videosdkdemo.AppHost;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import stub.server.Backend;
import stub.server.FrameworkHandlers;

import static com.jaltabex.framework.FrameworkJobsTest.startApp;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The rules the config fetch rests on: a stored copy younger than 5 minutes is not asked again,
 * keys the server leaves out keep their stored value, and the report types are fetched on their
 * own (without counting as a full fetch) when none are stored.
 */
@RunWith(RobolectricTestRunner.class)
public class ConfigRulesTest {

    @Test
    public void storedConfigYoungerThanFiveMinutesIsNotAskedAgain() throws Exception {
        AppHost host = startApp();
        host.settle(1000);
        PreferenceUtils.putLong("config_update_time", System.currentTimeMillis() - 4 * 60 * 1000L);
        int asked = Backend.requestCount(FrameworkHandlers.PID_CONFIG);

        ConfigController.getInstance().init();
        host.settle(1000);
        assertEquals(asked, Backend.requestCount(FrameworkHandlers.PID_CONFIG));
    }

    @Test
    public void keyTheServerLeavesOutKeepsItsStoredValue() throws Exception {
        AppHost host = startApp();
        host.settle(1000);
        assertNull(Backend.store().config("video_double_list"));
        prefs().edit().putString("video_double_list", "1").putString("video_drag", "0").commit();

        ConfigController.getInstance().init();
        waitFor(() -> ConfigController.getInstance().isVideoDragEnabled());
        host.settle(300);
        assertTrue(ConfigController.getInstance().isVideoDragEnabled());   // the server's "1"
        assertTrue(ConfigController.getInstance().isVideoDoubleListEnabled());   // kept
        assertEquals("1", prefs().getString("video_double_list", null));
    }

    @Test
    public void reportTypesAreFetchedWhenNoneAreStoredWithoutCountingAsAFullFetch() throws Exception {
        AppHost host = startApp();
        host.settle(1000);
        prefs().edit().remove("report_content").commit();
        ConfigController.getInstance().loadConfigKeys(ConfigKeys.getReportKeys());
        long updated = PreferenceUtils.getLong("config_update_time", 0L);

        AtomicReference<Object> result = new AtomicReference<>();
        ConfigController.getInstance().getTipOffTypes("report_content", new BaseCallback<List<TipOffItem>>() {
            @Override
            public void onSuccess(List<TipOffItem> data) {
                result.set(data);
            }

            @Override
            public void onError(UnitedException e) {
                result.set(e);
            }
        });
        waitFor(() -> result.get() != null);
        @SuppressWarnings("unchecked")
        List<TipOffItem> types = (List<TipOffItem>) result.get();
        assertNotNull(types);

        JSONArray served = new JSONArray(Backend.store().config("report_content"));
        assertEquals(served.length(), types.size());
        for (int i = 0; i < served.length(); i++) {
            JSONObject type = served.getJSONObject(i);
            assertEquals(type.getString("id"), types.get(i).id);
            assertEquals(type.getString("desc"), types.get(i).desc);
            JSONArray childs = type.optJSONArray("childs");
            assertEquals(childs == null ? 0 : childs.length(), types.get(i).childs == null ? 0 : types.get(i).childs.size());
        }
        assertEquals(updated, PreferenceUtils.getLong("config_update_time", 0L));
    }

    private static android.content.SharedPreferences prefs() {
        return AppEnvironment.getAppContext().getSharedPreferences("sdk_config_file", Context.MODE_PRIVATE);
    }

    interface Condition {
        boolean met();
    }

    private static void waitFor(Condition condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 30000;
        while (!condition.met() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }
}
