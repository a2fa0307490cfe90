/*
 * Collects the old, new and confirmation pay passwords, checks them on the device, and passes both
 * encrypted values to SafetyPresenter.changePayPassword. When the presenter calls back
 * onUpdateSuccess, the fragment opens SuccessFragment and finishes the host activity. Button
 * clicks arrive through onViewClicked, which drops rapid repeats and then goes either to submit or
 * to the forgot-password screen. createPresenter attaches this fragment as the presenter's view,
 * which is how those callbacks reach it.
 */
package com.zalletia.hobay.function.me.accountsetting.accountsafety;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalletia.hobay.R;
import com.zalletia.hobay.base.presenter.BasePresenter;
import com.zalletia.hobay.base.view.BaseFragment;
import com.zalletia.hobay.utils.CryptoUtils;
import com.zalletia.hobay.utils.RapidClickGuard;
import com.zalletia.hobay.utils.ToastUtils;

public class UpdatePayPasswordFragment extends BaseFragment implements AccountSafetyContract.View2 {
    private SafetyPresenter presenter;
    @BindView(R.id.et_old_pas)
    EditText mEtOldPas;
    @BindView(R.id.et_new_pas)
    EditText mEtNewPas;
    @BindView(R.id.et_confirm_pas)
    EditText mEtConfirmPas;
    @BindView(R.id.old_pas)
    TextView mOldPas;
    @BindView(R.id.new_pas)
    TextView mNewPas;

    @Override
    public int getLayoutId() {
        return R.layout.frag_change_pay_password;
    }

    @Override
    public BasePresenter createPresenter() {
        // Kept in a field as well as returned, because submit calls changePayPassword on it
        // directly.
        presenter = new SafetyPresenter();
        presenter.attachView(this);
        return presenter;
    }

    @Override
    public void initView() {
        super.ensureProgressDialog();
    }

    @Override
    public void initListeners() {
    }

    /**
     * Checks run in a fixed order and stop at the first failure: any empty field, then a
     * confirmation mismatch, then new equal to old, then length. Example: old "123456", new
     * "654321", confirm "654321" passes every check and is sent; new "12345" with a matching
     * confirmation fails only on length.
     */
    public void submit() {

        String pwConfirm = mEtConfirmPas.getText().toString();
        String npwd = mEtNewPas.getText().toString();
        String opwd = mEtOldPas.getText().toString();

        if (TextUtils.isEmpty(pwConfirm) || TextUtils.isEmpty(npwd) || TextUtils.isEmpty(opwd)) {
            ToastUtils.showToast(R.string.input_login_password);
            return;
        }
        if (TextUtils.equals(pwConfirm, npwd)) {
            if (TextUtils.equals(opwd, npwd)) {
                ToastUtils.showToast("新旧密码不能相同");
                return;
            }
            // Only the length is checked here, so any six characters pass.
            if (npwd.length() != 6) {
                ToastUtils.showToast(R.string.tips_input_6_password);
                mEtNewPas.requestFocus();
                return;
            }
            // Only the two CryptoUtils.encrypt results leave this method; the plain texts and the
            // confirmation do not.
            presenter.changePayPassword(CryptoUtils.encrypt(opwd), CryptoUtils.encrypt(npwd));
        } else {
            ToastUtils.showToast(R.string.tips_confirm_password_error);
        }
    }

    @Override
    public void onUpdateSuccess() {
        ToastUtils.showToast(R.string.salary_offset_setting_success);
        super.openFragment(super.getString(R.string.system_hint), SuccessFragment.class);
        // The host activity is finished after openFragment, so this form is not left behind the
        // success screen.
        activity.finish();
    }

    /**
     * Left empty because this screen never requests a verification code, so no code-sent callback
     * arrives here.
     */
    @Override
    public void startCountdown() {

    }

    @OnClick({R.id.btn_submit, R.id.tv_forget_pay_password})
    public void onViewClicked(View view) {
        // Clicks caught by the guard are dropped before the switch, so a double tap cannot submit
        // twice.
        if (RapidClickGuard.getInstance().isRapidClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.btn_submit:
                submit();
                break;
            case R.id.tv_forget_pay_password:
                PayPasswordFragment.start(activity);
                break;
        }
    }
}
