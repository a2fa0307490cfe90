/*
 * A screen that can show a short prompt itself. ToastUtils hands its message to the current
 * activity through this when the system toast cannot show (notifications turned off).
 */
package com.zalletia.hobay.base.view;

public interface ToastView {

    void showToast(String message);
}
