/*
 * Drives the debug screens from the main feed. Five clicks on the toolbar title of the Me tab open
 * DebugHomeActivity and turn logging on, and the home screen's info text is checked. From there,
 * the JSON applied on the config screen must change both ConfigController and WebUrlChecker's
 * verdict, and the id set on the channel screen must reach AppEnvironment and DebugChannelPrefs. A
 * second test saves a debug config first and checks how the config screen shows it. The After
 * method turns these process-wide overrides off so they do not carry into later tests.
 */
package com.jaltabex.modules.debug;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.jaltabex.environment.AppEnvironment;
import com.jaltabex.framework.config.ConfigController;
import com.jaltabex.modules.R;
import com.jaltabex.modules.mainUI.FeedHost;
import com.jaltabex.modules.web.WebUrlChecker;
import com.jaltabex.utils.LogUtils;
import com.jaltabex.videosdkdemo.AppHost;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Job 6: five taps on the "Me" title open the debug screens; their config and channel overrides take effect. */
@RunWith(RobolectricTestRunner.class)
public class DebugScreensTest {

    /**
     * The debug config flag, channel preference and logging switch all outlive a single activity,
     * so each is reset here.
     */
    @After
    public void undoOverrides() {
        DebugConfigStore.setUsingDebugConfig(false);
        DebugChannelPrefs.removeChannel(AppHost.app());
        LogUtils.setEnabled(false);
    }

    @Test
    public void fiveTapsOpenTheDebugScreensWhoseOverridesTakeEffect() {
        FeedHost feed = new FeedHost();
        Activity main = feed.start();
        feed.tap(main.getWindow().getDecorView(), "Me");
        // Logging is switched off right before the taps, so the later isEnabled check shows that
        // the taps themselves turned it on.
        LogUtils.setEnabled(false);
        View title = main.findViewById(R.id.toolbar_title);
        assertTrue(title != null && title.isShown());
        for (int i = 0; i < 5; i++) {
            title.performClick();
            feed.host.settle(100);
        }
        Activity debug = feed.host.follow(500);

        assertTrue(debug.getClass().getName(), debug instanceof DebugHomeActivity);
        assertTrue(LogUtils.isEnabled());
        String git = ((TextView) debug.findViewById(R.id.tv_debug_info_git)).getText().toString();
        assertTrue(git, git.contains("module: com.jaltabex.videosdkdemo (app)") && git.contains("sdk version: 5.13.0"));

        debug.findViewById(R.id.btn_enter_config).performClick();
        Activity config = feed.host.follow(500);
        assertTrue(config instanceof ConfigDebugEditActivity);
        // This is checked before the override, so the later true result is shown to come from the
        // applied config.
        assertFalse(WebUrlChecker.isTrustedUrl("https://pages.example.org/a.html"));
        ((EditText) config.findViewById(R.id.et_debug_config)).setText("{\"h5_whitelist\":\"example.org\"}");
        config.findViewById(R.id.btn_using).performClick();
        // Pressing btn_using applies the edited JSON at once: ConfigController returns the value
        // and the URL checker honours it within the same run.
        assertEquals("example.org", ConfigController.getInstance().getValue("h5_whitelist"));
        assertTrue(WebUrlChecker.isTrustedUrl("https://pages.example.org/a.html"));

        debug.findViewById(R.id.btn_enter_channel).performClick();
        Activity channel = feed.host.follow(500);
        assertTrue(channel instanceof ChannelDebugEditActivity);
        ((EditText) channel.findViewById(R.id.et_debug_channel)).setText("DBG01");
        channel.findViewById(R.id.btn_sure).performClick();
        assertEquals("DBG01", AppEnvironment.getManager().getChannelId());
        assertEquals("DBG01", DebugChannelPrefs.getChannel(AppHost.app()));
    }

    @Test
    public void configScreenOpensOnANumberInTheCustomConfig() {
        FeedHost feed = new FeedHost();
        DebugConfigStore.saveDebugConfig("{\"best_uploader_rank\":6}");
        DebugConfigStore.setUsingDebugConfig(true);
        Activity config = feed.host.start(new Intent(AppHost.app(), ConfigDebugEditActivity.class));
        String text = ((EditText) config.findViewById(R.id.et_debug_config)).getText().toString();
        // The assertion expects the numeric 6 in the saved config to be shown as the start of a
        // quoted string value.
        assertTrue(text, text.contains("\"best_uploader_rank\":\"6"));
    }
}
