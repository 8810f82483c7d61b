/*
 * Handles the back key with exit-confirmation dialogs. The confirm button finishes the activity
 * and ends the process with System.exit(0). click asks for a second press within two seconds
 * before showing a dialog that cannot be cancelled. click1 shows a cancelable dialog at once,
 * after writing "2" to DataTool's B preference. Only click uses RxJava: the timing check runs on a
 * new thread, and the dialog is built on the main thread.
 */
package com.lantania.soulawakening.tools;

import android.app.Activity;

import androidx.appcompat.app.AlertDialog;

import com.lantania.soulawakening.R;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

public class KeyDownTool {
    private final LogTool log;
    private final Activity activity;
    /**
     * This field is static, so every KeyDownTool instance shares the time of the last recorded
     * press.
     */
    static long firstTime;

    public KeyDownTool(Activity activity) {
        this.activity = activity;
        log = new LogTool(activity);
    }

    public void click() {
        log.d("onClick", "点击返回键");
        // The emitter emits only on a second press. Otherwise it completes nothing, so the
        // observer sees no event.
        Observable.create(
                (ObservableOnSubscribe<String>) emitter -> {
                    long secondTime = System.currentTimeMillis();
                    // For example, with firstTime at 0, a press at t=10000 only records 10000. A
                    // press at t=11500 differs by 1500, so a value is emitted and the dialog
                    // opens. firstTime is not updated on that branch, so further presses before
                    // t=12000 open more dialogs.
                    if (secondTime - firstTime > 2000) {
                        firstTime = secondTime;
                    } else {
                        emitter.onNext("");
                        emitter.onComplete();
                    }
                })
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        new Observer<String>() {

                            @Override
                            public void onSubscribe(Disposable d) {///建立订阅关系
                            }

                            @Override
                            public void onNext(String s) {
                                String title = activity.getString(R.string.game_tip_title);

                                String message = activity.getString(R.string.game_tip_message);
                                String positive = activity.getString(R.string.game_tip_positive);
                                String negative = activity.getString(R.string.game_tip_negative);

                                // This dialog is not cancelable, so the user must pick the exit
                                // button or the negative button. The negative button has no
                                // listener and just dismisses the dialog.
                                new AlertDialog.Builder(activity)
                                        .setTitle(title)
                                        .setMessage(message)
                                        .setPositiveButton(positive, (dialog, which) -> {
                                            log.d("onClick", "退出游戏");
                                            activity.finish();
                                            System.exit(0);
                                        })
                                        .setNegativeButton(negative, null)
                                        .setCancelable(false)
                                        .show();
                            }

                            @Override
                            public void onError(Throwable e) {

                            }

                            @Override
                            public void onComplete() {

                            }
                        });

    }


    /**
     * There is no double-press timing here, so every call opens a dialog, and each one overwrites
     * the B preference with "2" first.
     */
    public void click1() {
        DataTool dataTool = new DataTool();
        dataTool.setB(activity, "2");
        log.d("onClick", "点击返回键");
        String title = activity.getString(R.string.game_tip_title);

        String message = activity.getString(R.string.game_tip_message);
        String positive = activity.getString(R.string.game_tip_positive);
        String negative = activity.getString(R.string.game_tip_negative);

        new AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(positive, (dialog, which) -> {
                    log.d("onClick", "退出游戏");
                    activity.finish();
                    System.exit(0);
                })
                .setNegativeButton(negative, null)
                .setCancelable(true)
                .show();

    }
}
