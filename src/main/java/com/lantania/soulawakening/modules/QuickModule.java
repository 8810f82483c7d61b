package com.lantania.soulawakening.modules;

import android.app.Activity;

import com.quickgame.android.sdk.QuickGameManager;
import com.lantania.soulawakening.R;

/**
 * QuickGame SDK 初始化
 */
public class QuickModule {
    private final Activity activity;
    private final QuickGameManager sdkInstance;

    public QuickModule(Activity act, QuickGameManager sdk) {
        this.activity = act;
        this.sdkInstance = sdk;
    }

    /**
     * Initialises the SDK with this game's product code; the SDK answers through callback.
     */
    public void init(QuickGameManager.SDKCallback callback) {
        this.sdkInstance.init(this.activity, this.activity.getString(R.string.quick_product_code), callback);
    }
}
