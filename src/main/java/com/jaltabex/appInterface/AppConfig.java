/*
 * Declares the SDK's fixed configuration values, each as a string getter, plus one lookup that
 * takes a key and a value to fall back on.
 */
package com.jaltabex.appInterface;

/**
 * The SDK's own fixed config values, as StubAppConfig gives them. The host's config that
 * ServiceProvider.provideVideoConfig returns is AdKeyProvider.
 */
public interface AppConfig {
    String getCodeAAAA();

    String getCodeAAA();

    String getOptionalName();

    String getOptionalValue();

    String getEmpty();

    String getFlagA();

    String getFlagB();

    String getFlagA2();

    String getFlagB2();

    String getFlagA3();

    String getFlagB3();

    String getFlagA4();

    String getFlagB4();

    String getFlagA5();

    String getTokenPrefix();

    String getFlagA6();

    String getFlagB5();

    String getFlagA7();

    String getFlagB6();

    String getFlagA8();

    String getFlagA9();

    String getModeB();

    String getChannelVariant();

    String getSecondModeB();

    String getTertiaryMode();

    String getSecondaryMode();

    String getQuaternaryMode();

    String getModeA();

    String getPrimaryMode();

    String getLxVersion();

    String getHomeScene();

    /**
     * The only member that takes arguments; the interface itself does not define how the key is
     * looked up.
     */
    String resolveOrDefault(String key, String defaultValue);
}
