/*
 * What every screen offers its presenter: progress on and off while a request runs, a retry hook
 * for the error and empty states, a logout that leads to the login page, the hosting activity, and
 * dialPhone for the customer service number that RxPresenterKT.queryPhone fetches. BaseActivity and
 * BaseFragment implement all of it, so a contract view only adds its own results.
 */
package com.zalletia.hobay.base.view;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.zalletia.hobay.utils.ToastUtils;

public interface BaseActions {

    /** Called by the error or empty state's retry button. */
    void onRetry();

    void showProgress(String message);

    void hideProgress();

    /** Clears the stored login and opens the login page. */
    void logout2();

    /** The activity that shows this view; null while it is not attached to one. */
    BaseActivity getActivity2();

    /** Opens the dialer with the number filled in; an empty number only shows a toast. */
    default void dialPhone(String phone) {
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.showToast("暂无客服电话");
            return;
        }
        BaseActivity act = getActivity2();
        if (act != null) {
            act.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone)));
        }
    }
}
