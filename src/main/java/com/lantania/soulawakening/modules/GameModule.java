/*
 * Boots a WebView-hosted game and signs the player in through the QuickGame SDK. init() runs
 * Firebase, crash-report, loading-view and SDK setup on a new thread, then switches the image view
 * on the main thread. The SDK callback drives the rest: a successful init loads country data and
 * opens login, and a successful login stores the uid and calls gameLoad. gameLoad builds the game
 * URL, loads it, injects a message-forwarding script and registers JsModule as the JavaScript
 * bridge. Pipeline errors, a failed SDK init and logout all restart init(), and both pipelines
 * overwrite the shared observable field.
 */
package com.lantania.soulawakening.modules;

import android.app.Activity;
import android.util.Log;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;

import com.quickgame.android.sdk.QuickGameManager;
import com.quickgame.android.sdk.bean.QGUserData;
import com.quickgame.android.sdk.model.QGUserHolder;
import com.quickgame.android.sdk.utils.log.QGLog;
import com.lantania.soulawakening.R;
import com.lantania.soulawakening.logs.ModuleLog;
import com.lantania.soulawakening.tools.DataTool;
import com.lantania.soulawakening.tools.GameBugLy;
import com.lantania.soulawakening.tools.GameCountry;
import com.lantania.soulawakening.tools.ViewTool;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import org.json.JSONObject;

import java.net.URLEncoder;

/**
 * 游戏模块化类
 */
public class GameModule {
    /**
     * Context for SDK calls, string resources, DataTool storage and posting work to the UI thread.
     */
    private final Activity activity;
    private final ModuleLog log;
    private final QuickGameManager sdkInstance;
    private final WebView webView;
    private final QuickModule quickModule;
    private final ViewTool viewTool;
    private final DataTool dataTool;

    /**
     * Only the most recently built pipeline is kept here, because init and gameLoad each reassign
     * it before subscribing.
     */
    private Observable<Object> observable;

    /**
     * Only wires collaborators, and nothing starts until init() is called.
     */
    public GameModule(Activity act, QuickGameManager sdk, WebView web, ImageView img, ImageView logImg) {
        this.activity = act;
        this.log = new ModuleLog(act, "GameModule");
        this.sdkInstance = sdk;
        this.webView = web;
        this.viewTool = new ViewTool(web, img, logImg);
        this.quickModule = new QuickModule(act, sdk);
        this.dataTool = new DataTool();
    }

    /**
     * SDK 初始
     */
    public void init() {
        this.log.init();

        // Because of Schedulers.newThread, the setup body below runs off the main thread, while
        // the single "init" emission is delivered on the main thread through observeOn.
        this.observable = Observable.create(emitter -> {
            QGLog.setDebugMod(false);

            // 预测和推送
            this.sdkInstance.getFirebaseManager(this.activity);
            this.log.d("init()", "Firebase 初始化");
            // 获取Firebase等通用
            this.sdkInstance.getFirebaseToken(this.activity);
            this.log.d("init()", "获取 Firebase Token");

            // BUG收集
            GameBugLy bugLy = new GameBugLy();
            bugLy.data(this.activity);
            this.log.d("init()", "BugLy 初始化");

            // 游戏页面加载
            this.viewTool.start();

            // SDK
            this.quickModule.init(this.gameCallback());

            // 发射数据
            emitter.onNext("init");
            emitter.onComplete();

        }).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread());



        Observer<Object> observer = new Observer<Object>() {
            @Override
            public void onSubscribe(Disposable disposable) {}

            @Override
            public void onNext(Object result) {
                // Runs on the main thread, where view changes must be made.
                viewTool.image();
            }

            @Override
            public void onError(Throwable e) {
                log.e("init()", e.getMessage());
                // An exception thrown anywhere in the setup body lands here, and the whole
                // sequence is rebuilt and resubscribed.
                init();
            }

            @Override
            public void onComplete() {}
        };

        this.observable.subscribe(observer);
    }


    /**
     * 游戏SDK回调
     */
    private QuickGameManager.SDKCallback gameCallback(){
        return new QuickGameManager.SDKCallback() {
            /**
             * 1. 初始化SDK
             * 2. 调用 SDK 登录
             */
            @Override
            public void onInitFinished(boolean result) {
                // 根据回调结果判断是否初始化完成
                if (result) {
                    // 初始化完成

                    GameCountry country = new GameCountry();
                    country.data(activity, sdkInstance);

                    // 初始化成功后调用SDK 登录
                    sdkInstance.login(activity);

                    // 登陆页面关闭浮标
                    sdkInstance.closeFloatView(activity);

                } else {
                    // 初始化失败
                    init();
                }
            }

            /**
             * 登录回调
             */
            @Override
            public void onLoginFinished(QGUserData userData, QGUserHolder holder) {
                // Only state code 1 counts as a successful login, and any other code reopens the
                // login screen.
                if (holder.getStateCode() == 1) {
                    String token = userData.getToken();
                    String username = userData.getUserName();

                    // The uid is stored before gameLoad so that the getUid read inside gameLoad
                    // sees it.
                    dataTool.setUid(activity, userData.getUid());

                    gameLoad(token, username);

                } else {
                    sdkInstance.login(activity);
                }
            }

            /**
             * 退出登陆回调
             */
            @Override
            public void onLogout() {
                // 开始加载
                webView.reload();
                // After the reload, init repeats SDK setup, so the player goes through SDK init
                // and login again.
                init();
            }

            /**
             * GooglePlay 订阅回调
             */
            @Override
            public void onGooglePlaySub(String productCode, String orderId, boolean isVerifySignSuccess,
                    boolean isConsumeSuccess) {
            }
        };
    }

    /**
     * 游戏WEB加载
     * @param token     登录 Token
     * @param userName  用户名
     */
    private void gameLoad(String token, String userName){

        // 账户状态
        this.observable = Observable.create(emitter -> {

            String currency = dataTool.getCurrency(this.activity);
            String uid = dataTool.getUid(this.activity);

            // The token goes through dataTool.token, and only username and accountData are
            // URL-encoded below.
            String urlToken = dataTool.token(token);


            Log.d("测试，","getCurrency---------->" + currency);

            JSONObject data;
            // A currency of "1" is sent as "HKD"; any other value is passed through as is.
            // getCurrency must not return null here.
            if(currency.equals("1")){
                data = dataTool.gAccountData(
                        this.sdkInstance.getUserBindInfo(),
                        "HKD"
                );
            }else{
                data = dataTool.gAccountData(
                        this.sdkInstance.getUserBindInfo(),
                        currency
                );
            }

            String accountInfoStr = data.toString();

            // game_url is concatenated directly, so the query begins right after its last
            // character. With uid 42, token t and username "a b", the result is
            // "…uid=42&token=t&username=a+b&accountData=…", because URLEncoder encodes a space as
            // "+". A null userName becomes "null" through String.valueOf.
            String url = this.activity.getString(R.string.game_url) +
                    "uid="+ uid +"&"+
                    "token="+urlToken+"&"+
                    "username="+URLEncoder.encode(String.valueOf(userName), "UTF-8")+"&" +
                    "accountData="+URLEncoder.encode(accountInfoStr, "UTF-8");

            // Exactly one URL is emitted, and the observer handles it on the main thread.
            emitter.onNext(url);

            System.out.println("url--------->" + this.activity.getString(R.string.game_url));

            emitter.onComplete();

        }).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread());

        Observer<Object> gLoad = new Observer<Object>() {
            @Override
            public void onSubscribe(Disposable disposable) {}

            @Override
            public void onNext(Object result) {
                String url = (String)result;

                // A zero-length URL skips loading and leaves every view and the bridge untouched.
                if(url.length() != 0){

                    webView.loadUrl(url);

                    // 页面显隐
                    viewTool.web();
                    viewTool.stop();

                    // 设置ViewClient
                    webView.setWebViewClient(new WebViewClient(){
                        @Override
                        public void onPageFinished(WebView view, String url) {
                            super.onPageFinished(view, url);
                            // 将页面的 message 事件转发给 android.sendMessage
                            String js = "window.addEventListener(\"message\",d=>{var e=d.data.identify,a=navigator.userAgent,i=a.includes(\"Android\")||a.includes(\"Adr\");if(e){var n=JSON.stringify(d.data);i&&android.sendMessage(n)}});";
                            // The listener forwards only messages whose data has a truthy identify
                            // field, and only when the user agent contains "Android" or "Adr",
                            // sending the JSON.stringify text to android.sendMessage. Because this
                            // runs in every onPageFinished, each finished page load installs it
                            // again.
                            webView.evaluateJavascript(js,null);
                        }

                    });

                    // 设置Js
                    webView.addJavascriptInterface(
                            new JsModule(activity, GameModule.this, sdkInstance),
                            activity.getString(R.string.game_type)
                    );

                    // The float view closed during login is shown again once the game page is
                    // loading.
                    sdkInstance.showFloatView(activity);

                    // A 参数为0
                    dataTool.setA(activity, "0");
                }

            }

            @Override
            public void onError(Throwable e) {
                log.e("gameLoad()", e.getMessage());
                // A failure while building the URL restarts from SDK setup instead of retrying
                // only the load.
                init();
            }

            @Override
            public void onComplete() {}
        };

        this.observable.subscribe(gLoad);

    }

    /**
     * runOnUiThread lets callers on any thread drive the WebView. JSONObject.quote turns the
     * serialized JSON into an escaped JavaScript string literal, so bindingResultJs receives a
     * string rather than an object: {"a":1} becomes bindingResultJs("{\"a\":1}").
     */
    public void sendJs(JSONObject jsonObject) {
        this.activity.runOnUiThread(() -> {
            String jsLoad = "bindingResultJs(" + JSONObject.quote(jsonObject.toString()) + ")";
            this.webView.evaluateJavascript(jsLoad, null);
        });
    }

    /**
     * Calls the page's global closePage function through a javascript: URL, on the UI thread so it
     * can be invoked from any thread.
     */
    public void closePage() {
        this.activity.runOnUiThread(() -> {
            System.out.println("--------------->看看是否执行");
            this.webView.loadUrl("javascript:closePage()");
        });
    }
}
