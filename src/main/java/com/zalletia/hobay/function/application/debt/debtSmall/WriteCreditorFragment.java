/*
 * Collects the creditor's phone number and hands it on. The next button runs the form checks and
 * then passes the trimmed number to the OnNextClickListener set by the host. The contact icon asks
 * for READ_CONTACTS and opens ContactFragment with contactRequestCode; onActivityResult writes the
 * picked number into the field. An optional OnInitViewListener receives the label, field and icon
 * once they are bound, so a host can restyle them.
 */
package com.zalletia.hobay.function.application.debt.debtSmall;

import android.Manifest;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalletia.hobay.R;
import com.zalletia.hobay.base.presenter.BasePresenter;
import com.zalletia.hobay.base.view.BaseFragment;
import com.zalletia.hobay.function.application.gift.contact.ContactFragment;
import com.zalletia.hobay.utils.FormValidator;
import com.zalletia.hobay.utils.RapidClickGuard;
import com.zalletia.hobay.utils.ToastUtils;
import com.zalletia.hobay.utils.ValidationException;
import com.zalletia.hobay.view.CustomEditText;

public class WriteCreditorFragment extends BaseFragment {

    @BindView(R.id.tv_creditor)
    TextView mTvCreditor;
    @BindView(R.id.et_creditor)
    CustomEditText mEtCreditor;
    @BindView(R.id.iv_contact)
    ImageView mIvContact;
    /**
     * Tags the contact request so onActivityResult can tell its answer from other results.
     */
    private final int contactRequestCode = 101;
    private OnNextClickListener nextClickListener;
    private OnInitViewListener initViewListener;

    @Override
    public void initView() {
        if (initViewListener != null) {
            // The listener is read only here, so it has an effect only if it is set before the
            // view is built.
            initViewListener.onInitView(mTvCreditor, mEtCreditor, mIvContact);
        }
    }

    @Override
    public void loadData() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.frag_write_creditor_phone;
    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @OnClick({R.id.iv_contact, R.id.btn_next})
    public void onViewClicked(View view) {
        if (RapidClickGuard.getInstance().isRapidClick()) return;
        switch (view.getId()) {
            case R.id.iv_contact:
                requestPermissionsThen(this::onPermissionResult, new String[]{Manifest.permission.READ_CONTACTS});
                break;
            case R.id.btn_next:
                if (validateInput()) {
                    // With no listener set, a valid number passes the checks and is then dropped.
                    if (nextClickListener != null) nextClickListener.onNextClick(getCreditorPhone());
                }
                break;
        }
    }

    private void onPermissionResult(com.tbruyelle.rxpermissions2.Permission resultSet) throws Exception {
        if (resultSet.granted) {
            openFragment(getString(R.string.phone_contact), ContactFragment.class, null, contactRequestCode);
        } else {
            if (resultSet.shouldShowRequestPermissionRationale) {
                ToastUtils.showPermissionFailToast();
            } else {
                ToastUtils.showPermissionFailToast();
            }
        }
    }

    private boolean validateInput() {
        // The checks run in order: an empty field fails the first and never reaches the second.
        // Either failure shows its message as a toast and blocks the next step.
        try {
            FormValidator.checkNotEmpty(mEtCreditor);
            FormValidator.requireValidNumbers(mEtCreditor);
            return true;
        } catch (ValidationException e) {
            ToastUtils.showToast(e.getMessage());
            return false;
        }
    }

    private String getCreditorPhone() {
        // Surrounding spaces are removed before the number is passed on; inner characters are
        // kept.
        return mEtCreditor.getText().toString().trim();
    }

    public void setOnNextClickListener(OnNextClickListener listener) {
        this.nextClickListener = listener;
    }

    public void setOnInitViewListener(OnInitViewListener listener) {
        this.initViewListener = listener;
    }

    public interface OnNextClickListener {
        void onNextClick(String phoneNumber);
    }

    public interface OnInitViewListener {
        void onInitView(TextView tvCreditor, CustomEditText etCreditor, ImageView ivContact);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both the request code and the exact result code must match; any other result, or a null
        // intent, leaves the field unchanged.
        if (requestCode == contactRequestCode && resultCode == 10021) {
            if (data != null) {
                String contactNumber = data.getStringExtra("args_contact_phone_number");
                mEtCreditor.setText(contactNumber);
            }
        }
    }
}
