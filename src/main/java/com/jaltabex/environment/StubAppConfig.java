/*
 * Fixed-answer AppConfig in which every getter returns a constant, a letter code, fixed text, an
 * empty string or null, regardless of any state; resolveOrDefault passes its default through.
 */
package com.jaltabex.environment;

import com.jaltabex.appInterface.AppConfig;

final class StubAppConfig implements AppConfig {
    @Override
    public String getCodeAAAA() {
        return "AAAA";
    }

    @Override
    public String getCodeAAA() {
        return "AAA";
    }

    /**
     * Null here rather than empty, so callers of this and getOptionalValue must handle a missing
     * value.
     */
    @Override
    public String getOptionalName() {
        return null;
    }

    @Override
    public String getOptionalValue() {
        return null;
    }

    /**
     * Empty string, unlike the null optional getters above.
     */
    @Override
    public String getEmpty() {
        return "";
    }

    @Override
    public String getFlagA() {
        return "A";
    }

    @Override
    public String getFlagB() {
        return "B";
    }

    @Override
    public String getFlagA2() {
        return "A";
    }

    @Override
    public String getFlagB2() {
        return "B";
    }

    @Override
    public String getFlagA3() {
        return "A";
    }

    @Override
    public String getFlagB3() {
        return "B";
    }

    @Override
    public String getFlagA4() {
        return "A";
    }

    @Override
    public String getFlagB4() {
        return "B";
    }

    @Override
    public String getFlagA5() {
        return "A";
    }

    /**
     * Same text as getCodeAAAA.
     */
    @Override
    public String getTokenPrefix() {
        return "AAAA";
    }

    @Override
    public String getFlagA6() {
        return "A";
    }

    @Override
    public String getFlagB5() {
        return "B";
    }

    @Override
    public String getFlagA7() {
        return "A";
    }

    @Override
    public String getFlagB6() {
        return "B";
    }

    @Override
    public String getFlagA8() {
        return "A";
    }

    @Override
    public String getFlagA9() {
        return "A";
    }

    @Override
    public String getModeB() {
        return "B";
    }

    @Override
    public String getChannelVariant() {
        return "C";
    }

    @Override
    public String getSecondModeB() {
        return "B";
    }

    @Override
    public String getTertiaryMode() {
        return "B";
    }

    @Override
    public String getSecondaryMode() {
        return "B";
    }

    @Override
    public String getQuaternaryMode() {
        return "B";
    }

    @Override
    public String getModeA() {
        return "A";
    }

    @Override
    public String getPrimaryMode() {
        return "B";
    }

    @Override
    public String getLxVersion() {
        return "LX-123";
    }

    @Override
    public String getHomeScene() {
        return "LXHOME";
    }

    /**
     * Ignores the key and returns defaultValue, so a null default comes back as null.
     */
    @Override
    public String resolveOrDefault(String key, String defaultValue) {
        return defaultValue;
    }
}
