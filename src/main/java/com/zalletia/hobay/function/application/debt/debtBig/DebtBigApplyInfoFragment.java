/*
 * Collects the applicant's name and phone number and fills both fields from stored user
 * preferences once loading finishes. Tapping next trims both fields into applyName and
 * applyPhoneNumber and asks the presenter to validate them. Only if validation succeeds is the tap
 * passed to a listener set by the host. A failure comes back through showNameEmpty or
 * showPhoneError, which show a toast and focus the field that failed. Picking a contact first asks
 * for the contacts permission, then opens the contact screen and reads the chosen number back in
 * onActivityResult.
 */
package com.zalletia.hobay.function.application.debt.debtBig;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalletia.hobay.R;
import com.zalletia.hobay.base.presenter.BasePresenter;
import com.zalletia.hobay.base.view.BaseFragment;
import com.zalletia.hobay.function.application.gift.contact.ContactFragment;
import com.zalletia.hobay.utils.KeyboardUtils;
import com.zalletia.hobay.utils.RapidClickGuard;
import com.zalletia.hobay.utils.ToastUtils;
import com.zalletia.hobay.utils.UserPrefs;
import com.tbruyelle.rxpermissions2.Permission;

public class DebtBigApplyInfoFragment extends BaseFragment implements DebtBigApplyContract.View2 {
    @BindView(R.id.et_input_name)
    EditText etInputName;
    @BindView(R.id.et_input_phone_num)
    EditText etInputPhoneNum;
    private DebtBigApplyPresenter presenter;
    private View.OnClickListener nextClickListener;
    /**
     * These hold the trimmed values from the last tap on next, and stay null until the first one.
     */
    public String applyName;
    public String applyPhoneNumber;
    /**
     * Request code that ties the contact screen's result back to onActivityResult.
     */
    private final int contactRequestCode = 101;

    @Override
    public int getLayoutId() {
        return R.layout.frag_debt_big_apply_info;
    }

    /**
     * Attaches this fragment as the presenter's view before returning it, so that
     * validateApplyInfo can call showNameEmpty and showPhoneError.
     */
    @Override
    public BasePresenter createPresenter() {
        presenter = new DebtBigApplyPresenter();
        presenter.attachView(this);
        return presenter;
    }

    @Override
    public void initViews() {
    }

    /**
     * The host must set this before the user taps next. While it is null, submit reads the fields
     * but skips validation and the forward.
     */
    public void setOnNextClickListener(View.OnClickListener nextClickListener) {
        this.nextClickListener = nextClickListener;
    }

    /**
     * Runs after loading, so each run overwrites whatever the fields held with the stored name and
     * phone.
     */
    @Override
    public void onLoadFinished() {
        etInputName.setText(UserPrefs.getInstance().getUserName());
        etInputPhoneNum.setText(UserPrefs.getInstance().getUserPhone());
    }

    /**
     * Trimming turns a name made only of spaces into an empty string, so "  " fails with
     * showNameEmpty.
     */
    private void submit(View view) {
        applyName = etInputName.getText().toString().trim();
        applyPhoneNumber = etInputPhoneNum.getText().toString().trim();
        if (nextClickListener != null) {
            // The presenter checks the name before the phone, so each tap shows at most one error
            // message.
            if (presenter.validateApplyInfo(applyName, applyPhoneNumber))
                nextClickListener.onClick(view);
        }
    }

    @Override
    public void showNameEmpty() {
        ToastUtils.showToast(getString(R.string.tips_username_can_not_empty));
        etInputName.requestFocus();
    }

    @Override
    public void showPhoneError() {
        ToastUtils.showToast(getString(R.string.tips_phone_number_format_error));
        etInputPhoneNum.requestFocus();
    }


    @OnClick({R.id.iv_contact, R.id.btn_debt_info_next})
    public void onViewClicked(View view) {
        // Taps that RapidClickGuard reports as rapid return here, before the keyboard is hidden or
        // any action runs.
        if (RapidClickGuard.getInstance().isRapidClick()) return;
        KeyboardUtils.hideKeyboard(getActivity());

        switch (view.getId()) {
            case R.id.iv_contact:
                // The contact screen opens only from the permission callback, which opens it only
                // when READ_CONTACTS is granted.
                requestPermissionsThen(result -> onContactPermissionResult(result), new String[]{"android.permission.READ_CONTACTS"});
                break;
            case R.id.btn_debt_info_next:
                submit(view);
                break;
        }
    }

    /**
     * If the permission is granted, the contact screen opens for a result. If it is denied, the
     * same not_contact_root toast is shown in both branches and the phone field is left as it was.
     */
    private void onContactPermissionResult(Permission result) throws Exception {
        if (result.granted) {
            openFragment(getString(R.string.phone_contact), ContactFragment.class, null, contactRequestCode);
            return;
        }
        if (result.shouldShowRequestPermissionRationale) {
            ToastUtils.showToast(R.string.not_contact_root);
        } else {
            ToastUtils.showToast(R.string.not_contact_root);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Fill in the phone number picked from the contact list
        if (requestCode == 101 && resultCode == 10021) {
            // A null Intent leaves the phone field unchanged. A missing extra makes getStringExtra
            // return null, and setText(null) then empties the field.
            if (data != null) {
                String content = data.getStringExtra("args_contact_phone_number");
                etInputPhoneNum.setText(content);
            }
        }
    }
}
