/*
 * Stand-in for the QuickGame SDK's signed-in account (a sign-in and billing service, not rebuilt
 * here).
 */
package com.quickgame.android.sdk.bean;

public class QGUserData {
    private final String uid;
    private final String userName;
    private final String token;

    public QGUserData(String uid, String userName, String token) {
        this.uid = uid;
        this.userName = userName;
        this.token = token;
    }

    public String getUid() {
        return uid;
    }

    public String getUserName() {
        return userName;
    }

    public String getToken() {
        return token;
    }
}
