/*
 * Base for presenters that hold a view, track their subscriptions and turn server replies into
 * callbacks. Each request overload builds a RequestConfig and calls request(publisher, config).
 * That method shows progress if asked, subscribes through subscribe2 (which records the
 * subscription for cancelRequests and detachView), then routes each reply to handleBean by its
 * state string and each error to handleFailure. Both end in finishRequest. The view field is
 * shared by every path; request does nothing while it is null, so attachView must come before any
 * request.
 */
package com.zalletia.hobay.base.presenter;

import android.text.TextUtils;

import com.zalletia.hobay.App;
import com.zalletia.hobay.R;
import com.zalletia.hobay.base.view.BaseActions;
import com.zalletia.hobay.bus.RxBus;
import com.zalletia.hobay.data.response.BaseBean;
import com.zalletia.hobay.module.http.ApiHolder;
import com.zalletia.hobay.module.http.HttpClientProvider;
import com.zalletia.hobay.module.api.ApiService;
import com.zalletia.hobay.module.api.ApiService2;
import com.zalletia.hobay.module.api.GoodsApi;
import com.zalletia.hobay.module.api.HobayApiService;
import com.zalletia.hobay.module.api.ShopApi;
import com.zalletia.hobay.utils.DebugUtils;
import com.zalletia.hobay.utils.NetworkUtils;
import com.zalletia.hobay.utils.PayPasswordDialogs;
import com.zalletia.hobay.utils.ToastUtils;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.net.ConnectException;

public class BasePresenter<T extends BaseActions> implements Presenter<T> {

    /**
     * Null before attachView and after detachView; subclasses and callers read it directly.
     */
    public T view;
    /** The same view as view, under the name some presenters use; attachView and detachView set it. */
    public T mView;
    /**
     * Created lazily by addDisposable and reset to null by loadApplyStatus, so it only exists once
     * something has been added since the last detach.
     */
    private CompositeDisposable disposables;

    public BasePresenter(T view) {
        attachView(view);
    }

    public BasePresenter() {

    }

    @Override
    public void attachView(T view) {
        this.view = view;
        this.mView = view;
    }

    @Override
    public void detachView() {
        view = null;
        mView = null;
        // Detaching also runs loadApplyStatus, which drops the subscription container so a later
        // addDisposable starts a new one.
        this.loadApplyStatus();
    }

    /**
     * Touches only the subscription container despite its name: calls dispose on it when present, then
     * nulls the field.
     */
    private void loadApplyStatus() {
        if (disposables != null ) {
            disposables.dispose();
        }
        disposables = null;
    }

    /**
     * Unlike detachView this keeps the container itself, so later addDisposable calls add to the
     * same one.
     */
    public void cancelRequests() {
        if (disposables != null) {
            disposables.clear();
        }
    }

    /**
     * Every subscription made through subscribe2 lands here; the first call after construction or
     * detach creates the container.
     */
    public void addDisposable(Disposable disposable) {
        if (disposables == null) {
            disposables = new CompositeDisposable();
        }
        disposables.add(disposable);
    }

    /**
     * The model getters hand out API instances from singletons: four come from HttpClientProvider,
     * while getCartModel comes from ApiHolder.
     */
    public HobayApiService getAccountModel() {
        return HttpClientProvider.getInstance().getHobayApi();
    }

    public ApiService getOrderModel() {
        return HttpClientProvider.getInstance().getApiService();
    }

    public GoodsApi getGoodsModel() {
        return HttpClientProvider.getInstance().getGoodsApi();
    }

    public ShopApi getShopModel() {
        return HttpClientProvider.getInstance().getShopApi();
    }

    public ApiService2 getCartModel() {
        return ApiHolder.getInstance().getApiService2();
    }

    /** getAccountModel, as the Kotlin property `apiService`. */
    public HobayApiService getApiService() {
        return getAccountModel();
    }

    /**
     * A null onError becomes one that prints the stack trace, so every subscription has an error
     * handler. The result of the chain goes to addDisposable so cancelRequests and detachView can
     * reach it.
     */
    public <D> void subscribe2(Flowable<D> publisher, Consumer<D> onNext, Consumer<? super Throwable> onError) {
        if (onError == null) {
            onError = Throwable::printStackTrace;
        }
        Consumer<? super Throwable> finalOnError = onError;
        addDisposable(publisher.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(onNext, finalOnError));
    }

    /**
     * Same as subscribe2 with the default stack-trace error handler.
     */
    protected <D> void subscribe3(Flowable<D> publisher, Consumer<D> onNext) {
        subscribe2(publisher, onNext, null);
    }

    /**
     * Overloads taking a SuccessListener use a raw BaseBean publisher and never see the payload.
     * Overloads with a loadingMessage but no showLoading flag show progress, while the
     * three-argument DataListener and ErrorListener form does not.
     */
    protected void request(Flowable<? extends BaseBean> publisher, SuccessListener successListener, ErrorListener errorListener, OtherStateListener otherStateListener, String loadingMessage) {
        RequestConfig config = new RequestConfig<>(successListener, errorListener, true, loadingMessage);
        config.otherStateListener = otherStateListener;
        request(publisher, config);
    }

    protected <TYPE> void request(Flowable<BaseBean<TYPE>> publisher, DataListener<? super TYPE> dataListener, ErrorListener errorListener, OtherStateListener otherStateListener, boolean showLoading, boolean hideLoadingOnFinish, String loadingMessage) {
        RequestConfig<TYPE> config = new RequestConfig<>(dataListener, errorListener, showLoading, loadingMessage);
        config.otherStateListener = otherStateListener;
        config.hideLoadingOnFinish = hideLoadingOnFinish;
        request(publisher, config);
    }

    protected <TYPE> void request(Flowable<BaseBean<TYPE>> publisher, DataListener<? super TYPE> dataListener, ErrorListener errorListener, OtherStateListener otherStateListener, String loadingMessage) {
        RequestConfig<TYPE> config = new RequestConfig<>(dataListener, errorListener, true, loadingMessage);
        config.otherStateListener = otherStateListener;
        request(publisher, config);
    }

    public <TYPE> void request(Flowable<BaseBean<TYPE>> publisher, DataListener<? super TYPE> dataListener, ErrorListener errorListener, boolean showLoading, boolean hideLoadingOnFinish, String loadingMessage) {
        RequestConfig<TYPE> config = new RequestConfig<>(dataListener, errorListener, showLoading, loadingMessage);
        config.hideLoadingOnFinish = hideLoadingOnFinish;
        request(publisher, config);
    }

    protected <TYPE> void request(Flowable<BaseBean<TYPE>> publisher, DataListener<? super TYPE> dataListener, ErrorListener errorListener) {
        request(publisher, new RequestConfig<>(dataListener, errorListener, false));
    }

    protected <TYPE> void request(
            Flowable<BaseBean<TYPE>> publisher,
            DataListener<? super TYPE> dataListener,
            boolean showLoading) {
        request(publisher, new RequestConfig<>(dataListener, showLoading));
    }

    protected <TYPE> void request(
            Flowable<BaseBean<TYPE>> publisher,
            DataListener<? super TYPE> dataListener,
            ErrorListener errorListener,
            boolean showLoading
    ) {
        request(publisher, new RequestConfig<>(dataListener, errorListener, showLoading));
    }

    protected <TYPE> void request(
            Flowable<BaseBean<TYPE>> publisher,
            DataListener<? super TYPE> dataListener,
            ErrorListener errorListener,
            boolean showLoading,
            boolean hideLoadingOnFinish
    ) {
        RequestConfig<TYPE> config = new RequestConfig<>(dataListener, errorListener, showLoading);
        config.hideLoadingOnFinish = hideLoadingOnFinish;
        request(publisher, config);
    }

    protected <TYPE> void request(Flowable<BaseBean<TYPE>> publisher,
                                  DataListener<? super TYPE> dataListener,
                                  ErrorListener errorListener,
                                  String loadingMessage
    ) {
        request(publisher, new RequestConfig<>(dataListener, errorListener, true, loadingMessage));
    }

    protected void request(
            Flowable<? extends BaseBean> publisher,
            SuccessListener successListener,
            boolean showLoading
    ) {
        request(publisher, new RequestConfig<>(successListener, showLoading));
    }

    protected void request(
            Flowable<? extends BaseBean> publisher,
            SuccessListener successListener,
            String loadingMessage
    ) {
        request(publisher, new RequestConfig<>(successListener, true, loadingMessage));
    }

    protected void request(
            Flowable<? extends BaseBean> publisher,
            SuccessListener successListener,
            ErrorListener errorListener,
            boolean showLoading
    ) {
        request(publisher, new RequestConfig<>(successListener, errorListener, showLoading, null));
    }

    /**
     * A request without progress, for replies that only a listener needs: the same as the
     * three-argument DataListener and ErrorListener form.
     */
    protected <TYPE> void simpleRequest(Flowable<BaseBean<TYPE>> publisher, DataListener<? super TYPE> dataListener, ErrorListener errorListener) {
        request(publisher, dataListener, errorListener);
    }

    /**
     * A request whose success carries no payload the caller needs (a delete, a toggle).
     */
    protected void requestAction(Flowable<? extends BaseBean> publisher, SuccessListener successListener, ErrorListener errorListener, boolean showLoading) {
        request(publisher, successListener, errorListener, showLoading);
    }

    /**
     * Returns without subscribing when no view is attached, so nothing is requested after
     * detachView. A null or empty loadingMessage falls back to the please_wait string.
     */
    protected <C, D extends BaseBean<C>> void request(Flowable<D> publisher, RequestConfig<C> config) {
        if (view == null) {
            return;
        }
        if (config.showLoading) {
            view.showProgress(TextUtils.isEmpty(config.loadingMessage) ? App.getInstance()
                    .getString(R.string.please_wait) : config.loadingMessage);
        }
        // Because both handlers end in finishRequest, progress shown above is hidden on either
        // outcome while hideLoadingOnFinish holds.
        subscribe2(publisher, bean -> onBeanReceived(config, bean), e -> onErrorReceived(config, e));
    }

    private void onBeanReceived(RequestConfig config, BaseBean bean) throws Exception {
        handleBean(bean, config);
    }

    private void onErrorReceived(RequestConfig config, Throwable e) throws Exception {
        handleFailure(config, e);
    }

    /**
     * The state string picks the branch below. Only success reaches successListener or
     * dataListener, and only failed, an unrecognised state or a null bean reach errorListener.
     */
    public <TYPE, B extends BaseBean<TYPE>> void handleBean(B bean, RequestConfig<TYPE> config) {
        if (config.beanCallback != null) {
            config.beanCallback.onBean(bean);
        }
        if (bean != null) {
            String state = bean.state;
            if (TextUtils.equals("success", state)) {
                if (config.successListener != null) {
                    config.successListener.onSuccess();
                }

                if (config.dataListener != null) {
                    Object results = bean.results;
                    // results wins over data: a reply with both set delivers results, and one with
                    // only data delivers data. Either is cast unchecked to TYPE.
                    if (results == null) {
                        config.dataListener.onSuccess((TYPE)bean.data);
                    } else {
                        config.dataListener.onSuccess((TYPE) results);
                    }
                }
            } else if (TextUtils.equals("failed", state)) {
                // The failed state always toasts the server message, ignoring showErrorToast.
                ToastUtils.showToast(bean.message);
                if (config.errorListener != null) {
                    config.errorListener.onError(bean.message);
                }
            } else if (TextUtils.equals("authFailed", state)) {
                App.logUmengEvent("Passive_exit");
                ToastUtils.showToast(bean.message);
                RxBus.getInstance().post(2, false);
            } else if(TextUtils.equals("OR_101101",state)){
                // Opens the pay-password error dialog only; no toast and no listener runs for this
                // state.
                PayPasswordDialogs.showPayPasswordErrorDialog(view.getActivity2());
            } else {
                // Any other state may toast, then reaches both errorListener and
                // otherStateListener with the server message.
                if (config.showErrorToast) {
                    ToastUtils.showToast(bean.message);
                }
                if (config.errorListener != null) {
                    config.errorListener.onError(bean.message);
                }
                if (config.otherStateListener != null) {
                    config.otherStateListener.onOtherState(state, bean.message);
                }
            }
        } else if (config.errorListener != null) {
            // A null bean gets no toast and only informs errorListener, using the data_error
            // string.
            config.errorListener.onError(App.getInstance().getString(R.string.data_error));
        }
        // Reached on every branch, including the null bean.
        this.finishRequest(config);
    }

    protected void finishRequest(RequestConfig config) {
        // A null config leaves the progress indicator as it is.
        if (config != null && config.hideLoadingOnFinish) {
            view.hideProgress();
        }
    }

    protected void handleFailure(RequestConfig config, Throwable e) {

        // Stack traces are printed only when DebugUtils reports debug mode.
        if (DebugUtils.INSTANCE.isDebug()) {
            if (e != null) {
                e.printStackTrace();
            }
        }

        // A toast appears only when the network is down or the error is a ConnectException; any
        // other throwable with the network up shows nothing.
        if (!NetworkUtils.isNetworkAvailable()) {
            ToastUtils.showToast(R.string.net_error);
        } else if (e instanceof ConnectException) {
            ToastUtils.showToast(R.string.link_error);
        }
        if (config != null && config.errorListener != null) {
            // Always an empty string here, so listeners get no message text for transport errors.
            config.errorListener.onError("");
        }
        this.finishRequest(config);
    }

    /**
     * Told that the state was success, without the payload.
     */
    public interface SuccessListener {
        void onSuccess();
    }

    public interface ErrorListener {
        void onError(String message);
    }

    /**
     * Receives results, or data when results is null.
     */
    public interface DataListener<TYPE> {
        void onSuccess(TYPE result);
    }

    /**
     * Receives the raw state string and message for states handleBean does not recognise.
     */
    public interface OtherStateListener {
        void onOtherState(String state, String message);
    }

    public interface BeanCallback<TYPE> {
        void onBean(BaseBean<TYPE> bean);
    }

    /**
     * The same as DataListener and ErrorListener, under the names some presenters import.
     */
    public interface OnDataListener<TYPE> extends DataListener<TYPE> {
    }

    public interface OnErrorListener extends ErrorListener {
    }
}
