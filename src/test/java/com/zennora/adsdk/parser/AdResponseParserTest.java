/*
 * Checks how AdResponseParser turns the ad server's JSON into an AdPage whose entries feed an
 * AdRenderer. It also checks how BaseAdLoader.onResponse reports each kind of bad answer through
 * onLoadFail and passes a good one to onAdsLoaded. The test loader records both callbacks in two
 * lists, so one test can send several responses in a row and compare the whole failure sequence at
 * once.
 */
package com.zennora.adsdk.parser;

import com.jaltabex.videosdkdemo.AppHost;
import com.jaltabex.videosdkdemo.VideoApp;
import com.zennora.adsdk.info.AdParams2;
import com.zennora.adsdk.item.AdDataModel;
import com.zennora.adsdk.item.AdPage;
import com.zennora.adsdk.item.AdRenderer;
import com.zennora.adsdk.listener.BaseAdLoader;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/** The ad server's answer: what becomes of an ad, and how a bad answer ends the request. */
@RunWith(RobolectricTestRunner.class)
public class AdResponseParserTest {
    /**
     * One ad with retCd "0", two click trackers and one in-view tracker; the test checks that the
     * click list keeps its order, with c2 at index 1.
     */
    private static final String AD = "{\"retCd\":\"0\",\"pvid\":\"pv-1\",\"ads\":[{\"title\":\"Kite Club\","
            + "\"desc\":\"Fly further\",\"downloadUrl\":\"http://host/kite.apk\",\"creativeType\":201,"
            + "\"trackers\":{\"click\":[\"http://host/c1\",\"http://host/c2\"],\"inview\":[\"http://host/v\"]}}]}";

    private final List<String> failures = new ArrayList<>();
    private final List<AdDataModel> loaded = new ArrayList<>();

    @Before
    public void setUp() {
        // The app host and its SDKs are started before each test, as the app does at launch, so
        // the parser and loader run against a started SDK.
        new AppHost();
        VideoApp.getInstance().initSdks();
    }

    @Test
    public void anAdCarriesItsTextsActionsAndTrackingUrls() {
        AdPage page = AdResponseParser.parse(AD);
        AdRenderer ad = new AdRenderer();
        ad.setDataModel(page.getEntries().get(0));

        // The page's title carries the response's pvid, and each tracker URL comes back as the
        // name of an entry in the click or exposure list.
        assertEquals("pv-1", page.getTitle());
        assertEquals("Kite Club", ad.getAdTitle());
        assertEquals("Fly further", ad.getDescription());
        assertEquals(201, ad.getCreativeType());
        assertEquals(2, ad.getClickUrls().size());
        assertEquals("http://host/c2", ad.getClickUrls().get(1).getName());
        assertEquals("http://host/v", ad.getExposureUrls().get(0).getName());
    }

    @Test
    public void badAnswersFailTheRequestWithTheirCodes() {
        // A retCd other than "0" and a body that is not JSON both make parse return null rather
        // than throw.
        assertNull(AdResponseParser.parse("{\"retCd\":\"1\",\"retMsg\":\"bad sign\"}"));
        assertNull(AdResponseParser.parse("<html>busy</html>"));

        BaseAdLoader loader = loader();
        AdParams2 params = new AdParams2.Builder().setChanId("350").setTimestamp(1L).build();
        // The five calls give four failures and one load in this order. HTTP 500 fails with 30201
        // even though the body is a good ad. An empty body gives 30200, retCd 1 gives 30201 and an
        // empty ads array gives 30202. Only the last call loads, adding its one model.
        loader.onResponse(AD, 500, params);
        loader.onResponse("", 200, params);
        loader.onResponse("{\"retCd\":\"1\"}", 200, params);
        loader.onResponse("{\"retCd\":\"0\",\"ads\":[]}", 200, params);
        loader.onResponse(AD, 200, params);

        assertEquals("[30201 code != 200, 30200 response is null, 30201 parse ad data failed, 30202 ad list is null]",
                failures.toString());
        assertEquals(1, loaded.size());
    }

    private BaseAdLoader loader() {
        return new BaseAdLoader(AppHost.app()) {
            @Override
            public void onLoadFail(int errorCode, String msg) {
                failures.add(errorCode + " " + msg);
            }

            @Override
            public void onAdsLoaded(List<AdDataModel> models, AdParams2 adParams) {
                loaded.addAll(models);
            }
        };
    }
}
