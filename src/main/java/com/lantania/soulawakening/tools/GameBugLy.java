/*
 * Starts Tencent Bugly crash reporting for the activity with a user strategy, then turns on ANR
 * trace capture and main-thread stack recording on that same strategy object.
 */
package com.lantania.soulawakening.tools;

import android.app.Activity;

import com.tencent.bugly.crashreport.CrashReport;

public class GameBugLy {
    public void data(Activity activity) {
        CrashReport.UserStrategy strategy = new CrashReport.UserStrategy(activity);
        // 初始化Bugly
        CrashReport.initCrashReport(activity, "YOUR_BUGLY_APP_ID", false, strategy);
        //ANR上报
        strategy.setEnableCatchAnrTrace(true);
        //采集卡顿崩溃信息
        strategy.setEnableRecordAnrMainStack(true);
    }
}
