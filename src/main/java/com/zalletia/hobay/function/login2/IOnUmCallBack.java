/*
 * The screen side of a Umeng third-party authorization (see ShareAuthListener): progress while
 * the platform answers, and the platform's unionid handed on for a QQ or WeChat login or binding.
 */
package com.zalletia.hobay.function.login2;

public interface IOnUmCallBack {

    void showProgress(String message);

    void hideProgress();

    void loginByQq(String unionId);

    void loginByWeChat(String unionId);
}
