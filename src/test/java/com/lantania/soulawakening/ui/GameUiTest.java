/*
 * Drives GameUi under Robolectric against the Host's sdk and network state, which each test sets
 * before start(). The tests cover sign-in and the game URL built from account data, and a store
 * product currency choosing the region. They also cover re-sign-in after logout, lifecycle
 * logging, the offline dialog with its retry, and the back key before and after the game loads.
 */
package com.lantania.soulawakening.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.net.NetworkCapabilities;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;

import com.android.billingclient.api.SkuDetails;
import com.lantania.soulawakening.Host;
import com.lantania.soulawakening.R;
import com.lantania.soulawakening.modules.JsModule;
import com.lantania.soulawakening.tools.DataTool;
import com.quickgame.android.sdk.bean.QGUserBindInfo;
import com.quickgame.android.sdk.bean.QGUserData;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class GameUiTest extends Host {
    /**
     * Query parameters are appended directly after the "?".
     */
    private static final String URL = "http://localhost:8080/index.html?";

    private static WebView web(GameUi ui) {
        return ui.findViewById(R.id.root_web_view);
    }

    private static AnimationDrawable loading(GameUi ui) {
        return (AnimationDrawable) ((ImageView) ui.findViewById(R.id.login_ing)).getDrawable();
    }

    /**
     * String.valueOf turns a missing URL into the text "null", so polling before the first load
     * does not throw.
     */
    private static void awaitUrl(GameUi ui, String part) throws InterruptedException {
        await(() -> String.valueOf(shadowOf(web(ui)).getLastLoadedUrl()).contains(part));
    }

    @Test
    public void signsInAndLoadsTheGamePage() throws Exception {
        // The token holds "/" and "+" and the username a space, so the encoding is visible in the
        // URL.
        sdk.setAccount(new QGUserData("42", "a b", "t/k+"), new QGUserBindInfo("g@x", null));
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        PrintStream console = System.out;
        // Console output is captured to wait for the logged URL line. The finally block restores
        // System.out even if the wait fails.
        System.setOut(new PrintStream(out, true));
        GameUi ui;
        try {
            ui = start().get();
            await(() -> out.toString().contains("url--------->"));
        } finally {
            System.setOut(console);
        }
        // The printed line must not contain the encoded token, though the loaded URL does.
        assertFalse(out.toString().contains("t%2Fk%2B"));
        WebView web = web(ui);
        assertEquals(WebSettings.MIXED_CONTENT_NEVER_ALLOW, web.getSettings().getMixedContentMode());
        assertEquals(R.mipmap.loading02, shadowOf(web.getBackground()).getCreatedFromResId());
        assertTrue((ui.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);

        awaitUrl(ui, "uid=");
        // Worked case: uid 42, token t/k+ becomes t%2Fk%2B, and "a b" becomes a+b. accountData is
        // the encoded google summary for g@x with region HK, because the stored currency is still
        // "1".
        assertEquals(URL + "uid=42&token=t%2Fk%2B&username=a+b&accountData="
                + "%7B%22account_type%22%3A%22google%22%2C%22account_name%22%3A%22g%40x%22%2C"
                + "%22account_google%22%3Atrue%2C%22account_facebook%22%3Afalse%2C%22region%22%3A%22HK%22%7D",
                shadowOf(web).getLastLoadedUrl());
        assertEquals("LOCAL_PRODUCT_CODE", sdk.productCode);
        DataTool data = new DataTool();
        assertEquals("42", data.getUid(ui));
        assertEquals("1", data.getCurrency(ui));
        // Sign-in stores A as "0", where the default is "1".
        assertEquals("0", data.getA(ui));
        // Once the game page loads, the web view shows, the background and loading image are gone,
        // and the animation has stopped.
        assertEquals(View.VISIBLE, web.getVisibility());
        assertEquals(View.GONE, ui.findViewById(R.id.gameBg).getVisibility());
        assertEquals(View.GONE, ui.findViewById(R.id.login_ing).getVisibility());
        assertFalse(loading(ui).isRunning());
        assertTrue(shadowOf(web).getJavascriptInterface("android") instanceof JsModule);

        // onPageFinished is called by hand. The script it evaluates routes page messages into
        // android.sendMessage.
        shadowOf(web).getWebViewClient().onPageFinished(web, shadowOf(web).getLastLoadedUrl());
        assertTrue(shadowOf(web).getLastEvaluatedJavascript().contains("android.sendMessage(n)"));
    }

    @Test
    public void storeCurrencyTwdGivesRegionTw() throws Exception {
        // A product priced in TWD makes the stored currency TWD, which puts region TW at the end
        // of accountData.
        sdk.setProducts(List.of(new SkuDetails(
                "{\"productId\":\"com.sanguolian_0.99\",\"type\":\"inapp\",\"price_currency_code\":\"TWD\"}")));
        GameUi ui = start().get();
        awaitUrl(ui, "uid=");
        assertEquals("TWD", new DataTool().getCurrency(ui));
        assertTrue(shadowOf(web(ui)).getLastLoadedUrl().endsWith("%22region%22%3A%22TW%22%7D"));
    }

    @Test
    public void logoutReloadsAndSignsInAgain() throws Exception {
        GameUi ui = start().get();
        // Signs in first with the account that sdk starts with, then switches the account and logs
        // out. The reload must carry the new uid 43.
        awaitUrl(ui, "uid=10001");
        sdk.setAccount(new QGUserData("43", "next", "t2"), new QGUserBindInfo(null, null));
        sdk.logout(ui);
        awaitUrl(ui, "uid=43");
    }

    @Test
    public void lifecycleReachesTheLogAndDestroyClearsKeepScreenOn() throws Exception {
        ActivityController<GameUi> controller = start();
        controller.get().onActivityResult(1, 0, new Intent());
        controller.pause().stop().destroy();
        StringBuilder log = new StringBuilder();
        // Joins the lifecycle log messages with the arrows stripped, so both their order and their
        // completeness are checked.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("GAME:GameLog")) {
            log.append(item.msg.replace("-------------->", ""));
        }
        assertEquals("onCreate()onStart()onResume()onActivityResult()onPause()onStop()onDestroy()", log.toString());
        // After destroy, FLAG_KEEP_SCREEN_ON is cleared again.
        assertEquals(0, controller.get().getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    @Test
    public void offlineShowsTheNoNetworkDialogUntilConnected() throws Exception {
        network(null);
        GameUi ui = start().get();
        assertEquals(View.VISIBLE, ui.findViewById(R.id.gameBg).getVisibility());
        assertEquals(View.INVISIBLE, web(ui).getVisibility());
        // The loading animation and the dialog appear only after the main looper runs its pending
        // work.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(loading(ui).isRunning());
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("網絡異常: 目前沒有網絡連接，請檢查網絡後重試。", text(dialog));
        // The dialog cannot be cancelled, so "重試" is the only way out.
        assertFalse(shadowOf(dialog).isCancelable());
        assertEquals("重試", dialog.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());

        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog again = ShadowDialog.getLatestDialog();
        // A retry while still offline shows a new dialog rather than reusing the old one.
        assertNotSame(dialog, again);
        assertTrue(again.isShowing());

        // With wifi back, the same retry button goes on to sign in and load the page.
        network(NetworkCapabilities.TRANSPORT_WIFI);
        ((AlertDialog) again).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        awaitUrl(ui, "uid=10001");
    }

    @Test
    public void backKeyShowsTheExitDialogBeforeTheGameAndClosesThePageAfter() throws Exception {
        network(null);
        GameUi waiting = start().get();
        // Before the game loads, the back key is consumed and opens a cancelable exit dialog, and
        // B is stored as "2".
        assertTrue(waiting.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("退出遊戲: 確定要退出遊戲嗎？", text(dialog));
        assertTrue(shadowOf(dialog).isCancelable());
        assertEquals("2", new DataTool().getB(waiting));

        network(NetworkCapabilities.TRANSPORT_CELLULAR);
        GameUi ui = start().get();
        awaitUrl(ui, "uid=");
        ui.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        // After the game loads, the back key hands closing to the page instead of showing the
        // dialog.
        assertEquals("javascript:closePage()", shadowOf(web(ui)).getLastLoadedUrl());
    }
}
