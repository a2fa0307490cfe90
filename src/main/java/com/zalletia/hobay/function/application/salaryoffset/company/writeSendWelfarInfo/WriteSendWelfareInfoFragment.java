/*
 * Screen for sending the same welfare amount to each staff member passed in through the fragment
 * arguments. initData reads the staff list and balance and fills in the names line. It also keeps
 * the total equal to amount times staff count, and hints at the largest per-person amount, balance
 * divided by staff count. Ticking the agreement checkbox enables save. Save validates the amount
 * and asks the presenter to price the charge. Then showPayDialog collects the pay password, which
 * is encrypted and sent along with a request built from the inputs. Later callbacks open the
 * success screen, the set-password dialog or a recharge prompt.
 */
package com.zalletia.hobay.function.application.salaryoffset.company.writeSendWelfarInfo;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalletia.hobay.R;
import com.zalletia.hobay.base.presenter.BasePresenter;
import com.zalletia.hobay.base.view.BaseFragment;
import com.zalletia.hobay.data.request.salary.ReqSendWelfareInfo;
import com.zalletia.hobay.data.response.staff.RspStaffListInfo;
import com.zalletia.hobay.data.response.wallet.ActStartResp;
import com.zalletia.hobay.data.response.wallet.ChargePay;
import com.zalletia.hobay.dialog.pay.PayDialog;
import com.zalletia.hobay.dialog.select.SelectDialog;
import com.zalletia.hobay.function.application.salaryoffset.company.SalaryOffsetCompanyAct;
import com.zalletia.hobay.function.application.salaryoffset.company.SalaryOffsetSuccessActivity;
import com.zalletia.hobay.function.me.assets.serviceCharge.recharge2.RechargeFragKT;
import com.zalletia.hobay.function.webview.WebViewFragment;
import com.zalletia.hobay.utils.AppConstants;
import com.zalletia.hobay.utils.CryptoUtils;
import com.zalletia.hobay.utils.DebugUtils;
import com.zalletia.hobay.utils.FormValidator;
import com.zalletia.hobay.utils.KeyboardUtils;
import com.zalletia.hobay.utils.PayPasswordDialogs;
import com.zalletia.hobay.utils.RapidClickGuard;
import com.zalletia.hobay.utils.TextFormatUtils;
import com.zalletia.hobay.utils.ToastUtils;
import com.zalletia.hobay.utils.ValidationException;
import com.zalletia.hobay.utils.image.ImageLoader;
import com.zalletia.hobay.view.CustomEditText;
import com.zalletia.hobay.view.PayPasswordEditText;

import java.util.ArrayList;
import java.util.List;

public class WriteSendWelfareInfoFragment extends BaseFragment implements SendWelfareContract.SendWelfareView {
    /**
     * Read from the arguments. When the key is missing it defaults to Double.MIN_VALUE, the
     * smallest positive double, so validateInput's zero check does not fire for a missing balance.
     */
    private double cbpBalance;
    /**
     * Added in initData to the activity's decor view; on every layout change it reapplies the
     * window attributes captured there.
     */
    private View.OnLayoutChangeListener layoutListener;

    @BindView(R.id.btn_save)
    Button mBtnSave;

    @BindView(R.id.cb_read_and_accept)
    CheckBox mCbReadAndAccept;

    @BindView(R.id.et_choose_staff)
    TextView mEtChooseStaff;

    @BindView(R.id.et_how_much)
    CustomEditText mEtHowMuch;

    @BindView(R.id.et_total)
    TextView mEtTotal;

    @BindView(R.id.et_what_to_say)
    CustomEditText mEtWhatToSay;

    @BindView(com.umeng.R.id.root)
    ViewGroup mRoot;

    @BindView(R.id.tvNum)
    TextView mTvNum;
    /**
     * Set in createPresenter; initEvents, onViewClicked and the pay dialog all call through it.
     */
    private SendWelfarePresenterImpl presenter;

    @BindView(R.id.view515)
    ImageView view515;
    /**
     * Replaced in initData by the argument list, which may be null; initData closes the activity
     * in that case and when the list is empty.
     */
    private ArrayList<RspStaffListInfo.StaffWageInfo> wageUsers = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.frag_write_send_welfare_info;
    }

    @Override
    public void showMessage(String msg) {
    }

    @Override
    public BasePresenter createPresenter() {
        this.presenter = new SendWelfarePresenterImpl();
        // Attaching before returning means the presenter's callbacks reach this fragment from the
        // first request on.
        this.presenter.attachView(this);
        return this.presenter;
    }

    @Override
    public void initData() {
        // Without arguments there is no staff list or balance, so the screen shows a toast and
        // closes.
        if (getArguments() == null) {
            ToastUtils.showToast("获取数据出错， 请重试");
            finishActivity();
            return;
        }
        // The attributes are captured once, here, and are reapplied by restoreWindowAttributes
        // whenever the decor view's layout changes.
        final WindowManager.LayoutParams lpBeforeKeyboardShow = this.activity.getWindow().getAttributes();
        this.layoutListener = (v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom) ->
                restoreWindowAttributes(lpBeforeKeyboardShow, v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom);
        this.activity.getWindow().getDecorView().addOnLayoutChangeListener(this.layoutListener);
        this.wageUsers = getArguments().getParcelableArrayList("share_wage_users");
        ArrayList<RspStaffListInfo.StaffWageInfo> arrayList = this.wageUsers;
        if (arrayList != null && !arrayList.isEmpty()) {
            this.cbpBalance = getArguments().getDouble(SalaryOffsetCompanyAct.getBalanceArgKey(), Double.MIN_VALUE);
            // showStaffNames indexes size - 1, so it relies on the non-empty check just above.
            showStaffNames();
            CustomEditText.TextChangeListener listener = new CustomEditText.TextChangeListener() {
                @Override
                public void beforeTextChanged2(View view, CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged2(View view, CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged2(View view, Editable s) {
                    // The listener is attached only to mEtHowMuch, but this check still limits the
                    // work to that field.
                    if (view == WriteSendWelfareInfoFragment.this.mEtHowMuch) {
                        String text = WriteSendWelfareInfoFragment.this.mEtHowMuch.getText().toString().trim();
                        // Falls back to "0" when the input is not a number
                        String total = "0";
                        try {
                            double cbp = Double.valueOf(text).doubleValue();
                            // Example: 12.5 for 4 staff gives 50, which is then formatted. Text
                            // that does not parse leaves the total at "0".
                            double r = cbp * WriteSendWelfareInfoFragment.this.wageUsers.size();
                            total = TextFormatUtils.formatAmount(Double.valueOf(r));
                        } catch (Exception e) {
                        }
                        WriteSendWelfareInfoFragment.this.mEtTotal.setText(total);
                    }
                }
            };
            this.mEtHowMuch.setTextChangeListener(listener);
            TextFormatUtils.limitDecimalInput(this.mEtHowMuch);
            // Save is enabled only while the agreement box is checked.
            this.mCbReadAndAccept.setOnCheckedChangeListener((buttonView, isChecked) -> onAgreementChanged(buttonView, isChecked));
            String tips = "";
            // -1 marks a failed division. The hint is set only for a non-negative average, for
            // example a balance of 100 over 4 staff gives a hint showing 25. Otherwise the hint is
            // empty.
            double avg = -1.0d;
            try {
                avg = TextFormatUtils.dividePrecise(this.cbpBalance, this.wageUsers.size(), 2);
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
            if (avg != -1.0d && !(avg < 0.0d)) {
                tips = "最高能发" + TextFormatUtils.formatAmount(Double.valueOf(avg)) + "易贝";
            }
            this.mEtHowMuch.setHint(tips);
            return;
        }
        // Reached when the staff list is null or empty.
        ToastUtils.showToast("请先选择员工");
        finishActivity();
    }

    // Puts back the window attributes taken before the keyboard was shown
    private void restoreWindowAttributes(WindowManager.LayoutParams lpBeforeKeyboardShow, View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // A failure to set the attributes is swallowed, and the stack trace is printed only in
        // debug builds.
        try {
            this.activity.getWindow().setAttributes(lpBeforeKeyboardShow);
        } catch (Exception e) {
            if (DebugUtils.INSTANCE.isDebug()) {
                e.printStackTrace();
            }
        }
    }

    private void onAgreementChanged(CompoundButton buttonView, boolean isChecked) {
        this.mBtnSave.setEnabled(isChecked);
    }

    private void showStaffNames() {
        StringBuilder builder = new StringBuilder();
        // At most ten names are joined with "、". For example, 15 staff show the first ten names,
        // with no separator after the last one.
        int size = Math.min(this.wageUsers.size(), 10);
        for (int i = 0; i < size - 1; i++) {
            builder.append(this.wageUsers.get(i).nickname).append("、");
        }
        builder.append(this.wageUsers.get(size - 1).nickname);
        this.mEtChooseStaff.setText(builder.toString());
        // Shows the staff count once the names no longer fit on the line
        this.mRoot.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                int width = WriteSendWelfareInfoFragment.this.mEtChooseStaff.getMeasuredWidth();
                if (WriteSendWelfareInfoFragment.this.mEtChooseStaff.getPaint().measureText(WriteSendWelfareInfoFragment.this.mEtChooseStaff.getText().toString()) > width
                        && TextUtils.isEmpty(WriteSendWelfareInfoFragment.this.mTvNum.getText())) {
                    WriteSendWelfareInfoFragment.this.mTvNum.setText(String.format("等%d人", Integer.valueOf(WriteSendWelfareInfoFragment.this.wageUsers.size())));
                    WriteSendWelfareInfoFragment.this.mRoot.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
            }
        });
    }

    @Override
    public void onDestroyView() {
        if (this.layoutListener != null && this.activity != null) {
            this.activity.getWindow().getDecorView().removeOnLayoutChangeListener(this.layoutListener);
            this.layoutListener = null;
        }
        super.onDestroyView();
    }

    @Override
    public void initEvents() {
        // Fee info is requested as soon as events are set up; its answer arrives through the view
        // callbacks.
        this.presenter.loadServiceFeeInfo();
    }

    @OnClick({R.id.tv_hobay_protocol, R.id.btn_save})
    public void onViewClicked(View view) {
        // This guard applies on top of the binding's debouncing; the check discards the tap and
        // nothing else runs.
        if (RapidClickGuard.getInstance().isRapidClick()) {
            return;
        }
        int id = view.getId();
        // Any id other than save and protocol is ignored.
        if (id != R.id.btn_save) {
            if (id == R.id.tv_hobay_protocol) {
                Bundle args = new Bundle();
                // WebViewFragment reads the page to open from the "link" argument.
                args.putString("link", AppConstants.NO_WEAL_URL);
                openFragment(getString(R.string.hobay_send_welfare_protocol_title), WebViewFragment.class, args);
                return;
            }
            return;
        }
        if (validateInput()) {
            try {
                // The total uses precise multiplication, for example 12.5 × 4 = 50.
                // requestChargePay takes this total, and the pay dialog opens later through
                // showPayDialog.
                double cbp = Double.valueOf(this.mEtHowMuch.getText().toString().trim()).doubleValue();
                double total = TextFormatUtils.multiplyPrecise(cbp, this.wageUsers.size());
                this.presenter.requestChargePay(total);
            } catch (Exception e) {
                // A parse or multiply failure only shows a toast; no request is sent.
                ToastUtils.showToast("输入出错， 请重试");
            }
        }
    }

    /**
     * The checks run in this order: zero balance, empty field, parse, positive amount, then amount
     * no greater than balance divided by staff count. The first failure shows a toast and returns
     * false.
     */
    private boolean validateInput() {
        try {
            if (this.cbpBalance == 0.0d) {
                throw new ValidationException("CBP不足, 请充值");
            }
            FormValidator.checkNotEmpty(this.mEtHowMuch);
        } catch (ValidationException e) {
            ToastUtils.showToast(e.getMessage());
            return false;
        }
        String cbpHow = this.mEtHowMuch.getText().toString().trim();
        try {
            double cbp = Double.valueOf(cbpHow).doubleValue();
            if (cbp <= 0.0d) {
                ToastUtils.showToast("发送额度不能为0");
                return false;
            }
            // Example: a balance of 100 over 3 staff gives an average to 2 decimal places, about
            // 33.33, so an amount of 34 is rejected. A division error falls through to the
            // format-error toast below.
            double avg = TextFormatUtils.dividePrecise(this.cbpBalance, this.wageUsers.size(), 2);
            if (cbp > avg) {
                ToastUtils.showToast("最高能发" + TextFormatUtils.formatAmount(Double.valueOf(avg)) + "易贝");
                return false;
            }
            return true;
        } catch (Exception e2) {
            ToastUtils.showToast(getString(R.string.tips_input_quota_format_error));
            return false;
        }
    }

    /**
     * The request is built when the password is entered, so it uses whatever the fields hold at
     * that moment. The amount is trimmed and parsed, while the note is taken as typed.
     */
    private ReqSendWelfareInfo buildRequest() {
        ReqSendWelfareInfo info = new ReqSendWelfareInfo();
        info.cbp = Double.valueOf(this.mEtHowMuch.getText().toString().trim());
        info.note = this.mEtWhatToSay.getText().toString();
        info.toUserIds = collectUserIds();
        return info;
    }

    /**
     * The ids keep the order of wageUsers, one for each staff member.
     */
    private List<Long> collectUserIds() {
        ArrayList<Long> ids = new ArrayList<>();
        for (RspStaffListInfo.StaffWageInfo staff : this.wageUsers) {
            ids.add(Long.valueOf(staff.userId));
        }
        return ids;
    }

    @Override
    public void showSuccess() {
        Intent data = new Intent(this.activity, SalaryOffsetSuccessActivity.class);
        // Enter type 2 is passed to the success activity under "args_enter_type".
        data.putExtra("args_enter_type", 2);
        startActivity(data);
    }

    @Override
    public void showActivityImage(ActStartResp resp) {
        // A null response leaves view515 as it is.
        if (resp != null) {
            this.view515.setVisibility(View.VISIBLE);
            ImageLoader.loadWithPlaceholder(this.view515, resp.imgUrl, R.drawable.ic_me_515);
        }
    }

    @Override
    public void showPayDialog(ChargePay pay, double quota) {
        // The keyboard is hidden before the dialog opens so it does not cover the password input.
        KeyboardUtils.hideKeyboard(this.activity);
        PayDialog dialog = new PayDialog(this.activity);
        // The password is encrypted before it reaches the presenter, and the dialog is dismissed
        // right after sendWelfare is called.
        dialog.setInputListener((PayPasswordEditText.InputEndListener) password -> onPayPasswordEntered(dialog, password));
        // The quota is shown with String.valueOf, so 50 appears as "50.0".
        dialog.bindChargeInfo(pay, String.valueOf(quota));
        dialog.show();
    }

    private void onPayPasswordEntered(PayDialog dialog, String password) {
        this.presenter.sendWelfare(buildRequest(), CryptoUtils.encrypt(password));
        dialog.dismiss();
    }

    @Override
    public void goSetPayPassword() {
        PayPasswordDialogs.showSetPayPasswordDialog(this.activity);
    }

    @Override
    public void showNotEnoughDialog() {
        // Only the right button has a listener; it opens the recharge screen.
        new SelectDialog(this.activity).setTitleRes(R.string.service_fee_not_enough).setLeftTextRes(R.string.cancel).setRightTextRes(R.string.Recharge).setRightListener(v -> goRecharge(v)).show();
    }

    private void goRecharge(View view) {
        RechargeFragKT.start(this.activity);
    }
}
