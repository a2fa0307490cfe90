/*
 * Shows the result of a finished withdrawal: the name and the amount read from the arguments that
 * WithdrawalAmountFragment.showWithdrawSuccess supplies under KEY_NAME and KEY_CASH. The confirm
 * button finishes the hosting activity. There is no presenter and nothing to load.
 */
package com.zalletia.hobay.function.me.assets.cash.withdraw;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalletia.hobay.R;
import com.zalletia.hobay.base.presenter.BasePresenter;
import com.zalletia.hobay.base.view.BaseFragment;
import com.zalletia.hobay.utils.RapidClickGuard;
import com.zalletia.hobay.utils.TextFormatUtils;

public class WithdrawalAmountSuccess extends BaseFragment {

    public static final String KEY_NAME = "name";
    public static final String KEY_CASH = "cash";
    @BindView(R.id.tv_name_money)
    TextView mTvNameMoney;

    @Override
    public int getLayoutId() {
        return R.layout.frag_withdrawal_amount_success;
    }

    @Override
    public void initView() {
        Bundle bundle = getArguments();
        // The keys must match what WithdrawalAmountFragment.showWithdrawSuccess puts into the
        // bundle.
        String name = bundle.getString(KEY_NAME);
        double cash = bundle.getDouble(KEY_CASH);
        // The icon typeface is set before the text so that the prefix from withIconPrefix renders
        // in the same view as the name.
        mTvNameMoney.setTypeface(TextFormatUtils.getIconTypeface());
        mTvNameMoney.setText(name + "\n" + TextFormatUtils.withIconPrefix(TextFormatUtils.formatNumber(cash, true)));
    }

    @Override
    public void loadData() {

    }

    @OnClick(R.id.btn_confirm)
    public void onViewClicked() {
        // Ignores repeated taps on confirm.
        if (RapidClickGuard.getInstance().isRapidClick()) {
            return;
        }
        activity.finish();
    }

    @Override
    public BasePresenter createPresenter() {
        // Returns null because this screen makes no requests.
        return null;
    }
}
