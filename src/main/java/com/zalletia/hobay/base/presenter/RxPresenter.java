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
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;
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

    /** The attached view, as a Kotlin property `mView`. */
    public T getMView() {
        return view;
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

    // ---- requests ----

    /**
     * Subscribes to a reply without the envelope: io scheduler, main thread, and the subscription
     * kept until detachView. A null onError prints the stack trace.
     */
    public <D> void subscribe(Flowable<D> publisher, Consumer<? super D> onNext, Consumer<? super Throwable> onError) {
        Consumer<? super Throwable> errorConsumer = onError != null ? onError : Throwable::printStackTrace;
        addDisposable(publisher.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(onNext, errorConsumer));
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
