/*
 * The request listeners under the name some presenters import them by. Each one is also the
 * BasePresenter listener of the same name, so it fits every request overload and RequestConfig.
 */
package com.zalletia.hobay.base.presenter;

public interface RequestListeners {

    interface DataListener<TYPE> extends BasePresenter.DataListener<TYPE> {
    }

    interface ErrorListener extends BasePresenter.ErrorListener {
    }

    interface SuccessListener extends BasePresenter.SuccessListener {
    }

    interface OtherStateListener extends BasePresenter.OtherStateListener {
    }
}
