/*
 * Debug-logs lifecycle events through a LogTool built from the given Activity. Each method writes
 * one line naming itself, always under the tag set in the constructor.
 */
package com.lantania.soulawakening.logs;

import android.app.Activity;

import com.lantania.soulawakening.tools.LogTool;

/**
 * 主类日志类
 */
public class GameLog {
    private final LogTool log;
    /**
     * The empty default is always replaced in the constructor, so every line carries the GameLog
     * tag.
     */
    private String name = "";


    public GameLog(Activity act) {
        this.log = new LogTool(act);
        this.name = "GameLog";

    }

    /**
     * 应用启动时执行
     */
    public void onCreate(){
        this.log.d(this.name, "onCreate()");
    }

    public void onStart(){
        this.log.d(this.name, "onStart()");
    }

    public void onResume(){
        this.log.d(this.name, "onResume()");
    }

    public void onPause(){
        this.log.d(this.name, "onPause()");
    }

    public void onStop(){
        this.log.d(this.name, "onStop()");
    }

    /**
     * 应用退出时执行
     */
    public void onDestroy(){
        this.log.d(this.name, "onDestroy()");
    }

    public void onActivityResult(){
        this.log.d(this.name, "onActivityResult()");
    }

}
