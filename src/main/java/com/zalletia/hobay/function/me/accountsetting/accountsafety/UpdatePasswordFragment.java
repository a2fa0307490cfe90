/*
 * Changes the login password. A click on the view with the literal id validates the old, new and
 * confirmation fields, encrypts the old and new passwords and passes them to
 * SafetyPresenter.updatePassword. onSubmitSuccess logs the user out locally and posts RxBus event
 * 2 with the value true. startCountdown is left empty; it exists only because View2 declares it.
 */
package com.zalletia.hobay.function.me.accountsetting.accountsafety;

import android.text.TextUtils;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalletia.hobay.R;
import com.zalletia.hobay.base.presenter.BasePresenter;
import com.zalletia.hobay.base.view.BaseFragment;
import com.zalletia.hobay.bus.RxBus;
import com.zalletia.hobay.utils.CryptoUtils;
import com.zalletia.hobay.utils.PhoneUtils;
import com.zalletia.hobay.utils.RapidClickGuard;
import com.zalletia.hobay.utils.ToastUtils;
import com.zalletia.hobay.utils.UserPrefs;

/**
 * @desc: 修改登录密码
 */
public class UpdatePasswordFragment extends BaseFragment implements AccountSafetyContract.View2 {
    @BindView(R.id.et_old_pas)
    EditText mEtOldPas;
    @BindView(R.id.et_new_pas)
    EditText mEtNewPas;
    @BindView(R.id.et_confirm_pas)
    EditText mEtConfirmPas;
    private SafetyPresenter presenter;

    @Override
    public void initView() {
        ensureProgressDialog();
    }


    @Override
    public void initListeners() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.frag_change_password;
    }

    @Override
    public BasePresenter createPresenter() {
        presenter = new SafetyPresenter();
        presenter.attachView(this);
        return presenter;
    }

    @OnClick(2131296570)
    public void onViewClicked() {
        if (RapidClickGuard.getInstance().isRapidClick()) {
            return;
        }
        String confirm = mEtConfirmPas.getText().toString();
        String newPas = mEtNewPas.getText().toString();
        String oldPas = mEtOldPas.getText().toString();
        // Checks stop at the first failure: any empty field, a confirmation that differs from the
        // new password, a new password equal to the old, then a length outside 6 to 16 or a failed
        // PhoneUtils.isValidPassword. For example, "abc12" typed twice with a different old
        // password passes the first three checks but fails on length.
        if (TextUtils.isEmpty(confirm) || TextUtils.isEmpty(newPas) || TextUtils.isEmpty(oldPas)) {
            ToastUtils.showToast(R.string.input_login_password);
            return;
        }
        if (!TextUtils.equals(confirm, newPas)) {
            ToastUtils.showToast(R.string.tips_confirm_password_error);
            return;
        }
        if (TextUtils.equals(oldPas, newPas)) {
            ToastUtils.showToast("新旧密码不能相同");
            return;
        }

        if (newPas.length() < 6 || newPas.length() > 16 || !PhoneUtils.isValidPassword(newPas)) {
            ToastUtils.showToast("密码必须是6-16位字母和数字组成");
            // Focus moves to the new-password field so the user can correct it directly.
            mEtNewPas.requestFocus();
            return;
        }
        presenter.updatePassword(CryptoUtils.encrypt(oldPas), CryptoUtils.encrypt(newPas));
    }

    @Override
    public void startCountdown() {

    }

    @Override
    public void onSubmitSuccess() {
        ToastUtils.showToast("修改成功，为了您账户的安全，请重新登录");
        UserPrefs.getInstance().logout();
        RxBus.getInstance().post(2, true);
    }
}
