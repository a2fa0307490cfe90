/*
 * Loads the company info for the update screen and submits an update. submitUpdate chains two
 * calls: first updateCompany, then, only on a success state, getAssociationOrder for the given
 * orderId, whose result goes to the view's showOrderInfo. A progress dialog covers the whole
 * chain, and loadApplyStatus hides it on error or completion.
 */
package com.zalletia.hobay.function.application.buassociataion;

import android.text.TextUtils;

import com.zalletia.hobay.App;
import com.zalletia.hobay.R;
import com.zalletia.hobay.base.presenter.BasePresenter;
import com.zalletia.hobay.data.request.assosiation.UpdateCompanyBody;
import com.zalletia.hobay.data.response.BaseBean;
import com.zalletia.hobay.data.response.buassociataion.OrderAssociationOrderInfo;
import com.zalletia.hobay.data.response.buassociataion.UpdateCompanyInfo;
import com.zalletia.hobay.utils.NetworkUtils;
import com.zalletia.hobay.utils.ToastUtils;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public class UpdateCompanyPresenter extends BasePresenter<UpdateCompanyContract.View2> implements UpdateCompanyContract.Presenter {

    @Override
    public void loadCompany() {
        // Only the success path is wired here, and the view receives info.result rather than the
        // whole response.
        request(getAccountModel().getUpdateCompanyInfo(), this::showCompany, null, true);
    }

    private void showCompany(UpdateCompanyInfo info) {
        view.showCompany(info.result);
    }

    /**
     * orderId is used only after the update succeeds, to fetch the order again.
     */
    public void submitUpdate(UpdateCompanyBody body, long orderId) {
        view.showProgress(App.getInstance().getString(R.string.please_wait));
        addDisposable(
                getAccountModel().updateCompany(body)
                        .flatMap(baseBean -> {
                            // A failed update never reaches getAssociationOrder. Its message
                            // becomes a Throwable for the error handler instead.
                            if (TextUtils.equals("success", baseBean.state)) {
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
                                throw new Exception(baseBean.message);
                            }
                        }, (Consumer<Throwable>) throwable -> {
                            // When online, a failure here shows the fixed link_error toast rather
                            // than the server message, unlike the detail presenter.
                            loadApplyStatus();
                            if (!NetworkUtils.isConnected()) {
                                ToastUtils.showToast(R.string.net_error);
                            } else {
                                ToastUtils.showToast(R.string.link_error);
                            }
                        }, this::loadApplyStatus));
    }

    private void loadApplyStatus() {
        view.hideProgress();
    }

}
