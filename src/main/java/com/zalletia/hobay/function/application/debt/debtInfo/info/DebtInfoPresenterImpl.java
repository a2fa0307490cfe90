/*
 * Loads one debt repayment record (giveWallet/{id}/get, the record under giveWallet) and sends the
 * receiver's accept or refusal and the sender's withdrawal; each change is reported to the view,
 * which then loads the record again.
 */
package com.zalletia.hobay.function.application.debt.debtInfo.info;

import com.zalletia.hobay.base.presenter.BasePresenter;
import com.zalletia.hobay.data.response.PageResponse;
import com.zalletia.hobay.data.response.debt.info.DebtResponse;

public class DebtInfoPresenterImpl extends BasePresenter<DebtInfoContract.DebtInfoView> implements DebtInfoContract.DebtInfoPresenter {

    @Override
    public void loadDebt(long id) {
        super.request(getAccountModel().getGiveWallet(id),
                (PageResponse<DebtResponse> data) -> {
                    if (data == null || data.giveWallet == null) {
                        view.showLoadError("获取数据出错");
                    } else {
                        view.showDebt(data.giveWallet);
                    }
                },
                message -> view.showLoadError(message),
                true);
    }

    @Override
    public void acceptDebt(long id) {
        super.request(getAccountModel().saveMyDebtByGiveWalletId(id), () -> view.showDebtChanged("已接受"), true);
    }

    @Override
    public void refuseDebt(long id) {
        super.request(getAccountModel().refuseDebt(id), () -> view.showDebtChanged("已拒绝"), true);
    }

    @Override
    public void cancelDebt(long id) {
        super.request(getAccountModel().cancelDebt(id), () -> view.showDebtChanged("已撤回"), true);
    }
}
