/*
 * Empty marker event that ThemeManager.postThemeChanged posts on the default EventBus.
 */
package com.jaltabex.modules.theme;

public class ThemeChangedEvent {
}
