/*
 * Drives the business-association detail screen. loadBusinessDetail stores the id and fetches the
 * detail through the account model, passing the result or the error message to the view. bindOrder
 * checks an order, then either passes that response on or fetches the order, and shows it while a
 * progress dialog is up. loadOrderInfo fetches the order directly. Every path ends in a View2
 * callback, and bindOrder hides the progress through loadApplyStatus on both error and completion.
 */
package com.zalletia.hobay.function.application.buassociataion;

import android.text.TextUtils;

import com.zalletia.hobay.App;
import com.zalletia.hobay.R;
import com.zalletia.hobay.base.presenter.BasePresenter;
import com.zalletia.hobay.base.presenter.RequestConfig;
import com.zalletia.hobay.data.response.BaseBean;
import com.zalletia.hobay.data.response.buassociataion.BusinessAssociationDetailInfo;
import com.zalletia.hobay.data.response.buassociataion.OrderAssociationOrderInfo;
import com.zalletia.hobay.utils.NetworkUtils;
import com.zalletia.hobay.utils.ToastUtils;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public class BusinessAssociationDetailPresenter extends BasePresenter<BusinessAssociationDetailContract.View2> implements BusinessAssociationDetailContract.Presenter {

    /**
     * Kept so that requestDetail can issue the query. Only loadBusinessDetail sets it, so
     * requestDetail has to run after it.
     */
    private String businessId;

    @Override
    public void loadBusinessDetail(String businessId) {
        this.businessId = businessId;
        requestDetail();
    }

    private void requestDetail() {
        RequestConfig<BusinessAssociationDetailInfo> config = new RequestConfig<>(this::showDetail, this::showDetailError, true, null);
        super.request(super.getAccountModel().getBusinessAssociationDetail(businessId), config);
    }

    private void showDetail(BusinessAssociationDetailInfo info) {
        view.showDetail(info.result);
    }

    private void showDetailError(String errorMsg) {
        view.showMessage(errorMsg);
    }

    @Override
    public void bindOrder(long orderId) {
        // The progress shown here is hidden only by loadApplyStatus, which both the error handler
        // and the completion handler call.
        view.showProgress(App.getInstance().getString(R.string.please_wait));
        addDisposable(
                getAccountModel().checkAssociationOrder(orderId)
                        .flatMap(baseBean -> {
                            // A non-success state becomes a Throwable that carries the server
                            // message, so the error handler below shows that message.
                            if (TextUtils.equals("success", baseBean.state)) {
                                // an existing order is passed on, otherwise it is fetched
                                if (((OrderAssociationOrderInfo) baseBean.results).ordersId != null) {
                                    return Flowable.just(baseBean);
                                }
                                return getAccountModel().getAssociationOrder(orderId);
                            }
                            return Flowable.error(new Throwable(baseBean.message));
                        })
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe((Consumer<BaseBean>) baseBean -> {
                            if (TextUtils.equals("success", baseBean.state)) {
                                view.showOrderInfo((OrderAssociationOrderInfo) baseBean.results);
                            } else {
                                view.showMessage(baseBean.message);
                            }
                        }, (Consumer<Throwable>) throwable -> {
                            // Progress is hidden before any message. Which message appears depends
                            // on connectivity: offline gives the net_error toast, and online shows
                            // the throwable's message in the view.
                            loadApplyStatus();
                            if (!NetworkUtils.isConnected()) {
                                ToastUtils.showToast(R.string.net_error);
                            } else {
                                view.showMessage(throwable.getMessage());
                            }
                        }, this::loadApplyStatus));
    }

    @Override
    public void loadOrderInfo(long orderId) {
        request(getAccountModel().getAssociationOrder(orderId), this::showOrderInfo, this::showOrderError, true);
    }

    private void showOrderInfo(OrderAssociationOrderInfo info) {
        view.showOrderInfo(info);
    }

    private void showOrderError(String errorMsg) {
        view.showMessage(errorMsg);
    }

    private void loadApplyStatus() {
        view.hideProgress();
    }
}
