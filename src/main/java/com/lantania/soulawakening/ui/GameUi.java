/*
 * Runs a WebView-based game screen as an Android Activity. onCreate sets up the window, the
 * QuickGame SDK, logging, a DataTool flag and the WebView, then passes the views and SDK to
 * GameModule and may start it depending on what net() returns. Every later lifecycle callback uses
 * sdkInstance and log, which are assigned only in onCreate, and forwards to the SDK first and then
 * to log. The back key is always consumed and is routed by the flag stored through DataTool.
 */
package com.lantania.soulawakening.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.quickgame.android.sdk.QuickGameManager;
import com.quickgame.android.sdk.utils.log.QGLog;
import com.lantania.soulawakening.R;
import com.lantania.soulawakening.logs.GameLog;
import com.lantania.soulawakening.modules.GameModule;
import com.lantania.soulawakening.net.Net;
import com.lantania.soulawakening.tool.TipsTool;
import com.lantania.soulawakening.tools.DataTool;
import com.lantania.soulawakening.tools.KeyDownTool;
import com.lantania.soulawakening.tools.ViewTool;

import java.util.Objects;

public class GameUi extends Activity {

    // game
    private QuickGameManager sdkInstance;
    private GameLog log;
    private GameModule gameModule;
    private Net net;

    private WebView gameView;
    private ImageView flashView;
    private ImageView flashDrawView;

    private DataTool dataTool;

    @SuppressLint({"SetJavaScriptEnabled", "UseCompatLoadingForDrawables"})
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Hides the system bars before the layout is inflated.
        setSystemUiVisibility();

        QGLog.setDebugMod(true);

        // The layout must be set before the findViewById calls below, or they would return null.
        setContentView(R.layout.activity_main);

        sdkInstance = QuickGameManager.getInstance();
        sdkInstance.onCreate(GameUi.this);

        log = new GameLog(this);
        net = new Net(this);

        log.onCreate();

        dataTool = new DataTool();
        // Stores "1", which onKeyDown later compares against to choose how the back key is
        // handled.
        dataTool.setA(this, "1");

        gameView = findViewById(R.id.root_web_view);
        flashView = findViewById(R.id.gameBg);
        flashDrawView = findViewById(R.id.login_ing);

        //keep screen on
        this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        WebSettings webSettings = gameView.getSettings();
        webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        webSettings.setBlockNetworkImage(false);
        webSettings.setDomStorageEnabled(true);
        webSettings.setDatabaseEnabled(true);
        // Cached resources are used even when stale, and the network is used only when nothing is
        // cached.
        webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        webSettings.setAllowFileAccess(true);
        WebView.setWebContentsDebuggingEnabled(false);

        //webView settings
        webSettings.setDomStorageEnabled(true);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setLoadsImagesAutomatically(true);
        webSettings.setDefaultTextEncodingName("UTF-8");
        webSettings.setTextZoom(100);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Makes the page block plain-HTTP subresources when it is loaded over HTTPS; this
            // setting exists only from API 21.
            gameView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }
        //bg
        gameView.setBackgroundColor(ContextCompat.getColor(this, android.R.color.transparent));
        // This replaces the transparent color set on the line above, so the loading image shows
        // behind the page until its content draws.
        gameView.setBackgroundResource(R.mipmap.loading02);

        gameView.setLayerType(View.LAYER_TYPE_HARDWARE, null);

        // GameModule gets the same WebView and both image views, so it and ViewTool act on shared
        // views.
        gameModule = new GameModule(this, sdkInstance, gameView, flashView, flashDrawView);

        // On API 27 and up, init runs only when net() returns 0 or 1; any other value, such as 2,
        // skips it here. Below API 27, init always runs.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
            int netType = net.net();
            if (netType == 0 || netType == 1) {
                gameModule.init();
            }
        } else {
            gameModule.init();
        }

    }

    @Override
    protected void onStart() {
        super.onStart();
        sdkInstance.onStart(GameUi.this);
        log.onStart();


    }

    @Override
    protected void onResume() {
        super.onResume();
        sdkInstance.onResume(GameUi.this);
        log.onResume();

        // Uses the same API gate as onCreate. Because onResume follows onCreate, a first launch
        // where net() returns 2 reaches this branch right after init was skipped. It runs
        // ViewTool's image() and then start() on the shared views, then calls TipsTool.gameNotNet
        // with net and gameModule.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
            if (net.net() == 2) {
                ViewTool viewTool = new ViewTool(gameView, flashView, flashDrawView);
                viewTool.image();
                viewTool.start();
                TipsTool tipsTool = new TipsTool();
                tipsTool.gameNotNet(this, net, gameModule);
            }
        }

    }

    @Override
    protected void onPause() {
        super.onPause();
        sdkInstance.onPause(GameUi.this);
        log.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
        sdkInstance.onStop(GameUi.this);
        log.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        sdkInstance.onDestroy(GameUi.this);
        log.onDestroy();

        // Removes the keep-screen-on flag that onCreate added.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        sdkInstance.onActivityResult(requestCode, resultCode, data);
        log.onActivityResult();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the back press, so the default behaviour of finishing the
        // activity never runs; all other keys go to super.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (Objects.equals(dataTool.getA(this), "1")) {
                KeyDownTool keyDownTool = new KeyDownTool(this);
                keyDownTool.click1();
            } else {
                gameModule.closePage();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void setSystemUiVisibility() {
        View decorView = getWindow().getDecorView();

        decorView.setSystemUiVisibility(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);

        // Only API 12 through 18 take this branch, because of the strict > HONEYCOMB (11) and <
        // KITKAT (19) bounds. Every other level, including those below 12, takes the
        // immersive-sticky flags, which let the bars reappear briefly on a swipe and then hide
        // again.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.HONEYCOMB && Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN);
        } else {
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        }
    }

}
