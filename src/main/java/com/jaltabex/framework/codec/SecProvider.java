package com.jaltabex.framework.codec;

/**
 * The app's default codec keys under the name the application class uses: the same values as
 * EnvConfig (from the app's own key source).
 */
public class SecProvider extends EnvConfig {
}
