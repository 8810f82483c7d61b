/*
 * Stand-in for the QuickGame SDK's account bindings (a sign-in and billing service, not rebuilt
 * here): a Google or Facebook account is bound when its name is not null.
 */
package com.quickgame.android.sdk.bean;

public class QGUserBindInfo {
    private final String googleAccountName;
    private final String fbAccountName;

    public QGUserBindInfo(String googleAccountName, String fbAccountName) {
        this.googleAccountName = googleAccountName;
        this.fbAccountName = fbAccountName;
    }

    public boolean isBindGoogle() {
        return googleAccountName != null;
    }

    public String getGoogleAccountName() {
        return googleAccountName;
    }

    public boolean isBindFacebook() {
        return fbAccountName != null;
    }

    public String getFbAccountName() {
        return fbAccountName;
    }
}
