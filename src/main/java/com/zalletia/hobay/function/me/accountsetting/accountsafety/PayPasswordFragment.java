/*
 * Sets the user's pay password after SMS verification. A click on the code button asks the
 * presenter to send a code, and startCountdown locks that button for about a minute. submit checks
 * the code and a six-character password entered twice, encrypts the password and passes both to
 * SafetyPresenter.setPayPassword. onSubmitSuccess records in UserPrefs that a pay password exists,
 * which AccountFragment reads to choose between this screen and the update screen, and then closes
 * the activity.
 */
package com.zalletia.hobay.function.me.accountsetting.accountsafety;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalletia.hobay.R;
import com.zalletia.hobay.base.CommonActivity;
import com.zalletia.hobay.base.presenter.BasePresenter;
import com.zalletia.hobay.base.view.BaseFragment;
import com.zalletia.hobay.utils.CryptoUtils;
import com.zalletia.hobay.utils.RapidClickGuard;
import com.zalletia.hobay.utils.ToastUtils;
import com.zalletia.hobay.utils.UserPrefs;

/**
 * @desc: 设置支付密码
 */
public class PayPasswordFragment extends BaseFragment implements AccountSafetyContract.View2 {
    @BindView(R.id.tv_phone_number)
    TextView mTvPhoneNumber;
    @BindView(R.id.et_phone_code)
    EditText mEtPhoneCode;
    @BindView(R.id.et_pay_pas)
    EditText mEtPayPas;
    @BindView(R.id.et_confirm_pay_pas)
    EditText mEtConfirmPayPas;
    @BindView(R.id.btn_change_pay_count)
    TextView mBtnChangePayCount;
    private SafetyPresenter presenter;

    /**
     * Opens this fragment inside CommonActivity with the pay-password string. AccountFragment
     * calls this when no pay password is recorded.
     */
    public static void start(Context context) {
        CommonActivity.start(context, context.getString(R.string.pay_pas), PayPasswordFragment.class);
    }

    @Override
    public void initView() {
        mTvPhoneNumber.setText(UserPrefs.getInstance().getUserPhone());
        super.ensureProgressDialog();
    }

    @Override
    public void initListeners() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.frag_pay_password;
    }

    @Override
    public BasePresenter createPresenter() {
        presenter = new SafetyPresenter();
        presenter.attachView(this);
        return presenter;
    }

    @Override
    public void onSubmitSuccess() {
        ToastUtils.showToast(R.string.salary_offset_setting_success);
        UserPrefs.getInstance().setPayPasswordSet();
        activity.finish();
    }

    /**
     * Holds the seconds left before the code button is enabled again. startCountdown and the
     * runnable it posts share this value.
     */
    private int countdown;

    @Override
    public void startCountdown() {
        countdown = 60;
        mBtnChangePayCount.setEnabled(false);
        // The first run is posted without delay and decrements at once. The button therefore shows
        // 59 first, counts down once a second, and gets its normal label back and is enabled when
        // the count reaches 0, about 59 seconds later.
        mBtnChangePayCount.post(new Runnable() {
            @Override
            public void run() {
                // unbind nulls this field, so once the views are gone the runnable stops
                // rescheduling itself.
                if (mBtnChangePayCount != null) {
                    countdown--;
                    if (countdown == 0) {
                        mBtnChangePayCount.setEnabled(true);
                        mBtnChangePayCount.setText(R.string.get_sms_code);
                        mBtnChangePayCount.removeCallbacks(this);
                    } else {
                        mBtnChangePayCount.setText(getString(R.string.verification_code_timing,
                                countdown));
                        mBtnChangePayCount.postDelayed(this, 1000);
                    }
                }
            }
        });
        ToastUtils.showToast(R.string.send_code_success);
    }

    /**
     * The code button and the view with the literal id both route here, and the id decides between
     * requesting a code and submitting.
     */
    @OnClick({R.id.btn_change_pay_count, 2131296570})
    public void onViewClicked(View view) {
        if (RapidClickGuard.getInstance().isRapidClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.btn_change_pay_count:
                presenter.sendCode();
                break;

            case 2131296570:
                submit();
                break;
            default:
                break;
        }
    }

    /**
     * Checks run in order and stop at the first failure with a toast: empty code, empty password,
     * a length other than 6 (for example "12345" fails here), then a mismatch with the
     * confirmation. Only the encrypted password is passed on. The code goes as typed, without
     * trimming.
     */
    private void submit() {
        String phoneCode = mEtPhoneCode.getText().toString();
        if (TextUtils.isEmpty(phoneCode)) {
            ToastUtils.showToast(R.string.tips_sms_code_can_not_empty);
            return;
        }
        String confirmPass = mEtConfirmPayPas.getText().toString();
        String payPass = mEtPayPas.getText().toString();
        if (TextUtils.isEmpty(payPass)) {
            ToastUtils.showToast(R.string.tips_input_6_password);
            return;
        }
        if (payPass.length() != 6) {
            ToastUtils.showToast(R.string.tips_input_6_password);
            return;
        }
        if (!TextUtils.equals(payPass, confirmPass)) {
            ToastUtils.showToast(R.string.tips_confirm_password_error);
            return;
        }
        presenter.setPayPassword(phoneCode, CryptoUtils.encrypt(payPass));
    }
}
