/*
 * Screen for editing one family-share member: the user picks how that member is addressed, either
 * from preset labels or by typing into a free-text field, and in quota mode also enters a share
 * limit. initData reads the launch arguments and marks the first selection. Clicks go through
 * onViewClicked, which validates the input and hands a request to FamilyBuyManagerPresenter. The
 * presenter then calls finishWithResult, which returns the chosen label (and the quota in mode
 * 102) to the host activity, or openHome once the share is removed. All handlers share
 * selectedView as the single selection, and initData must set it before any click arrives.
 */
package com.zalletia.hobay.function.application.familyBuy.familyManager;

import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalletia.hobay.R;
import com.zalletia.hobay.base.presenter.BasePresenter;
import com.zalletia.hobay.base.view.BaseFragment;
import com.zalletia.hobay.data.request.familyBuy.ReqFamilyBuyInfo;
import com.zalletia.hobay.dialog.select.SelectDialog;
import com.zalletia.hobay.function.application.familyBuy.FamilyBuyHomeActivity;
import com.zalletia.hobay.utils.FormValidator;
import com.zalletia.hobay.utils.KeyboardUtils;
import com.zalletia.hobay.utils.RapidClickGuard;
import com.zalletia.hobay.utils.TextFormatUtils;
import com.zalletia.hobay.utils.ToastUtils;
import com.zalletia.hobay.utils.ValidationException;
import com.zalletia.hobay.view.CustomEditText;

public class FamilyBuyManagerFragment extends BaseFragment implements FamilyBuyManagerContract.View2 {


    /**
     * Result extra keys read by the host activity; ARGS_QUOTA is only filled when relationship is
     * 102.
     */
    public static final String ARGS_QUOTA = "args_quota";
    public static final String ARGS_SHARE_APPLICATION = "args_share_application";
    public static final int RESULT_CODE = 101;

    @BindView(R.id.et_input)
    CustomEditText mEtInput;
    @BindView(R.id.tv_creditor)
    TextView mTvCreditor;
    @BindView(R.id.tv_big_brother)
    TextView mTvBigBrother;
    @BindView(R.id.tv_big_sister)
    TextView mTvBigSister;
    @BindView(R.id.tv_letter_brother)
    TextView mTvLetterBrother;
    @BindView(R.id.tv_letter_sister)
    TextView mTvLetterSister;
    @BindView(R.id.tv_father)
    TextView mTvFather;
    @BindView(R.id.tv_mother)
    TextView mTvMother;
    @BindView(R.id.tv_grandfather)
    TextView mTvGrandfather;
    @BindView(R.id.tv_grandmother)
    TextView mTvGrandmother;
    @BindView(R.id.tv_uncle)
    TextView mTvUncle;
    @BindView(R.id.tv_aunt)
    TextView mTvAunt;
    @BindView(R.id.et_other)
    EditText mTvOther;


    private FamilyBuyManagerPresenter presenter24;
    /**
     * The currently highlighted label; it is always one of the preset TextViews or mTvOther, so
     * casting it to TextView holds.
     */
    private View selectedView;
    private long shareId;
    /**
     * The amount of the quota already used; a new limit below it is refused. Bundle.getDouble
     * gives 0 when the argument is missing, so then any positive limit passes.
     */
    private double consumedQuota;
    /**
     * Parsed by validateInput and later read by submitShareInfo and finishWithResult.
     */
    private double inputQuota;
    /**
     * Mode taken from the arguments, -1 when absent; on submit, any value other than 101 takes the
     * quota path.
     */
    private int relationship;
    /**
     * Set when mTvOther is touched and cleared when it loses focus, so onFocusChanged can tell a
     * tap apart from focus arriving some other way.
     */
    private boolean touched;


    @Override
    public BasePresenter createPresenter() {
        presenter24 = new FamilyBuyManagerPresenter();
        presenter24.attachView(this);
        return presenter24;
    }

    @Override
    public int getLayoutId() {
        return R.layout.frag_family_buy_manager;
    }

    @Override
    public void initData() {
        Bundle bundle = getArguments();
        relationship = bundle.getInt("args_relationship", -1);
        shareId = bundle.getLong("args_share_id", -1);
        consumedQuota = bundle.getDouble("args_consume");
        String application = bundle.getString("args_share_applacation");
        // 101: only the relationship is edited; 102: the shared quota is edited as well
        if (relationship == 101) {
            mTvCreditor.setVisibility(View.GONE);
        } else if (relationship == 102) {
            mTvCreditor.setVisibility(View.VISIBLE);
            double shareLimit = bundle.getDouble("args_share_quota");
            mEtInput.setText(TextFormatUtils.formatAmount(shareLimit));
        }
        TextFormatUtils.limitDecimalInput(mEtInput);
        // Highlights the label that matches the saved appellation, falling back to the free-text
        // field.
        selectRelationship(application, mTvOther, mTvBigBrother, mTvBigSister, mTvLetterSister, mTvLetterBrother,
                mTvFather, mTvMother, mTvGrandfather, mTvGrandmother, mTvUncle, mTvAunt);
        // The free-text field starts without a cursor and with the caret at the end, so it looks
        // like a plain label until tapped.
        mTvOther.setCursorVisible(false);
        mTvOther.setSelection(mTvOther.getText().length());
        mTvOther.setOnTouchListener(this::onTouch);
        mTvOther.setOnFocusChangeListener(this::onFocusChanged);
    }

    /**
     * Returning false leaves the event unconsumed, so the EditText still handles the tap and takes
     * focus.
     */
    private boolean onTouch(View v, MotionEvent event) {
        touched = true;
        return false;
    }

    // Only select the free-text field when focus came from a touch
    private void onFocusChanged(View v, boolean hasFocus) {
        if (hasFocus) {
            // The isSelected check skips re-selecting when the field already holds the selection.
            if (touched && mTvOther != null && !mTvOther.isSelected()) {
                mTvOther.setCursorVisible(true);
                setSelectedView(mTvOther);
            }
        } else {
            touched = false;
        }
    }

    /**
     * Compares each preset label's trimmed text with application, and the first match becomes
     * selected. With no match, application is written into the field this.mTvOther, which is
     * selected instead. Example: a value equal to the big-brother label's text selects that label,
     * while any other string fills and selects the free-text field.
     */
    private void selectRelationship(String application, TextView mTvOther, TextView... views) {
        for (TextView view : views) {
            if (view.getText().toString().trim().equals(application)) {
                selectedView = view;
                selectedView.setSelected(true);
                return;
            }
        }

        this.mTvOther.setText(application);
        selectedView = mTvOther;
        selectedView.setSelected(true);
    }

    @Override
    public void initEvents() {
    }

    @OnClick({R.id.tv_big_brother, R.id.tv_big_sister, R.id.tv_letter_sister, R.id.tv_letter_brother, R.id.tv_father,
            R.id.tv_mother, R.id.tv_grandfather, R.id.tv_grandmother, R.id.tv_uncle, R.id.tv_aunt, R.id.tv_free_relationshap,
            R.id.btn_next, R.id.et_other})
    public void onViewClicked(View view) {
        // A click that comes too soon after the previous one is dropped before any state changes.
        if (RapidClickGuard.getInstance().isRapidClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.tv_big_brother:
            case R.id.tv_big_sister:
            case R.id.tv_letter_sister:
            case R.id.tv_letter_brother:
            case R.id.tv_father:
            case R.id.tv_mother:
            case R.id.tv_grandfather:
            case R.id.tv_grandmother:
            case R.id.tv_uncle:
            case R.id.tv_aunt:
                // Choosing a preset hides the keyboard and the cursor, so the free-text field
                // stops looking active.
                KeyboardUtils.hideKeyboard(activity);
                mTvOther.setCursorVisible(false);
                setSelectedView(view);
                break;

            case R.id.et_other:
                mTvOther.setCursorVisible(true);
                setSelectedView(view);
                break;

            case R.id.tv_free_relationshap:
                // Removal is only requested after the user confirms in the dialog; on success the
                // presenter opens the home screen.
                new SelectDialog(activity)
                        .setTitleRes(R.string.confirm_unlive)
                        .setLeftTextRes(R.string.cancel)
                        .setRightTextRes(R.string.confirm)
                        .setRightListener(this::onUnlinkClicked)
                        .show();
                break;

            case R.id.btn_next:
                KeyboardUtils.hideKeyboard(activity);
                // Nothing is sent unless validation passes. Mode 101 sends only the label; every
                // other mode sends the label and the quota.
                if (validateInput()) {
                    if (relationship == 101) {
                        submitRelationship();
                    } else {
                        submitShareInfo();
                    }
                }
                break;

            default:
                break;
        }
    }

    private void onUnlinkClicked(View view) {
        presenter24.removeShare(shareId);
    }

    /**
     * Returns true at once in mode 101. Otherwise the quota must be non-empty, numeric, above zero
     * and not below consumedQuota; a ValidationException raised in the block becomes a toast and
     * false. Example: with 50 consumed, an input of 30 shows a dialog and fails, while 50 passes
     * because the test is strict.
     */
    private boolean validateInput() {
        if (relationship == 101) {
            return true;
        }
        try {
            FormValidator.checkNotEmpty(mEtInput);
            String inputStr = mEtInput.getText().toString().trim();
            try {
                // Any parse failure, not only NumberFormatException, is reported as a format
                // error.
                inputQuota = Double.valueOf(inputStr);
            } catch (Exception e) {
                throw new ValidationException(getString(R.string.tips_input_format_error), mEtInput);
            }

            if (inputQuota <= 0) {
                throw new ValidationException(getString(R.string.debt_count_must_big_than_zero), mEtInput);
            }
            if (inputQuota < consumedQuota) {
                new SelectDialog(activity, true, false)
                        .setTitleRes(R.string.quota_cant_less_than_consumed_quota)
                        .setLeftTextRes(R.string.confirm)
                        .setLeftListener(FamilyBuyManagerFragment::onDialogConfirm)
                        .show();
                return false;
            }
            return true;
        } catch (ValidationException e) {
            ToastUtils.showToast(e.getMessage());
            return false;
        }
    }

    private static void onDialogConfirm(View view) {
    }

    private void submitShareInfo() {
        ReqFamilyBuyInfo req = new ReqFamilyBuyInfo();
        // The label is sent untrimmed here, whereas submitRelationship trims it.
        req.shareUserAppellation = ((TextView) selectedView).getText().toString();
        req.shareLimit = inputQuota;
        req.id = shareId;
        presenter24.saveShareInfo(req);
    }

    private void submitRelationship() {
        String appellation = ((TextView) selectedView).getText().toString().trim();
        presenter24.updateRelationship(shareId, appellation);
    }

    /**
     * Clears the old highlight before moving it, so exactly one label stays selected. It needs
     * selectedView to be already set by initData.
     */
    private void setSelectedView(View view) {
        selectedView.setSelected(false);
        selectedView = view;
        selectedView.setSelected(true);
    }

    @Override
    public void showToast(String msg) {

    }

    @Override
    public void showError(String msg) {

    }

    @Override
    public void openHome() {
        startActivity(new Intent(activity, FamilyBuyHomeActivity.class));
    }

    /**
     * Called by the presenter after a successful save or update. The result carries RESULT_CODE
     * and the current label, with the quota added only in mode 102.
     */
    @Override
    public void finishWithResult() {
        Intent intent = new Intent();
        if (relationship == 102) {
            intent.putExtra(ARGS_QUOTA, inputQuota);
        }
        intent.putExtra(ARGS_SHARE_APPLICATION, ((TextView) selectedView).getText().toString());
        activity.setResult(RESULT_CODE, intent);
        finishActivity();
    }
}
