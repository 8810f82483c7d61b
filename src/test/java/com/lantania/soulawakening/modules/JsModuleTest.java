/*
 * Drives JsModule the way the page does. Each test starts GameUi through Host, waits until the
 * game URL has loaded, takes the object registered on the WebView under "android", and passes it
 * raw JSON. Results are read from the fields the SDK records (order, role, roleUid), from
 * JsModule's log tag, from the WebView's last loaded URL and evaluated script, and from dialogs.
 * JUnit runs Host's reset before loadGame, so the account set here replaces the guest account.
 */
package com.lantania.soulawakening.modules;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.util.Log;
import android.webkit.WebView;

import com.lantania.soulawakening.Host;
import com.lantania.soulawakening.R;
import com.lantania.soulawakening.ui.GameUi;
import com.quickgame.android.sdk.bean.QGUserBindInfo;
import com.quickgame.android.sdk.bean.QGUserData;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

/** The page's messages, sent through the interface that the loaded game registered. */
@RunWith(RobolectricTestRunner.class)
public class JsModuleTest extends Host {
    private WebView web;
    private JsModule page;

    @Before
    public void loadGame() throws Exception {
        // A facebook name with no google binding makes the binding summary report account_type
        // facebook.
        sdk.setAccount(new QGUserData("42", "player", "tk"), new QGUserBindInfo(null, "fb name"));
        GameUi ui = start().get();
        web = ui.findViewById(R.id.root_web_view);
        await(() -> shadowOf(web).getLastLoadedUrl() != null);
        // The page script injected after loading calls android.sendMessage, so "android" is the
        // name JsModule must be registered under.
        page = (JsModule) shadowOf(web).getJavascriptInterface("android");
    }

    private static String log() {
        StringBuilder text = new StringBuilder();
        // Entries are joined one per line; each reads as method, then "<--->", then the message,
        // as the assertions below expect.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("GAME:JsModule")) {
            text.append(item.msg).append('\n');
        }
        return text.toString();
    }

    @Test
    public void payReachesTheSdkAndTheUnpaidAnswerIsLogged() throws Exception {
        // money "8" with moneyType "USD" must map to product com.sanguolian_0.99 with amount 8.0,
        // fall back to HKD as the suggested currency, and carry the order id "o-1" in the extras.
        page.sendMessage("{\"identify\":\"pay\",\"data\":{\"order\":\"o-1\",\"goodsName\":\"gems\",\"money\":\"8\","
                + "\"moneyType\":\"USD\",\"roleName\":\"hero\",\"server\":\"s1\",\"roleLevel\":\"3\"}}");
        assertEquals("com.sanguolian_0.99", sdk.order.getGoodsId());
        assertEquals(8.0, sdk.order.getAmount(), 0);
        assertEquals("HKD", sdk.order.getSuggestCurrency());
        assertEquals("o-1", sdk.order.getExtrasParams());
        // The SDK answers onPayFailed through runOnUiThread, so the main looper has to run before
        // the log line appears.
        await(() -> log().contains("pay()<--->not paid o-1"));
    }

    @Test
    public void roleIsSubmittedUnderTheStoredUid() {
        page.sendMessage("{\"identify\":\"role\",\"data\":{\"roleLevel\":\"5\",\"roleName\":\"hero\",\"serverId\":\"s2\"}}");
        // The uid stored at sign-in, "42", must be both the submit uid and the role id, and the
        // VIP level must be fixed at "1".
        assertEquals("42", sdk.roleUid);
        assertEquals("42", sdk.role.getRoleId());
        assertEquals("1", sdk.role.getVipLevel());
    }

    @Test
    public void bindingAnswersThePageWithTheAccountSummary() throws Exception {
        page.sendMessage("{\"identify\":\"binding\"}");
        // Region is HK because no store products were set, so the stored city keeps its default
        // "1", as GameUiTest also shows.
        String summary = "{\"account_type\":\"facebook\",\"account_name\":\"fb name\",\"account_google\":false,"
                + "\"account_facebook\":true,\"region\":\"HK\"}";
        // The summary must come back as one JSON-quoted string argument to bindingResultJs.
        await(() -> ("bindingResultJs(" + JSONObject.quote(summary) + ")")
                .equals(shadowOf(web).getLastEvaluatedJavascript()));
    }

    @Test
    public void logoutSignsInAgain() throws Exception {
        // onLogout signs in again with whatever account the SDK holds at that point, so the
        // reloaded URL must carry uid 43.
        sdk.setAccount(new QGUserData("43", "next", "tk"), new QGUserBindInfo(null, null));
        page.sendMessage("{\"identify\":\"logout\"}");
        await(() -> shadowOf(web).getLastLoadedUrl().contains("uid=43&"));
    }

    @Test
    public void exitTwiceWithinTwoSecondsShowsTheExitDialog() throws Exception {
        page.sendMessage("{\"identify\":\"exit\"}");
        // Waiting and idling lets any work posted by the first exit run; a single exit must not
        // show a dialog.
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(ShadowDialog.getLatestDialog());
        page.sendMessage("{\"identify\":\"exit\"}");
        await(() -> ShadowDialog.getLatestDialog() != null);
        assertEquals("退出遊戲: 確定要退出遊戲嗎？", text(ShadowDialog.getLatestDialog()));
    }

    @Test
    public void unknownOrBadMessagesChangeNothing() throws Exception {
        String url = shadowOf(web).getLastLoadedUrl();
        // An unknown identify and text that is not JSON must each log exactly one error and change
        // nothing else.
        page.sendMessage("{\"identify\":\"dance\",\"data\":{}}");
        page.sendMessage("not json");
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(log().contains("sendMessage()<--->unknown identify: dance"));
        assertEquals(2, ShadowLog.getLogsForTag("GAME:JsModule").stream().filter(item -> item.type == Log.ERROR).count());
        assertEquals(url, shadowOf(web).getLastLoadedUrl());
        assertNull(shadowOf(web).getLastEvaluatedJavascript());
        assertNull(ShadowDialog.getLatestDialog());
        // The order stays null because neither message reached the pay path.
        assertNull(sdk.order);
    }
}
