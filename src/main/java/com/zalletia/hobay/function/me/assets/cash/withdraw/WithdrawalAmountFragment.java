/*
 * Collects a withdrawal amount plus account and name, checks them, asks for the pay password in a
 * dialog and submits the withdrawal through WithdrawalPresenterImpl. loadData requests the
 * balance, and showBalance stores it as the upper limit for the amount. The click handler
 * validates the input, then either opens the password dialog or, if no pay password is set,
 * prompts the user to set one. Entering the password dismisses the dialog, encrypts the password
 * and submits it. The presenter's success callback opens WithdrawalAmountSuccess with the name and
 * amount and finishes the activity.
 */
package com.zalletia.hobay.function.me.assets.cash.withdraw;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalletia.hobay.R;
import com.zalletia.hobay.base.presenter.BasePresenter;
import com.zalletia.hobay.base.view.BaseFragment;
import com.zalletia.hobay.data.response.me.assets.WithdrawCashResp;
import com.zalletia.hobay.utils.CryptoUtils;
import com.zalletia.hobay.utils.PayPasswordDialogs;
import com.zalletia.hobay.utils.RapidClickGuard;
import com.zalletia.hobay.utils.TextFormatUtils;
import com.zalletia.hobay.utils.ToastUtils;
import com.zalletia.hobay.utils.UserPrefs;
import com.zalletia.hobay.view.PayPasswordEditText;

public class WithdrawalAmountFragment extends BaseFragment implements WithdrawalContract.WithdrawalView {

    @BindView(R.id.et_wechat_account)
    EditText mEtWechatAccount;
    @BindView(R.id.et_wechat_name)
    EditText mEtWechatName;
    @BindView(R.id.et_money)
    EditText mEtMoney;
    @BindView(R.id.tv_balance)
    TextView mTvBalance;

    private WithdrawalPresenterImpl presenter;
    /**
     * Upper limit taken from the loaded balance; it stays 0 until showBalance runs, so every
     * amount of 100 or more is rejected before then.
     */
    private double maxAmount;


    @Override
    public void initView() {
        TextFormatUtils.limitDecimalInput(mEtMoney);
    }

    @Override
    public void loadData() {
        presenter.loadBalance();
    }

    @Override
    public int getLayoutId() {
        return R.layout.frag_withdrawal_amount;
    }

    @Override
    public BasePresenter createPresenter() {
        presenter = new WithdrawalPresenterImpl();
        presenter.attachView(this);
        return presenter;
    }

    @OnClick(R.id.btn_withdraw)
    public void onViewClicked() {
        // Repeated taps within the guard's window are ignored, so they cannot open several
        // password dialogs.
        if (RapidClickGuard.getInstance().isRapidClick()) {
            return;
        }
        String moneyText = mEtMoney.getText().toString().trim();
        String wechatAccount = mEtWechatAccount.getText().toString().trim();
        String wechatName = mEtWechatName.getText().toString().trim();
        // All three fields are trimmed and required; any one that is blank stops the flow with a
        // toast.
        if (TextUtils.isEmpty(moneyText) || TextUtils.isEmpty(wechatAccount) || TextUtils.isEmpty(wechatName)) {
            ToastUtils.showToast("请填写完整信息");
            return;
        }

        double amount;
        try {
            // Text that does not parse as a number, such as "12a", throws and lands in the catch,
            // which shows a toast. With a limit of 500, "50" fails the minimum of 100 and "600"
            // exceeds the limit, while "150" passes.
            amount = Double.valueOf(moneyText);
            if (amount < 100) {
                ToastUtils.showToast("最少100");
                return;
            }
            if (amount > maxAmount) {
                ToastUtils.showToast("最多只能提现" + TextFormatUtils.formatAmount(maxAmount));
                return;
            }
        } catch (Exception e) {
            ToastUtils.showToast("请输入正确的金额");
            return;
        }

        // The dialog is shown only when a pay password exists; otherwise the user is sent to set
        // one and nothing is submitted.
        boolean isPayPasswordSet = UserPrefs.getInstance().isPayPasswordSet();
        if (isPayPasswordSet) {
            showPasswordDialog(amount, wechatAccount, wechatName);
        } else {
            PayPasswordDialogs.showSetPayPasswordDialog(activity);
        }
    }

    private void showPasswordDialog(double amount, String wechatAccount, String wechatName) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        View view = View.inflate(activity, R.layout.dialog_withdrawal_amount, null);
        AlertDialog dialog = builder.setView(view).show();
        TextView tvAmount = (TextView) view.findViewById(R.id.tv_money);
        TextFormatUtils.setIconAmount(amount, tvAmount);
        PayPasswordEditText pwdView = (PayPasswordEditText) view.findViewById(R.id.et_password);
        // The callback fires when password input ends; it captures the checked amount, account and
        // name rather than reading the fields again.
        pwdView.setInputEndListener(pwd -> submitAfterPassword(dialog, amount, wechatAccount, wechatName, pwd));
        // Dismissing the dialog by any path hides the soft keyboard.
        dialog.setOnDismissListener(dialogInterface -> onDialogDismissed(dialogInterface));
        pwdView.requestFocus();
        // Posting delays the keyboard request until the dialog's view has been processed by the UI
        // loop, after focus has been requested.
        pwdView.post(() -> showKeyboard(pwdView));
    }

    private void submitAfterPassword(AlertDialog dialog, double amount, String wechatAccount, String wechatName, String pwd) {
        dialog.dismiss();
        requestWithdraw(pwd, amount, wechatAccount, wechatName);
    }

    private void onDialogDismissed(DialogInterface dialogInterface) {
        hideSoftInput(mEtMoney);
    }

    private void showKeyboard(PayPasswordEditText pwdView) {
        InputMethodManager systemService = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        systemService.showSoftInput(pwdView, 0);
    }

    private void requestWithdraw(String pwdText, double amount, String wechatAccount, String wechatName) {
        // Only the result of CryptoUtils.encrypt is handed to the presenter, never the typed text.
        String password = CryptoUtils.encrypt(pwdText);
        // The presenter takes the name before the account, the reverse of this method's parameter
        // order.
        presenter.submitWithdraw(amount, wechatName, wechatAccount, password);
    }

    @Override
    public void showWithdrawSuccess(double amount, String name) {
        Bundle bundle = new Bundle();
        bundle.putString(WithdrawalAmountSuccess.KEY_NAME, name);
        bundle.putDouble(WithdrawalAmountSuccess.KEY_CASH, amount);
        // The success page is opened before the current activity is finished.
        openFragment(super.getString(R.string.system_hint), WithdrawalAmountSuccess.class, bundle);
        activity.finish();
    }

    @Override
    public void showBalance(WithdrawCashResp resp) {
        maxAmount = resp.cash;
        // The balance label shows the same value that limits the amount.
        mTvBalance.setText(super.getString(R.string.balance_money, TextFormatUtils.formatAmount(maxAmount)));
    }
}
