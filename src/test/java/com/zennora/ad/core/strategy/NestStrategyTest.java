/*
 * Tests the ad mediation through AdHelperDrawVideo. setUp registers ScriptedProvider under three
 * type names and builds an activity; each test writes a strategy JSON with level() and calls
 * run(), which requests a draw video ad and idles the main looper past the total timeout. The
 * provider logs every entry it is asked for in ASKED and every release in RELEASED, and the
 * listener appends each outcome to result, which the tests compare with expected strings.
 */
package com.zennora.ad.core.strategy;

import android.app.Activity;
import android.os.Looper;

import com.zennora.ad.core.TogetherAd;
import com.zennora.ad.core.config.AdParams;
import com.zennora.ad.core.custom.flow.BaseNativeView;
import com.zennora.ad.core.data.NestAdData;
import com.zennora.ad.core.entity.AdProviderEntity;
import com.zennora.ad.core.helper.AdHelperDrawVideo;
import com.zennora.ad.core.listener.DrawLoadListener;
import com.zennora.ad.core.provider.BaseAdProvider;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * The mediation's strategy rules: levels in ascending order, serial fall-through, the total
 * timeout, the parallel level's price rule, and strategy errors. The entries are served by a
 * scripted provider: an entry's "di" says what it answers ("fill:price", "nofill" or "silent").
 */
@RunWith(RobolectricTestRunner.class)
public class NestStrategyTest {
    /**
     * Static because the provider is registered by class name, not as an instance, so it cannot
     * hand back its own fields; synchronized so callbacks from any thread can append.
     */
    private static final List<String> ASKED = Collections.synchronizedList(new ArrayList<String>());
    private static final List<String> RELEASED = Collections.synchronizedList(new ArrayList<String>());

    private Activity activity;
    /**
     * An instance field, so each test starts with an empty list.
     */
    private final List<String> result = new ArrayList<>();

    /** Answers each entry as its code says; registered for the types "s1" .. "s3". */
    public static class ScriptedProvider extends BaseAdProvider {
        @Override
        public void getCorrectAd(Activity activity, NestAdData entry, IStrategyListener listener, LoadScene scene) {
            String code = entry.getAdCode();
            ASKED.add(entry.getAdLevelName() + ":" + code);
            // "fill:3" sets the cost to 3.0 and reports the entry as loaded; "nofill" fails with
            // 20001; any other code, such as "silent", never answers, leaving only the timeout to
            // end it.
            if (code.startsWith("fill:")) {
                entry.setAdCost(Double.parseDouble(code.substring(5)));
                entry.setAdData(code);
                List<NestAdData> ads = new ArrayList<>();
                ads.add(entry);
                listener.onAdLoaded(ads);
            } else if ("nofill".equals(code)) {
                listener.onAdFailed(entry, "no fill", 20001);
            }
        }

        @Override
        public void onNestAdUnLoad(NestAdData nestAdData) {
            RELEASED.add(nestAdData.getAdCode());
        }

        @Override
        public BaseNativeView getNativeView(String adProviderType) {
            return null;
        }
    }

    @Before
    public void setUp() {
        ASKED.clear();
        RELEASED.clear();
        // All three types use one provider class; "k1", used in the bad-strategy test, is never
        // registered.
        for (String type : new String[]{"s1", "s2", "s3"}) {
            TogetherAd.INSTANCE.addProvider(new AdProviderEntity(type, ScriptedProvider.class.getName()));
        }
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @Test
    public void levelsRunInAscendingOrderAndASerialLevelFallsThroughFailures() {
        // Levels are given as 3, 1, 2 to show they run by number, not by position.
        run(1, 3000, "[" + level(3, 0, "s1", "fill:3") + "," + level(1, 0, "s1", "nofill", "s2", "nofill")
                + "," + level(2, 0, "s3", "fill:2") + "]");

        // Level 1's two entries (in an order drawn by their ratios), then level 2; level 3 never.
        assertEquals(3, ASKED.size());
        // The third ask is level 2's only entry; a fourth would mean level 3 was asked.
        assertEquals("s3:fill:2", ASKED.get(2));
        assertEquals("loaded s3 fill:2", result.get(0));
    }

    @Test
    public void totalTimeoutFailsAnEntryThatNeverAnswers() {
        run(1, 500, "[" + level(1, 0, "s1", "silent") + "," + level(2, 0, "s2", "fill:1") + "]");

        // With a 500 ms total timeout the silent level-1 entry ends the whole request, and level 2
        // is never asked.
        assertEquals("failed 10006", result.get(0));
        assertEquals(Collections.singletonList("s1:silent"), ASKED);
    }

    @Test
    public void parallelLevelTakesTheHighestPriceAtItsFloorAndReleasesTheRest() {
        // Mode 2 asks whole levels at once. Level 1's prices 4 and 8 are below its floor of 10, so
        // level 2 decides: 6, 9 and 5 all reach its floor of 5 and 9 wins. All five entries are
        // asked and the four losers are released.
        run(2, 3000, "[" + level(1, 10, "s1", "fill:4", "s2", "fill:8") + ","
                + level(2, 5, "s1", "fill:6", "s2", "fill:9", "s3", "fill:5") + "]");

        assertEquals("loaded s2 fill:9", result.get(0));
        assertEquals(5, ASKED.size());
        List<String> released = new ArrayList<>(RELEASED);
        Collections.sort(released);
        assertEquals("[fill:4, fill:5, fill:6, fill:8]", released.toString());
    }

    @Test
    public void badStrategiesFailWithTheirCodes() {
        // Expected codes in order: empty JSON 10001, mode 3 10002, one ratio for two entries
        // 10004, a non-numeric level 10003, unregistered type "k1" 10005; none reaches the
        // provider.
        run(1, 3000, "");
        run(3, 3000, "[" + level(1, 0, "s1", "fill:1") + "]");
        run(1, 3000, "[{\"level\":1,\"ratios\":[1],\"adStrategy\":[{\"di\":\"fill:1\",\"src\":\"s1\"},"
                + "{\"di\":\"fill:2\",\"src\":\"s2\"}]}]");
        run(1, 3000, "[{\"level\":\"x\"}]");
        run(1, 3000, "[" + level(1, 0, "k1", "fill:1") + "]");

        assertEquals("[failed 10001, failed 10002, failed 10004, failed 10003, failed 10005]", result.toString());
        assertEquals(0, ASKED.size());
    }

    // ---------------------------------------------------------------- helpers

    /** A level: its number, floor price and (src, di) pairs, all with ratio 1. */
    private static String level(int level, double ecpm, String... entries) {
        StringBuilder strategy = new StringBuilder();
        StringBuilder ratios = new StringBuilder();
        // Entries come in (src, di) pairs, so i steps by two; each pair adds a ratio of 1.
        for (int i = 0; i < entries.length; i += 2) {
            strategy.append(i == 0 ? "" : ",").append("{\"src\":\"").append(entries[i])
                    .append("\",\"di\":\"").append(entries[i + 1]).append("\"}");
            ratios.append(i == 0 ? "1" : ",1");
        }
        return "{\"level\":" + level + ",\"ecpm\":" + ecpm + ",\"ratios\":[" + ratios + "],\"adStrategy\":["
                + strategy + "]}";
    }

    private void run(int mode, int timeout, String strategy) {
        AdParams params = new AdParams.Builder().setAdModel(mode).setTotalTimeout(timeout)
                .setStrategyJson(strategy).build();
        AdHelperDrawVideo.INSTANCE.getNativeDrawVideo(activity, params, new DrawLoadListener() {
            @Override
            public void onAdLoaded(String providerType, List<NestAdData> ads) {
                result.add("loaded " + providerType + " " + ads.get(0).getAdCode());
            }

            @Override
            public void onAdFailed(String code, String message) {
                result.add("failed " + code);
            }
        });
        // Idling 100 ms past the timeout lets delayed tasks, including the timeout itself, run
        // before the test reads result.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(timeout + 100));
    }
}
