/*
 * Stand-in for the QuickGame SDK (a sign-in and billing service, not rebuilt here): the members
 * that the game calls. It signs in the account it holds (a guest without bindings until a run sets
 * another), answers every payment unpaid, answers a product query with the products it holds
 * (none until a run sets some), and keeps what it was handed. The lifecycle, Firebase and float
 * view calls do nothing. Callbacks arrive on the main thread, as the SDK's do.
 */
package com.quickgame.android.sdk;

import android.app.Activity;
import android.content.Intent;

import com.android.billingclient.api.SkuDetails;
import com.quickgame.android.sdk.bean.QGOrderInfo;
import com.quickgame.android.sdk.bean.QGRoleInfo;
import com.quickgame.android.sdk.bean.QGUserBindInfo;
import com.quickgame.android.sdk.bean.QGUserData;
import com.quickgame.android.sdk.model.QGUserHolder;

import java.util.ArrayList;
import java.util.List;

public class QuickGameManager {
    private static final QuickGameManager INSTANCE = new QuickGameManager();

    private Activity activity;
    private SDKCallback callback;
    private QGUserData user;
    private QGUserBindInfo bindInfo;
    private List<SkuDetails> products;

    /**
     * What the game handed in: the product code to init, the last order to pay, and the last role
     * and uid to submitRoleInfo.
     */
    public String productCode;
    public QGOrderInfo order;
    public QGRoleInfo role;
    public String roleUid;

    private QuickGameManager() {
        setAccount(new QGUserData("10001", "guest", "guest-token"), new QGUserBindInfo(null, null));
        setProducts(new ArrayList<>());
    }

    public static QuickGameManager getInstance() {
        return INSTANCE;
    }

    /** The account that login signs in. */
    public void setAccount(QGUserData user, QGUserBindInfo bindInfo) {
        this.user = user;
        this.bindInfo = bindInfo;
    }

    /** The products that queryGoogleSku answers with. */
    public void setProducts(List<SkuDetails> products) {
        this.products = products;
    }

    public void init(Activity activity, String productCode, SDKCallback callback) {
        this.activity = activity;
        this.productCode = productCode;
        this.callback = callback;
        activity.runOnUiThread(() -> callback.onInitFinished(true));
    }

    public void login(Activity activity) {
        activity.runOnUiThread(() -> callback.onLoginFinished(user, new QGUserHolder(1)));
    }

    public void logout(Activity activity) {
        activity.runOnUiThread(() -> callback.onLogout());
    }

    public QGUserBindInfo getUserBindInfo() {
        return bindInfo;
    }

    public void queryGoogleSku(List<String> skus, SkuCallback skuCallback) {
        activity.runOnUiThread(() -> skuCallback.onResult(products));
    }

    public void pay(Activity activity, QGOrderInfo order, QGRoleInfo role, PaymentCallback paymentCallback) {
        this.order = order;
        activity.runOnUiThread(() -> paymentCallback.onPayFailed(order.getProductOrderId(), "not paid"));
    }

    public void submitRoleInfo(String uid, QGRoleInfo role) {
        this.roleUid = uid;
        this.role = role;
    }

    public void getFirebaseManager(Activity activity) {}

    public void getFirebaseToken(Activity activity) {}

    public void showFloatView(Activity activity) {}

    public void closeFloatView(Activity activity) {}

    public void onCreate(Activity activity) {}

    public void onStart(Activity activity) {}

    public void onResume(Activity activity) {}

    public void onPause(Activity activity) {}

    public void onStop(Activity activity) {}

    public void onDestroy(Activity activity) {}

    public void onActivityResult(int requestCode, int resultCode, Intent data) {}

    public interface SDKCallback {
        void onInitFinished(boolean result);

        void onLoginFinished(QGUserData userData, QGUserHolder holder);

        void onLogout();

        void onGooglePlaySub(String productCode, String orderId, boolean isVerifySignSuccess,
                boolean isConsumeSuccess);
    }

    public interface SkuCallback {
        void onResult(List<?> list);
    }

    public interface PaymentCallback {
        void onPaySuccess(String orderId);

        void onPayFailed(String orderId, String message);
    }
}
