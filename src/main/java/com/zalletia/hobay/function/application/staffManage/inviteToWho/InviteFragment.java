/*
 * Collects a phone number, typed or picked from contacts, checks it, and asks InvitePresenter to
 * look up that user. A found user opens the invite confirmation screen and this screen closes. The
 * contact picker's reply returns through onActivityResult into the same edit text that validation
 * and lookup read.
 */
package com.zalletia.hobay.function.application.staffManage.inviteToWho;

import android.Manifest;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalletia.hobay.R;
import com.zalletia.hobay.base.presenter.BasePresenter;
import com.zalletia.hobay.base.view.BaseFragment;
import com.zalletia.hobay.data.response.user.RspUserInfo;
import com.zalletia.hobay.function.application.gift.contact.ContactFragment;
import com.zalletia.hobay.function.application.staffManage.invite.InviteStaffFragment;
import com.zalletia.hobay.utils.FormValidator;
import com.zalletia.hobay.utils.RapidClickGuard;
import com.zalletia.hobay.utils.ToastUtils;
import com.zalletia.hobay.utils.ValidationException;
import com.zalletia.hobay.view.CustomEditText;

public class InviteFragment extends BaseFragment implements InviteContract.View2 {

    /**
     * Links the contact screen opened in handleContactPermission to the result check in
     * onActivityResult, so both must use this same value.
     */
    private static final int REQUEST_CONTACT = 101;

    @BindView(R.id.tv_creditor)
    TextView mTvCreditor;
    @BindView(R.id.et_creditor)
    CustomEditText mEtCreditor;
    @BindView(R.id.iv_contact)
    ImageView mIvContact;
    @BindView(R.id.btn_next)
    Button mBtnNext;

    private InvitePresenter presenter;

    @Override
    public BasePresenter createPresenter() {
        this.presenter = new InvitePresenter();
        presenter.attachView(this);
        return presenter;
    }

    @Override
    public int getLayoutId() {
        return R.layout.frag_write_creditor_phone;
    }

    @Override
    public void onDataEmpty() {

    }

    @Override
    public void initViews() {
        // The label, hint, empty tip and contact icon are set at run time to suit phone entry.
        mTvCreditor.setText(R.string.phone_num);
        mEtCreditor.setHint(R.string.tips_phone_number_can_not_empty);
        mEtCreditor.setEmptyTips(R.string.tips_phone_number_can_not_empty);
        mIvContact.setVisibility(View.VISIBLE);
    }

    @OnClick({R.id.iv_contact, R.id.btn_next})
    public void onViewClicked(View view) {
        if (RapidClickGuard.getInstance().isRapidClick()) return;
        switch (view.getId()) {
            case R.id.iv_contact:
                // The contact picker opens only from handleContactPermission, after the permission
                // request resolves.
                super.requestPermissionsThen(this::handleContactPermission, new String[]{Manifest.permission.READ_CONTACTS});
                break;
            case R.id.btn_next:
                if (validateInput()) {
                    // The text is trimmed before lookup, so surrounding spaces never reach the
                    // request.
                    presenter.queryUserByPhone(mEtCreditor.getText().toString().trim());
                }
                break;
        }
    }

    private void handleContactPermission(com.tbruyelle.rxpermissions2.Permission permissionResult) throws Exception {
        // When granted is true, the contact screen opens with REQUEST_CONTACT. Both other branches show
        // the same permission-failure toast.
        if (permissionResult.granted) {
            openFragment(getString(R.string.phone_contact), ContactFragment.class, null, REQUEST_CONTACT);
        } else if (permissionResult.shouldShowRequestPermissionRationale) {
            ToastUtils.showPermissionFailToast();
        } else {
            ToastUtils.showPermissionFailToast();
        }
    }

    /**
     * Checks run in order: empty first, then number format. The first ValidationException stops
     * the rest, its message is toasted, and false is returned.
     */
    private boolean validateInput() {
        try {
            FormValidator.checkNotEmpty(mEtCreditor);
            FormValidator.requireValidNumbers(mEtCreditor);

            return true;
        } catch (ValidationException e) {
            ToastUtils.showToast(e.getMessage());

            return false;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code REQUEST_CONTACT with result code 10021 fills the field. Any other
        // reply, or one with no Intent, leaves the typed text as it was.
        if (requestCode == REQUEST_CONTACT && resultCode == 10021) {
            if (data == null) return;
            String phone = data.getStringExtra("args_contact_phone_number");
            mEtCreditor.setText(phone);
        }
    }

    @Override
    public void onUserFound(RspUserInfo bean) {
        // This screen closes even when bean is null; in that case start only shows its toast and
        // opens nothing.
        InviteStaffFragment.start(this.activity, bean);
        finishActivity();
    }
}
