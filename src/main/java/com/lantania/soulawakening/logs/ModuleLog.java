/*
 * Tagged logger: the constructor's name prefixes every line, and d and e join the caller's type
 * and message with <---> before passing them to LogTool's debug or error output.
 */
package com.lantania.soulawakening.logs;

import android.app.Activity;

import com.lantania.soulawakening.tools.LogTool;

/**
 * 模块化组件日志
 */
public class ModuleLog {
    private final LogTool log;
    private String name = "";

    public ModuleLog(Activity act, String name){
        this.log = new LogTool(act);
        this.name = name;
    }

    public void init(){
        this.log.d(this.name, "init()");
    }

    public void d(String type, String v){
        this.log.d(this.name, type + "<--->" + v);
    }

    public void e(String type, String v){
        this.log.e(this.name, type + "<--->" + v);
    }

}
