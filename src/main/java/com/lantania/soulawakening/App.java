/*
 * Application subclass that, when the process starts, builds a LogTool from the application
 * context and logs a start-up line tagged with the app name.
 */
package com.lantania.soulawakening;

import android.app.Application;

import com.lantania.soulawakening.tools.LogTool;

public class App extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        LogTool log = new LogTool(getApplicationContext());
        log.d(getString(R.string.app_name), "啟動...");
    }
}
