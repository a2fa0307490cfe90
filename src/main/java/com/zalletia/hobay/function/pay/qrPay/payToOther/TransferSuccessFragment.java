/*
 * Shows a transfer-success screen with the payee and the amount, both read from the fragment's
 * arguments. Its one button closes the host activity, with a guard against rapid repeat taps. It
 * creates no presenter.
 */
package com.zalletia.hobay.function.pay.qrPay.payToOther;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalletia.hobay.R;
import com.zalletia.hobay.base.presenter.BasePresenter;
import com.zalletia.hobay.base.view.BaseFragment;
import com.zalletia.hobay.utils.RapidClickGuard;
import com.zalletia.hobay.utils.TextFormatUtils;

public class TransferSuccessFragment extends BaseFragment {
    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.tv_price)
    TextView mTvPrice;

    @Override
    public void initData() {
        // The arguments must be set and must hold a PaySuccessBean under the key "title". If they
        // are missing, the lines below dereference null.
        Bundle bundle = super.getArguments();
        PaySuccessBean paySuccessBean = bundle.getParcelable("title");

        mTvName.setText("收款人:" + paySuccessBean.payee);
        // The amount goes through TextFormatUtils, which writes it into mTvPrice, instead of
        // through a plain setText.
        TextFormatUtils.setIconAmount(paySuccessBean.amount, mTvPrice);
    }

    @Override
    public void initListener() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.frag_transfer_success;
    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @OnClick(R.id.button)
    public void onViewClicked() {
        // A tap that RapidClickGuard reports as rapid is dropped, so the activity is not asked to
        // finish twice.
        if (RapidClickGuard.getInstance().isRapidClick()) return;

        super.finishActivity();
    }
}
