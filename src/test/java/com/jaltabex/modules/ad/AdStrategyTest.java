package com.jaltabex.modules.ad;

import com.jaltabex.modules.video.struct.UnitedVideoItem;
import com.jaltabex.videosdkdemo.AppHost;
import com.jaltabex.videosdkdemo.VideoApp;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;

/**
 * Which feed items trigger the next ad load: with the app's defaults (experiment group B: offset
 * 1, ad interval 4) the video before each ad and the fourth one after it.
 */
@RunWith(RobolectricTestRunner.class)
public class AdStrategyTest {

    @Before
    public void setUp() {
        new AppHost();
        VideoApp.getInstance().initSdks();
    }

    @Test
    public void marksTheVideoBeforeEachAdAndTheOneAnIntervalAfterIt() {
        List<UnitedVideoItem> items = feed(15, 5, 10);

        AdStrategy.markFeedAds("57000", items, 0);

        assertEquals("[4, 9, 14]", marked(items).toString());
    }

    @Test
    public void itemsBeforeTheStartAndPastTheEndAreLeftAlone() {
        List<UnitedVideoItem> items = feed(8, 3, 6);

        AdStrategy.markFeedAds("57000", items, 3);

        // The video before the ad at 3 lies before the start; 6's later mark (10) is past the end.
        assertEquals("[5, 7]", marked(items).toString());
    }

    private static List<UnitedVideoItem> feed(int size, int... ads) {
        List<UnitedVideoItem> items = new ArrayList<>();
        for (int i = 0; i < size; i++) {
            items.add(new UnitedVideoItem());
        }
        for (int ad : ads) {
            items.get(ad).viewType = 1;
        }
        return items;
    }

    private static List<Integer> marked(List<UnitedVideoItem> items) {
        List<Integer> marked = new ArrayList<>();
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).trigAd) {
                marked.add(i);
            }
        }
        return marked;
    }
}
