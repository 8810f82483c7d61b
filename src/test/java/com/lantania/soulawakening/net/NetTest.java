/*
 * Uses one Net while Host.network changes the active connection, and checks that net() reads it
 * again on each call: Wi-Fi gives 0, cellular 1, and no connection 2.
 */
package com.lantania.soulawakening.net;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.net.NetworkCapabilities;

import com.lantania.soulawakening.Host;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NetTest extends Host {
    @Test
    public void tellsWifiMobileDataAndNoConnectionApart() {
        Net net = new Net(Robolectric.setupActivity(Activity.class));
        network(NetworkCapabilities.TRANSPORT_WIFI);
        assertEquals(0, net.net());
        network(NetworkCapabilities.TRANSPORT_CELLULAR);
        assertEquals(1, net.net());
        network(null);
        assertEquals(2, net.net());
    }
}
