/*
 * Runs a scan-to-pay transfer to another user. It loads the payee, the user's wallet and a banner
 * through PayToOtherPresenterImpl, lets the user pick a payment row and submits the amount. The
 * choice lives in payType and selectedKinship, which the rows, the account-picker dialog and
 * showWallet all write. submitPayment validates the input and sends the Alibaba and WeChat rows
 * straight to the presenter. Balance payments wait for a pay password, and payWithPassword picks
 * the presenter call. On success showCbpResult hands a PaySuccessBean to TransferSuccessFragment
 * and closes the activity.
 */
package com.zalletia.hobay.function.pay.qrPay.payToOther;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalletia.hobay.R;
import com.zalletia.hobay.base.presenter.BasePresenter;
import com.zalletia.hobay.base.view.pay.BasePayActKT;
import com.zalletia.hobay.base.view.pay.PayMethod;
import com.zalletia.hobay.data.response.qr.SimpleSellerInfo;
import com.zalletia.hobay.data.response.wallet.ActStartResp;
import com.zalletia.hobay.data.response.wallet.ChargePay;
import com.zalletia.hobay.data.response.wallet.MyWallet;
import com.zalletia.hobay.dialog.pay.PayDialog;
import com.zalletia.hobay.function.me.assets.serviceCharge.recharge.RechargeFragKT;
import com.zalletia.hobay.function.pay.SelectPayAccountAdapter;
import com.zalletia.hobay.general.DIYItemDecoration;
import com.zalletia.hobay.utils.CryptoUtils;
import com.zalletia.hobay.utils.DisplayUtils;
import com.zalletia.hobay.utils.PayPasswordDialogs;
import com.zalletia.hobay.utils.RapidClickGuard;
import com.zalletia.hobay.utils.TextFormatUtils;
import com.zalletia.hobay.utils.ToastUtils;
import com.zalletia.hobay.utils.UserPrefs;
import com.zalletia.hobay.utils.image.ImageLoader;
import com.zalletia.hobay.view.PayPasswordEditText;
import com.tencent.mm.opensdk.modelpay.PayReq;

import org.jetbrains.annotations.Nullable;

/**
 * @desc: 扫码转账给别人
 */
public class PayToOtherActivity extends BasePayActKT implements PayToOtherContract.PayToOtherView {

    @BindView(R.id.tv_des)
    TextView mTvDes;
    @BindView(R.id.et_input_quota)
    EditText mEtInputQuota;
    @BindView(R.id.tv_recharge)
    TextView mTvRecharge;
    @BindView(R.id.iv_avatar)
    ImageView mIvAvatar;
    @BindView(R.id.order)
    EditText mEtNote;
    @BindView(R.id.btn_transfer)
    TextView mBtnTransfer;
    @BindView(R.id.tv_cash_title)
    TextView mTvCashTitle;
    @BindView(R.id.tv_cash_account)
    TextView mTvCashAccount;
    @BindView(R.id.tv_pay_cbp)
    TextView mTvPayCbp;
    @BindView(R.id.cb_cash)
    ImageView view515;
    /**
     * Values stored in payType. The field starts at 0, which submitPayment treats as no method
     * chosen yet.
     */
    private final int payTypeAlibaba = 1;
    private final int payTypeWechat = 2;
    private final int payTypeCbp = 3;
    private final int payTypeCash = 4;

    public static final String ARGS_PAY_KEY = "args_pay";

    /**
     * Raw string from the launching Intent. getPayArgs trims it before every presenter call.
     */
    private String payArgs;
    private SimpleSellerInfo sellerInfo;
    /**
     * Null until showWallet delivers a wallet. The cash row and the account picker do nothing
     * useful while it is null.
     */
    private MyWallet wallet;
    private int payType;

    /**
     * Built on first use by showCbpDialog and reused afterwards, so its account list is set up
     * only once.
     */
    private AlertDialog payCbpDialog;
    /**
     * Balance account used when payType is payTypeCbp. showWallet sets it to wallet.myWallet, and
     * a pick in the account dialog replaces it.
     */
    private MyWallet.MyKinshipBean selectedKinship;
    private PayToOtherPresenterImpl payPresenter;
    private SelectPayAccountAdapter accountAdapter;
    private PayDialog payDialog;
    /**
     * Filled in stages before it goes to the success screen: payee in showSellerInfo, amount in
     * submitPayment, isCashPay in showCbpResult.
     */
    private PaySuccessBean successBean;

    private TextWatcher quotaWatcher;

    @BindView(R.id.tv_center)
    TextView mTvCenter;
    @BindView(R.id.tv_alibaba)
    TextView mTvAlibaba;
    @BindView(R.id.tv_cbp)
    TextView mTvCbp;
    @BindView(R.id.tv_wechat)
    TextView mTvWechat;
    @BindView(R.id.tv_cash)
    TextView mTvCash;

    @Override
    public BasePresenter createPresenter() {
        // A typed reference is kept so this class can call methods the BasePresenter type lacks.
        // The view is attached before the base class receives the presenter.
        payPresenter = new PayToOtherPresenterImpl();
        payPresenter.attachView(this);
        return payPresenter;
    }

    @Override
    public void initData() {
        String t1 = "参与服务费充返可以获得更多";
        String t2 = "优惠哦，去充值";
        String des = t1 + '\n' + t2;
        // start marks where the second colour begins. t1 has 13 characters, the newline sits at 13
        // and the match lies four characters into t2, so start is 18 and des.length() is 21. That
        // gives gray for 0–18 and blue for 18–21.
        int start = des.indexOf("去充值");
        SpannableStringBuilder span = new SpannableStringBuilder(des);
        span.setSpan(new ForegroundColorSpan(super.getResources().getColor(R.color.login_gray)), 0, start, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        span.setSpan(new ForegroundColorSpan(super.getResources().getColor(R.color.color_3A77FB)), start, des.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        mTvRecharge.setText(span);

        TextFormatUtils.limitDecimalInput(mEtInputQuota);

        Intent intent = super.getIntent();
        payArgs = intent.getStringExtra(ARGS_PAY_KEY);

        successBean = new PaySuccessBean();

        quotaWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Whitespace-only input keeps the button disabled, while a single digit enables
                // it.
                mBtnTransfer.setEnabled(s.toString().trim().length() > 0);
            }
        };

        mEtInputQuota.addTextChangedListener(quotaWatcher);
        // The watcher fires only on edits, so the button is disabled explicitly while the field
        // starts empty.
        mBtnTransfer.setEnabled(false);
        mTvCenter.setText(R.string.transfer);
    }

    @Override
    public void initEvents() {
        // The three loads start together, and their results come back through showSellerInfo,
        // showWallet and showStartInfo.
        payPresenter.querySellerInfo(getPayArgs());
        payPresenter.loadMyPayWay();
        payPresenter.loadActStartInfo();
    }

    @Override
    protected void onDestroy() {
        // The watcher is detached before super.onDestroy, so the EditText no longer holds it.
        if (null != quotaWatcher) {
            mEtInputQuota.removeTextChangedListener(quotaWatcher);
        }
        super.onDestroy();
    }

    @OnClick({R.id.tv_cash_title, R.id.btn_transfer, R.id.tv_recharge, R.id.btn_change_pay_count,
            R.id.tv_pay_cbp, R.id.tv_alibaba, R.id.tv_wechat, R.id.iv_back})
    public void onViewClicked(View view) {
        // Taps that follow too quickly on any of these views are dropped.
        if (RapidClickGuard.getInstance().isRapidClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.iv_back:
                super.hideSoftInputFromWindow(mTvCenter);
                onBackPressed();
                break;
            case R.id.btn_transfer:
                submitPayment();
                break;
            case R.id.tv_recharge:
                RechargeFragKT.start(activity);
                break;
            case R.id.btn_change_pay_count:
                showCbpDialog();
                break;
            case R.id.tv_cash_title:
                // Ignored until the wallet has loaded. showWallet also disables this row when the
                // cash balance is zero or below.
                if (null == wallet) {
                    return;
                }
                showCashSelected();
                break;
            case R.id.tv_pay_cbp:
                // Re-selects the last chosen balance account. Before showWallet has run there is
                // none, so a toast shows instead.
                if (null != selectedKinship) {
                    selectCbpAccount(selectedKinship);
                } else {
                    ToastUtils.showToast(R.string.insufficient_balance);
                }
                break;
            case R.id.tv_alibaba:
                showAlibabaSelected();
                break;
            case R.id.tv_wechat:
                showWechatSelected();
                break;
            default:
                break;
        }
    }

    /**
     * 选择现金支付
     */
    private void showCashSelected() {
        // Each row selector sets payType and puts the check mark on its own row, clearing the
        // other three. The CBP row keeps the cash icon on its left.
        payType = payTypeCash;
        mTvCashTitle.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_pay_cash, 0, R.drawable.ic_checked_right, 0);
        mTvAlibaba.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_pay_alibaba, 0, 0, 0);
        mTvWechat.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_pay_weichat, 0, 0, 0);
        mTvPayCbp.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_pay_cash, 0, 0, 0);
    }

    /**
     * 选择支付宝支付
     */
    private void showAlibabaSelected() {
        payType = payTypeAlibaba;
        mTvCashTitle.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_pay_cash, 0, 0, 0);
        mTvAlibaba.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_pay_alibaba, 0, R.drawable.ic_checked_right, 0);
        mTvPayCbp.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_pay_cash, 0, 0, 0);
        mTvWechat.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_pay_weichat, 0, 0, 0);
    }

    /**
     * 微信支付
     */
    private void showWechatSelected() {
        payType = payTypeWechat;
        mTvCashTitle.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_pay_cash, 0, 0, 0);
        mTvAlibaba.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_pay_alibaba, 0, 0, 0);
        mTvPayCbp.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_pay_cash, 0, 0, 0);
        mTvWechat.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_pay_weichat, 0, R.drawable.ic_checked_right, 0);
    }

    private void submitPayment() {
        String quotaStr = mEtInputQuota.getText().toString().trim();
        if (TextUtils.isEmpty(quotaStr)) {
            ToastUtils.showToast("请输入付款金额");
            return;
        }

        // 0 is the field default, so this catches the case where no row has been tapped yet.
        if (payType == 0) {
            ToastUtils.showToast("请选择支付方式");
            return;
        }

        double amount;
        // Parsing can still fail on text the input filter lets through. For example, a lone "."
        // throws NumberFormatException and shows the toast instead.
        try {
            amount = Double.valueOf(quotaStr);
        } catch (Exception e) {
            ToastUtils.showToast("请输入正确的金额");
            return;
        }
        // Stored now so the success screen can show it. It is set even if a later check stops the
        // payment.
        successBean.amount = amount;
        String payArgs = getPayArgs();
        switch (payType) {
            // The two third-party rows skip the balance and password checks. The boolean is true
            // only for WeChat.
            case payTypeAlibaba:
                payPresenter.payByThirdParty(payArgs, amount, false, getNote());
                return;
            case payTypeWechat:
                payPresenter.payByThirdParty(payArgs, amount, true, getNote());
                return;
            case payTypeCbp:
                // Example: 100 requested against 80 available shows the insufficient-balance toast
                // and sends nothing.
                if (amount > selectedKinship.available) {
                    ToastUtils.showToast(R.string.insufficient_balance);
                    return;
                }
                break;
            case payTypeCash:
                if (amount > wallet.myCashWallet.cash) {
                    ToastUtils.showToast(R.string.insufficient_balance);
                    return;
                }
                break;
        }

        // Balance payments need a pay password. Without one, the set-password dialog opens and
        // this attempt ends.
        if (!UserPrefs.getInstance().isPayPasswordSet()) {
            PayPasswordDialogs.showSetPayPasswordDialog(activity);
            return;
        }

        // For this account type the presenter first loads charge info for the amount. The password
        // is then typed into the PayDialog from showChargeInfo rather than into
        // showPasswordDialog.
        if (payType == payTypeCbp && selectedKinship.payMethod == 257) {
            payPresenter.queryChargeForOrders(amount);
            return;
        }

        showPasswordDialog(amount);
    }

    private void showPasswordDialog(double amount) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        View dialogView = View.inflate(activity, R.layout.dialog_confirm_pay, null);
        AlertDialog dialog = builder.setView(dialogView).show();
        TextView tvAmount = (TextView) dialogView.findViewById(R.id.tv_amount);
        TextFormatUtils.setIconAmount(amount, tvAmount);
        PayPasswordEditText mEtPassword = (PayPasswordEditText) dialogView.findViewById(R.id.et_password);
        // Completing the password closes the dialog and then pays. Closing the dialog by any route
        // hides the keyboard through the dismiss listener.
        mEtPassword.setInputEndListener(password -> PayToOtherActivity.this.onPasswordInput(dialog, password));
        dialog.setOnDismissListener(dialogInterface -> PayToOtherActivity.this.onPasswordDialogDismiss(dialogInterface));

        mEtPassword.requestFocus();
        // Posted so the keyboard request runs on a later pass of the main thread, after the dialog
        // view has been laid out and focused.
        mEtPassword.post(() -> showKeyboard(mEtPassword));
    }

    private void onPasswordInput(AlertDialog dialog, String password) {
        dialog.dismiss();
        payWithPassword(password);
    }

    private void onPasswordDialogDismiss(DialogInterface dialogInterface) {
        hideSoftInputFromWindow(mTvCbp);
    }

    private void showKeyboard(PayPasswordEditText mEtPassword) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(INPUT_METHOD_SERVICE);
        imm.showSoftInput(mEtPassword, 0);
    }

    private void showCbpDialog() {
        // The account list is built from the wallet, so the picker cannot open before showWallet.
        if (null == wallet) {
            ToastUtils.showToast(R.string.please_wait);
            return;
        }

        // Syncs the reused list with the current choice. The chosen account is highlighted only
        // while a balance account is the active method; otherwise -1 clears the highlight.
        if (null != accountAdapter) {
            if (payType == payTypeCbp) {
                accountAdapter.selectAccount(selectedKinship);
            } else {
                accountAdapter.setSelectedPosition(-1);
            }
        }

        if (null == payCbpDialog) {
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            View dialogView = View.inflate(activity, R.layout.dialog_pay_cbp, null);
            builder.setView(dialogView);
            payCbpDialog = builder.show();
            Window window = payCbpDialog.getWindow();
            if (null != window) {
                WindowManager.LayoutParams attrs = window.getAttributes();
                // Caps the dialog at two-thirds of the screen height, for example 1280 px on a
                // 1920 px screen. A negative layout constant such as WRAP_CONTENT never exceeds
                // the cap and is left alone.
                int maxHeight = DisplayUtils.getDisplayMetrics2().heightPixels * 2 / 3;
                if (attrs.height > maxHeight) {
                    attrs.height = maxHeight;
                    window.setAttributes(attrs);
                }
            }
            initAccountList(dialogView);
        } else {
            payCbpDialog.show();
        }

    }

    private void initAccountList(View dialogView) {
        RecyclerView listView = dialogView.findViewById(R.id.rv_select_account);
        listView.addItemDecoration(new DIYItemDecoration());

        accountAdapter = new SelectPayAccountAdapter(0.01);
        accountAdapter.setWallet(wallet);
        accountAdapter.setOnAccountSelectedListener((wal, position) -> PayToOtherActivity.this.onAccountSelected(wal, position));
        listView.setAdapter(accountAdapter);
    }

    private void onAccountSelected(MyWallet.MyKinshipBean wal, int position) {
        selectedKinship = wal;
        selectCbpAccount(wal);
    }

    /**
     * 汇贝账户被选中, 设置为默认支付选项
     */
    private void selectCbpAccount(MyWallet.MyKinshipBean wal) {
        //设置汇贝为默认支付方式
        payType = payTypeCbp;
        mTvCashTitle.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_pay_cash, 0, 0, 0);
        mTvAlibaba.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_pay_alibaba, 0, 0, 0);
        mTvPayCbp.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_pay_cash, 0, R.drawable.ic_checked_right, 0);
        mTvWechat.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_pay_weichat, 0, 0, 0);

        // A pick from the list both selects the account and closes the picker. The label then
        // shows that account's available balance and name.
        if (null != payCbpDialog) {
            payCbpDialog.dismiss();
        }

        selectedKinship = wal;
        mTvCbp.setText(super.getString(R.string.over, TextFormatUtils.formatAmount(wal.getAvailable()), wal.payWayName));
    }

    private void payWithPassword(String text) {
        String amountStr = mEtInputQuota.getText().toString().trim();
        // The text is parsed again here. Every route to this method passes through submitPayment,
        // which has already confirmed that the text parses.
        double amount = Double.valueOf(amountStr);

        // Only the encrypted form of the password is passed on to the presenter.
        String encodePassword = CryptoUtils.encrypt(text);
        String payArgs = getPayArgs();
        // Cash ignores selectedKinship. Every other path that reaches here is a balance account.
        if (payType == payTypeCash) {
            payPresenter.payByCash(payArgs, encodePassword, amount, getNote());
            return;
        }
        int payMethod = selectedKinship.payMethod;
        // The account's payMethod picks the presenter call. Any value outside these four cases
        // sends nothing.
        switch (payMethod) {
            case 257:
                payPresenter.transferCbp(payArgs, encodePassword, amount, getNote());
                break;
            case 259:
                payPresenter.transferShareCbp(payArgs, encodePassword, amount, selectedKinship.shareWalletId,
                        selectedKinship.shareWalletUserId, getNote());
                break;
            case 260:
                payPresenter.transferShareWagesCbp(payArgs, encodePassword, amount, selectedKinship.shareWalletId, selectedKinship.shareWalletUserId, getNote());
                break;
            case 258:
                payPresenter.transferVoucher(payArgs, encodePassword, amount, getNote());
                break;
        }
    }

    private String getNote() {
        return mEtNote.getText().toString().trim();
    }

    @NonNull
    private String getPayArgs() {
        // Drops the last six characters, so a 16-character argument becomes its first 10. payArgs
        // must hold at least six characters.
        return payArgs.substring(0, payArgs.length() - 6);
    }

    @Override
    public void showSellerInfo(SimpleSellerInfo info) {
        this.sellerInfo = info;
        ImageLoader.load(mIvAvatar, this.sellerInfo.headPortrait);
        String name = this.sellerInfo.nickname;
        // The nickname doubles as the payee shown on the success screen.
        successBean.payee = this.sellerInfo.nickname;
        mTvDes.setText(String.format("付款给%s", name));
    }

    @Override
    public void showMyPayWay(MyWallet myWallet) {
        // A null wallet leaves the earlier wallet and selection untouched.
        if (null == myWallet) {
            return;
        }
        this.wallet = myWallet;
        double cashBalance = this.wallet.myCashWallet.cash;
        // Zero or negative cash greys the label and disables the cash row, so cash cannot become
        // the method.
        if (0 >= cashBalance) {
            mTvCashAccount.setTextColor(ContextCompat.getColor(activity, R.color.login_gray));
            mTvCashTitle.setEnabled(false);
            mTvCashTitle.setClickable(false);
        }
        mTvCash.setText(String.format("余额:%s", TextFormatUtils.formatAmount(cashBalance)));
        // The main wallet becomes the default balance account. payMethod is set on that same
        // object, so payWithPassword routes it to transferCbp.
        this.selectedKinship = this.wallet.myWallet;
        // 设置默认支付方式
        this.selectedKinship.payMethod = 257;
        String s = TextFormatUtils.formatAmount(this.selectedKinship.getAvailable());
        mTvCbp.setText(super.getString(R.string.over, s, this.selectedKinship.payWayName));
    }

    @Override
    public void openAlibabaPay(String status) {
        super.albabaPay(status);
    }

    @Override
    public void onTransferSuccess(PayMethod response) {
        // True for every payType except payTypeCbp.
        successBean.isCashPay = payType != payTypeCbp;
        Bundle bundle = new Bundle();
        // TransferSuccessFragment receives the bean under the key "title".
        bundle.putParcelable("title", successBean);
        openFragment(super.getString(R.string.system_tips), TransferSuccessFragment.class, bundle);
        // The activity closes right after opening the result fragment.
        super.finish();
    }

    @Override
    public void showActStartInfo(ActStartResp info) {
        // The banner keeps its layout visibility unless start info arrives.
        if (info != null) {
            view515.setVisibility(View.VISIBLE);
            ImageLoader.loadWithPlaceholder(view515, info.imgUrl, R.drawable.ic_me_515);
        }
    }

    @Override
    public void onTransferRejected() {
        ToastUtils.showToast("订单已过期");
    }

    @Override
    public void showChargeForOrders(ChargePay info, double amount) {
        // Created once and reused, with each call rebinding the charge info and amount. The
        // entered password goes to payWithPassword while payType is still payTypeCbp.
        if (null == payDialog) {
            payDialog = new PayDialog(activity).setInputListener(password -> PayToOtherActivity.this.payWithPassword(password));
        }
        payDialog.bindChargeInfo(info, String.valueOf(amount));
        payDialog.show();
    }


    @Override
    public PayReq getWechatPayReq() {
        return payPresenter.loadApplyStatus();
    }

    @Override
    public int getLayoutId() {
        return R.layout.act_pay_to_other;
    }

    @Override
    public void showSellerInfoError(String msg) {

    }

    public void showPayCancel() {

    }

    @Nullable
    @Override
    public String getTradeNum() {
        return null;
    }

    @Override
    public void onTransferFailed(String orderNum) {

    }
}
