/*
 * Shows the result of a finished recharge: the payment method, the amount paid and the amount
 * received, including any bonus. initData reads these from the fragment arguments and posts a bus
 * event. When an infoId argument is present, it also asks RechargePresenter for data, which comes
 * back through showGradeUpgrade and may open an upgrade dialog. The close icon finishes the host
 * activity.
 */
package com.zalletia.hobay.function.me.assets.serviceCharge.recharge;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalletia.hobay.R;
import com.zalletia.hobay.base.presenter.BasePresenter;
import com.zalletia.hobay.base.view.BaseFragment;
import com.zalletia.hobay.base.view.pay.PayMethod;
import com.zalletia.hobay.bus.RxBus;
import com.zalletia.hobay.data.request.invoice.ReqInvoiceInfo;
import com.zalletia.hobay.data.response.buassociataion.OrderAssociationOrderInfo;
import com.zalletia.hobay.data.response.me.assets.RechargeBean;
import com.zalletia.hobay.data.response.me.assets.RechargeResp2;
import com.zalletia.hobay.function.me.assets.cash.recharge.RechargeCashSuccessFragKT;
import com.zalletia.hobay.function.me.assets.serviceCharge.recharge2.RechargeContract;
import com.zalletia.hobay.function.me.assets.serviceCharge.recharge2.RechargePresenter;
import com.zalletia.hobay.utils.RapidClickGuard;
import com.zalletia.hobay.utils.TextFormatUtils;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class RechargeSuccessFragment extends BaseFragment implements RechargeContract.View2 {

    @BindView(R.id.tv_pay_method)
    TextView mTvPayMethod;
    @BindView(R.id.tv_payMoney)
    TextView mTvPayMoney;
    @BindView(R.id.tv_haveMoney)
    TextView mTvHaveMoney;
    public static final String KEY_PAY_MONEY = "payMoney";
    public static final String KEY_GIVE_MONEY = "giveMoney";

    /**
     * Stays -1 unless the arguments carry an infoId. It both triggers the grade request and is the
     * grade the response is compared with.
     */
    private int mInfoId = -1;

    private RechargePresenter mPresenter = new RechargePresenter(this);

    @Override
    public int getLayoutId() {
        return R.layout.frag_recharge_success;
    }

    @Override
    public BasePresenter createPresenter() {
        return mPresenter;
    }

    @Override
    public void initData() {
        Bundle arguments = getArguments();
        // Without arguments the recharge views keep their layout text, no bus event is posted and
        // no grade check runs.
        if (arguments == null) {
            return;
        }
        double payMoney = arguments.getDouble(KEY_PAY_MONEY);
        double giveMoney = arguments.getDouble(KEY_GIVE_MONEY, 0);
        String payMethod = arguments.getString(RechargeCashSuccessFragKT.getPAY_METHOD());
        // Only these three method names set a label, so any other or missing value leaves the text
        // from the layout.
        if (TextUtils.equals(payMethod, PayMethod.CASH.name())) {
            mTvPayMethod.setText("现金支付");
        }
        if (TextUtils.equals(payMethod, PayMethod.ALIBABA.name())) {
            mTvPayMethod.setText("支付宝支付");
        }
        if (TextUtils.equals(payMethod, PayMethod.WEI_CHAT.name())) {
            mTvPayMethod.setText("微信支付");
        }
        mTvPayMoney.setText(TextFormatUtils.formatYuanFixed(payMoney));
        // The received amount is paid plus bonus, so a payment of 100 with a bonus of 20 shows 100
        // paid and 120 received, each formatted by formatYuanFixed.
        mTvHaveMoney.setText(TextFormatUtils.formatYuanFixed(payMoney + giveMoney));

        RxBus.getInstance().post(3, true);
        mInfoId = arguments.getInt("infoId", -1);
        if (mInfoId > -1) {
            mPresenter.getData();
        }
    }

    @Override
    public void showGradeUpgrade(@Nullable RechargeResp2 data) {
        if (data == null) {
            return;
        }
        // The dialog appears only when the returned grade id is above the one passed in, for
        // example infoId 2 and currentGradeId 3. An equal or lower grade shows nothing.
        if (data.currentGradeId > mInfoId) {
            RechargeUpgradeDialog oldUserUpgradeDialog = new RechargeUpgradeDialog(activity, data);
            oldUserUpgradeDialog.show();
        }
    }

    @Override
    public void onRetry() {

    }

    @OnClick(R.id.iv_close)
    public void onViewClicked() {
        if (RapidClickGuard.getInstance().isRapidClick()) {
            return;
        }
        activity.finish();
    }

    /**
     * The remaining RechargeContract callbacks are required by the interface, but this screen has
     * nothing to show for them.
     */
    @Override
    public void onInvoiceInfo(@Nullable ReqInvoiceInfo data) {

    }

    @Override
    public void onOrderAssociation(@Nullable OrderAssociationOrderInfo data) {

    }

    @Override
    public void onOrderAssociationFailed(@NotNull OrderAssociationOrderInfo data) {

    }

    @Override
    public void onRechargeBean(@Nullable RechargeBean data) {

    }

}
