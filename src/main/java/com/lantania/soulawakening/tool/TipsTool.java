/*
 * Shows a network-problem dialog that blocks the screen until its one button is pressed, then asks
 * Net for a status code and either starts the GameModule or shows the dialog again.
 */
package com.lantania.soulawakening.tool;

import android.app.Activity;

import androidx.appcompat.app.AlertDialog;

import com.lantania.soulawakening.R;
import com.lantania.soulawakening.modules.GameModule;
import com.lantania.soulawakening.net.Net;

public class TipsTool {
    public void gameNotNet(Activity activity, Net net, GameModule gameModule) {

        String title = activity.getString(R.string.game_tip_net_title);

        String message = activity.getString(R.string.game_tip_net_message);
        String positive = activity.getString(R.string.game_tip_net_positive);
        // The dialog is not cancelable, so back presses and outside taps cannot close it; the
        // positive button is the only way out.
        new AlertDialog.Builder(activity)
                .setCancelable(false)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(positive, (dialogInterface, i) -> {

                    // Codes 0 and 1 start the module. Code 2 calls this method again and builds a
                    // fresh dialog, so the prompt keeps coming back until the code changes. Any
                    // other code closes the dialog and does nothing else.
                    switch (net.net()) {
                        case 0:
                        case 1:
                            gameModule.init();
                            break;
                        case 2:
                            gameNotNet(activity, net, gameModule);
                            break;
                    }
                })
                .show();
    }
}
