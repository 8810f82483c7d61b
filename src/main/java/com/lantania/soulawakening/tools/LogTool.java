/*
 * Wraps android.util.Log so that messages are written only when the game_log string resource
 * equals "0", prefixing tags with "GAME:".
 */
package com.lantania.soulawakening.tools;

import android.content.Context;
import android.util.Log;

import com.lantania.soulawakening.R;

public class LogTool {
    private final Context context;

    public LogTool(Context context) {
        this.context = context;
    }

    public void d(String tag, String message) {
        // The resource is read again on every call, so any other value, such as "1", drops the
        // message.
        if (context.getString(R.string.game_log).equals("0")) {
            Log.d("GAME:" + tag, "-------------->" + message);
        }
    }

    public void e(String tag, String message) {
        if (context.getString(R.string.game_log).equals("0")) {
            Log.e("GAME:" + tag, "-------------->" + message);
        }
    }
}
