/*
 * Asks Google billing, through QuickGameManager, for the details of one product id and saves that
 * product's price currency code with DataTool.setCurrency. Until the callback has stored a value,
 * getCurrency returns its default "1".
 */
package com.lantania.soulawakening.tools;

import android.app.Activity;
import android.util.Log;

import com.android.billingclient.api.SkuDetails;
import com.quickgame.android.sdk.QuickGameManager;

import java.util.ArrayList;
import java.util.List;

public class GameCountry {

    private DataTool dataTool;

    public void data(Activity activity, QuickGameManager mQuickGameManager) {

        List<String> skus = new ArrayList<>();
        skus.add("com.sanguolian_0.99");

        // Only the first returned item is read; the cast to SkuDetails throws if the item is of
        // another type, which the catch below absorbs so that nothing is stored.
        mQuickGameManager.queryGoogleSku(skus, list -> {
            try {
                // A new DataTool is assigned to the field on each callback; it has no state, so
                // nothing carries over.
                dataTool = new DataTool();
                // An empty result stores "1", which reads the same as a currency that was never set.
                if (list.size() == 0) {
                    dataTool.setCurrency(activity, "1");
                    Log.d("测试", "------------>" + skus);
                    Log.d("测试", "------------>" + list);
                } else {
                    Log.d("测试", "------------>" + list);
                    Log.d("测试", "------------>" + ((SkuDetails) list.get(0)).getPriceCurrencyCode());
                    dataTool.setCurrency(activity, ((SkuDetails) list.get(0)).getPriceCurrencyCode());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }
}
