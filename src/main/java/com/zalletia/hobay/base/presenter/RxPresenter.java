/*
 * Presenter base of the newer screens. It keeps BasePresenter's request plumbing (subscribe on the
 * io scheduler, observe on the main thread, route the BaseBean envelope by state) and adds what
 * those screens use: its own listener types (each one also a BasePresenter listener, so either
 * kind fits every request overload and RequestConfig), the API accessors, a plain subscribe for
 * replies without the envelope, and two failure rules. An authFailed reply also logs the user out
 * through the view (which opens the login page), and an HTTP 510 reply toasts the message of its
 * ErrorNetBean body unless the body asks to hide it.
 */
package com.zalletia.hobay.base.presenter;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.zalletia.hobay.base.view.BaseActions;
import com.zalletia.hobay.data.response.BaseBean;
import com.zalletia.hobay.data.response.ErrorNetBean;
import com.zalletia.hobay.module.api.ApiService;
import com.zalletia.hobay.module.api.ApiService2;
import com.zalletia.hobay.module.api.GoodsApi;
import com.zalletia.hobay.module.api.HobayApiService;
import com.zalletia.hobay.utils.ToastUtils;

import io.reactivex.Flowable;
import io.reactivex.functions.Consumer;
import okhttp3.ResponseBody;
import retrofit2.HttpException;

public class RxPresenter<T extends BaseActions> extends BasePresenter<T> {

    /** HTTP status the server uses for errors that carry an ErrorNetBean body. */
    private static final int HTTP_ERROR_WITH_BODY = 510;
    private static final Gson GSON = new Gson();

    public RxPresenter() {
    }

    public RxPresenter(T view) {
        super(view);
    }

    // ---- API accessors ----

    public HobayApiService getApiService() {
        return getAccountModel();
    }

    public ApiService getSecondApiService() {
        return getOrderModel();
    }

    public GoodsApi getThirdNetApiService() {
        return getGoodsModel();
    }

    public ApiService2 getApi() {
        return getCartModel();
    }

    /** The API of the screens that call it `model`. */
    public ApiService getModel() {
        return getOrderModel();
    }

    /** getAccountModel, as the Kotlin property `mAccountModel`. */
    public HobayApiService getMAccountModel() {
        return getAccountModel();
    }

    // ---- requests ----

    /**
     * Every subscription of this presenter (requests included) goes through rxSchedulers, so a
     * presenter can take over the scheduling of particular flowables.
     */
    @Override
    public <D> void subscribe2(Flowable<D> publisher, Consumer<D> onNext, Consumer<? super Throwable> onError) {
        rxSchedulers(publisher, onNext, onError);
    }

    /**
     * Subscribes on the io scheduler, observes on the main thread and keeps the subscription until
     * detachView. A null onError prints the stack trace.
     */
    public <D> void rxSchedulers(Flowable<D> flowable, Consumer<D> onNext, Consumer<? super Throwable> onError) {
        super.subscribe2(flowable, onNext, onError);
    }

    /** Subscribes to a reply without the envelope, the same way as requests. */
    public <D> void subscribe(Flowable<D> publisher, Consumer<D> onNext, Consumer<? super Throwable> onError) {
        rxSchedulers(publisher, onNext, onError);
    }

    @Override
    public <TYPE, B extends BaseBean<TYPE>> void handleBean(B bean, RequestConfig<TYPE> config) {
        super.handleBean(bean, config);
        if (bean != null && TextUtils.equals("authFailed", bean.state) && view != null) {
            view.logout2();
        }
    }

    @Override
    protected void handleFailure(RequestConfig config, Throwable e) {
        if (e instanceof HttpException && ((HttpException) e).code() == HTTP_ERROR_WITH_BODY) {
            String message = readErrorMessage((HttpException) e);
            if (!TextUtils.isEmpty(message)) {
                ToastUtils.showToast(message);
            }
        }
        super.handleFailure(config, e);
    }

    /** The message of a 510 reply's ErrorNetBean body, or null when hidden or unreadable. */
    private static String readErrorMessage(HttpException e) {
        try {
            retrofit2.Response<?> response = e.response();
            ResponseBody body = response == null ? null : response.errorBody();
            if (body == null) {
                return null;
            }
            ErrorNetBean errorBean = GSON.fromJson(body.string(), ErrorNetBean.class);
            return errorBean == null || errorBean.hideMsg ? null : errorBean.message;
        } catch (Exception ignored) {
            return null;
        }
    }

    // ---- listener types ----

    public interface DataListener<TYPE> extends BasePresenter.DataListener<TYPE> {
    }

    /** The same as DataListener, under the name some presenters use. */
    public interface DataCallback<TYPE> extends BasePresenter.DataListener<TYPE> {
    }

    public interface ErrorListener extends BasePresenter.ErrorListener {
    }

    public interface SuccessListener extends BasePresenter.SuccessListener {
    }

    public interface OtherStateListener extends BasePresenter.OtherStateListener {
    }

    /** The same as OtherStateListener, under the name some screens use. */
    public interface OnOtherStateCallBack extends BasePresenter.OtherStateListener {
    }
}
