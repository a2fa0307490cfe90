/*
 * Runs a two-step phone change in one form, with newPhoneMode marking the step. In the first step
 * the user requests a code for the current phone and submits it. verifyOldPhone's success calls
 * onUpdateSuccess, which resets the form for a new number and keeps the first code in the code
 * field. In the second step a code is requested for the new number, and submit sends the new
 * phone, the saved first code and the new code; success then saves the phone in UserPrefs and
 * opens SuccessFragment. Every successful code request calls startCountdown, which disables the
 * request button for a timed countdown.
 */
package com.zalletia.hobay.function.me.accountsetting.accountsafety;

import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalletia.hobay.R;
import com.zalletia.hobay.base.presenter.BasePresenter;
import com.zalletia.hobay.base.view.BaseFragment;
import com.zalletia.hobay.utils.PhoneUtils;
import com.zalletia.hobay.utils.RapidClickGuard;
import com.zalletia.hobay.utils.ToastUtils;
import com.zalletia.hobay.utils.UserPrefs;
import com.ruffian.library.widget.RTextView;

public class UpdatePhoneNumberFragment extends BaseFragment implements AccountSafetyContract.View2 {
    @BindView(R.id.tv_phone_title)
    TextView mTvPhoneTitle;
    @BindView(R.id.et_phone_number)
    EditText mEtPhoneNumber;
    @BindView(R.id.et_phone_code)
    EditText mEtPhoneCode;
    @BindView(R.id.btn_submit)
    Button mBtnSubmit;
    @BindView(R.id.btn_change_pay_count)
    RTextView mBtnChangePayCount;

    private SafetyPresenter presenter;

    /**
     * False during the old-phone step and set true once the old phone is verified. It is never set
     * back, so the next onUpdateSuccess is the final one.
     */
    private boolean newPhoneMode;

    /**
     * code holds the old phone's verification code from the first step and is sent again in the
     * second step. newPhone is read at submit and saved on final success.
     */
    private String newPhone, code;

    /**
     * Seconds left on the code button; it means something only while countdownTask is posted.
     */
    private int countdown;
    private Runnable countdownTask;

    @Override
    public int getLayoutId() {
        return R.layout.frag_update_phone_nmber;
    }

    @Override
    public BasePresenter createPresenter() {
        presenter = new SafetyPresenter();
        presenter.attachView(this);
        return presenter;

    }

    @Override
    public void initView() {
        // The first step starts from the stored phone number; onUpdateSuccess clears this field
        // when the form moves on to the new number.
        mEtPhoneNumber.setText(UserPrefs.getInstance().getUserPhone());
        super.ensureProgressDialog();
    }

    @Override
    public void initListeners() {
        // startCountdown posts this task, so it must exist before any code request succeeds.
        countdownTask = new Runnable() {
            @Override
            public void run() {
                // After unbind the button field is null, and the task then stops without posting
                // itself again.
                if (mBtnChangePayCount != null) {
                    // Example: startCountdown sets 60 and posts at once, so the first run shows
                    // 59. Each later run follows 1000 ms after the one before it, and the run that
                    // reaches 0 restores the button about 59 seconds after the request.
                    countdown--;
                    if (countdown == 0) {
                        resetCodeButton();
                    } else {
                        mBtnChangePayCount.setText(getString(R.string.verification_code_timing, countdown));
                        mBtnChangePayCount.postDelayed(this, 1000);
                    }
                }
            }
        };
    }

    @Override
    public void onUpdateSuccess() {
        if (newPhoneMode) {
            ToastUtils.showToast(R.string.salary_offset_setting_success);
            // Saved locally under "userPhone" only after the server has accepted the change.
            UserPrefs.getInstance().saveString("userPhone", newPhone);
            super.openFragment(super.getString(R.string.system_hint), SuccessFragment.class);
            activity.finish();
        } else {
            // The old phone is verified; switch the form to entering the new number.
            newPhoneMode = true;
            mBtnSubmit.setText(R.string.submit);
            mEtPhoneNumber.setEnabled(true);
            mEtPhoneNumber.setText("");
            mEtPhoneNumber.setInputType(InputType.TYPE_CLASS_NUMBER);
            mTvPhoneTitle.setText(R.string.new_phone_number);
            mEtPhoneCode.setText("");
            // Resetting the button also removes the old-phone countdown, so a code for the new
            // number can be requested straight away.
            resetCodeButton();
        }
    }

    @Override
    public void startCountdown() {
        countdown = 60;
        // Disabling the button blocks further requests until the countdown reaches 0 or
        // resetCodeButton runs.
        mBtnChangePayCount.setEnabled(false);
        mBtnChangePayCount.post(countdownTask);
        ToastUtils.showToast(R.string.send_code_success);
    }

    private void resetCodeButton() {
        mBtnChangePayCount.setEnabled(true);
        mBtnChangePayCount.setText(R.string.get_sms_code);
        // Removing the pending task stops a running countdown; otherwise it would keep overwriting
        // the label after a reset.
        mBtnChangePayCount.removeCallbacks(countdownTask);
    }

    /**
     * In the new-phone step an empty code is reported before an empty number. The number format is
     * checked only when a code is requested, not here.
     */
    private void submit() {
        if (newPhoneMode) {
            newPhone = mEtPhoneNumber.getText().toString().trim();
            String newCode = mEtPhoneCode.getText().toString().trim();
            if (TextUtils.isEmpty(newCode)) {
                ToastUtils.showToast(R.string.please_input_code);
                return;
            }
            if (TextUtils.isEmpty(newPhone)) {
                ToastUtils.showToast(R.string.please_input_new_phone_number);
                return;
            }
            // code is the old-phone code kept from the first step; newCode is the code sent to the
            // new number.
            presenter.updatePhone(newPhone, code, newCode);
        } else {
            // Stored in the field rather than a local, because the second step sends it again.
            code = mEtPhoneCode.getText().toString().trim();
            if (TextUtils.isEmpty(code)) {
                ToastUtils.showToast(R.string.please_input_code);
                return;
            }
            presenter.verifyOldPhone(code);
        }
    }

    @OnClick({R.id.btn_change_pay_count, R.id.btn_submit})
    public void onViewClicked(View view) {
        if (RapidClickGuard.getInstance().isRapidClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.btn_change_pay_count:
                requestCode();
                break;
            case R.id.btn_submit:
                submit();
                break;
        }
    }

    private void requestCode() {
        // Only the new number is validated; the old-phone request takes no number from the form.
        if (newPhoneMode) {
            String phone = mEtPhoneNumber.getText().toString().trim();
            if (TextUtils.isEmpty(phone)) {
                ToastUtils.showToast(getString(R.string.tips_phone_number_can_not_empty));
                return;
            }
            if (!PhoneUtils.isValidPhone(phone)) {
                ToastUtils.showToast(getString(R.string.tips_phone_number_format_error));
                mEtPhoneNumber.requestFocus();
                return;
            }
            presenter.sendNewPhoneCode(phone);
        } else {
            presenter.sendOldPhoneCode();
        }
    }
}
