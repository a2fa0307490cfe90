package com.zalletia.hobay.base.presenter;

/**
 * 逻辑层顶层接口抽象.
 */
public interface Presenter<T> {

    /**
     * view与presenter绑定.
     */
    void attachView(T view);

    /**
     * view层与presenter解绑.
     */
    void detachView();
}
