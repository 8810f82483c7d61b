/*
 * Checks DataTool's pure conversions, which are the account summary JSON, order beans, data
 * extraction and token encoding. Its activity-backed stored values are checked through a
 * Robolectric activity.
 */
package com.lantania.soulawakening.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;

import com.quickgame.android.sdk.bean.QGUserBindInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DataToolTest {
    private final DataTool data = new DataTool();

    /**
     * Renders the summary to a string so that both the values and the key order are compared
     * exactly.
     */
    private String summary(String google, String facebook, String currency) {
        return data.gAccountData(new QGUserBindInfo(google, facebook), currency).toString();
    }

    @Test
    public void accountSummaryFollowsBindingsAndCurrency() {
        assertEquals("{\"account_type\":\"guest\",\"account_name\":\"\",\"account_google\":false,"
                + "\"account_facebook\":false,\"region\":\"HK\"}", summary(null, null, "HKD"));
        assertEquals("{\"account_type\":\"google\",\"account_name\":\"g\",\"account_google\":true,"
                + "\"account_facebook\":false,\"region\":\"TW\"}", summary("g", null, "TWD"));
        // When both accounts are bound, facebook sets the type and name while account_google stays
        // true, and "USD" falls back to region HK.
        assertEquals("{\"account_type\":\"facebook\",\"account_name\":\"f\",\"account_google\":true,"
                + "\"account_facebook\":true,\"region\":\"HK\"}", summary("g", "f", "USD"));
        // A null currency empties the whole summary, even though a google binding is present.
        assertEquals("{}", summary("g", null, null));
    }

    @Test
    public void orderTakesOnlyListedAmountsAndTwdOrHkd() {
        // An amount of "58" with "TWD" maps to a listed goods id.
        assertEquals("com.sanguolian_7.99", data.orderInfo("o", "g", "58", "TWD").getGoodsId());
        assertEquals("TWD", data.orderInfo("o", "g", "58", "TWD").getSuggestCurrency());
        // An unlisted amount gives no goods id, and a null currency is suggested as HKD.
        assertNull(data.orderInfo("o", "g", "8.0", null).getGoodsId());
        assertEquals("HKD", data.orderInfo("o", "g", "8.0", null).getSuggestCurrency());
    }

    @Test
    public void messageWithoutDataGivesNull() {
        assertEquals("{\"a\":1}", data.gJsonData("{\"identify\":\"pay\",\"data\":{\"a\":1}}"));
        // This null is what JsModule.data turns into a "no data" JSONException.
        assertNull(data.gJsonData("{\"identify\":\"pay\"}"));
    }

    @Test
    public void tokenIsUrlEncodedAndStoredValuesDefaultToOne() {
        // Uses form URL encoding: the space becomes "+", "/" becomes %2F and "=" becomes %3D.
        assertEquals("a+b%2Fc%3D", data.token("a b/c="));
        Activity activity = Robolectric.setupActivity(Activity.class);
        // Before anything is written, all four stored values read "1".
        assertEquals("1", data.getA(activity));
        assertEquals("1", data.getB(activity));
        assertEquals("1", data.getUid(activity));
        assertEquals("1", data.getCurrency(activity));
        data.setCurrency(activity, "TWD");
        data.setA(activity, "0");
        assertEquals("TWD", data.getCurrency(activity));
        assertEquals("0", data.getA(activity));
        // Writing the currency and A leaves the uid at its default, so each value is kept under
        // its own key.
        assertEquals("1", data.getUid(activity));
    }
}
