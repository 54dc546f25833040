/*
 * Checks the shared Tools instance under Robolectric: logging under the "valdaro" tag while its
 * debug flag is on, and a network check that needs both a context and an active network.
 */
package com.valdaro.gamesdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.util.Log;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class ToolsTest {
    @Test
    public void logsUnderItsTagUntilSilenced() {
        Tools tools = Tools.getInstance();
        tools.info("i");
        tools.debug("d");
        tools.error("e");
        tools.setIS_DEBUG(false);
        tools.info("i");
        tools.debug("d");
        tools.error("e");
        // Restores the flag so later users of the instance log again.
        tools.setIS_DEBUG(true);
        int[] types = {Log.INFO, Log.DEBUG, Log.ERROR};
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("valdaro");
        // Only the three calls made while the flag was on are logged, and they appear in call
        // order.
        assertEquals(3, logs.size());
        for (int i = 0; i < 3; i++) {
            assertEquals(types[i], logs.get(i).type);
        }
    }

    @Test
    public void networkIsConnectedOnlyWithAnActiveNetwork() {
        Context context = RuntimeEnvironment.getApplication();
        Tools tools = Tools.getInstance();
        assertFalse(tools.isNetworkConnected(null));
        assertTrue(tools.isNetworkConnected(context));
        // Robolectric starts with an active network, hence the true result above; clearing it must
        // flip the check.
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE))
                .setActiveNetworkInfo(null);
        assertFalse(tools.isNetworkConnected(context));
    }
}
