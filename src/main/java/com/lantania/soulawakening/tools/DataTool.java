/*
 * Converts game-side strings into QuickGame SDK beans (orders, roles) and an account-summary JSON
 * object, maps a payment amount to a Google Play product id, and keeps a few string values in
 * private SharedPreferences. The class holds no fields, so every call is independent and the only
 * shared state is in the preference files. Each getter returns "1" when its key has never been
 * written, and gAccountData treats any currency other than "TWD", including that "1", as the HK
 * region.
 */
package com.lantania.soulawakening.tools;

import android.app.Activity;
import android.content.SharedPreferences;
import android.util.Log;

import com.quickgame.android.sdk.bean.QGOrderInfo;
import com.quickgame.android.sdk.bean.QGRoleInfo;
import com.quickgame.android.sdk.bean.QGUserBindInfo;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

public class DataTool {


    /**
     * URL-encodes with UTF-8, so "a b&c" becomes "a+b%26c"; if encoding throws, the input is
     * returned unchanged.
     */
    public String token(String str) {
        try {
            str = URLEncoder.encode(str, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return str;
    }

    /**
     * Builds the account summary. If currency is null, the exception comes before any put, so an
     * empty object is returned.
     */
    public JSONObject gAccountData(QGUserBindInfo qgUserBindInfo, String currency) {

        String account_type = "";
        String account_name = "";
        boolean account_google;
        boolean account_facebook;
        String region;

        JSONObject jsonObject = new JSONObject();
        try {
            // Only the exact string "TWD" gives "TW"; anything else, such as "HKD" or the stored
            // default "1", gives "HK".
            region = currency.equals("TWD") ? "TW" : "HK";

            if (qgUserBindInfo.isBindGoogle()) {
                account_type = "google";
                account_name = qgUserBindInfo.getGoogleAccountName();
                account_google = true;
            } else {
                account_google = false;
            }

            // Facebook is checked after Google, so with both bound account_type is "facebook",
            // account_name is the Facebook name and both flags are true.
            if (qgUserBindInfo.isBindFacebook()) {
                account_type = "facebook";
                account_name = qgUserBindInfo.getFbAccountName();
                account_facebook = true;
            } else {
                account_facebook = false;
            }

            // Only reached with neither bound, leaving account_name as the empty string it started
            // with.
            if (!qgUserBindInfo.isBindFacebook() && !qgUserBindInfo.isBindGoogle()) {
                account_type = "guest";
            }

            jsonObject.put("account_type", account_type);
            jsonObject.put("account_name", account_name);
            jsonObject.put("account_google", account_google);
            jsonObject.put("account_facebook", account_facebook);
            jsonObject.put("region", region);
        } catch (Exception ignored) {
        }
        return jsonObject;
    }

    public QGOrderInfo orderInfo(String order, String goodsName, String money, String moneyType) {

        Map<String, String> map = googleShop();

        // good_id stays null when no key equals money, for example "31", and that null is still
        // passed to setGoodsId.
        String good_id = null;
        for (String key : map.keySet()) {
            // Keys match by exact string, so "30.0" or " 30" does not find the "30" entry; a null
            // money throws here.
            if (money.equals(key)) {
                good_id = map.get(key);
                break;
            }
        }

        // Any value other than "TWD", including null, is sent as "HKD".
        moneyType = Objects.equals(moneyType, "TWD") ? "TWD" : "HKD";

        QGOrderInfo mOrderInfo = new QGOrderInfo();
        mOrderInfo.setProductOrderId(order);
        mOrderInfo.setOrderSubject(goodsName);
        mOrderInfo.setGoodsId(good_id);
        // money must parse as a number, otherwise Double.parseDouble throws NumberFormatException
        // out of this method; "30" gives amount 30.0 and product "com.sanguolian_0.99".
        mOrderInfo.setAmount(Double.parseDouble(money));
        mOrderInfo.setSuggestCurrency(moneyType);
        // The order id is sent twice: as the product order id and as the extras parameter.
        mOrderInfo.setExtrasParams(order);


        Log.d("Pay", "order------------>" + order);
        Log.d("Pay", "goodsName------------>" + goodsName);
        Log.d("Pay", "money------------>" + money);
        Log.d("Pay", "moneyType------------>" + moneyType);
        Log.d("Pay", "good_id------------>" + good_id);
        return mOrderInfo;
    }

    /**
     * Sets no role id or VIP level, unlike uploadRoleInfo.
     */
    public QGRoleInfo roleInfo(String roleName, String server, String roleLevel) {

        QGRoleInfo mRoleInfo = new QGRoleInfo();
        mRoleInfo.setRoleName(roleName);
        mRoleInfo.setRoleLevel(roleLevel);
        mRoleInfo.setServerName(server);

        return mRoleInfo;
    }

    /**
     * uid becomes the role id. The VIP level is always "1".
     */
    public QGRoleInfo uploadRoleInfo(String roleLevel, String uid, String roleName, String serverId) {

        QGRoleInfo mRoleInfo = new QGRoleInfo();
        mRoleInfo.setRoleId(uid);
        mRoleInfo.setRoleName(roleName);
        mRoleInfo.setRoleLevel(roleLevel);
        // The server id is stored in the server name field.
        mRoleInfo.setServerName(serverId);
        mRoleInfo.setVipLevel("1");

        return mRoleInfo;
    }

    // Maps a payment amount to its Google Play product id
    private Map<String, String> googleShop() {
        // A new map is built on every call; several amounts share one product id, such as "8" and
        // "30" both mapping to "com.sanguolian_0.99".
        Map<String, String> mapShop = new HashMap<>();
        mapShop.put("8", "com.sanguolian_0.99");
        mapShop.put("30", "com.sanguolian_0.99");
        mapShop.put("18", "com.sanguolian_1.99");
        mapShop.put("60", "com.sanguolian_1.99");
        mapShop.put("22", "com.sanguolian_2.99");
        mapShop.put("90", "com.sanguolian_2.99");
        mapShop.put("38", "com.sanguolian_4.99");
        mapShop.put("150", "com.sanguolian_4.99");
        mapShop.put("48", "com.sanguolian_5.99");
        mapShop.put("190", "com.sanguolian_5.99");
        mapShop.put("58", "com.sanguolian_7.99");
        mapShop.put("68", "com.sanguolian_8.99");
        mapShop.put("290", "com.sanguolian_8.99");
        mapShop.put("88", "com.sanguolian_9.99");
        mapShop.put("320", "com.sanguolian_9.99");
        mapShop.put("98", "com.sanguolian_12.99");
        mapShop.put("390", "com.sanguolian_12.99");
        mapShop.put("118", "com.sanguolian_14.99");
        mapShop.put("490", "com.sanguolian_14.99");
        mapShop.put("148", "com.sanguolian_19.99");
        mapShop.put("690", "com.sanguolian_19.99");
        mapShop.put("188", "com.sanguolian_25.99");
        mapShop.put("890", "com.sanguolian_25.99");
        mapShop.put("228", "com.sanguolian_29.99");
        mapShop.put("990", "com.sanguolian_29.99");
        mapShop.put("388", "com.sanguolian_49.99");
        mapShop.put("1490", "com.sanguolian_49.99");
        mapShop.put("488", "com.sanguolian_59.99");
        mapShop.put("1990", "com.sanguolian_59.99");
        mapShop.put("588", "com.sanguolian_69.99");
        mapShop.put("2290", "com.sanguolian_69.99");
        mapShop.put("788", "com.sanguolian_99.99");
        mapShop.put("2990", "com.sanguolian_99.99");
        return mapShop;
    }


    /**
     * Returns the "data" field as a string, or null if the JSON is bad or the key is missing.
     */
    public String gJsonData(String json) {
        String data;
        try {
            JSONObject jsonObject = new JSONObject(json);
            data = jsonObject.getString("data");
        } catch (JSONException e) {
            e.printStackTrace();
            data = null;
        }
        return data;
    }

    public void setUid(Activity activity, String uid) {
        // Shares file "a" with the currency, stored there under key "a".
        SharedPreferences.Editor editor = activity.getSharedPreferences("a", Activity.MODE_PRIVATE).edit();
        editor.putString("uid", uid);
        editor.apply();
    }

    public String getUid(Activity activity) {
        SharedPreferences sharedpreferences = activity.getSharedPreferences("a", Activity.MODE_PRIVATE);
        // Returns "1" when no uid has been saved.
        return sharedpreferences.getString("uid", "1");
    }

    public void setCurrency(Activity activity, String currency) {
        SharedPreferences.Editor editor = activity.getSharedPreferences("a", Activity.MODE_PRIVATE).edit();
        // apply updates the in-memory preferences at once and writes to disk in the background, so
        // a getCurrency right after sees the new value.
        editor.putString("a", currency);
        editor.apply();
    }

    public String getCurrency(Activity activity) {
        SharedPreferences sharedpreferences = activity.getSharedPreferences("a", Activity.MODE_PRIVATE);
        // "1" here is the same value GameCountry writes when the SKU query returns nothing, so
        // callers cannot tell the two cases apart.
        return sharedpreferences.getString("a", "1");
    }

    /**
     * Uses file "b", key "a". This is separate from the currency's key "a" in file "a".
     */
    public void setA(Activity activity, String a) {
        SharedPreferences.Editor editor = activity.getSharedPreferences("b", Activity.MODE_PRIVATE).edit();
        editor.putString("a", a);
        editor.apply();
    }

    public String getA(Activity activity) {
        SharedPreferences sharedpreferences = activity.getSharedPreferences("b", Activity.MODE_PRIVATE);
        return sharedpreferences.getString("a", "1");
    }

    public void setB(Activity activity, String b) {
        // File "c", key "b"; the default on read is "1", as with the other getters.
        SharedPreferences.Editor editor = activity.getSharedPreferences("c", Activity.MODE_PRIVATE).edit();
        editor.putString("b", b);
        editor.apply();
    }

    public String getB(Activity activity) {
        SharedPreferences sharedpreferences = activity.getSharedPreferences("c", Activity.MODE_PRIVATE);
        return sharedpreferences.getString("b", "1");
    }
}
