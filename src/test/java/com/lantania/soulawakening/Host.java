package com.lantania.soulawakening;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.os.Looper;
import android.widget.TextView;

import com.lantania.soulawakening.ui.GameUi;
import com.quickgame.android.sdk.QuickGameManager;
import com.quickgame.android.sdk.bean.QGUserBindInfo;
import com.quickgame.android.sdk.bean.QGUserData;
import com.tencent.bugly.crashreport.CrashReport;

import java.util.ArrayList;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowNetworkInfo;

/** The host's part, for the tests and the launcher: Android's start of the app, as Robolectric runs it. */
public abstract class Host {
    protected final QuickGameManager sdk = QuickGameManager.getInstance();

    @Before
    public void reset() {
        // Bugly's uploads go to this machine, where nothing listens.
        CrashReport.setServerUrl("http://localhost:9/");
        sdk.setAccount(new QGUserData("10001", "guest", "guest-token"), new QGUserBindInfo(null, null));
        sdk.setProducts(new ArrayList<>());
        sdk.order = null;
        sdk.role = null;
        sdk.roleUid = null;
    }

    /** Builds GameUi as Android does: created, started, resumed and shown. */
    protected static ActivityController<GameUi> start() {
        return Robolectric.buildActivity(GameUi.class).setup();
    }

    /** Runs the main looper until done holds, while the background threads work. */
    protected static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 2000 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        if (!done.getAsBoolean()) {
            throw new AssertionError("timed out");
        }
    }

    /** Sets the connection that Net reads: a NetworkCapabilities transport, or null for none. */
    protected static void network(Integer transport) {
        ConnectivityManager manager = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        if (transport == null) {
            shadowOf(manager).setActiveNetworkInfo(null);
            return;
        }
        int type = transport == NetworkCapabilities.TRANSPORT_WIFI
                ? ConnectivityManager.TYPE_WIFI : ConnectivityManager.TYPE_MOBILE;
        shadowOf(manager).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, type, 0, true, NetworkInfo.State.CONNECTED));
        NetworkCapabilities capabilities = ShadowNetworkCapabilities.newInstance();
        shadowOf(capabilities).addTransportType(transport);
        shadowOf(manager).setNetworkCapabilities(manager.getActiveNetwork(), capabilities);
    }

    /** The title and message of an AlertDialog. */
    protected static String text(Dialog dialog) {
        TextView title = dialog.findViewById(androidx.appcompat.R.id.alertTitle);
        TextView message = dialog.findViewById(android.R.id.message);
        return title.getText() + ": " + message.getText();
    }
}
