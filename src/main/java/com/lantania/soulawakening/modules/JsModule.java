/*
 * Receives JSON messages from the web page and dispatches each on its "identify" field to one of
 * five actions: payment, role reporting, sending the account binding summary back to the page,
 * logout, or exit. Payment and role messages carry a nested "data" object, which DataTool pulls
 * out of the raw text and turns into SDK order and role beans. The caller supplies the activity,
 * GameModule and SDK instance, and every message shares them. Each parse or missing-field error
 * becomes a JSONException that is logged, so the page never gets an error back.
 */
package com.lantania.soulawakening.modules;

import android.app.Activity;
import android.webkit.JavascriptInterface;

import com.quickgame.android.sdk.QuickGameManager;
import com.quickgame.android.sdk.bean.QGOrderInfo;
import com.quickgame.android.sdk.bean.QGRoleInfo;
import com.lantania.soulawakening.logs.ModuleLog;
import com.lantania.soulawakening.tools.DataTool;
import com.lantania.soulawakening.tools.KeyDownTool;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 页面与客户端的 JS 桥
 */
public class JsModule {
    private final Activity activity;
    private final GameModule gameModule;
    private final QuickGameManager sdkInstance;
    private final ModuleLog log;
    private final DataTool dataTool;

    public JsModule(Activity act, GameModule module, QuickGameManager sdk) {
        this.activity = act;
        this.gameModule = module;
        this.sdkInstance = sdk;
        this.log = new ModuleLog(act, "JsModule");
        this.dataTool = new DataTool();
    }

    /**
     * The page sends {"identify": NAME, "data": {...}}. An unknown name, or text that is not
     * such JSON, is only logged.
     */
    @JavascriptInterface
    public void sendMessage(String json) {
        try {
            // getString throws JSONException when "identify" is absent, so such a message ends in
            // the catch below and is never dispatched.
            String identify = new JSONObject(json).getString("identify");
            switch (identify) {
                case "pay":
                    // The "data" object is taken again from the raw text through DataTool, not
                    // from the JSONObject parsed above.
                    pay(data(json));
                    break;
                case "role":
                    role(data(json));
                    break;
                // The summary's region comes from the stored currency. DataToolTest shows "TWD"
                // giving TW, while "HKD" and "USD" give HK.
                case "binding":
                    // 绑定信息回传页面
                    this.gameModule.sendJs(this.dataTool.gAccountData(
                            this.sdkInstance.getUserBindInfo(), this.dataTool.getCurrency(this.activity)));
                    break;
                case "logout":
                    // 回调 onLogout, 重新加载
                    this.sdkInstance.logout(this.activity);
                    break;
                case "exit":
                    new KeyDownTool(this.activity).click();
                    break;
                default:
                    this.log.e("sendMessage()", "unknown identify: " + identify);
            }
        } catch (JSONException e) {
            // This catch also takes a missing field inside pay or role, because getString throws
            // before any SDK call is made.
            this.log.e("sendMessage()", e.getMessage());
        }
    }

    /**
     * The message's data; a message without it is an error.
     */
    private JSONObject data(String json) throws JSONException {
        // gJsonData returns the inner object's text, or null when the message has no "data" key.
        String data = this.dataTool.gJsonData(json);
        if (data == null) {
            // Turning a missing object into a JSONException lets sendMessage handle it through the
            // same single catch as malformed JSON.
            throw new JSONException("no data");
        }
        return new JSONObject(data);
    }

    /**
     * 支付
     */
    private void pay(JSONObject data) throws JSONException {
        // All seven fields are required. The first missing one throws, so the SDK is never called
        // with a partial order.
        QGOrderInfo orderInfo = this.dataTool.orderInfo(data.getString("order"),
                data.getString("goodsName"), data.getString("money"), data.getString("moneyType"));
        QGRoleInfo roleInfo = this.dataTool.roleInfo(data.getString("roleName"),
                data.getString("server"), data.getString("roleLevel"));

        // Both callbacks only log. Nothing is sent back to the page about whether the payment
        // succeeded.
        this.sdkInstance.pay(this.activity, orderInfo, roleInfo, new QuickGameManager.PaymentCallback() {
            @Override
            public void onPaySuccess(String orderId) {
                log.d("pay()", "paid " + orderId);
            }

            @Override
            public void onPayFailed(String orderId, String message) {
                log.e("pay()", "not paid " + orderId + ": " + message);
            }
        });
    }

    /**
     * 上报角色
     */
    private void role(JSONObject data) throws JSONException {
        // Until a uid has been stored this reads "1", as DataToolTest shows.
        String uid = this.dataTool.getUid(this.activity);
        // Role reports read "serverId", while pay reads "server".
        QGRoleInfo roleInfo = this.dataTool.uploadRoleInfo(data.getString("roleLevel"), uid,
                data.getString("roleName"), data.getString("serverId"));
        // The same uid goes both as the first argument and inside the role bean.
        this.sdkInstance.submitRoleInfo(uid, roleInfo);
    }
}
