package com.lantania.soulawakening.tools;

import android.graphics.drawable.AnimationDrawable;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;

/**
 * 加载页面与游戏页面的显隐
 */
public class ViewTool {
    private final WebView web;
    private final ImageView img;
    private final ImageView logImg;

    public ViewTool(WebView web, ImageView img, ImageView logImg) {
        this.web = web;
        this.img = img;
        this.logImg = logImg;
    }

    /**
     * Shows the loading images and hides the game page.
     */
    public void image() {
        this.img.setVisibility(View.VISIBLE);
        this.logImg.setVisibility(View.VISIBLE);
        this.web.setVisibility(View.INVISIBLE);
    }

    /**
     * Shows the game page and hides the loading images.
     */
    public void web() {
        this.web.setVisibility(View.VISIBLE);
        this.img.setVisibility(View.GONE);
        this.logImg.setVisibility(View.GONE);
    }

    /**
     * Starts the loading animation. Callers may be on any thread, so the work is posted to the
     * view's thread.
     */
    public void start() {
        this.logImg.post(() -> animation().start());
    }

    public void stop() {
        this.logImg.post(() -> animation().stop());
    }

    private AnimationDrawable animation() {
        return (AnimationDrawable) this.logImg.getDrawable();
    }
}
