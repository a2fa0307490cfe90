/*
 * Lets the user set up a salary-offset share for staff passed in through the arguments. It lists
 * their nicknames, offers four ratio options, takes a per-person quota, and shows the quota
 * multiplied by the head count as the total. Saving is enabled only while the agreement checkbox
 * is ticked. A save click then requires a pay password to be set and a non-empty quota before a
 * password dialog opens. The entered password is encrypted and sent with the request to
 * SalaryOffsetPresenterImpl, whose callbacks showSuccess and then showServiceFeeInfo chain a fee
 * lookup into opening SalaryOffsetSuccessActivity.
 */
package com.zalletia.hobay.function.application.salaryoffset.company.writeSalaryInfo;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalletia.hobay.R;
import com.zalletia.hobay.base.presenter.BasePresenter;
import com.zalletia.hobay.base.view.BaseFragment;
import com.zalletia.hobay.data.request.salary.ReqSalaryOffsetInfo;
import com.zalletia.hobay.data.response.staff.RspServiceFeeInfo;
import com.zalletia.hobay.data.response.staff.RspStaffListInfo;
import com.zalletia.hobay.dialog.CardTypePickerDialog;
import com.zalletia.hobay.function.application.salaryoffset.company.SalaryOffsetCompanyAct;
import com.zalletia.hobay.function.application.salaryoffset.company.SalaryOffsetSuccessActivity;
import com.zalletia.hobay.function.application.staffManage.staffInfo.StaffInfoFragment;
import com.zalletia.hobay.function.webview.WebViewFragment;
import com.zalletia.hobay.utils.AppConstants;
import com.zalletia.hobay.utils.CryptoUtils;
import com.zalletia.hobay.utils.FormValidator;
import com.zalletia.hobay.utils.KeyboardUtils;
import com.zalletia.hobay.utils.PayPasswordDialogs;
import com.zalletia.hobay.utils.RapidClickGuard;
import com.zalletia.hobay.utils.TextFormatUtils;
import com.zalletia.hobay.utils.ToastUtils;
import com.zalletia.hobay.utils.UserPrefs;
import com.zalletia.hobay.utils.ValidationException;
import com.zalletia.hobay.view.CustomEditText;
import com.zalletia.hobay.view.PayPasswordEditText;

import java.util.ArrayList;
import java.util.List;

public class WriteSalaryOffsetInfoFragment extends BaseFragment implements SalaryOffsetInfoContract.SalaryOffsetView {

    @BindView(R.id.et_choose_staff)
    TextView mEtChooseStaff;
    @BindView(R.id.et_input_scale)
    TextView mEtInputScale;
    @BindView(R.id.et_input_quota)
    CustomEditText mEtInputQuota;
    @BindView(R.id.et_total)
    TextView mEtTotal;
    @BindView(R.id.cb_read_and_accept)
    CheckBox mCbReadAndAccept;
    @BindView(R.id.btn_save)
    Button mBtnSave;
    @BindView(R.id.tv_num)
    TextView mTvNum;
    @BindView(R.id.root)
    ViewGroup mRoot;

    public static final String SERVICE_FEE_INFO_KEY = "args_service_fee_info";

    /**
     * Replaced in initData by the argument list; its size is the head count used for the total,
     * and its userIds form the request.
     */
    private ArrayList<RspStaffListInfo.StaffWageInfo> shareUsers = new ArrayList<>();
    /**
     * 选择的数量比例
     */
    private int scaleIndex = -1;
    /**
     * The order of the four entries matches indices 0 to 3 in getRatio.
     */
    private List<String> scaleOptions;
    private double totalAmount;

    private SalaryOffsetPresenterImpl presenter;

    /**
     * Keeps a typed reference for submit and loadServiceFeeInfo, and attaches this fragment as the
     * view that receives the callbacks.
     */
    @Override
    public BasePresenter createPresenter() {
        presenter = new SalaryOffsetPresenterImpl();
        presenter.attachView(this);
        return presenter;
    }

    @Override
    public void initData() {
        // The arguments must carry the list under share_wage_users; showSharingStaff runs right
        // after and expects it to be non-empty.
        shareUsers = getArguments().getParcelableArrayList("share_wage_users");
        totalAmount = getArguments().getDouble(SalaryOffsetCompanyAct.getQuotaKey(), Double.MIN_VALUE);

        initScaleOptions();
        showSharingStaff();
        mEtInputQuota.setTextChangeListener(new CustomEditText.TextChangeListener() {
            @Override
            public void beforeTextChanged2(View v, CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged2(View v, CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged2(View v, Editable s) {
                // For example, 12.5 with 3 staff shows the formatted 37.5; empty or unparsable
                // text makes Double.valueOf throw, and the total is cleared.
                if (v == mEtInputQuota) {
                    String str = mEtInputQuota.getText().toString().trim();
                    String totalMoney;
                    try {
                        totalMoney = TextFormatUtils.formatAmount(Double.valueOf(str) * shareUsers.size());
                    } catch (Exception e) {
                        totalMoney = "";
                    }
                    mEtTotal.setText(totalMoney);
                }
            }
        });
        TextFormatUtils.limitDecimalInput(mEtInputQuota);
        // The save button's enabled state follows only the checkbox; the quota itself is checked
        // later in checkQuota.
        mCbReadAndAccept.setOnCheckedChangeListener((buttonView, isChecked) -> {
            mBtnSave.setEnabled(isChecked);
        });
    }

    private void initScaleOptions() {
        scaleOptions = new ArrayList<>();
        scaleOptions.add(getString(R.string.hobay_100_rmb_100));
        scaleOptions.add(getString(R.string.hobay_100_rmb_75));
        scaleOptions.add(getString(R.string.hobay_100_rmb_50));
        scaleOptions.add(getString(R.string.hobay_100_rmb_25));
    }

    /**
     * Joins at most 10 nicknames with 、; with 12 staff, the loop adds nine names with separators
     * and the tenth goes last. At least one entry is needed, because mostCount - 1 is used as an
     * index.
     */
    private void showSharingStaff() {
        StringBuilder sb = new StringBuilder();
        int mostCount = Math.min(shareUsers.size(), 10);
        for (int i = 0; i < mostCount - 1; i++) {
            sb.append(shareUsers.get(i).nickname).append("、");
        }
        sb.append(shareUsers.get(mostCount - 1).nickname);
        mEtChooseStaff.setText(sb.toString());
        // 判断超出了省略一行
        mRoot.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                int textViewWidth = mEtChooseStaff.getMeasuredWidth();
                float strWidth = mEtChooseStaff.getPaint().measureText(mEtChooseStaff.getText().toString());
                if (strWidth > textViewWidth && TextUtils.isEmpty(mTvNum.getText())) {
                    mTvNum.setText(String.format("等%d人", shareUsers.size()));
                    mRoot.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.frag_write_salary_offset_info;
    }

    @Override
    public void showMessage(String message) {
    }

    public void onFinish() {

    }

    /**
     * A successful submit triggers the fee lookup; the success screen opens only when
     * showServiceFeeInfo is called back.
     */
    @Override
    public void showSuccess() {
        presenter.loadServiceFeeInfo();
    }

    @Override
    public void showServiceFeeInfo(RspServiceFeeInfo info) {
        Intent intent = new Intent(activity, SalaryOffsetSuccessActivity.class);
        intent.putExtra("args_enter_type", 1);
        intent.putExtra(SERVICE_FEE_INFO_KEY, info.serviceFee);
        startActivity(intent);
    }

    /**
     * Opens the same success screen with the same entry type, but without the fee extra.
     */
    @Override
    public void goSetPayPassword() {
        Intent intent = new Intent(activity, SalaryOffsetSuccessActivity.class);
        intent.putExtra("args_enter_type", 1);
        startActivity(intent);
    }

    @OnClick({R.id.et_choose_staff, R.id.et_input_scale, R.id.btn_save, R.id.tv_hobay_protocol})
    public void onViewClicked(View view) {
        // Drops any click the shared guard treats as too fast, before any case runs.
        if (RapidClickGuard.getInstance().isRapidClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.et_input_scale:
                CardTypePickerDialog cardTypePickerDialog = new CardTypePickerDialog(activity);
                cardTypePickerDialog.setSelectedPosition(scaleIndex);
                cardTypePickerDialog.showWithItemList(this::onScaleSelected, getString(R.string.choose_scale), scaleOptions);
                break;
            case R.id.btn_save:
                // A missing pay password opens the setup dialog and stops here; otherwise an empty
                // quota shows the validation message as a toast and stops.
                if (!UserPrefs.getInstance().isPayPasswordSet()) {
                    PayPasswordDialogs.showSetPayPasswordDialog(activity);
                } else if (checkQuota()) {
                    showPayDialog();
                }
                break;
            case R.id.tv_hobay_protocol:
                Bundle bundle = new Bundle();
                bundle.putString("link", AppConstants.NO_WAGES_URL);
                openFragment("易付抵工资额度共享协议", WebViewFragment.class, bundle);
                break;
        }
    }

    /**
     * Stores the position for getRatio, and preselects it the next time the picker opens.
     */
    private void onScaleSelected(String numQuantity, View view, int position) {
        this.scaleIndex = position;
        mEtInputScale.setText(numQuantity);
    }

    /**
     * The dialog is shown first and its views are wired afterwards; the title shows the current
     * total text. The keyboard is opened in a posted runnable, after focus is requested.
     */
    private void showPayDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        View dialogView = View.inflate(activity, R.layout.dialog_confirm_pay, null);
        AlertDialog dialog = builder.setView(dialogView)
                .show();
        TextView textView = dialogView.findViewById(R.id.tv_title);
        TextFormatUtils.setIconText(mEtTotal.getText().toString(), textView);
        PayPasswordEditText pet_pay = dialogView.findViewById(R.id.et_password);
        pet_pay.setInputEndListener(str -> {
            onPasswordEntered(dialog, str);
        });
        dialog.setOnDismissListener(dialog1 -> {
            onPayDialogDismissed(dialog1);
        });
        pet_pay.requestFocus();
        pet_pay.post(() -> showKeyboard(pet_pay));
    }

    /**
     * Dismisses first, which also hides the keyboard through the dismiss listener, then submits;
     * the presenter receives only the encrypted form of the password.
     */
    private void onPasswordEntered(AlertDialog dialog, String str) {
        dialog.dismiss();
        presenter.submit(buildRequest(), CryptoUtils.encrypt(str));
    }

    private void onPayDialogDismissed(DialogInterface dialog1) {
        KeyboardUtils.hideKeyboard(activity);
    }

    private void showKeyboard(PayPasswordEditText pet_pay) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(pet_pay, 0);
    }

    /**
     * Parses the quota text with Double.valueOf, so it relies on checkQuota and the decimal input
     * limit having kept the field numeric.
     */
    private ReqSalaryOffsetInfo buildRequest() {
        ReqSalaryOffsetInfo reqSalaryOffsetInfo = new ReqSalaryOffsetInfo();
        reqSalaryOffsetInfo.ratio = getRatio();
        reqSalaryOffsetInfo.shareLimit = Double.valueOf(mEtInputQuota.getText().toString().trim());
        reqSalaryOffsetInfo.shareUserIds = getUserIds();
        return reqSalaryOffsetInfo;
    }

    /**
     * Maps the picker position to StaffInfoFragment ratio constants; when no choice has been made,
     * scaleIndex is -1 and the default case sends RATIO_75.
     */
    private double getRatio() {
        double ratio;
        switch (scaleIndex) {
            case 0:
                ratio = StaffInfoFragment.RATIO_100;
                break;
            case 1:
                ratio = StaffInfoFragment.RATIO_75;
                break;
            case 2:
                ratio = StaffInfoFragment.RATIO_50;
                break;
            case 3:
                ratio = StaffInfoFragment.RATIO_25;
                break;
            default:
                ratio = StaffInfoFragment.RATIO_75;
                break;
        }
        return ratio;
    }

    /**
     * Keeps the order of shareUsers.
     */
    private long[] getUserIds() {
        long[] ids = new long[shareUsers.size()];
        for (int i = 0; i < shareUsers.size(); i++) {
            ids[i] = shareUsers.get(i).userId;
        }
        return ids;
    }

    /**
     * Checks only that the quota field is non-empty; the toast text comes from the
     * ValidationException.
     */
    private boolean checkQuota() {
        boolean passed = true;
        try {
            FormValidator.checkNotEmpty(new CustomEditText[]{mEtInputQuota});
        } catch (ValidationException e) {
            ToastUtils.showToast(e.getMessage());
            passed = false;
        }
        return passed;
    }
}
