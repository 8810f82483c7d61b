package com.lantania.soulawakening.net;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;

/**
 * 网络状态
 */
public class Net {
    private final Activity activity;

    public Net(Activity act) {
        this.activity = act;
    }

    /**
     * Reads the active connection each call: 0 on Wi-Fi, 1 on mobile data (or any other
     * connection), 2 with no connection.
     */
    public int net() {
        ConnectivityManager manager =
                (ConnectivityManager) this.activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkCapabilities capabilities = manager.getNetworkCapabilities(manager.getActiveNetwork());
        if (capabilities == null) {
            return 2;
        }
        return capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ? 0 : 1;
    }
}
