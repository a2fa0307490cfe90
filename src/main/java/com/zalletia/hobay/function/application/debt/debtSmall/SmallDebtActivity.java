/*
 * Runs the two-step flow for writing a small debt note inside one container. The creditor phone
 * step comes first, and its next tap asks the presenter for that user; showUserInfo then swaps in
 * the amount step on the back stack. Submitting either opens the pay-password setup or requests a
 * charge order. The showChargeOrder callback then opens a PayDialog, and the typed password is
 * encrypted and sent with the debt. showDebtSent swaps the container for the inline success view.
 * mPresenter is set in createPresenter, and every later step uses it.
 */
package com.zalletia.hobay.function.application.debt.debtSmall;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalletia.hobay.R;
import com.zalletia.hobay.base.presenter.BasePresenter;
import com.zalletia.hobay.base.view.BaseActivity;
import com.zalletia.hobay.data.request.dabt.ReqSendDebtInfo;
import com.zalletia.hobay.data.response.user.RspUserInfo;
import com.zalletia.hobay.data.response.wallet.ChargePay;
import com.zalletia.hobay.dialog.pay.PayDialog;
import com.zalletia.hobay.dialog.select.SelectDialog;
import com.zalletia.hobay.function.application.debt.debtInfo.DebtListFragment;
import com.zalletia.hobay.function.me.assets.serviceCharge.recharge2.RechargeFragKT;
import com.zalletia.hobay.function.webview.WebViewFragment;
import com.zalletia.hobay.utils.AppConstants;
import com.zalletia.hobay.utils.CryptoUtils;
import com.zalletia.hobay.utils.KeyboardUtils;
import com.zalletia.hobay.utils.PayPasswordDialogs;
import com.zalletia.hobay.utils.RapidClickGuard;
import com.zalletia.hobay.utils.ToastUtils;
import com.zalletia.hobay.utils.UserPrefs;

public class SmallDebtActivity extends BaseActivity implements WriteDebtContract.WriteDebtView {

    @BindView(R.id.fl_container)
    FrameLayout mFlContainer;
    @BindView(R.id.tv_center)
    TextView mTvCenter;
    @BindView(R.id.include_success)
    View mViewSuccess;

    private WriteDebtPresenterImpl mPresenter;
    /**
     * Bundle key under which the chosen creditor reaches WriteDebtFragment, which reads the same
     * string as a literal.
     */
    public static final String EXTRA_USER_INFO = "args_user_info";
    /**
     * Result code reported to the caller once the debt has been sent.
     */
    public static final int RESULT_CODE_SUCCESS = 102;


    @Override
    public void initView() {
        mTvCenter.setText(getString(R.string.debt_small_debt));
        // The creditor step is not added to the back stack, so it stays the base of the container
        // and back from it leaves the activity.
        WriteCreditorFragment fragment = new WriteCreditorFragment();
        fragment.setOnNextClickListener(this::onCreditorSelected);
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fl_container, fragment)
                .commit();
    }

    private void onCreditorSelected(String creditorPhone) {
        KeyboardUtils.hideKeyboard(this);
        mPresenter.queryUserInfo(creditorPhone);
    }


    @Override
    public BasePresenter createPresenter() {
        mPresenter = new WriteDebtPresenterImpl();
        mPresenter.attachView(this);
        return mPresenter;
    }


    @OnClick({R.id.iv_back, R.id.btn_complete})
    public void onViewClicked(View v) {
        if (RapidClickGuard.getInstance().isRapidClick()) return;
        switch (v.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.btn_complete:
                // Finishing right after asking for the debt list removes this flow, so it is not
                // returned to.
                openFragment(getString(R.string.debts), DebtListFragment.class);
                finish();
                break;
        }
    }

    @Override
    public void showUserInfo(RspUserInfo rspUserInfo) {
        WriteDebtFragment fragment = new WriteDebtFragment();
        fragment.setSubmitClickListener(this::onDebtFragmentAction);
        Bundle data = new Bundle();
        data.putParcelable(EXTRA_USER_INFO, rspUserInfo);
        fragment.setArguments(data);
        // addToBackStack lets back from the amount step restore the creditor phone step.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fl_container, fragment)
                .addToBackStack(fragment.getClass().getSimpleName())
                .commit();
    }

    private void onDebtFragmentAction(View v, ReqSendDebtInfo info) {
        switch (v.getId()) {
            // Without a pay password no charge order is requested; the user is sent to set one up
            // first.
            case R.id.btn_submit:
                if (UserPrefs.getInstance().isPayPasswordSet()) {
                    mPresenter.requestChargeOrder(info);
                } else {
                    PayPasswordDialogs.showSetPayPasswordDialog(activity);
                }
                break;
            // Protocol taps arrive with a null info, which this branch never reads; it only opens
            // the web page passed under the "link" key.
            case R.id.tv_hobay_protocol:
                Bundle data = new Bundle();
                data.putString("link", AppConstants.NO_DEBT_URL);
                openFragment(getString(R.string.hobay_debt_protocol_title), WebViewFragment.class, data);
                break;
        }
    }

    @Override
    public void showDebtSent() {
        setResult(RESULT_CODE_SUCCESS);
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        // popBackStackImmediate removes one entry per call, synchronously. Looping until the count
        // is zero strips the amount step and leaves only the base creditor step, which is then
        // hidden along with the container.
        while (supportFragmentManager.getBackStackEntryCount() > 0) {
            supportFragmentManager.popBackStackImmediate();
        }
        mFlContainer.setVisibility(View.GONE);
        mViewSuccess.setVisibility(View.VISIBLE);
    }

    @Override
    public void showBalanceInsufficient() {
        ToastUtils.showToast("没有过设置支付密码, 请重试!");
    }

    @Override
    public void showOrderError() {

    }

    @Override
    public void showPasswordError() {
        new SelectDialog(activity)
                .setTitleRes(R.string.service_fee_not_enough)
                .setLeftTextRes(R.string.cancel)
                .setRightTextRes(R.string.Recharge)
                .setRightListener(this::onRechargeClick)
                .show();
    }

    private void onRechargeClick(View v) {
        RechargeFragKT.start(activity);
    }

    @Override
    public void showChargeOrder(ChargePay chargePay, ReqSendDebtInfo info) {
        KeyboardUtils.hideKeyboard(this);
        PayDialog dialog = new PayDialog(activity);
        dialog.setInputListener(s -> submitDebtWithPassword(info, dialog, s));
        // The amount is shown through String.valueOf on the double, so an entry of 50 appears as
        // "50.0".
        dialog.bindChargeInfo(chargePay, String.valueOf(info.cbp));
        dialog.show();
    }

    private void submitDebtWithPassword(ReqSendDebtInfo info, PayDialog dialog, String s) {
        // Only the encrypted form of the typed password is passed on. The dialog closes as soon as
        // the request is issued, without waiting for its outcome.
        mPresenter.sendDebt(info, CryptoUtils.encrypt(s));
        dialog.dismiss();
    }


    @Override
    public void loadData() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.act_small_debt;
    }

    @Override
    public void showToast(String msg) {

    }

    @Override
    public void showError(String errorMsg) {

    }

    @Override
    public void onRetry() {

    }
}
