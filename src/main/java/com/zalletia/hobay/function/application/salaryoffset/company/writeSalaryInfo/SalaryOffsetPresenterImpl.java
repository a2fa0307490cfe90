/*
 * Drives the salary offset screen through the attached view field, so attachView must be called
 * before either public method. submit passes the request and the pay password to
 * BasePresenter.request along with a progress text and three callbacks. loadServiceFeeInfo shows
 * progress, fetches fee info asynchronously, and routes the response by its state string to the
 * matching view call.
 */
package com.zalletia.hobay.function.application.salaryoffset.company.writeSalaryInfo;

import com.zalletia.hobay.R;
import com.zalletia.hobay.base.presenter.BasePresenter;
import com.zalletia.hobay.data.request.salary.ReqSalaryOffsetInfo;
import com.zalletia.hobay.data.response.BaseBean;
import com.zalletia.hobay.data.response.staff.RspServiceFeeInfo;
import com.zalletia.hobay.utils.NetworkUtils;
import com.zalletia.hobay.utils.ToastUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public class SalaryOffsetPresenterImpl extends BasePresenter<SalaryOffsetInfoContract.SalaryOffsetView> implements SalaryOffsetInfoContract.SalaryOffsetPresenter {
    @Override
    public void submit(ReqSalaryOffsetInfo info, String payPassword) {
        // On success only showSuccess is called. The message callback hides progress and shows the
        // text, and the failure callback only hides progress, ignoring both msg and data.
        super.request(getAccountModel().submitSalaryOffset(info, payPassword), () -> loadApplyStatus(),
                msg -> showErrorMessage(msg), (msg, data) -> onSubmitFailure(msg, data), "正在提交抵工资信息...");
    }

    private void loadApplyStatus() {
        view.showSuccess();
    }

    private void showErrorMessage(String msg) {
        view.hideProgress();
        view.showMessage(msg);
    }

    private void onSubmitFailure(String msg, String data) {
        view.hideProgress();
    }

    @Override
    public void loadServiceFeeInfo() {
        view.showProgress("正在提交抵工资信息...");
        // The subscription is handed to addDisposable.
        addDisposable(getAccountModel().getServiceFeeInfo().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(
                (Consumer<BaseBean<RspServiceFeeInfo>>) bean -> onServiceFeeInfoLoaded(bean),
                (Consumer<Throwable>) throwable -> onServiceFeeInfoError(throwable)));
    }

    private void onServiceFeeInfoLoaded(BaseBean baseBean) throws Exception {
        view.hideProgress();
        String str = baseBean.state;
        // index starts at 65535, the char value of -1, meaning no state matched. The hash is
        // compared first and equals confirms it: "success" gives 0 and "OR_102101" gives 1.
        char index = 65535;
        int hashCode = str.hashCode();
        if (hashCode != -1867169789) {
            if (hashCode == -16255749 && str.equals("OR_102101")) {
                index = 1;
            }
        } else if (str.equals("success")) {
            index = 0;
        }
        // "success" opens pay password setup, and "OR_102101" shows the fee info carried in
        // results. Any other state only hides the progress shown at the start.
        if (index == 0) {
            view.goSetPayPassword();
        } else if (index == 1) {
            view.showServiceFeeInfo((RspServiceFeeInfo) baseBean.results);
        }
    }

    private void onServiceFeeInfoError(Throwable throwable) throws Exception {
        view.hideProgress();
        // On a failed request the toast tells apart no network at all from a network that is up
        // but the request failed.
        if (!NetworkUtils.isNetworkAvailable()) {
            ToastUtils.showToast(R.string.net_error);
        } else {
            ToastUtils.showToast(R.string.link_error);
        }
    }
}
