/*
 * Calls the bridge with the Robolectric application: AsyncLoader$9 gives TRUE for the app's own
 * package and FALSE for another name, isLoadable gives false for "pos-1" with null arguments, and
 * code 5004 maps to "no ad".
 */
package com.qq.e.comm.plugin.bridge;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The bridge's calls reach the network's VM (its stand-in answers "no ad" and device facts). */
@RunWith(RobolectricTestRunner.class)
public class GdtBridgeTest {

    @Test
    public void bridgeForwardsToTheVm() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        assertEquals(Boolean.TRUE, new AsyncLoader$9(null, context, context.getPackageName()).call());
        assertEquals(Boolean.FALSE, new AsyncLoader$9(null, context, "com.example.absent").call());
        assertFalse(ResultHelper.isLoadable("pos-1", context, null, null, null));
        assertEquals("no ad", AsyncLoader.queryCodeMessage(5004));
    }
}
