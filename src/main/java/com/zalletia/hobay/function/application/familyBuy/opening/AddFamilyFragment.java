/*
 * Collects the relation name and the account number for opening family buy. Exactly one relation
 * view is marked selected at a time: either a preset label or the editable "other" field. The
 * account field can be filled from a contact picked after a contacts permission request. When next
 * is pressed, the input is validated and the relation text and account text go to the listener set
 * through setNextClickListener. selectedView is the shared state that selectRelation, getRelation
 * and checkInput all read, so initView must set it before any click arrives.
 */
package com.zalletia.hobay.function.application.familyBuy.opening;

import android.Manifest;
import android.content.Intent;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalletia.hobay.R;
import com.zalletia.hobay.base.presenter.BasePresenter;
import com.zalletia.hobay.base.view.BaseFragment;
import com.zalletia.hobay.function.application.gift.contact.ContactFragment;
import com.zalletia.hobay.utils.FormValidator;
import com.zalletia.hobay.utils.KeyboardUtils;
import com.zalletia.hobay.utils.ToastUtils;
import com.zalletia.hobay.utils.ValidationException;
import com.zalletia.hobay.view.CustomEditText;
import com.tbruyelle.rxpermissions2.Permission;

/**
 * Description: 输入亲属关系
 */
public class AddFamilyFragment extends BaseFragment {

    @BindView(R.id.tv_big_brother)
    TextView mTvBigBrother;
    @BindView(R.id.ev_input)
    CustomEditText mEtInput;
    @BindView(R.id.tv_other)
    EditText mTvOther;

    private View selectedView;
    private boolean otherTouched;
    /**
     * Request code passed with openFragment for the contact list; onActivityResult only takes a
     * phone number when the returned request code matches it.
     */
    private final int contactRequestCode = 101;

    public void onEmptyState() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.frag_add_family;
    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    public void initView() {
        // Big brother is preselected, so selectedView is never null and getRelation has a label
        // even if the user taps nothing.
        selectedView = mTvBigBrother;
        selectedView.setSelected(true);
        mTvOther.setOnTouchListener(this::onOtherTouch);
        mTvOther.setOnFocusChangeListener(this::onOtherFocusChange);
        // The other field starts without a visible cursor. It shows one only after being clicked
        // or touched into focus, and hides it again when a preset label is chosen.
        mTvOther.setCursorVisible(false);
        mTvOther.setSelection(mTvOther.getText().length());
    }

    /**
     * Only records that the field was touched and returns false, so the touch still reaches the
     * EditText and can give it focus.
     */
    private boolean onOtherTouch(View view, MotionEvent motionEvent) {
        otherTouched = true;
        return false;
    }

    private void onOtherFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            // Focus that follows a touch selects the field as the relation. Focus from any other
            // cause leaves the selection unchanged, and a field that is already selected is not
            // selected again.
            if (otherTouched && mTvOther != null && !mTvOther.isSelected()) {
                mTvOther.setCursorVisible(true);
                selectRelation(mTvOther);
            }
        } else {
            // Resets the flag so a later focus that did not come from a touch does not select the
            // field.
            otherTouched = false;
        }
    }

    @OnClick({R.id.iv_contact, R.id.tv_big_brother, R.id.tv_big_sister, R.id.tv_letter_brother,
            R.id.tv_letter_sister, R.id.tv_father, R.id.tv_mother, R.id.tv_grandfather, R.id.tv_grandmother,
            R.id.tv_uncle, R.id.tv_aunt, R.id.tv_other, R.id.btn_next})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_next:
                // The listener is called only when validation passes; with no listener set, a
                // valid press does nothing.
                if (checkInput() && nextClickListener != null) {
                    nextClickListener.onNextClick(getRelation(), getInputText());
                }
                break;
            case R.id.iv_contact:
                // READ_CONTACTS is requested first, and onContactPermission receives the outcome.
                super.requestPermissionsThen(this::onContactPermission,
                        new String[]{Manifest.permission.READ_CONTACTS});
                break;
            case R.id.tv_other:
                mTvOther.setCursorVisible(true);
                selectRelation(view);
                break;
            case R.id.tv_big_brother:
            case R.id.tv_big_sister:
            case R.id.tv_letter_brother:
            case R.id.tv_letter_sister:
            case R.id.tv_father:
            case R.id.tv_mother:
            case R.id.tv_grandfather:
            case R.id.tv_grandmother:
            case R.id.tv_uncle:
            case R.id.tv_aunt:
                KeyboardUtils.hideKeyboard(activity);
                mTvOther.setCursorVisible(false);
                selectRelation(view);
                break;
        }
    }

    private void onContactPermission(Permission permissionResult) throws Exception {
        // When permissionResult.granted is true, the contact list opens for a result; in both other
        // branches the same permission failure toast is shown.
        if (permissionResult.granted) {
            openFragment(getString(R.string.phone_contact), ContactFragment.class, null, contactRequestCode);
        } else if (permissionResult.shouldShowRequestPermissionRationale) {
            ToastUtils.showPermissionFailToast();
        } else {
            ToastUtils.showPermissionFailToast();
        }
    }

    /**
     * Checks run in order, and the first ValidationException stops the rest; its message becomes
     * the toast. For example, an empty account field reports the empty error without the number
     * check running. The other field needs non-blank text only while it is the selected relation,
     * and spaces alone count as empty because of trim.
     */
    private boolean checkInput() {
        try {
            FormValidator.checkNotEmpty(mEtInput);
            FormValidator.requireValidNumbers(mEtInput);
            if (selectedView == mTvOther && TextUtils.isEmpty(mTvOther.getText().toString().trim()))
                throw new ValidationException("请输入与TA的称呼");
            return true;
        } catch (ValidationException e) {
            ToastUtils.showToast(e.getMessage());
            return false;
        }
    }

    /**
     * The old view's selected state is cleared before the new one is marked, so only one relation
     * view is selected; passing the current view leaves it selected.
     */
    private void selectRelation(View selectView) {
        selectedView.setSelected(false);
        selectedView = selectView;
        selectedView.setSelected(true);
    }

    public interface OnNextClickListener {
        void onNextClick(String relation, String account);
    }

    private OnNextClickListener nextClickListener;

    public void setNextClickListener(OnNextClickListener nextClickListener) {
        this.nextClickListener = nextClickListener;
    }

    private String getInputText() {
        return mEtInput.getText().toString();
    }

    private String getRelation() {
        // The cast holds because every selectable view is a TextView, EditText included, so for
        // the other field this returns what the user typed, untrimmed.
        return ((TextView) selectedView).getText().toString();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a result for the contact request with result code 10021 is used. The phone number
        // extra replaces the account field text, and a null intent is ignored.
        if (requestCode == contactRequestCode && resultCode == 10021) {
            if (data != null) {
                String phoneNumber = data.getStringExtra("args_contact_phone_number");
                mEtInput.setText(phoneNumber);
            }
        }
    }
}
