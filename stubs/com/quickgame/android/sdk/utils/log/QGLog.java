/*
 * Stand-in for the QuickGame SDK's log switch (a sign-in and billing service, not rebuilt here):
 * it does nothing.
 */
package com.quickgame.android.sdk.utils.log;

public class QGLog {
    public static void setDebugMod(boolean debug) {}
}
