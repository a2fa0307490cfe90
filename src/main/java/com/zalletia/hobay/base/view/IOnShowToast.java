/*
 * A ToastView whose prompt is shown by toast(text); screens usually pass it to a ShowToast helper.
 */
package com.zalletia.hobay.base.view;

public interface IOnShowToast extends ToastView {

    void toast(String text);

    @Override
    default void showToast(String message) {
        toast(message);
    }
}
