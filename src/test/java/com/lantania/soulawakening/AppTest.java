/*
 * Checks App's start-up logging under Robolectric and LogTool's switch. The start message must be
 * the first entry under "GAME:" plus the app name. LogTool must write nothing, for d or e, when
 * the game_log string is not "0"; the test wraps the application so that only that one string
 * reads "1".
 */
package com.lantania.soulawakening;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Resources;

import com.lantania.soulawakening.tools.LogTool;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class AppTest {
    @Test
    public void startIsLoggedUnderTheAppName() {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof App);
        assertEquals("-------------->啟動...",
                ShadowLog.getLogsForTag("GAME:" + app.getString(R.string.app_name)).get(0).msg);
    }

    @Test
    public void nothingIsLoggedUnlessGameLogIsZero() {
        Resources real = RuntimeEnvironment.getApplication().getResources();
        Context silenced = new ContextWrapper(RuntimeEnvironment.getApplication()) {
            @Override
            public Resources getResources() {
                // The new Resources share the real assets, display metrics and configuration, so
                // every id other than game_log still resolves to its real string.
                return new Resources(real.getAssets(), real.getDisplayMetrics(), real.getConfiguration()) {
                    @Override
                    public String getString(int id) {
                        return id == R.string.game_log ? "1" : super.getString(id);
                    }
                };
            }
        };
        new LogTool(silenced).d("quiet", "d");
        new LogTool(silenced).e("quiet", "e");
        // The tag is "GAME:" plus the name passed to d and e, and it must stay empty for both
        // levels.
        assertTrue(ShadowLog.getLogsForTag("GAME:quiet").isEmpty());
    }
}
