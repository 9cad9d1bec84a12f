/*
 * Supplies fixed ad settings: a set of slot id strings and three JSON strategy documents held in
 * fields, all returned as they are with no parsing or selection. Three getters share the primary
 * document, and two others return the alt and fallback documents. Nothing is read from outside, so
 * every call gives the same values.
 */
package com.jaltabex.videosdkdemo.impl;

import com.jaltabex.appInterface.AdConfig;
import com.jaltabex.wuji.annotations.Service;
import com.jaltabex.wuji.annotations.Singleton;

@Service
@Singleton
public class AdConfigProvider implements AdConfig {

    /**
     * A JSON object with one key, b_haoyue, holding totalTimeout, mode and a strategy array of
     * four levels. Levels 1 to 3 each list two adStrategy entries with two ratios, and level 4
     * lists one entry with one ratio. In this document each ratios array has as many values as its
     * level has entries.
     */
    String primaryAdConfig = "{\"b_haoyue\":{\"totalTimeout\":\"3500\",\"mode\":\"1\",\"strategy\":[{\"level\":1,\"ratios\":[5000,5000],\"adStrategy\":[{\"di\":\"945602553\",\"src\":\"C3\"},{\"di\":\"5057000220\",\"src\":\"K3\"}]},{\"level\":2,\"ratios\":[5000,5000],\"adStrategy\":[{\"di\":\"945602553\",\"src\":\"C2\"},{\"di\":\"5057000219\",\"src\":\"K2\"}]},{\"level\":3,\"ratios\":[5000,5000],\"adStrategy\":[{\"di\":\"945602553\",\"src\":\"C1\"},{\"di\":\"5057000218\",\"src\":\"K1\"}]},{\"level\":4,\"ratios\":[5000],\"adStrategy\":[{\"di\":\"312\",\"src\":\"W4\"}]}]}}";
    /**
     * Uses the same shape per key, but with three keys: b_haoyue has eleven levels, and c_haoyue
     * and d_haoyue have two each. Every level has one entry and one ratio. The last level of each
     * key also carries ecpm 0 and the di 370, which is the value getFeedSlotId returns.
     */
    String fallbackAdConfig = "{ \"b_haoyue\": { \"totalTimeout\": \"3500\", \"mode\": \"1\", \"strategy\": [ { \"level\": 1, \"ratios\": [ 5000 ], \"adStrategy\": [ { \"di\": \"8081356360641912\", \"src\": \"G1\" } ] }, { \"level\": 2, \"ratios\": [ 5000 ], \"adStrategy\": [ { \"di\": \"8081356360641912\", \"src\": \"G2\" } ] }, { \"level\": 3, \"ratios\": [ 5000 ], \"adStrategy\": [ { \"di\": \"8081356360641912\", \"src\": \"G3\" } ] }, { \"level\": 4, \"ratios\": [ 5000 ], \"adStrategy\": [ { \"di\": \"8081356360641912\", \"src\": \"G4\" } ] }, { \"level\": 5, \"ratios\": [ 5000 ], \"adStrategy\": [ { \"di\": \"8081356360641912\", \"src\": \"G5\" } ] }, { \"level\": 6, \"ratios\": [ 5000 ], \"adStrategy\": [ { \"di\": \"8081356360641912\", \"src\": \"G6\" } ] }, { \"level\": 7, \"ratios\": [ 5000 ], \"adStrategy\": [ { \"di\": \"8081356360641912\", \"src\": \"G7\" } ] }, { \"level\": 8, \"ratios\": [ 5000 ], \"adStrategy\": [ { \"di\": \"8081356360641912\", \"src\": \"G8\" } ] }, { \"level\": 9, \"ratios\": [ 5000 ], \"adStrategy\": [ { \"di\": \"8081356360641912\", \"src\": \"G9\" } ] }, { \"level\": 10, \"ratios\": [ 5000 ], \"adStrategy\": [ { \"di\": \"8081356360641912\", \"src\": \"G10\" } ] }, { \"level\": 11, \"ratios\": [ 5000 ], \"ecpm\": 0, \"adStrategy\": [ { \"di\": \"370\", \"src\": \"W11\" } ] } ] }, \"c_haoyue\": { \"totalTimeout\": \"3500\", \"mode\": \"1\", \"strategy\": [ { \"level\": 1, \"ratios\": [ 5000 ], \"adStrategy\": [ { \"di\": \"5593000020\", \"src\": \"K1\" } ] }, { \"level\": 2, \"ratios\": [ 5000 ], \"ecpm\": 0, \"adStrategy\": [ { \"di\": \"370\", \"src\": \"W2\" } ] } ] }, \"d_haoyue\": { \"totalTimeout\": \"3500\", \"mode\": \"1\", \"strategy\": [ { \"level\": 1, \"ratios\": [ 5000 ], \"adStrategy\": [ { \"di\": \"945742111\", \"src\": \"C1\" } ] }, { \"level\": 2, \"ratios\": [ 5000 ], \"ecpm\": 0, \"adStrategy\": [ { \"di\": \"370\", \"src\": \"W2\" } ] } ] } }";
    /**
     * Matches the fallback document key for key and level for level, with different di values. Its
     * last levels use 371, the value getVideoSlotId returns, where the fallback uses 370.
     */
    String altAdConfig = "{ \"b_haoyue\": { \"totalTimeout\": \"3500\", \"mode\": \"1\", \"strategy\": [ { \"level\": 1, \"ratios\": [ 5000 ], \"adStrategy\": [ { \"di\": \"3021958380043998\", \"src\": \"G1\" } ] }, { \"level\": 2, \"ratios\": [ 5000 ], \"adStrategy\": [ { \"di\": \"3021958380043998\", \"src\": \"G2\" } ] }, { \"level\": 3, \"ratios\": [ 5000 ], \"adStrategy\": [ { \"di\": \"3021958380043998\", \"src\": \"G3\" } ] }, { \"level\": 4, \"ratios\": [ 5000 ], \"adStrategy\": [ { \"di\": \"3021958380043998\", \"src\": \"G4\" } ] }, { \"level\": 5, \"ratios\": [ 5000 ], \"adStrategy\": [ { \"di\": \"3021958380043998\", \"src\": \"G5\" } ] }, { \"level\": 6, \"ratios\": [ 5000 ], \"adStrategy\": [ { \"di\": \"3021958380043998\", \"src\": \"G6\" } ] }, { \"level\": 7, \"ratios\": [ 5000 ], \"adStrategy\": [ { \"di\": \"3021958380043998\", \"src\": \"G7\" } ] }, { \"level\": 8, \"ratios\": [ 5000 ], \"adStrategy\": [ { \"di\": \"3021958380043998\", \"src\": \"G8\" } ] }, { \"level\": 9, \"ratios\": [ 5000 ], \"adStrategy\": [ { \"di\": \"3021958380043998\", \"src\": \"G9\" } ] }, { \"level\": 10, \"ratios\": [ 5000 ], \"adStrategy\": [ { \"di\": \"3021958380043998\", \"src\": \"G10\" } ] }, { \"level\": 11, \"ratios\": [ 5000 ], \"ecpm\": 0, \"adStrategy\": [ { \"di\": \"371\", \"src\": \"W11\" } ] } ] }, \"c_haoyue\": { \"totalTimeout\": \"3500\", \"mode\": \"1\", \"strategy\": [ { \"level\": 1, \"ratios\": [ 5000 ], \"adStrategy\": [ { \"di\": \"5593000026\", \"src\": \"K1\" } ] }, { \"level\": 2, \"ratios\": [ 5000 ], \"ecpm\": 0, \"adStrategy\": [ { \"di\": \"371\", \"src\": \"W2\" } ] } ] }, \"d_haoyue\": { \"totalTimeout\": \"3500\", \"mode\": \"1\", \"strategy\": [ { \"level\": 1, \"ratios\": [ 5000 ], \"adStrategy\": [ { \"di\": \"945742179\", \"src\": \"C1\" } ] }, { \"level\": 2, \"ratios\": [ 5000 ], \"ecpm\": 0, \"adStrategy\": [ { \"di\": \"371\", \"src\": \"W2\" } ] } ] } }";

    /**
     * Each slot getter returns a fixed literal, so callers get the same id on every call. None of
     * the slot getters read the JSON fields.
     */
    @Override
    public String getSplashSlotId() {
        return "359";
    }

    @Override
    public String getDrawSlotId() {
        return "360";
    }

    @Override
    public String getBannerSlotId() {
        return "307";
    }

    @Override
    public String getFeedSlotId() {
        return "370";
    }

    @Override
    public String getRewardSlotId() {
        return "357";
    }

    @Override
    public String getInterstitialSlotId() {
        return "350";
    }

    @Override
    public String getNativeSlotId() {
        return "364";
    }

    @Override
    public String getVideoSlotId() {
        return "371";
    }

    /**
     * getDefaultConfig, getPrimaryConfig and getPrimaryConfigCopy all return primaryAdConfig, so
     * changing that one field changes what all three hand out.
     */
    @Override
    public String getDefaultConfig() {
        return primaryAdConfig;
    }

    @Override
    public String getAltConfig() {
        return altAdConfig;
    }

    @Override
    public String getFallbackConfig() {
        return fallbackAdConfig;
    }

    @Override
    public String getExtraParams() {
        return "";
    }

    @Override
    public String getPrimaryConfig() {
        return primaryAdConfig;
    }

    /**
     * Always reports enabled, and this class has no switch that turns it off.
     */
    @Override
    public boolean isEnabled() {
        return true;
    }

    /**
     * Despite its name, this getter returns the same primaryAdConfig string object as the other
     * two primary getters, not a new string.
     */
    @Override
    public String getPrimaryConfigCopy() {
        return primaryAdConfig;
    }
}
