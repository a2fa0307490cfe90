/*
 * Shows the two confirmation dialogs around payment passwords, built on SelectDialog: one after a
 * wrong password is entered and one when no password is set. In both, only the right-hand button
 * gets a listener, and it opens PayPasswordFragment from the given activity.
 */
package com.zalletia.hobay.utils;

import android.app.Activity;
import android.view.View;

import com.zalletia.hobay.R;
import com.zalletia.hobay.dialog.select.SelectDialog;
import com.zalletia.hobay.function.me.accountsetting.accountsafety.PayPasswordFragment;

public class PayPasswordDialogs {

    public static void showPayPasswordErrorDialog(Activity activity) {
        new SelectDialog(activity)
                .setTitleText("支付密码错误 , 是否忘记支付密码?")
                .setLeftText("否")
                .setRightText("是")
                .setRightListener(view -> onRecallPasswordClicked(activity, view))
                .show();
    }

    /**
     * The clicked view is unused; only the activity captured by the lambda is passed on.
     */
    private static void onRecallPasswordClicked(Activity activity, View v) {
        PayPasswordFragment.start(activity);
    }

    public static void showSetPayPassword(Activity activity) {
        showSetPayPasswordDialog(activity);
    }

    public static void showSetPayPasswordDialog(Activity activity) {
        new SelectDialog(activity)
                .setTitleRes(R.string.need_setting_pay_password)
                .setLeftTextRes(R.string.cancel)
                .setRightText("去设置")
                .setRightListener(view -> onSetPasswordClicked(activity, view))
                .show();
    }

    private static void onSetPasswordClicked(Activity activity, View v) {
        PayPasswordFragment.start(activity);
    }


}
