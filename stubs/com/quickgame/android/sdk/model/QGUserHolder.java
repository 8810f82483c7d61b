/*
 * Stand-in for the QuickGame SDK's sign-in state (a sign-in and billing service, not rebuilt
 * here): the state code, 1 when the sign-in succeeded.
 */
package com.quickgame.android.sdk.model;

public class QGUserHolder {
    private final int stateCode;

    public QGUserHolder(int stateCode) {
        this.stateCode = stateCode;
    }

    public int getStateCode() {
        return stateCode;
    }
}
