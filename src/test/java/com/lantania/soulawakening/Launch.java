package com.lantania.soulawakening;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import android.webkit.WebView;

import com.lantania.soulawakening.ui.GameUi;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * The start: runs the app as Android would, until the game page has loaded or a dialog shows, and
 * prints what the screen holds. Not a test; the README's start command runs it.
 */
@RunWith(RobolectricTestRunner.class)
public class Launch extends Host {
    @Test
    public void run() throws InterruptedException {
        GameUi ui = start().get();
        WebView web = ui.findViewById(R.id.root_web_view);
        await(() -> shadowOf(web).getLastLoadedUrl() != null || ShadowDialog.getLatestDialog() != null);
        System.out.println("== GameUi");
        System.out.println("loaded URL: " + shadowOf(web).getLastLoadedUrl());
        for (int id : new int[] {R.id.gameBg, R.id.login_ing, R.id.root_web_view}) {
            View view = ui.findViewById(id);
            System.out.println(ui.getResources().getResourceEntryName(id) + ": "
                    + (view.getVisibility() == View.VISIBLE ? "shown" : "hidden"));
        }
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            System.out.println("dialog: " + text(dialog));
        }
    }
}
