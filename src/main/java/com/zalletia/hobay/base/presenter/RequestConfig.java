/*
 * Carries the per-request options that BasePresenter.request and handleBean read: whether to show
 * a progress indicator and with what message, whether to hide it when the request ends, whether to
 * toast unknown failure states, and which callbacks get the reply. Each constructor fills either a
 * DataListener or a SuccessListener, never both. Callers set otherStateListener,
 * hideLoadingOnFinish or beanCallback directly after construction.
 */
package com.zalletia.hobay.base.presenter;

public class RequestConfig<C> {
    /**
     * Defaults to true, so finishRequest hides progress after every reply or error unless a caller
     * clears it, whether or not showLoading put it up.
     */
    public boolean hideLoadingOnFinish = true;
    public boolean showLoading;
    public String loadingMessage;

    /**
     * Read only for states other than success, failed, authFailed and OR_101101; the failed state
     * toasts regardless of this flag.
     */
    public boolean showErrorToast = true;
    public BasePresenter.DataListener<? super C> dataListener;
    public BasePresenter.SuccessListener successListener;
    public BasePresenter.ErrorListener errorListener;
    public BasePresenter.OtherStateListener otherStateListener;
    /**
     * Invoked with every reply before the state is examined, even a null one.
     */
    public BasePresenter.BeanCallback<C> beanCallback;

    public RequestConfig() {
    }

    public RequestConfig(BasePresenter.DataListener<? super C> dataListener, BasePresenter.ErrorListener errorListener, boolean showLoading, String message) {
        this.dataListener = dataListener;
        this.errorListener = errorListener;
        this.showLoading = showLoading;
        this.loadingMessage = message;
    }

    public RequestConfig(BasePresenter.SuccessListener successListener, BasePresenter.ErrorListener errorListener, boolean showLoading, String message) {
        this.successListener = successListener;
        this.errorListener = errorListener;
        this.showLoading = showLoading;
        this.loadingMessage = message;
    }

    public RequestConfig(BasePresenter.DataListener<? super C> dataListener, BasePresenter.ErrorListener errorListener, boolean showLoading) {
        this(dataListener, errorListener, showLoading, null);
    }

    public RequestConfig(BasePresenter.DataListener<? super C> dataListener, boolean showLoading) {
        this(dataListener, null, showLoading, null);
    }

    public RequestConfig(BasePresenter.DataListener<? super C> dataListener, boolean showLoading, String message) {
        this(dataListener, null, showLoading, message);
    }

    public RequestConfig(BasePresenter.SuccessListener successListener, boolean showLoading) {
        this(successListener, null, showLoading, null);
    }

    public RequestConfig(BasePresenter.SuccessListener successListener, boolean showLoading, String message) {
        this(successListener, null, showLoading, message);
    }
}
