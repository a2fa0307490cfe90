/*
 * Shows the user's cash balance and the amount currently being withdrawn, and offers buttons to
 * recharge or withdraw. createPresenter builds a WithdrawalPresenterImpl bound to this view. The
 * balance is requested on every onStart and comes back through showBalance. The right menu item
 * opens PayDetailActivity. The withdrawal callback is part of the shared view contract but is left
 * empty, because this screen only loads the balance.
 */
package com.zalletia.hobay.function.me.assets.cash;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalletia.hobay.App;
import com.zalletia.hobay.R;
import com.zalletia.hobay.base.CommonActivity;
import com.zalletia.hobay.base.presenter.BasePresenter;
import com.zalletia.hobay.base.view.BaseFragment;
import com.zalletia.hobay.data.response.me.assets.WithdrawCashResp;
import com.zalletia.hobay.function.me.assets.cash.recharge.RechargeCashActKT;
import com.zalletia.hobay.function.me.assets.cash.withdraw.WithdrawalAmountFragment;
import com.zalletia.hobay.function.me.assets.cash.withdraw.WithdrawalContract;
import com.zalletia.hobay.function.me.assets.cash.withdraw.WithdrawalPresenterImpl;
import com.zalletia.hobay.function.me.assets.paydetail.PayDetailActivity;
import com.zalletia.hobay.utils.TextFormatUtils;

public class CashFragment extends BaseFragment implements CommonActivity.OnMenuRightClickListener,
        WithdrawalContract.WithdrawalView {


    @BindView(R.id.tv_service_charge)
    TextView mTvServiceCharge;
    @BindView(R.id.tv_withdraw)
    TextView mTvWithdraw;

    /**
     * Assigned in createPresenter, which must run before onStart uses it.
     */
    private WithdrawalPresenterImpl presenter;

    @Override
    public BasePresenter createPresenter() {
        presenter = new WithdrawalPresenterImpl();
        presenter.attachView(this);
        return presenter;
    }

    @Override
    public void initView() {
    }

    @Override
    public void loadData() {
    }

    @Override
    public int getEmptyViewId() {
        return 0;
    }

    @Override
    public int getLayoutId() {
        return R.layout.frag_cash;
    }

    @Override
    public void onStart() {
        super.onStart();
        // The balance reloads each time the fragment starts, so it is fresh again after returning
        // from the recharge or withdrawal screens.
        presenter.loadBalance();
    }

    @Override
    public void showBalance(WithdrawCashResp resp) {
        // resp.cash is the available balance and resp.withdrawCash is the pending amount; both are
        // formatted through TextFormatUtils.formatAmount.
        mTvServiceCharge.setText(TextFormatUtils.formatAmount(resp.cash));
        mTvWithdraw.setText(String.format("提现中 %s", TextFormatUtils.formatAmount(resp.withdrawCash)));
    }

    @Override
    public String getTitle() {
        return App.getInstance().getString(R.string._detail);
    }

    @Override
    public void onPayDetailClicked(View v) {
        Intent intent = new Intent(activity, PayDetailActivity.class);
        intent.putExtra("PayDetailEnter", 2);
        startActivity(intent);
    }

    @OnClick({R.id.tv_recharge_cash, R.id.tv_withdraw_cash})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_recharge_cash:
                // Recharging goes to a separate activity, while withdrawing opens a fragment
                // through the base class with a titled page.
                RechargeCashActKT.start(activity);
                break;
            case R.id.tv_withdraw_cash:
                super.openFragment(super.getString(R.string.withdrawal_amount), WithdrawalAmountFragment.class);
                break;
            default:
                break;
        }
    }

    /**
     * Left empty because this screen never calls submitWithdraw.
     */
    @Override
    public void showWithdrawSuccess(double amount, String name) {
    }
}
